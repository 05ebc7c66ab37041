/*
 * Robolectric tests of SDK init: reaching onInitSuccess after the expected server requests,
 * announcements that hold init back until closed, a default locale changed to Turkish, and a game
 * with no config asset. Each test starts a fresh server in setUp and stops it in tearDown.
 * Listener events are kept by a Recorder so tests can check whether an event arrived or wait for
 * it.
 */
package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private StandInServer server;
    private final TestSupport.Recorder listener = new TestSupport.Recorder();

    @Before
    public void setUp() throws Exception {
        // startFresh returns the server that this test's requests are recorded by, and tearDown
        // stops it after every test.
        server = TestSupport.startFresh();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initReachesOnInitSuccessThroughBothServers() throws Exception {
        Activity game = TestSupport.gameActivity();
        UnionSDK.getInstance().init(game, new UsInitParams(), listener);
        TestSupport.waitFor("onInitSuccess", listener.got("onInitSuccess"));
        assertEquals(1, server.received(10000).size());
        assertEquals(1, server.received(10001).size());
        assertEquals(1, server.received("Activate").size());
        assertEquals(1, server.received("Version").size());
        assertEquals(1, server.received("Announcement").size());
        assertFalse(listener.has("onInitFailed"));
    }

    @Test
    public void aDeviceSwitchedToTurkishAfterTheConfigIsReadStillFindsItsKeys() throws Exception {
        UnionConfigParamsHelper.getInstance().setUnionConfig(RuntimeEnvironment.getApplication());
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            UnionSDK.getInstance().init(TestSupport.gameActivity(), new UsInitParams(), listener);
            // Waits for any event starting with onInit, so that a failure ends the wait too and
            // the assertion below can report it.
            TestSupport.waitFor("an init answer", listener.got("onInit"));
            assertTrue(listener.has("onInitSuccess"));
        } finally {
            // The default locale is restored even when the test fails, so other tests keep the
            // original locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anAnnouncementShowsBeforeOnInitSuccess() throws Exception {
        server.setAnnouncement("开服公告", "今晚八点开新服");
        Activity game = TestSupport.gameActivity();
        UnionSDK.getInstance().init(game, new UsInitParams(), listener);
        TestSupport.waitFor("announcement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().getWindow()
                        .getDecorView().findViewWithTag("announcement_dialog_title_tv") != null;
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("开服公告", ((TextView) dialog.findViewWithTag("announcement_dialog_title_tv")).getText().toString());
        assertEquals("今晚八点开新服", ((TextView) dialog.findViewWithTag("announcement_dialog_msg_tv")).getText().toString());
        assertFalse(listener.has("onInitSuccess"));

        dialog.findViewWithTag("announcement_dialog_delete_im").performClick();
        // No wait is needed here: closing the announcement reports onInitSuccess before the click
        // returns.
        assertTrue(listener.has("onInitSuccess"));
    }

    @Test
    public void anAnnouncementWithoutContentStillShowsItsTitle() throws Exception {
        // Even without content, the dialog shows its title and still holds back onInitSuccess.
        server.setAnnouncement("开服公告", null);
        UnionSDK.getInstance().init(TestSupport.gameActivity(), new UsInitParams(), listener);
        TestSupport.waitFor("announcement", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestSupport.dialogView("announcement_dialog_title_tv") != null;
            }
        });
        assertEquals("开服公告", ((TextView) TestSupport.dialogView("announcement_dialog_title_tv")).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(listener.has("onInitSuccess"));
    }

    /** A game whose package carries no config asset. */
    public static class GameWithoutConfig extends Activity {
        /**
         * Only while true, getResources returns the system resources, which hold no assets of the
         * game's own package.
         */
        boolean withoutAssets;

        @Override
        public Resources getResources() {
            return withoutAssets ? Resources.getSystem() : super.getResources();
        }
    }

    @Test
    public void initWithoutTheConfigAssetFails() throws Exception {
        // Clears the config helper's singleton through reflection, so init has to read the config
        // again and does so while the assets are hidden.
        Field config = UnionConfigParamsHelper.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
        GameWithoutConfig game = Robolectric.buildActivity(GameWithoutConfig.class).setup().get();
        game.withoutAssets = true;
        UnionSDK.getInstance().init(game, new UsInitParams(), listener);
        // The flag is reset once init returns, so the activity's later use of its resources is
        // normal.
        game.withoutAssets = false;
        // The failure is reported before init returns, as exactly one event. The Activate request
        // is never sent.
        assertEquals(1, listener.events.size());
        assertTrue(listener.events.get(0).startsWith("onInitFailed 1 -1 "));
        assertTrue(server.received("Activate").isEmpty());
    }
}
