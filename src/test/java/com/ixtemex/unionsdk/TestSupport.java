package com.ixtemex.unionsdk;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Looper;

import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.server.ServerHost;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StandInServer;

/** Starts the stand-in server, resets the SDK's singletons and waits on the main looper. */
public final class TestSupport {

    private static final String[][] SINGLETONS = {
            {"com.ixtemex.unionsdk.helper.UnionConfigParamsHelper", "instance"},
            {"com.ixtemex.unionsdk.helper.UsLocalSaveHelper", "instance"},
            {"com.ixtemex.unionsdk.adapter.AdapterFactory", "sAdapter"},
            {"com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState", "instance"},
            {"com.ixtemex.unionsdk.sdks.gamesdk.dialog.FloatViewManager", "instance"},
            {"com.ixtemex.unionsdk.sdks.gamesdk.dialog.ChannelConfig", "instance"},
            {"com.ixtemex.unionsdk.resource.common.ResourceHelper", "instance"},
            {"com.ixtemex.unionsdk.resource.common.AssetResourceLoader", "instance"},
            {"com.ixtemex.unionsdk.util.ResourceStringLookup", "instance"},
            {"com.ixtemex.unionsdk.util.LoadingDialog", "instance"},
            {"com.ixtemex.unionsdk.util.LoadingProgressDialog", "instance"},
    };

    /** Fresh SDK state and a fresh stand-in server that the SDK's addresses point at. */
    public static StandInServer startFresh() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field adapter = UnionActivitySDK.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        adapter.set(UnionSDK.getInstance(), null);
        StandInServer server = StandInServer.start();
        ServerHost.unionApiUrl = server.unionBaseUrl();
        ServerHost.gameApiUrl = server.gameBaseUrl();
        return server;
    }

    public static Activity gameActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds; the SDK's requests run on a real thread. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Records each UsListener callback as one line. */
    public static final class Recorder implements UsListener {
        public final List<String> events = new ArrayList<String>();
        public LoginUserInfo user;

        public boolean has(String prefix) {
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        public Callable<Boolean> got(final String prefix) {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return has(prefix);
                }
            };
        }

        @Override
        public void onLoginSuccess(String model, LoginUserInfo userInfo) {
            user = userInfo;
            events.add("onLoginSuccess " + model);
        }

        @Override
        public void onLoginFailed(String msg, int sendType, int subResult, String failReason) {
            events.add("onLoginFailed " + sendType + " " + subResult + " " + failReason);
        }

        @Override
        public void onExitSuccess() {
            events.add("onExitSuccess");
        }

        @Override
        public void onPaySuccess() {
            events.add("onPaySuccess");
        }

        @Override
        public void onPayFailed(int sendType, int subResult, String failReason) {
            events.add("onPayFailed " + sendType + " " + subResult + " " + failReason);
        }

        @Override
        public void onLogoutSuccess() {
            events.add("onLogoutSuccess");
        }

        @Override
        public void onLogoutFailed(int sendType, int subResult, String failReason) {
            events.add("onLogoutFailed " + sendType + " " + subResult + " " + failReason);
        }

        @Override
        public void onExtendResult(int actionCode, String msg) {
            events.add("onExtendResult " + actionCode + " " + msg);
        }

        @Override
        public void onInitSuccess() {
            events.add("onInitSuccess");
        }

        @Override
        public void onInitFailed(int sendType, int subResult, String failReason) {
            events.add("onInitFailed " + sendType + " " + subResult + " " + failReason);
        }
    }
}
