/*
 * Base fragment that turns failed request and result callbacks into feedback on the UI thread. A
 * failed request posts ConnectFailRunnable and a result code other than 1 posts TipRunnable. Both
 * methods log and stop when the fragment no longer has an activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.util.Log;

import com.ixtemex.unionsdk.inf.YnRequestCallback;
import com.ixtemex.unionsdk.resource.base.BaseFragment;
import com.ixtemex.unionsdk.sdks.gamesdk.callback.ResultCallback;

import java.util.Map;

public class BaseSdkFragment extends BaseFragment implements YnRequestCallback, ResultCallback {

    @Override
    public boolean onRequestCallback(int requestType, boolean success, String msg) {
        if (getActivity() == null) {
            Log.e("requestcallback", "activity is finish");
            return false;
        }

        if(!success) {
            getActivity().runOnUiThread(new ConnectFailRunnable(this, msg));
        }
        // The return value repeats success, and it is also false when no activity is attached.
        return success;
    }

    @Override
    public void onResult(int resultCode, String msg, Map data) {
        if (getActivity() == null) {
            Log.e("requestcallback", "activity is finish");
            return;
        }

        if (resultCode != 1)
            getActivity().runOnUiThread(new TipRunnable(this, msg));
    }
}
