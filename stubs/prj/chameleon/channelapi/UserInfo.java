/* Stand-in for the chameleon channel framework's UserInfo (not the real framework): only the fields the plug-in uses. */
package prj.chameleon.channelapi;

public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
