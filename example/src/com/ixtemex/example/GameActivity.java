/*
 * Connects a game activity to UnionSDK. Every lifecycle callback, including onActivityResult, goes
 * to the SDK singleton after the superclass call, and this activity is the UsListener for every
 * SDK answer. Login is chained off the init answer, so no login starts until onInitSuccess
 * arrives. Every other callback, success or failure, only prints its arguments through print.
 */
package com.ixtemex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtemex.unionsdk.UnionSDK;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.listener.UsListener;

/**
 * The game's activity: inits the SDK, logs in once init succeeds, forwards its lifecycle and
 * prints every callback it gets.
 */
public class GameActivity extends Activity implements UsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK's onCreate hook runs before init, so the SDK has seen the activity created by
        // the time init starts.
        UnionSDK.getInstance().onCreate(this);
        // Init gets a UsInitParams with nothing set. This activity serves both as the context and
        // as the listener that receives onInitSuccess or onInitFailed.
        UnionSDK.getInstance().init(this, new UsInitParams(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UnionSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnionSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnionSDK.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UnionSDK.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnionSDK.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnionSDK.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onInitSuccess() {
        print("onInitSuccess");
        // Login is requested only here, so a failed init leaves the game with no login attempt.
        // This activity is passed again as the activity argument.
        UnionSDK.getInstance().login(this);
    }

    @Override
    public void onInitFailed(int sendType, int subResult, String failReason) {
        // Failure callbacks carry two integer codes and a reason string, printed space-separated
        // in that order.
        print("onInitFailed " + sendType + " " + subResult + " " + failReason);
    }

    @Override
    public void onLoginSuccess(String platformName, LoginUserInfo userInfo) {
        print("onLoginSuccess " + platformName + " " + userInfo);
    }

    @Override
    public void onLoginFailed(String platformName, int sendType, int subResult, String failReason) {
        print("onLoginFailed " + platformName + " " + sendType + " " + subResult + " " + failReason);
    }

    @Override
    public void onLogoutSuccess() {
        print("onLogoutSuccess");
    }

    @Override
    public void onLogoutFailed(int sendType, int subResult, String failReason) {
        print("onLogoutFailed " + sendType + " " + subResult + " " + failReason);
    }

    @Override
    public void onPaySuccess() {
        print("onPaySuccess");
    }

    @Override
    public void onPayFailed(int sendType, int subResult, String failReason) {
        print("onPayFailed " + sendType + " " + subResult + " " + failReason);
    }

    @Override
    public void onExitSuccess() {
        print("onExitSuccess");
    }

    @Override
    public void onExtendResult(int actionCode, String msg) {
        print("onExtendResult " + actionCode + " " + msg);
    }

    private static void print(String line) {
        // Every line goes to standard output with a "[game] " prefix, which keeps it apart from
        // the runner's "[example]" lines.
        System.out.println("[game] " + line);
    }
}
