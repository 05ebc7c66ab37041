/*
 * Shared helpers for the Robolectric tests of the SDK. startFresh nulls the SDK's static
 * singletons by reflection and points ServerHost at a newly started StandInServer; WithServer does
 * this before each test and stops the server after. waitFor polls a condition while idling the
 * main looper, and openLogin, register, startNextActivity and declineBindPhone build on it. Views
 * are found by tag in an activity's or the latest dialog's decor view. Recorder turns each
 * UsListener callback into one string line, which has, count and got match by prefix.
 */
package com.ixtemex.unionsdk;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ixtemex.unionsdk.entity.LoginUserInfo;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.FloatViewManager;
import com.ixtemex.unionsdk.sdks.gamesdk.ui.YnGameSDKAcitivity;
import com.ixtemex.unionsdk.server.ServerHost;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StandInServer;

/** Starts the stand-in server, resets the SDK's singletons and waits on the main looper. */
public final class TestSupport {

    /**
     * Each entry is a class name and a static field that startFresh sets to null. A singleton left
     * off this list keeps its state from one test to the next, and a wrong name here makes
     * startFresh throw.
     */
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

    /** A test with a fresh stand-in server, a recording listener and the game's activity. */
    public abstract static class WithServer {
        protected StandInServer server;
        /**
         * JUnit creates a new test instance for each test method, so each test gets an empty
         * Recorder.
         */
        protected final Recorder listener = new Recorder();
        /**
         * A fully set up plain Activity that plays the game calling the SDK.
         */
        protected Activity game;

        @Before
        public void startServer() throws Exception {
            server = startFresh();
            game = gameActivity();
        }

        @After
        public void stopServer() {
            server.stop();
        }
    }

    /** Fresh SDK state and a fresh stand-in server that the SDK's addresses point at. */
    public static StandInServer startFresh() throws Exception {
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // adapter is an instance field of UnionActivitySDK, so it is cleared on the UnionSDK
        // instance rather than along with the static fields above.
        Field adapter = UnionActivitySDK.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        adapter.set(UnionSDK.getInstance(), null);
        StandInServer server = StandInServer.start();
        // Both base URLs are set after the server starts, so requests the SDK builds from them go
        // to this server.
        ServerHost.unionApiUrl = server.unionBaseUrl();
        ServerHost.gameApiUrl = server.gameBaseUrl();
        return server;
    }

    public static Activity gameActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Inits the SDK from the game's activity, calls login and opens the screen it starts. */
    public static YnGameSDKAcitivity openLogin(Activity game, Recorder listener) throws Exception {
        // Init runs only once per listener; a listener that already saw onInitSuccess goes
        // straight to login.
        if (!listener.has("onInitSuccess")) {
            UnionSDK.getInstance().init(game, new UsInitParams(), listener);
            waitFor("onInitSuccess", listener.got("onInitSuccess"));
        }
        UnionSDK.getInstance().login(game);
        // The cast fails if the next started activity is of another type.
        return (YnGameSDKAcitivity) startNextActivity();
    }

    /** Creates the activity that the code started last, as Android would. */
    public static Activity startNextActivity() throws Exception {
        final Intent[] next = new Intent[1];
        waitFor("a started activity", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so each start is handed
                // out once.
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        });
        // The class comes from the intent's component, so only an explicit intent can be started
        // here; an implicit one has no component.
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume with the real intent, so the activity reads its
        // extras.
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends View> T view(Activity activity, String tag) {
        // Searches only the activity's window; views inside dialogs need dialogView.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    public static void type(Activity activity, String tag, String text) {
        ((EditText) view(activity, tag)).setText(text);
    }

    /** Clicks a view; the screens ignore a second click within half a second. */
    public static void click(Activity activity, String tag) throws InterruptedException {
        // 600 ms is 100 ms past the half-second window, so consecutive clicks both count.
        Thread.sleep(600);
        view(activity, tag).performClick();
        // Idling runs the work the click posted to the main looper.
        idle();
    }

