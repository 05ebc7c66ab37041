/*
 * Handles the certify button: it reads and trims the name and ID number and checks them. When both
 * pass, it sends them to SdkRequestManager.verifyIdentity with a RealNameCertifyCallback that
 * carries the ID number, callback and activity forward.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixtemex.unionsdk.sdks.gamesdk.request.SdkRequestManager;
import com.ixtemex.unionsdk.util.IdCardUtil;
import com.ixtemex.unionsdk.util.YnUtil;

final class RealNameCertifyListener implements View.OnClickListener {
    final RealNameDialog realNameDialog;
    private final EditText nameEdit;
    private final EditText numEdit;
    private final Activity activity;
    private final RealNameCallback callback;

    RealNameCertifyListener(RealNameDialog realNameDialog, EditText nameEdit, EditText numEdit, Activity activity, RealNameCallback callback) {
        this.realNameDialog = realNameDialog;
        this.nameEdit = nameEdit;
        this.numEdit = numEdit;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public final void onClick(View v) {
        // Checks run in order, empty name first and then IdCardUtil.isValid; one click shows at
        // most one tip, and no request is sent unless both pass.
        String realName = nameEdit.getText().toString().trim();
        // toLowerCase uses the default locale, which the DefaultLocale suppression covers; the
        // lowered value is what gets checked, sent, and stored on success.
        String idNumber = numEdit.getText().toString().trim().toLowerCase();
        if (TextUtils.isEmpty(realName)) {
            YnUtil.showTip(activity, "真实姓名不能为空！");
        } else if (IdCardUtil.isValid(idNumber)) {
            SdkRequestManager.getInstance().verifyIdentity(activity, realName, idNumber,
                new RealNameCertifyCallback(this, idNumber, callback, activity));
        } else {
            YnUtil.showTip(activity, "请填写有效的身份证号码！");
        }
    }
}
