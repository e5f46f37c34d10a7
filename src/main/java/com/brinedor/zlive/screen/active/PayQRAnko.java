/*
 * Builds, with Anko, a view tree for an ActiveScreen. The tree has a vertical root holding a
 * fixed-height header, with a title, a spinning progress bar and an order-check status line, and
 * then a padded body with a QR image, price, tips, error message, pay button, report-paid button
 * and timer. createView creates each view, sets its layout parameters, attaches it to its parent
 * and stores six of them in fields. The getters throw until those fields are set, so callers can
 * read them only after createView has run. Theme colors come from the Colorful functions passed to
 * ColorfulKt.colorful, and the report-paid button forwards clicks to the screen's
 * onClickReportPaid.
 */
package com.brinedor.zlive.screen.active;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import kotlin.jvm.internal.Intrinsics;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.R;
import com.brinedor.zlive.Strings;
import com.brinedor.zlive.colorful.ColorfulKt;
import com.brinedor.zlive.ext.ContextExtKt;
import com.brinedor.zlive.ext.ViewExtKt;

import dagger.android.O000000o;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoException;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk25View;
import org.jetbrains.anko.$$Anko$Factories$Sdk25ViewGroup;
import org.jetbrains.anko._LinearLayout;

/**
 * Being typed on ActiveScreen is what lets the click listener cast ui's owner to ActiveScreen.
 */
public final class PayQRAnko implements AnkoComponent<ActiveScreen> {

    /**
     * These six views are null until createView assigns them; they are public, so they can also be
     * replaced directly without the setters.
     */
    public ImageView qrCode;

    public TextView price;

    public TextView tips;

    public TextView message;

    public Button payBtn;

    public TextView timer;


    /**
     * Returns the QR image view, or throws UninitializedPropertyAccessException naming the field
     * while it is null, that is, before createView or after setQrCode(null); the other five
     * getters follow the same pattern.
     */
    public final ImageView getQrCode() {
        ImageView qrCode = this.qrCode;
        if (qrCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("qrCode");
            throw null;
        }
        return qrCode;
    }

    public final TextView getPrice() {
        TextView price = this.price;
        if (price == null) {
            Intrinsics.throwUninitializedPropertyAccessException("price");
            throw null;
        }
        return price;
    }

    public final TextView getTips() {
        TextView tips = this.tips;
        if (tips == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tips");
            throw null;
        }
        return tips;
    }

    public final TextView getMessage() {
        TextView message = this.message;
        if (message == null) {
            Intrinsics.throwUninitializedPropertyAccessException("message");
            throw null;
        }
        return message;
    }

    public final Button getPayBtn() {
        Button payBtn = this.payBtn;
        if (payBtn == null) {
            Intrinsics.throwUninitializedPropertyAccessException("payBtn");
            throw null;
        }
        return payBtn;
    }

    public final TextView getTimer() {
        TextView timer = this.timer;
        if (timer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timer");
            throw null;
        }
        return timer;
    }

    /**
     * The setters store the given view as is, with no null check; storing null makes the matching
     * getter throw again.
     */
    public final void setQrCode(ImageView qrCode) {
        this.qrCode = qrCode;
    }

    public final void setPrice(TextView price) {
        this.price = price;
    }

    public final void setTips(TextView tips) {
        this.tips = tips;
    }

    public final void setMessage(TextView message) {
        this.message = message;
    }

    public final void setPayBtn(Button payBtn) {
        this.payBtn = payBtn;
    }

    public final void setTimer(TextView timer) {
        this.timer = timer;
    }

    /**
     * Builds the tree from the outside in: each child comes from Strings.invokeOnView with a
     * factory, is configured, added to its parent and then given LinearLayout.LayoutParams.
     * Calling it again builds a fresh tree and overwrites the six fields with the new views.
     */
    @Override
    public View createView(AnkoContext<? extends ActiveScreen> ui) {
        // The root is attached to ui only at the end, once all of its children are in place.
        View rootView = (View) Strings.invokeOnView(ui, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout root = (_LinearLayout) rootView;
        // The root background follows the Colorful window color.
        ColorfulKt.colorful(root, PayQRAnko$createView$1$1$1.INSTANCE);

        // Header bar: title, progress spinner and order-check status
        View headerView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$Sdk25ViewGroup.INSTANCE.getLINEAR_LAYOUT());
        _LinearLayout header = (_LinearLayout) headerView;
        ViewExtKt.setSupportElevation(header, O000000o.dip(header.getContext(), 1));
        ColorfulKt.colorful(header, PayQRAnko$createView$1$1$2$1.INSTANCE);
        // Only left and right change: both take headerPadding, while the current top and bottom
        // padding are read back and kept.
        int headerPadding = O000000o.dip(header.getContext(), 8);
        header.setPadding(headerPadding, header.getPaddingTop(), headerPadding, header.getPaddingBottom());

        // Each Strings.invokeOnView result is cast to the widget type its factory names.
        View titleView = (View) Strings.invokeOnView(header, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView title = (TextView) titleView;
        title.setText(R.string.title_pay_qrcode);
        title.setGravity(Gravity.CENTER_VERTICAL);
        O000000o.setTextAppearance(title, R.style.Text_Title);
        ColorfulKt.colorful(title, PayQRAnko$createView$1$1$2$2$1.INSTANCE);
        header.addView(titleView);
        // Width 0 with weight 1 lets the title take whatever width the progress bar and status
        // text leave, so those two stay at the trailing end, and MATCH_PARENT height lets the
        // vertical centering span the whole header.
        title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));