    /** Registers an account on the screen login opened and declines the bind-phone offer. */
    public static void register(Activity sdk, Recorder listener, String account, String password) throws Exception {
        type(sdk, "register_fragment_account_et", account);
        type(sdk, "register_fragment_password_et", password);
        // The same password goes into both password fields of the register screen.
        type(sdk, "register_fragment_password_again_et", password);
        click(sdk, "register_fragment_register_btn");
        // The offer is closed before waiting for onLoginSuccess.
        declineBindPhone();
        waitFor("onLoginSuccess", listener.got("onLoginSuccess"));
    }

    /** Closes the bind-phone dialog that follows a login of an account with no phone. */
    public static void declineBindPhone() throws Exception {
        waitFor("the bind-phone offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Guards against a null or dismissed dialog. It also requires the tagged close
                // view, so some other dialog shown last does not count.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && dialogView("bind_phone_dialog_delete_im") != null;
            }
        });
        // Clicking the close image dismisses the offer without binding a phone.
        dialogView("bind_phone_dialog_delete_im").performClick();
    }

    /** The screen on top in the SDK activity's fragment container. */
    public static Fragment screen(Activity sdk) {
        // The container view's id is what the fragment manager uses to find the fragment in it.
        return ((FragmentActivity) sdk).getSupportFragmentManager().findFragmentById(view(sdk, "container").getId());
    }

    /** The float button the SDK shows over the game, or null when none is attached. */
    public static View floatButton() throws Exception {
        // floatView is a private field, read by reflection from the current FloatViewManager
        // singleton.
        Field field = FloatViewManager.class.getDeclaredField("floatView");
        field.setAccessible(true);
        View floatView = (View) field.get(FloatViewManager.getInstance());
        return floatView == null ? null : floatView.findViewWithTag("float_ib");
    }

    /** A finger put down and lifted on the view without moving. */
    public static void tap(View view) {
        // Down at time 0 and up at 50 ms, both at (10, 10), with no move in between.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** A view of the dialog shown last. */
    public static <T extends View> T dialogView(String tag) {
        // Throws a NullPointerException if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag);
    }

    /** The text of the latest toast. */
    public static String tip() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the condition holds; the SDK's requests run on a real thread. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 15 seconds of wall-clock time; after that the test fails, naming what it waited for.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper clock on by 100 ms and runs what falls due, then sleeps
            // 20 ms of real time. That gives roughly 125 passes before the deadline.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked after idling, so a result posted to the main looper counts
            // in the same pass.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Records each UsListener callback as one line. */
    public static final class Recorder implements UsListener {
        /**
         * Events are kept in arrival order, and tests read them by index.
         */
        public final List<String> events = new ArrayList<String>();
        /**
         * The user from the last onLoginSuccess; null before any login.
         */
        public LoginUserInfo user;

        /**
         * Matching is by prefix: has("onPay") is true for both onPaySuccess and onPayFailed lines,
         * and has("onInit") for either init answer.
         */
        public boolean has(String prefix) {
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }

        public int count(String prefix) {
            int count = 0;
            for (String event : events) {
                if (event.startsWith(prefix)) {
                    count++;
                }
            }
            return count;
        }

        public Callable<Boolean> got(final String prefix) {
            return got(prefix, 1);
        }

        /**
         * The count is taken again on each call, so the callable can go to waitFor before the
         * callback arrives; a times of 2 waits for the second matching line.
         */
        public Callable<Boolean> got(final String prefix, final int times) {
            return new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return count(prefix) >= times;
                }
            };
        }

        @Override
        public void onLoginSuccess(String model, LoginUserInfo userInfo) {
            user = userInfo;
            // The model is appended after a space, as in "onLoginSuccess qianguo2".
            events.add("onLoginSuccess " + model);
        }

        @Override
        public void onLoginFailed(String msg, int sendType, int subResult, String failReason) {
            // Codes and reason are joined with spaces after the callback name, so a prefix match
            // on the name still finds the line.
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
