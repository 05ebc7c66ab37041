/*
 * Turns a raw network reply into a decoded result for a game-facing callback, and can show a
 * loading dialog while the request runs. The two-argument constructor creates a main-looper
 * handler that shows the dialog on message 0 and hides it on message 1. onRequestCallback sends
 * message 1 first, then does all decoding and dispatch on the UI thread. Successful replies reach
 * onApiRequestCallback with the server's result code. Failed replies either report -2 or,
 * depending on the saved reconnect setting, go through the network-error dialog, whose buttons
 * drive the ApiNetworkErrCallback methods; subclasses build the request body in getDataJson.
 */
package com.ixtemex.unionsdk.inf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.util.FormattedJsonObject;
import com.ixtemex.unionsdk.util.LoadingProgressDialog;
import com.ixtemex.unionsdk.util.MapConverter;
import com.ixtemex.unionsdk.util.PayloadCodec;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.util.Map;

/**
 * API请求回调
 *
 */
public abstract class ApiRequestCallback implements ApiNetworkErrCallback, YnRequestCallback {

    /**
     * Package-visible so subclasses such as ApiUnionRequestCallback can read device data from it;
     * onRequestCallback posts its work through this activity, so it must be non-null by then.
     */
    Activity activity = null;

    /**
     * Stays null when the one-argument constructor is used, and then no loading dialog is ever
     * shown or hidden.
     */
    private Handler handler = null;

    public ApiRequestCallback(Activity activity) {
        this.activity = activity;
    }

    public ApiRequestCallback(final Activity activity, final String loadingText) {
        this.activity = activity;

        // Bound to the activity's main looper, so showing and hiding the dialog happen on the UI
        // thread even when the reply arrives on another thread.
        handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 0 comes once from the constructor and message 1 from onRequestCallback,
                // so the dialog lasts from creation of this callback until the reply arrives.
                if (msg.what == 0) {
                    // 开始显示进度条
                    LoadingProgressDialog.getInstance().showProgressDialog(activity, loadingText);
                }
                if (msg.what == 1) {
                    // 结束显示进度条
                    if (activity != null && !activity.isFinishing())
                        LoadingProgressDialog.getInstance().disProgressDialog();
                }
            }
        };

        // The dialog is shown only when the saved setting allows it, but message 1 is still sent
        // later, so hiding is attempted either way.
        if (UsLocalSaveHelper.getInstance().isShowLoadingDialog() && handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Hides the loading dialog at once and always returns false straight away; the outcome reaches
     * onApiRequestCallback later, from the UI thread.
     */
    @Override
    public boolean onRequestCallback(final int requestType, final boolean success, final String result) {
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (success) { // 请求成功
                        // 解码API请求的结果
                        Map resultMap = MapConverter.toMap(PayloadCodec.decode(result));
                        if (resultMap != null) {
                            // If "result" is absent or not an Integer, the cast throws and the
                            // catch below reports -6 with the exception message.
                            int jsonResult = (Integer) resultMap.get("result");

                            // 结果不为1时使用msg中的提示
                            String msg = "";
                            // For example, a reply with result 1 passes an empty msg even if the
                            // server sent one, while any other code passes the server's msg, which
                            // may be null.
                            if (jsonResult != 1)
                                msg = (String) resultMap.get("msg");

                            onApiRequestCallback(jsonResult, msg, resultMap);
                        } else {
                            // A null map from decoding is reported as -1 with a fixed text and no
                            // data.
                            onApiRequestCallback(-1, "API请求发生服务器错误！请联系GM解决", null);
                        }
                    } else { // 请求失败
                        String errMsg = "API请求错误 [  requestType=" + requestType + ", result=" + result + "]";
                        YnLog.e("发送API请求数据失败, 网络连接出错!" + errMsg);

                        if (UsLocalSaveHelper.getInstance().isShowErrTip() && activity != null) {
                            YnUtil.showTip(activity, "发送API请求数据失败, 网络连接出错!");
                        }

                        // Failures of request type 10018 skip the reconnect handling and report
                        // -2, with the request type and raw result in the message.
                        if (requestType == 10018) {
                            onApiRequestCallback(-2, errMsg, null);
                        } else {
                            // networkErrorReconnectType picks the failure path: 0 calls
                            // onNetworkErrCancelCallback directly, 1 shows the retry dialog with a
                            // cancel button, and 2 shows it with only the OK button; any other
                            // value calls nothing, so onApiRequestCallback is not reached.
                            final UsInitParams usInitParams = UsLocalSaveHelper.getInstance().getUsInitParams();

                            if (usInitParams.networkErrorReconnectType == 0) {
                                // 不允许网络出错重新连接
                                onNetworkErrCancelCallback();

                            } else if (usInitParams.networkErrorReconnectType == 1) {
                                // 允许网络出错重新连接，并提供取消按钮
                                buildNetworkErrDialog(activity, ApiRequestCallback.this).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onNetworkErrCancelCallback();
                                    }
                                }).show();

                            } else if (usInitParams.networkErrorReconnectType == 2) {
                                // 允许网络出错重新连接
                                buildNetworkErrDialog(activity, ApiRequestCallback.this).show();
                            }

                        }
                    }

                } catch (Exception e) {
                    // Any exception while decoding or dispatching is reported here as -6,
                    // including one thrown by a subclass's own onApiRequestCallback.
                    YnLog.e("onRequestCallback Exception:" + e.getMessage(), e);
                    onApiRequestCallback(-6, e.getMessage(), null);
                }
            }
        });
        return false;
    }

    /**
     * Builds the retry dialog without showing it, so callers can add a cancel button first. It
     * cannot be dismissed by back or outside touches, so the user must press a button, and OK
     * always routes to callback.onNetworkErrOkCallback.
     */
    final AlertDialog.Builder buildNetworkErrDialog(Activity activity, final ApiNetworkErrCallback callback) {
        return new AlertDialog.Builder(activity)
                .setTitle("网络连接失败")
                .setMessage("请检查网络后重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onNetworkErrOkCallback();
                    }
                })
                .setCancelable(false);
    }

    /**
     * 获得请求参数
     */
    public abstract FormattedJsonObject getDataJson(final UsInitParams initParams);

    /**
     * API请求回调
     *
     * @param result API的请求结果
     * @param msg    API的结果描述
     * @param data   API的返回数据
     */
    public abstract void onApiRequestCallback(int result, String msg, Map data);
}
