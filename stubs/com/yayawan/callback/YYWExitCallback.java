/* Stand-in for the yayawan channel SDK's YYWExitCallback (not the real SDK): only the method this project implements. */
package com.yayawan.callback;

public interface YYWExitCallback {
    void onExit();
}
