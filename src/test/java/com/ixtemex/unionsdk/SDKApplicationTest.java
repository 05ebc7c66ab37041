package com.ixtemex.unionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ixtemex.unionsdk.helper.UnionConfigParamsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKApplicationTest {

    @Test
    public void applicationReadsTheConfigAsset() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
        UnionConfigParamsHelper config = UnionConfigParamsHelper.getInstance();
        assertEquals("yn7725", config.getSDKName());
        assertEquals(1001, config.getGameID());
        assertEquals(2002, config.getYn7725GameID());
    }
}
