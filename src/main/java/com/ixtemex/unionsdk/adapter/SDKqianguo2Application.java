/*
 * Exposes YYApplication's attachBaseContext, onConfigurationChanged and onCreate through
 * IApplicationListener's proxy methods; each calls the superclass method directly, and
 * onProxyCreate ignores its app argument.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.yayawan.impl.YYApplication;
import com.ixtemex.unionsdk.inf.IApplicationListener;

public class SDKqianguo2Application extends YYApplication implements IApplicationListener {

    @Override
    public void onProxyAttachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onProxyCreate(Application app) {
        super.onCreate();
    }

}
