/*
 * Calls IxtemexChannelAPI in the order a channel framework would, on a bare Robolectric Activity:
 * lifecycle hooks, init, login, role upload, a purchase, logout, more lifecycle hooks and exit.
 * Each call is printed as it is made. Each asynchronous call is followed by waitForAnswer with the
 * running total of answers expected so far, so step n waits until n callbacks have fired in all.
 * The shared answers counter is the only state linking the callbacks to the test thread. The
 * server and ServerHost setup are the same as in RunExample.
 */
package prj.chameleon.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixtemex.unionsdk.qianguo2.Qianguo2Runner;
import com.ixtemex.unionsdk.server.ServerHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.ixtemex.IxtemexChannelAPI;
import stubserver.StandInServer;

/**
 * Does the channel framework's part for the IxtemexChannelAPI plug-in under Robolectric, against
 * the stand-in server: init, login, uploadUserData, buy, logout, exit and the activity lifecycle,
 * printing what each IDispatcherCb receives. The game package carries the qianguo2 channel's
 * config, so the channel SDK stand-in signs in without a login screen; its billing answers
 * cancelled.
 */
@RunWith(Qianguo2Runner.class)
public class RunChannelExample {
    /**
     * Total onFinished calls across every callback made by cb; it only ever increases.
     */
    private int answers;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        ServerHost.unionApiUrl = server.unionBaseUrl();
        ServerHost.gameApiUrl = server.gameBaseUrl();
        System.out.println("[framework] stand-in server at " + server.unionBaseUrl());
        try {
            // A plain Activity, taken through its lifecycle by setup, is the activity every api
            // call receives.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            IxtemexChannelAPI api = new IxtemexChannelAPI();
            // the framework's channel id, which it puts in the login answer
            api.mChannelId = "ixtemex";

            lifecycle("onCreate");
            api.onCreate(activity);
            api.init(activity, true, cb("init"));
            // Init answers first, so the total to wait for is 1.
            waitForAnswer(1);
            lifecycle("onStart");
            api.onStart(activity);
            lifecycle("onResume");
            // onResume also takes a callback, but no answer to it is waited for.
            api.onResume(activity, cb("onResume"));

            // The account listener only prints. Login's own answer is the second one, awaited just
            // below.
            api.login(activity, cb("login"), new IAccountActionListener() {
                @Override
                public void onAccountLogout() {
                    System.out.println("[framework] account logout");
                }
            });
            waitForAnswer(2);

            JSONObject role = new JSONObject();
            role.put("roleID", "r1");
            role.put("roleName", "hero");
            role.put("roleLevel", 1);
            role.put("serverID", 1);
            role.put("serverName", "S1");
            role.put("action", 1);
            // uploadUserData takes no callback, so nothing is awaited, and the buy that follows
            // supplies the third answer.
            api.uploadUserData(activity, role);
            System.out.println("[framework] uploadUserData (no callback) " + role);

            // buy gets its order fields as positional strings plus two integers and an empty
            // string. Its answer, whatever its code, counts as the third.
            api.buy(activity, "cp-1001", "r1", "hero", "1", "60 gold", "g60", "60 gold", 60, 600, "", cb("buy"));
            waitForAnswer(3);

            lifecycle("onPause");
            api.onPause(activity);
            // Logout is called while the activity is paused; its answer is the fourth.
            api.logout(activity, cb("logout"));
            waitForAnswer(4);
            lifecycle("onStop");
            api.onStop(activity);
            lifecycle("onRestart");
            api.onRestart(activity);
            lifecycle("onNewIntent");
            api.onNewIntent(activity, new Intent());
            lifecycle("onActivityResult");
            // The activity result is forwarded with request code 0, RESULT_CANCELED and no data
            // Intent.
            api.onActivityResult(activity, 0, Activity.RESULT_CANCELED, null);

            api.exit(activity, cb("exit"));
            // Exit's answer is the fifth and last one awaited.
            waitForAnswer(5);
            lifecycle("onDestroy");
            api.onDestroy(activity);
            // A last idle runs anything onDestroy posted to the main looper before the server
            // stops.
            idle();
        } finally {
            server.stop();
        }
    }

    /**
     * Each callback is tagged with its call name, so the output reads "call -> retCode data", and
     * every one also counts toward answers.
     */
    private IDispatcherCb cb(final String call) {
        return new IDispatcherCb() {
            @Override
            public void onFinished(int retCode, JSONObject data) {
                answers++;
                System.out.println("[framework] " + call + " -> " + retCode + " " + data);
            }
        };
    }

    private static void lifecycle(String call) {
        System.out.println("[framework] " + call);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the plug-in has answered this many callbacks. */
    private void waitForAnswer(int count) throws InterruptedException {
        // Tries up to 750 rounds with 20 ms sleeps, about fifteen seconds of real time, running
        // the main looper first each round so answers posted to it are delivered. If the total is
        // never reached, it throws naming the total.
        for (int i = 0; i < 750; i++) {
            idle();
            if (answers >= count) {
                return;
            }
            Thread.sleep(20);
        }
        throw new IllegalStateException("the plug-in gave no answer " + count);
    }
}
