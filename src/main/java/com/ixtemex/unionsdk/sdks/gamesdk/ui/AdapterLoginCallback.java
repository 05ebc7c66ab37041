/*
 * Handles the adapter's answer once the SDK login is done. It first finishes the registration
 * activity. If the adapter's app activity is still alive, it shows a LoginInfoDialog for the
 * current login name. That dialog gets an AdapterFinishCallback carrying the global UsListener,
 * the platform and the user info, so success is reported from that dialog rather than here.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.adapter.IAdapterCallback;
import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.LoginInfoDialog;

final class AdapterLoginCallback implements IAdapterCallback {
    final RegisterFragment fragment;
    private final BaseAdapter adapter;

    AdapterLoginCallback(RegisterFragment fragment, BaseAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onCallback(String platform, LoginUserInfo loginUserInfo) {
        this.fragment.getActivity().finish();
        // Skipped when the app activity is null or finishing, since no dialog can be shown on it;
        // then nothing is reported from this method.
        if (this.adapter.getAppActivity() != null && !this.adapter.getAppActivity().isFinishing()) {
            UsListener usListener = UsLocalSaveHelper.getInstance().getUsListener();
            LoginInfoDialog loginInfoDialog = new LoginInfoDialog(this.adapter.getAppActivity(),
                    GameState.getInstance().getLoginName());
            loginInfoDialog.show();
            loginInfoDialog.setCallback(new AdapterFinishCallback(this,
                    usListener, platform, loginUserInfo,
                    this.adapter));
        }
    }
}
