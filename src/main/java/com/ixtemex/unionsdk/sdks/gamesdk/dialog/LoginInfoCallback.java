/*
 * Tells the caller whether the login banner closed through logout or timed out.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

public interface LoginInfoCallback {

    void onLogout();

    void onAutoHide();
}
