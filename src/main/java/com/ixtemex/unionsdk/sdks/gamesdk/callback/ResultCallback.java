/*
 * Callback receiving a request outcome as code, message and a raw Map.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.callback;

import java.util.Map;

public interface ResultCallback {
    void onResult(int code, String msg, Map map);
}
