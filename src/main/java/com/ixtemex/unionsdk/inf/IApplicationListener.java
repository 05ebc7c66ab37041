/*
 * Hooks that an Application forwards to a proxied SDK on creation, base-context attachment,
 * configuration change and termination.
 */
package com.ixtemex.unionsdk.inf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * 代理SDK自定Application接口
 *
 */
public interface IApplicationListener {
    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyAttachBaseContext(Context base);

    void onTerminate();
}
