/*
 * Drives the example game end to end in one JVM. It starts the server from StandInServer and
 * points ServerHost's two URLs at it. Each activity is then built by hand from the Intent taken
 * off the started-activity queue. The test thread plays the player: it fills the register form by
 * view tag, taps register, waits for the bind-phone dialog and skips it, then keeps the looper
 * running so the login can finish. There are no assertions; progress shows only in what the SDK
 * and the game print.
 */
package com.ixtemex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixtemex.unionsdk.sdks.gamesdk.ui.YnGameSDKAcitivity;

import com.ixtemex.unionsdk.server.ServerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StandInServer;

/**
 * Runs the example game under Robolectric against the stand-in server: the launch screen's
 * splash, then the game activity, which inits the SDK and logs in; the runner plays the player on
 * the SDK's register screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        // Both URLs are set before any activity is built, so anything the SDK sends from init
        // onward goes to this server.
        ServerHost.unionApiUrl = server.unionBaseUrl();
        ServerHost.gameApiUrl = server.gameBaseUrl();
        System.out.println("[example] stand-in server at " + server.unionBaseUrl() + " and " + server.gameBaseUrl());
        try {
            // setup() takes the launch screen through create, start and resume. The game screen's
            // Intent is then taken from the launch screen's started-activity queue.
            GameLaunchActivity launch = Robolectric.buildActivity(GameLaunchActivity.class).setup().get();
            Intent game = shadowOf(launch).getNextStartedActivity();
            // Building GameActivity with that Intent runs its onCreate, which starts SDK init and,
            // once init answers, asks for login.
            Robolectric.buildActivity(GameActivity.class, game).setup();
            // The SDK's screen is started asynchronously, so its Intent is polled for rather than
            // read once.
            Intent next = waitForStartedActivity();
            System.out.println("[example] the SDK opened " + next.getComponent().getShortClassName()
                    + "; the player registers player01 there");
            // Robolectric records started activities without creating them, so the SDK screen is
            // built here from the polled Intent, and its fields are found by view tag.
            Activity screen = Robolectric.buildActivity(YnGameSDKAcitivity.class, next).setup().get();
            ((EditText) find(screen, "register_fragment_account_et")).setText("player01");
            ((EditText) find(screen, "register_fragment_password_et")).setText("secret01");
            ((EditText) find(screen, "register_fragment_password_again_et")).setText("secret01");
            find(screen, "register_fragment_register_btn").performClick();
            View skipBindPhone = null;
            // The loop has no bound: it runs until the latest dialog holds a view tagged for
            // skipping phone binding, so if that dialog never appears it keeps polling.
            while (skipBindPhone == null) {
                idle();
                Dialog dialog = ShadowDialog.getLatestDialog();
                skipBindPhone = dialog == null ? null : dialog.getWindow().getDecorView().findViewWithTag("bind_phone_dialog_delete_im");
            }
            System.out.println("[example] the player skips binding a phone");
            skipBindPhone.performClick();
            // 100 rounds of idle give the login about ten seconds of looper time and two seconds
            // of real sleep to reach the game's callbacks.
            for (int i = 0; i < 100; i++) {
                idle();
            }
        } finally {
            // The server is stopped on every exit path, including the IllegalStateException from
            // waitForStartedActivity.
            server.stop();
        }
    }

    /**
     * Searches the activity's whole window for a view with this tag; returns null if none has it.
     */
    private static View find(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** Runs what the SDK posted to the main thread and lets its requests answer. */
    private static void idle() throws InterruptedException {
        // idleFor moves the paused main looper's clock ahead by 100 ms and runs whatever falls
        // due. The real sleep lets other threads progress in wall time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds. Each poll first runs pending
        // main-looper tasks so that a posted startActivity takes effect.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new IllegalStateException("the SDK opened no screen");
    }
}
