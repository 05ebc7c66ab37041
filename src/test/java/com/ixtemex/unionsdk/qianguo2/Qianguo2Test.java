/*
 * Tests the qianguo2 channel wiring under Qianguo2Runner. SDKApplication must wrap the base
 * context in SDKqianguo2Application and, on onCreate, reach it, which shows in a log line. A full
 * init and login against a fresh server must end in onLoginSuccess with the channel user. The
 * @Before nulls the config singleton so each test reads the channel config asset again.
 */
package com.ixtemex.unionsdk.qianguo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ixtemex.unionsdk.SDKApplication;
import com.ixtemex.unionsdk.TestSupport;
import com.ixtemex.unionsdk.UnionSDK;
import com.ixtemex.unionsdk.adapter.SDKqianguo2Application;
import com.ixtemex.unionsdk.entity.UsInitParams;
import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import stubserver.StandInServer;

@RunWith(Qianguo2Runner.class)
public class Qianguo2Test {

    @Before
    public void readTheChannelConfig() throws Exception {
        Field config = UnionConfigParamsHelper.class.getDeclaredField("instance");
        config.setAccessible(true);
        config.set(null, null);
    }

    @Test
    public void applicationMakesTheChannelApplicationAndForwardsToIt() throws Exception {
        Application base = RuntimeEnvironment.getApplication();
        SDKApplication application = new SDKApplication();
        application.attachBaseContext(base);
        Field listenerField = SDKApplication.class.getDeclaredField("listener");
        listenerField.setAccessible(true);
        Object listener = listenerField.get(application);
        assertTrue(listener instanceof SDKqianguo2Application);
        // The channel application's base context must be the very application passed to
        // attachBaseContext.
        assertSame(base, ((SDKqianguo2Application) listener).getBaseContext());

        // The channel application's startup is detected by its log line under the UnionSDK tag,
        // which may sit anywhere among the logged items.
        application.onCreate();
        boolean componentsStarted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnionSDK")) {
            // |= keeps the flag true once any line matches.
            componentsStarted |= item.msg.equals("third components init qianguo2");
        }
        assertTrue(componentsStarted);
    }

    @Test
    public void loginEndsInOnLoginSuccessWithTheChannelUser() throws Exception {
        // The server starts inside this test only; the finally stops it even when an assert fails.
        StandInServer server = TestSupport.startFresh();
        try {
            TestSupport.Recorder listener = new TestSupport.Recorder();
            Activity game = TestSupport.gameActivity();
            UnionSDK.getInstance().init(game, new UsInitParams(), listener);
            TestSupport.waitFor("onInitSuccess", listener.got("onInitSuccess"));
            UnionSDK.getInstance().login(game);
            TestSupport.waitFor("onLoginSuccess", listener.got("onLoginSuccess"));

            // the union Login carries the user the channel SDK made up, and the game gets it back
            JSONObject login = server.received("Login").get(0);
            assertEquals("qianguo2", login.getString("channel"));
            assertFalse(login.getString("uid").isEmpty());
            assertFalse(login.getString("token").isEmpty());
            // Index 1 is the login because index 0 is onInitSuccess; the model part names the
            // channel.
            assertEquals("onLoginSuccess qianguo2", listener.events.get(1));
            // The account name the game receives must equal the username sent in the Login
            // request.
            assertEquals(login.getString("username"), listener.user.getAccountName());
        } finally {
            server.stop();
        }
    }
}
