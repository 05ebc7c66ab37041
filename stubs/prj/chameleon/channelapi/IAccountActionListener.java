/* Stand-in for the chameleon channel framework's IAccountActionListener (not the real framework): only the method the plug-in calls. */
package prj.chameleon.channelapi;

public interface IAccountActionListener {
    void onAccountLogout();
}
