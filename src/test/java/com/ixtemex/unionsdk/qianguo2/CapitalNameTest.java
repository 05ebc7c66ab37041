package com.ixtemex.unionsdk.qianguo2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtemex.unionsdk.SDKApplication;
import com.ixtemex.unionsdk.TestSupport;
import com.ixtemex.unionsdk.UnionSDK;
import com.ixtemex.unionsdk.adapter.SDKqianguo2Application;
import com.ixtemex.unionsdk.entity.UsInitParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Properties;

import stubserver.StandInServer;

/** A config that names the qianguo2 channel in capitals, on a device set to Turkish. */
@RunWith(CapitalNameTest.CapitalsRunner.class)
public class CapitalNameTest {

    public static class CapitalsRunner extends Qianguo2Runner {
        public CapitalsRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = super.getBuildSystemApiProperties();
            // Overwriting both keys in the copy the parent returns points Robolectric at the
            // capitals resources and assets instead of the qianguo2 ones.
            properties.setProperty("android_resource_apk", new File("target/unionsdk-capitals.ap_").getAbsolutePath());
            properties.setProperty("android_merged_assets", new File("src/test/capitals-assets").getAbsolutePath());
            return properties;
        }
    }

    private final Locale locale = Locale.getDefault();
    private StandInServer server;

    @Before
    public void turkish() throws Exception {
        server = TestSupport.startFresh();
        // Set after startFresh, so the singleton reset and the server start run under the original
        // locale.
        Locale.setDefault(new Locale("tr", "TR"));
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        server.stop();
    }

    @Test
    public void applicationMakesTheChannelApplication() throws Exception {
        SDKApplication application = new SDKApplication();
        application.attachBaseContext(RuntimeEnvironment.getApplication());
        // listener is private in SDKApplication; its type shows which channel application was
        // chosen.
        Field listener = SDKApplication.class.getDeclaredField("listener");
        listener.setAccessible(true);
        assertTrue(listener.get(application) instanceof SDKqianguo2Application);
    }

    @Test
    public void initFindsTheChannelAdapter() throws Exception {
        TestSupport.Recorder listener = new TestSupport.Recorder();
        UnionSDK.getInstance().init(TestSupport.gameActivity(), new UsInitParams(), listener);
        // Waits for either init answer by the "onInit" prefix, then checks which one arrived.
        TestSupport.waitFor("an init answer", listener.got("onInit"));
        assertTrue(listener.has("onInitSuccess"));
        assertFalse(listener.has("onInitFailed"));
    }
}
