/*
 * Exercises the activation screen against a fresh backend. onClickDonate loads the pay packages,
 * and startPay places an order that is held in the screen's payInfo field. The order's dialog
 * shows a QR code and a button that saves the QR and opens Alipay. The first test shows that an
 * unpaid order leaves the user inactive, and that marking it paid on the backend activates the
 * user and sends a guest to the register screen. The second checks the saved QR file and both
 * outcomes of the pay button, with Alipay absent and present.
 */
package com.brinedor.zlive.screen.active;

import static com.brinedor.zlive.AppStart.await;
import static com.brinedor.zlive.AppStart.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.brinedor.zlive.AppStart;
import com.brinedor.zlive.R;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.model.PayInfo;
import com.brinedor.zlive.screen.auth.AuthActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.ZLiveBackend;

/** Activation: the pay packages, an order's QR, an unpaid order, and a paid one that activates the user. */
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

    /**
     * Reads the current order from the screen's payInfo field, which stays null until the order
     * from startPay comes back. A failed lookup becomes an AssertionError, so await conditions can
     * call this helper without handling a checked exception.
     */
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
        // Packages arrive asynchronously, and the backend's data is expected to offer exactly
        // three.
        await(() -> !active.getPackages$zlive().isEmpty());
        assertEquals(3, active.getPackages$zlive().size());
        // The stand-in has no red packet.
        assertEquals(View.GONE, ((ChoosePayTypeAnko) field(active, "payTypeAnko")).getRedPetBtn().getVisibility());

        active.startPay(1);
        // startPay answers asynchronously, and the order is there once payInfo is set.
        await(() -> order(active) != null);
        // The user is refreshed, then time passes with a condition that never holds. This gives
        // the refresh time to land before the check that the unpaid order activated nobody.
        AuthManager.INSTANCE.refreshUser();
        await(20, () -> false);
        assertFalse(AuthManager.INSTANCE.isActivated());

        // The screen polls the order; once paid, it refreshes the user.
        backend.markOrderPaid(order(active).getNum());
        // Nothing is refreshed by hand here, so activation must come from the screen's own polling
        // after markOrderPaid.
        await(AuthManager.INSTANCE::isActivated);
        assertTrue(AuthManager.INSTANCE.isActivated());
        // The guest who paid is asked to register.
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog paid = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(active.getString(R.string.msg_guest_register), paid.getContentText());
        // Confirming the dialog must start AuthActivity as the next started activity.
        paid.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(AuthActivity.class.getName(), shadowOf(active).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderShowsItsQrWhichThePayButtonSavesAndOpensAlipayWhereInstalled() throws Exception {
        // External storage is set up before the screen starts, since the pay button writes the QR
        // image there.
        AppStart.externalStorage();
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        active.onClickDonate();
        await(() -> !active.getPackages$zlive().isEmpty());
        active.startPay(1);
        await(() -> order(active) != null);
        List<View> views = new ArrayList<>();
        // The dialog's view tree is collected parents first, so the first ImageView found is taken
        // as the QR.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        ImageView qr = (ImageView) views.stream().filter(v -> v instanceof ImageView).findFirst().get();
        // The QR image loads after the dialog shows, hence the wait for a drawable.
        await(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable() != null);

        // The button saves the QR in the app's media directory for the pay app to open.
        Button pay = (Button) views.stream().filter(v -> v instanceof Button && ((Button) v).getText().toString()
                .equals(active.getString(R.string.btn_open_alipay))).findFirst().get();
        pay.performClick();
        // No Alipay package is installed yet, so the click must save a file whose name starts with
        // pay_ in the first media directory and then show error_open_alipay.
        File dir = active.getExternalMediaDirs()[0];
        await(() -> ShadowToast.showedToast(active.getString(R.string.error_open_alipay)));
        assertTrue(dir.list()[0].startsWith("pay_"));
        assertTrue(ShadowToast.showedToast(active.getString(R.string.error_open_alipay)));

        // Where Alipay is installed, the button starts it.
        ComponentName alipay = new ComponentName(ALIPAY, ALIPAY + ".AlipayLogin");
        // A launcher filter on the added Alipay activity lets the package manager resolve the
        // app's launch intent. The second click then shows msg_alipay_pay_tip and starts that
        // activity.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(active.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(active.getPackageManager()).addIntentFilterForActivity(alipay, launcher);
        pay.performClick();
        await(() -> ShadowToast.showedToast(active.getString(R.string.msg_alipay_pay_tip)));
        assertEquals(alipay, shadowOf(active).getNextStartedActivity().getComponent());
    }

    /**
     * Alipay's package name, used to register an installed Alipay launcher activity with the
     * package manager.
     */
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * Adds the view and then, depth first, every descendant, so each parent comes before its
     * children in the list.
     */
    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }
}
