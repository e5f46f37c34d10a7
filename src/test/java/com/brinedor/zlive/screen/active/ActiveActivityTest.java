package com.brinedor.zlive.screen.active;

import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.model.PayInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.ZLiveBackend;

/** Activation: the pay packages, an unpaid order, and a paid one that activates the user. */
@RunWith(RobolectricTestRunner.class)
public class ActiveActivityTest {
    private ZLiveBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new ZLiveBackend().start();
        AppStart.again();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static PayInfo order(ActiveActivity active) {
        try {
            return (PayInfo) field(active, "payInfo");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anOrderActivatesTheUserOnlyOncePaid() throws Exception {
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        active.onClickDonate();
        await(() -> !active.getPackages$zlive().isEmpty());
        assertEquals(3, active.getPackages$zlive().size());

        active.startPay(1);
        await(() -> order(active) != null);
        AuthManager.INSTANCE.refreshUser();
        await(20, () -> false);
        assertFalse(AuthManager.INSTANCE.isActivated());

        // The screen polls the order; once paid, it refreshes the user.
        backend.markOrderPaid(order(active).getNum());
        await(AuthManager.INSTANCE::isActivated);
        assertTrue(AuthManager.INSTANCE.isActivated());
    }
}
