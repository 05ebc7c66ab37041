/*
 * Callback passed to BaseAdapter's four-argument afterLoginSDK, receiving platform and
 * LoginUserInfo.
 */
package com.ixtemex.unionsdk.adapter;

import com.ixtemex.unionsdk.entity.LoginUserInfo;

public interface IAdapterCallback {
    void onCallback(String platform, LoginUserInfo info);
}
