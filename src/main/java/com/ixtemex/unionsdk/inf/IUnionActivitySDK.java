/*
 * Lifecycle and result callbacks that a host Activity forwards to an SDK. Most take the Activity
 * so an implementation can act on it, while the intent, configuration, saved-state and back-press
 * hooks get only their event data.
 */
package com.ixtemex.unionsdk.inf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 代理SDK自定Activity接口
 *
 */
public interface IUnionActivitySDK {

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onStop(Activity activity);

    void onNewIntent(Intent intent);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onConfigurationChanged(Configuration newConfig);

    void onSaveInstanceState(Bundle outState);

    void onBackPressed();

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
