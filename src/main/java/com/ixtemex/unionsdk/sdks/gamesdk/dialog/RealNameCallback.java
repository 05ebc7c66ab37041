/*
 * Reports the real-name dialog's outcome: certification passed, or the user cancelled.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

public interface RealNameCallback {

    void onCertified();

    void onCancel();
}
