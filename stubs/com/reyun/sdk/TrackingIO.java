/*
 * Stand-in for the Reyun TrackingIO SDK (not the real SDK): only the methods this project calls. Nothing
 * is sent anywhere; each call is recorded as a string such as "register:<account>", which tests read with
 * getRecordedEvents() and reset with clearRecordedEvents() (test-only).
 */
package com.reyun.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class TrackingIO {
    private static final List<String> EVENTS = new ArrayList<String>();

    private static synchronized void record(String event) {
        EVENTS.add(event);
    }

    /** Test-only: a copy of the calls recorded so far, oldest first. */
    public static synchronized List<String> getRecordedEvents() {
        return new ArrayList<String>(EVENTS);
    }

    /** Test-only: forget the recorded calls. */
    public static synchronized void clearRecordedEvents() {
        EVENTS.clear();
    }

    public static void initWithKeyAndChannelId(Activity activity, String appKey, String channelId) {
        record("init:" + appKey + ":" + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register:" + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login:" + accountId);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType,
                                       float currencyAmount) {
        record("paymentStart:" + transactionId + ":" + paymentType + ":" + currencyType + ":" + currencyAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType,
                                  float currencyAmount) {
        record("payment:" + transactionId + ":" + paymentType + ":" + currencyType + ":" + currencyAmount);
    }

    public static void exitSdk() {
        record("exit");
    }
}
