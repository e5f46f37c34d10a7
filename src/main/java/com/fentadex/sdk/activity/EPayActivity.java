/*
 * Shows a checkout screen for one order passed in as a serialized PayModel, lets the user choose
 * Alipay or WeChat, and asks the pay service for a pre-pay order. Pay results are confirmed later
 * through queryPayResult, which either posts a query request or starts a polling thread. Replies
 * come back on the three Handler fields, and outcomes reach the PayManager listener through
 * notifyPaySuccess or notifyPayResult. The static fields lastWxPayTime and exited are shared by
 * every instance for the life of the process. setContentView in onCreate must run before
 * bindViews, initPayMethods, showOrderInfo and initWebView, because each of them looks up views.
 */
package com.fentadex.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentadex.sdk.HttpUtil;
import com.fentadex.sdk.PayConfig;
import com.fentadex.sdk.PayManager;
import com.fentadex.sdk.PayModel;
import com.fentadex.sdk.PayQueryThread;
import com.fentadex.sdk.PayType;
import com.fentadex.sdk.ResultCode;
import com.brinedor.zlive.StringUtils;
import com.fentadex.sdk.TextUtil;
import com.fentadex.sdk.dialog.HorizontalProgressBarWithNumber;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EPayActivity extends Activity implements View.OnClickListener {

    WebView webView;

    PayModel payModel;

    private TextView subjectView;
    private TextView priceView;
    private TextView buttonPriceView;
    private LinearLayout alipayItem;
    private LinearLayout weixinItem;
    private LinearLayout goPayButton;
    private ImageView alipaySelectIcon;
    private ImageView weixinSelectIcon;
    private TextView reduceText;
    private TextView contractInfoView;
    private TextView wechatStopView;
    private TextView alipayStopView;

    /**
     * Set true elsewhere to ask onResume for a single payment confirmation dialog.
     */
    boolean unpaidPending = false;
    HorizontalProgressBarWithNumber progressBar;

    /**
     * Stays null when no channel is enabled, so the pay button only shows a toast in that case.
     */
    PayType selectedPayType = null;

    com.fentadex.sdk.dialog.LoadingDialog loadingDialog = new com.fentadex.sdk.dialog.LoadingDialog();
    /**
     * Time of the last accepted WeChat pay tap; -1 means no tap yet, which lets the first tap
     * through without a rate check.
     */
    private static long lastWxPayTime = -1L;
    /**
     * Once queryPayResult runs this stays true for the whole process, so later back presses in any
     * instance skip the query.
     */
    private static boolean exited;
    boolean closing = false;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only starts a result query and does
        // not close the screen.
        closing = false;
        if (!exited) {
            queryPayResult("onBackPressed");
        }
    }

    /**
     * The three handlers are built with this activity, so messages sent from callbacks and threads
     * are handled against its state.
     */
    Handler progressHandler = new ProgressHandler(this);

    public Handler resultHandler = new ResultHandler(this);


    /**
     * Passes the stored pay id as it is, with no 888 fallback, unlike notifyPayResult.
     */
    final void notifyPaySuccess() {
        PayManager
                .getInstance(this)
                .getPayListener()
                .onPayResult(this, payModel.getPayId(),
                        payModel.getOrderId(),
                        payModel.getUserId(),
                        ResultCode.SUCCESS_CODE,
                        payModel.getAppId(),
                        payModel.getAmount());
    }

    Handler callbackHandler = new CallbackHandler(this);

    private void bindViews() {
        subjectView = findViewById(ViewIds.e_subject);
        priceView = findViewById(ViewIds.e_price);
        buttonPriceView = findViewById(ViewIds.btn_price);
        alipayItem = findViewById(ViewIds.item_alipay);
        weixinItem = findViewById(ViewIds.item_weixin);
        // eLayout and rewardItem are looked up but only held in locals.
        LinearLayout eLayout = findViewById(ViewIds.e_layout);
        goPayButton = findViewById(ViewIds.go_pay);
        alipaySelectIcon = findViewById(ViewIds.alipay_select);
        weixinSelectIcon = findViewById(ViewIds.wexin_select);
        reduceText = findViewById(ViewIds.textReduce);
        contractInfoView = findViewById(ViewIds.contract_info);
        ImageView rewardItem = findViewById(ViewIds.reward_item);
        wechatStopView = findViewById(ViewIds.wechat_stop);
        alipayStopView = findViewById(ViewIds.alipay_stop);

        findViewById(ViewIds.e_back_bt).setOnClickListener(this);
        goPayButton.setOnClickListener(this);
    }

    /**
     * With no channel list, both items become clickable and Alipay is the default. With a list, no
     * item listener is set, so the choice is fixed: if both channels are enabled WeChat wins
     * because it is checked last, and a disabled channel shows its stop label instead of its icon.
     */
    private void initPayMethods() {
        if (TextUtil.isEmpty(PayConfig.channels)) {
            weixinItem.setOnClickListener(this);
            alipayItem.setOnClickListener(this);
            selectedPayType = PayType.ALIPAY;
        } else {
            if (PayConfig.isChannelEnabled(PayType.ALIPAY)) {
                alipaySelectIcon.setImageResource(Drawables.selected);
                selectedPayType = PayType.ALIPAY;
            } else {
                alipayStopView.setVisibility(View.VISIBLE);
                alipaySelectIcon.setVisibility(View.GONE);
            }
            if (PayConfig.isChannelEnabled(PayType.WX)) {
                weixinSelectIcon.setImageResource(Drawables.selected);
                selectedPayType = PayType.WX;
            } else {
                wechatStopView.setVisibility(View.VISIBLE);
                weixinSelectIcon.setVisibility(View.GONE);
            }
        }
    }

    private void showOrderInfo() {
        String subject = TextUtil.isEmpty("") ? payModel.getSubject() + "-" + payModel.getBody() : payModel.getSubject() + "-:" + payModel.getBody();
        subjectView.setText(subject);
        // The amount is divided by 100.0, so an amount of 1990 is shown as 19.9.
        priceView.setText(StringUtils.newBuilder("") + payModel.getAmount().longValue() / 100.0);
        buttonPriceView.setText(StringUtils.newBuilder("") + payModel.getAmount().longValue() / 100.0);

        // 判断是否包含优惠信息
        reduceText.setText("优惠1.2元");
        if (PayConfig.isDiscountShown()) {
            reduceText.setVisibility(TextView.VISIBLE);
        } else {
            reduceText.setVisibility(TextView.GONE);
        }

        // contract info
        if (TextUtil.isNotEmpty(PayConfig.contractInfo)) {
            contractInfoView.setText(PayConfig.contractInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.epay_activity);
        progressBar = findViewById(ViewIds.id_progressbar01);
        payModel = (PayModel) getIntent().getSerializableExtra("payModel");

        // Amounts below 1 are rejected. Returning here skips view binding and WebView setup, so
        // every other view field stays null.
        if (payModel == null || payModel.getAmount() == null || payModel.getAmount().intValue() < 1) {
            Toast.makeText(this, "支付参数校校验失败:参数不完整", Toast.LENGTH_LONG).show();
            return;
        }
        // Any setup exception is only printed, and the screen stays partly initialised.
        try {
            bindViews();
            initPayMethods();
            showOrderInfo();
            initWebView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        this.webView = findViewById(ViewIds.e_webview);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebChromeClient(new WebChromeClient());

        PayWebViewClient webViewClient = new PayWebViewClient(this);
        this.webView.setWebViewClient(webViewClient);

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The page is requested with the base URL as its Referer header.
        extraHeaders.put("Referer", PayConfig.getBaseUrl());

        String url = PayConfig.getBaseUrl() + "/pay.jsp";
        this.webView.loadUrl(url, extraHeaders);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unpaidPending) {
            // The flag is cleared before the dialog is shown so that a later resume does not show
            // it again.
            unpaidPending = false;
            showPayConfirmDialog("未支付");
        }
    }

    private void requestPrePay(final PayType payType) {
        try {
            // The pay type is stored on the model first so that buildPayParams and later queries
            // use the chosen channel.
            payModel.setPayType(payType.getValue());
            String requestData = HttpUtil.buildPayParams(payModel, payType);
            // The PrePayCallback gets the activity and pay type to handle the pre-pay reply.
            HttpUtil.post("https://www.pay-service.example/api/v1/pay/pre", requestData, new PrePayCallback(this, payType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports the result to the pay listener; falls back to pay id 888 when none was assigned
    static void notifyPayResult(EPayActivity activity, ResultCode code) {
        long payId = activity.payModel.getPayId() != null && activity.payModel.getPayId().longValue() > 1L
                ? activity.payModel.getPayId().longValue() : 888L;
        PayManager.getInstance(activity).getPayListener()
                .onPayResult(activity, payId, activity.payModel.getOrderId(), activity.payModel.getUserId(), code,
                        activity.payModel.getAppId(), activity.payModel.getAmount());
    }

    public void queryPayResult(String from) {
        // This is set before any check, so even a query that fails early marks the process as
        // exited.
        exited = true;
        Message message = callbackHandler.obtainMessage();
        JSONObject orderObject = null;
        try {
            // With no valid pay id, what=-1 and arg1=4 are sent to callbackHandler and no query is
            // made.
            if (payModel.getPayId() == null || payModel.getPayId() < 1) {
                message.arg1 = 4;
                message.what = -1;
                callbackHandler.sendMessage(message);
                return;
            }
            JSONObject jsonObject = new JSONObject(payModel.getOrderJson());
            orderObject = jsonObject;
            orderObject.put("payId", payModel.getPayId());
        } catch (Exception e) {
            // A bad order JSON sends arg1=-1 but still continues, so the query below runs with a
            // null order object.
            message.arg1 = -1;
            callbackHandler.sendMessage(message);
            orderObject = null;
        }
        int payType = selectedPayType.getValue();

        boolean skip;

        // An empty queryMode falls back to queryDirectly; otherwise only the value "1" means query
        // directly.
        if (TextUtil.isEmpty(PayConfig.queryMode)) {
            skip = PayConfig.queryDirectly;
        } else {
            if (TextUtil.isEmpty(PayConfig.queryMode)) {
                skip = PayConfig.queryDirectly;
            } else {
                try {
                    skip = "1".equals(PayConfig.queryMode);
                } catch (Exception e) {
                    skip = PayConfig.queryDirectly;
                }
            }
        }

        // Alipay, or direct mode, does one HTTP query whose QueryCallback fills the same message.
        // WeChat otherwise shows the progress bar and starts PayQueryThread, which reports to
        // callbackHandler.
        if (skip || payType == PayType.ALIPAY.getValue()) {
            HttpUtil.post("https://www.pay-service.example/api/v1/pay/query", HttpUtil.buildQueryParams(orderObject),
                    new QueryCallback(this, message));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressHandler.sendEmptyMessage(272);
            Toast.makeText(EPayActivity.this, "支付结果确认中...", Toast.LENGTH_LONG).show();
            if (payType == PayType.WX.getValue()) {
                new PayQueryThread(message, callbackHandler, orderObject).start();
            }

        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. Both listeners get the
     * error text.
     */
    final void showPayConfirmDialog(String error) {
        UnpaidClickListener unpaidListener = new UnpaidClickListener(this, error);
        PaidClickListener paidListener = new PaidClickListener(this, error);
        com.fentadex.sdk.dialog.ConfirmDialog dialog = new com.fentadex.sdk.dialog.ConfirmDialog(this,
                "支付结果确认", "请确认，是否支付完成？",
                "未支付", "支付完成", false, false,
                Styles.Theme_Light_Dialog);
        dialog.setNegativeListener(unpaidListener);
        dialog.setPositiveListener(paidListener);
        dialog.setCancelable(false);
        dialog.show();
    }

    final void showToast(String content) {
        Toast.makeText(EPayActivity.this, content, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // Picking an item moves the selected icon and rewrites both price labels with the same
        // amount divided by 100.
        if (v.getId() == ViewIds.item_alipay) {
            selectedPayType = PayType.ALIPAY;
            alipaySelectIcon.setImageResource(Drawables.selected);
            weixinSelectIcon.setImageResource(Drawables.noselect);
            priceView.setText(StringUtils.newBuilder("") + payModel.getAmount().longValue() / 100.0);
            buttonPriceView.setText(StringUtils.newBuilder("") + payModel.getAmount().longValue() / 100.0);
            return;
        }
        if (v.getId() == ViewIds.item_weixin) {
            selectedPayType = PayType.WX;
            alipaySelectIcon.setImageResource(Drawables.noselect);
            weixinSelectIcon.setImageResource(Drawables.selected);
            priceView.setText(StringUtils.newBuilder("") + payModel.getAmount().longValue() / 100.0);
            buttonPriceView.setText(StringUtils.newBuilder("") + payModel.getAmount().longValue() / 100.0);
            return;
        }
        if (v.getId() == ViewIds.e_back_bt) {
            // finish is called first and the query is still started, unlike the back key, which
            // only queries.
            finish();
            closing = false;
            if (!exited) {
                queryPayResult("onBackPressed");
            }
            return;
        }
        if (v.getId() == ViewIds.go_pay) {
            // selectedPayType is null only when channels are configured and none is enabled.
            if (selectedPayType == null) {
                showToast("请先选择支付方式");
                return;
            }
            switch (selectedPayType) {
                case ALIPAY: {
                    // The loading dialog is shown before the asynchronous pre-pay request; the
                    // callback side handles what follows.
                    loadingDialog.showLoading(this, "请稍等...");
                    requestPrePay(PayType.ALIPAY);
                }
                break;
                case WX: {

                    // 限制微信支付速率
                    if (lastWxPayTime < 1) {
                        lastWxPayTime = System.currentTimeMillis();
                    } else {
                        long currentTime = System.currentTimeMillis();
                        long limitPayDuration = currentTime - lastWxPayTime;
                        long limitTime;
                        if (TextUtil.isEmpty(PayConfig.wxLimitConfig)) {
                            // wxLimitInterval is used when no limit config is set.
                            limitTime = PayConfig.wxLimitInterval;
                        } else {
                            try {
                                long tempSpeed = Long.parseLong(PayConfig.wxLimitValue);
                                // A configured value is accepted only from 1000 to 10000; anything
                                // out of range or not a number falls back to wxLimitInterval.
                                if (tempSpeed < 1000 || tempSpeed > 10000) {
                                    limitTime = PayConfig.wxLimitInterval;
                                } else {
                                    limitTime = tempSpeed;
                                }
                            } catch (Exception e) {
                                limitTime = PayConfig.wxLimitInterval;
                            }
                        }
                        // Example: last tap at 10000 ms, now 11500 ms, limit 2000, so 1500 < 2000
                        // and the tap is ignored silently without updating the time.
                        if (limitPayDuration < limitTime) {
                            return;
                        }
                    }

                    // Only accepted taps restart the interval.
                    lastWxPayTime = System.currentTimeMillis();
                    loadingDialog.showLoading(this, "请稍等...");
                    requestPrePay(PayType.WX);
                }
                break;
                default:
                    showToast("系统出错了~~");
                    break;
            }

            return;
        }
    }
}
