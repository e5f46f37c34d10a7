package com.brinedor.zlive.screen.host;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    @Test
    public void startsFromTheLauncher() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertNotNull(activity);
    }
}
