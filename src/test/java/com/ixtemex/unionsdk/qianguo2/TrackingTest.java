/*
 * Checks the TrackingIO events recorded for the qianguo2 channel across one init, login and pay
 * against a fresh server. The recorded events are cleared first. The full list is compared in
 * order, using the user id from the login callback and the bill number of the order the SDK saved
 * locally.
 */
package com.ixtemex.unionsdk.qianguo2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixtemex.unionsdk.TestSupport;
import com.ixtemex.unionsdk.UnionSDK;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.entity.UsPayParams;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.reyun.sdk.TrackingIO;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

import stubserver.StandInServer;

@RunWith(Qianguo2Runner.class)
public class TrackingTest {

    @Test
    public void oneLoginAndOnePayReachTrackingIO() throws Exception {
        StandInServer server = TestSupport.startFresh();
        try {
            TrackingIO.clearRecordedEvents();
            TestSupport.Recorder listener = new TestSupport.Recorder();
            Activity game = TestSupport.gameActivity();
            UnionSDK.getInstance().init(game, new UsInitParams(), listener);
            TestSupport.waitFor("onInitSuccess", listener.got("onInitSuccess"));
            UnionSDK.getInstance().login(game);
            TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
            // The first argument, 6, is the amount that appears as 6.0 in the paymentStart event.
            UnionSDK.getInstance().pay(game, new UsPayParams(6, "gold", "60 gold", "g60", "cp-1", "", 10),
                    new GameRoleInfo());
            // the channel's billing answers cancelled: the payment started but was not made
            TestSupport.waitFor("onPayFailed", listener.got("onPayFailed"));

            String user = listener.user.getAccountID();
            // Read after the pay answer, from the order the SDK saved locally for this payment.
            String order = UsLocalSaveHelper.getInstance().getUsOrderInfo().getUsBillNo();
            // Exactly four events. register precedes login for the new user, and paymentStart is
            // recorded even though this payment ended in onPayFailed.
            assertEquals(Arrays.asList("init:tk_app_key:qianguo2", "register:" + user, "login:" + user,
                    "paymentStart:" + order + ":default:CNY:6.0"), TrackingIO.getRecordedEvents());
        } finally {
            server.stop();
        }
    }
}
