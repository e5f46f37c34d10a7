/*
 * Callbacks for the payment screen: starting a payment, opening a wallet app for an order,
 * outcomes of orders, payment checks and paid reports, and showing pay config and feature HTML.
 */
package com.brinedor.zlive.screen.active;

import com.brinedor.zlive.data.model.PayConfig;
import com.brinedor.zlive.data.model.PayInfo;
import com.brinedor.zlive.screen.Screen;

public interface ActiveScreen extends Screen {
  void startPay(int payType);

  void onClickDonate();

  void openWechat(PayInfo info);

  void openAlipay(PayInfo info);

  void onPayTimeout();

  void onPayCancel();

  void onReportPaidFailed(Throwable error);

  void onReportPaidSuccess();

  void onClickReportPaid();

  void showFeatures(String html);

  void showAddCustomPrice();

  void onPaid();

  void showEPayProgress();

  void showPayConfig(PayConfig payConfig);

  void showOrder(PayInfo info);

  void requestOrderFailed(Throwable error);

  public final static class DefaultImpls {
    /**
     * The onRefreshing default does nothing, so implementations may ignore refresh state.
     */
    public static void onRefreshing(final ActiveScreen instance, final boolean isRefreshing) {}
  }
}
