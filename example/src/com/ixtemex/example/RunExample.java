package com.ixtemex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixtemex.unionsdk.server.ServerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * Runs the example game under Robolectric against the stand-in server: the launch screen's
 * splash, then the game activity, which inits the SDK and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        ServerHost.unionApiUrl = server.unionBaseUrl();
        ServerHost.gameApiUrl = server.gameBaseUrl();
        System.out.println("[example] stand-in server at " + server.unionBaseUrl() + " and " + server.gameBaseUrl());
        try {
            GameLaunchActivity launch = Robolectric.buildActivity(GameLaunchActivity.class).setup().get();
            Intent game = shadowOf(launch).getNextStartedActivity();
            Robolectric.buildActivity(GameActivity.class, game).setup();
            Intent next = waitForStartedActivity();
            System.out.println("[example] the SDK opened " + next.getComponent().getShortClassName());
        } finally {
            server.stop();
        }
    }

    private static Intent waitForStartedActivity() throws InterruptedException {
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
