/* Stand-in for the chameleon channel framework's IDispatcherCb (not the real framework): only the method the plug-in calls. */
package prj.chameleon.channelapi;

import org.json.JSONObject;

public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
