package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;
    private final TestSupport.Recorder listener = new TestSupport.Recorder();
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startFresh();
        game = TestSupport.gameActivity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerEndsLoggedIn() throws Exception {
        TestSupport.register(TestSupport.openLogin(game, listener), listener, "player01", "secret01");
        assertEquals("player01", server.received(10002).get(0).getString("loginname"));
        assertEquals(1, server.received("Login").size());
        assertEquals("player01", listener.user.getAccountName());
    }
}
