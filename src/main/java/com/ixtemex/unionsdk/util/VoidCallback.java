/*
 * Callback taking no arguments and returning nothing; the work to run goes in call().
 */
package com.ixtemex.unionsdk.util;

public interface VoidCallback {
    void call();
}
