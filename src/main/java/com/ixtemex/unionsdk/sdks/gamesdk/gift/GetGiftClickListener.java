/*
 * Claims one gift by its id when clicked, but only once GameState holds a role with a non-empty
 * role ID; otherwise it shows a not-logged-in tip and sends no request.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.gift;

import android.text.TextUtils;
import android.view.View;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * 领取礼包点击事件.
 */
final class GetGiftClickListener implements View.OnClickListener {
    private String giftId;

    public GetGiftClickListener(String giftId) {
        this.giftId = giftId;
    }

    public final void onClick(View view) {
        GameRoleInfo info = GameState.getInstance().getRole();
        if (info == null || TextUtils.isEmpty(info.getRoleID())) {
            YnUtil.showTip(GiftListAdapter.activity, "对不起，您还没有登录哦！");
            return;
        }
        // Uses the Activity that the most recently built GiftListAdapter stored statically; the
        // claim result goes to GiftResultCallback.
        SdkRequestManager.getInstance().claimGift(GiftListAdapter.activity,
                giftId, "1", new GiftResultCallback(GiftListAdapter.activity));
    }
}