        View progressView = (View) Strings.invokeOnView(header, 0, $$Anko$Factories$Sdk25View.INSTANCE.getPROGRESS_BAR());
        ProgressBar progress = (ProgressBar) progressView;
        // Indeterminate, so it spins with no progress value to update.
        progress.setIndeterminate(true);
        header.addView(progressView);
        int progressWidth = O000000o.dip(header.getContext(), 16);
        int progressHeight = O000000o.dip(header.getContext(), 16);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressWidth, progressHeight);
        // A fixed square, centered vertically inside the taller header.
        progressParams.gravity = Gravity.CENTER_VERTICAL;
        progress.setLayoutParams(progressParams);

        View checkingView = (View) Strings.invokeOnView(header, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView checking = (TextView) checkingView;
        checking.setText(R.string.msg_checking_order);
        checking.setTextSize(12.0F);
        O000000o.setTextAppearance(checking, R.style.Text_Secondary);
        checking.setGravity(Gravity.CENTER_VERTICAL);
        ColorfulKt.colorful(checking, PayQRAnko$createView$1$1$2$5$1.INSTANCE);
        header.addView(checkingView);
        // The status text is as wide as its text and as tall as the header.
        LinearLayout.LayoutParams checkingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The left margin puts space between the spinner and the status text.
        checkingParams.leftMargin = O000000o.dip(header.getContext(), 4);
        checking.setLayoutParams(checkingParams);

        if (root instanceof ViewGroup) {
            root.addView(headerView);
        } else {
            if (!(root instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(root, " is the wrong parent"));
            }
            root.addView(headerView, null);
        }
        // The size is applied after the header is attached to root; its height comes from
        // O000000o.dip with 48, whatever the title or status text needs.
        LinearLayout headerLayout = (LinearLayout) headerView;
        // The header spans the full width.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, O000000o.dip(root.getContext(), 48), headerLayout);

        // Body: QR code, price, tips, error message and actions
        View contentView = (View) Strings.invokeOnView(root, 0, $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY());
        _LinearLayout content = (_LinearLayout) contentView;
        // Side padding uses 32, and the current top and bottom values are kept for now.
        int contentPadding = O000000o.dip(content.getContext(), 32);
        content.setPadding(contentPadding, content.getPaddingTop(), contentPadding, content.getPaddingBottom());
        // Runs after setPadding, so only the bottom value is replaced and the 32 on each side
        // survives.
        O000000o.setBottomPadding(content, O000000o.dip(content.getContext(), 8));

        View qrCodeView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getIMAGE_VIEW());
        ImageView qrCodeImage = (ImageView) qrCodeView;
        content.addView(qrCodeView);
        int qrCodeWidth = O000000o.dip(content.getContext(), 150);
        int qrCodeHeight = O000000o.dip(content.getContext(), 150);
        // A fixed square of O000000o.dip(…, 150) each way with a top margin of 8; no image is set
        // here, so it stays empty until something fills the qrCode field's view.
        LinearLayout.LayoutParams qrCodeParams = new LinearLayout.LayoutParams(qrCodeWidth, qrCodeHeight);
        qrCodeParams.topMargin = O000000o.dip(content.getContext(), 8);
        // The price, tips, message, report button and timer below use the same value.
        qrCodeParams.gravity = Gravity.CENTER_HORIZONTAL;
        qrCodeImage.setLayoutParams(qrCodeParams);
        // From here on getQrCode stops throwing; price, tips, message, payBtn and timer are stored
        // the same way below.
        qrCode = qrCodeImage;

        View priceView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView priceText = (TextView) priceView;
        O000000o.setTextAppearance(priceText, R.style.Text_Title);
        // The price color is the fixed R.color.success resource; the view is not passed to
        // ColorfulKt.colorful, so no Colorful function changes it.
        O000000o.setTextColorResource(priceText, R.color.success);
        content.addView(priceView);
        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        priceParams.topMargin = O000000o.dip(content.getContext(), 4);
        priceParams.gravity = Gravity.CENTER_HORIZONTAL;
        priceText.setLayoutParams(priceParams);
        price = priceText;

        View tipsView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView tipsText = (TextView) tipsView;
        O000000o.setTextAppearance(tipsText, R.style.Text_Body);
        // Unlike the price, the tips color comes from a Colorful function, the body title color.
        ColorfulKt.colorful(tipsText, PayQRAnko$createView$1$1$3$5$1.INSTANCE);
        content.addView(tipsView);
        LinearLayout.LayoutParams tipsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsParams.topMargin = O000000o.dip(content.getContext(), 4);
        tipsParams.gravity = Gravity.CENTER_HORIZONTAL;
        tipsText.setLayoutParams(tipsParams);
        tips = tipsText;

        View messageView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView messageText = (TextView) messageView;
        O000000o.setTextAppearance(messageText, R.style.Text_Body);
        // The message uses the fixed R.color.danger_light color and, unlike the other texts, gets
        // both top and bottom margins of 4, which spaces it off the pay button below.
        O000000o.setTextColorResource(messageText, R.color.danger_light);
        content.addView(messageView);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = O000000o.dip(content.getContext(), 4);
        messageParams.bottomMargin = O000000o.dip(content.getContext(), 4);
        messageParams.gravity = Gravity.CENTER_HORIZONTAL;
        messageText.setLayoutParams(messageParams);
        message = messageText;

        View payButtonView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button payButton = (Button) payButtonView;
        payButton.setText(R.string.btn_pay);
        payButton.setGravity(Gravity.CENTER);
        O000000o.setTextAppearance(payButton, R.style.Text_Btn_Large);
        ViewExtKt.setTintResource(payButton, R.color.btn_selector_info);
        content.addView(payButtonView);
        int payButtonHeight = O000000o.dimen(content.getContext(), R.dimen.btn_large_size);
        // Full width, with height from R.dimen.btn_large_size through O000000o.dimen rather than a
        // dip value; this method attaches no click listener to this button.
        LinearLayout.LayoutParams payButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, payButtonHeight);
        payButtonParams.topMargin = O000000o.dip(content.getContext(), 4);
        payButton.setLayoutParams(payButtonParams);
        payBtn = payButton;

        View reportButtonView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getBUTTON());
        Button reportButton = (Button) reportButtonView;
        // The background is the resource ContextExtKt.attrRes gives for selectableItemBackground,
        // which replaces the button's default background.
        reportButton.setBackgroundResource(ContextExtKt.attrRes(reportButton, R.attr.selectableItemBackground));
        reportButton.setGravity(Gravity.CENTER);
        ColorfulKt.colorful(reportButton, PayQRAnko$createView$1$1$3$11$1.INSTANCE);
        // The listener keeps ui and reaches the screen through ui's owner when clicked, not when
        // the view is built.
        reportButton.setOnClickListener(new PayQRAnko$createView$$inlined$apply$lambda$1(ui, this));
        reportButton.setText(R.string.btn_report_paid);
        content.addView(reportButtonView);
        LinearLayout.LayoutParams reportButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reportButtonParams.gravity = Gravity.CENTER_HORIZONTAL;
        reportButton.setLayoutParams(reportButtonParams);

        View timerView = (View) Strings.invokeOnView(content, 0, $$Anko$Factories$Sdk25View.INSTANCE.getTEXT_VIEW());
        TextView timerText = (TextView) timerView;
        O000000o.setTextAppearance(timerText, R.style.Text_Body);
        // The timer gets no text or margin here; its color follows the Colorful body subtitle.
        ColorfulKt.colorful(timerText, PayQRAnko$createView$1$1$3$13$1.INSTANCE);
        content.addView(timerView);
        LinearLayout.LayoutParams timerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timerParams.gravity = Gravity.CENTER_HORIZONTAL;
        timerText.setLayoutParams(timerParams);
        timer = timerText;

        // The body is added after the header, so it sits below it in the vertical root.
        root.addView(contentView);
        // Full width, with height wrapping the body's children.
        Strings.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LinearLayout) contentView);

        // The root is attached to ui last, and ui.getView() below then returns that view.
        if (ui instanceof ViewGroup) {
            ((ViewGroup) ui).addView(rootView);
        } else {
            if (!(ui instanceof AnkoContext)) {
                throw new AnkoException(Strings.concat(ui, " is the wrong parent"));
            }
            ui.addView(rootView, null);
        }
        return ui.getView();
    }
}
