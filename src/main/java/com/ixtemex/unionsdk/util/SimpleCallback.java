/*
 * Callback with no arguments and no result; the action to run goes in call().
 */
package com.ixtemex.unionsdk.util;

public interface SimpleCallback {
    void call();
}
