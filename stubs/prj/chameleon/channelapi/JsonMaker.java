/* Stand-in for the chameleon channel framework's JsonMaker (not the real framework): only the method the plug-in calls; it puts each argument under its own key. */
package prj.chameleon.channelapi;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String session, String channel,
                                               boolean flag, String extra) {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("name", name);
            json.put("session", session);
            json.put("channel", channel);
            json.put("flag", flag);
            json.put("extra", extra);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
