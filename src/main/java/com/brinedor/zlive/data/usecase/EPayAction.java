/*
 * Describes one payment request and runs it through the payment SDK as an Observable. execute()
 * wraps an EPayOnSubscribe that holds this action. The static accessors expose the request fields
 * to other classes. PayResult carries the outcome, and PayException carries a failure message.
 */
package com.brinedor.zlive.data.usecase;

import com.brinedor.zlive.StringUtils;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.DataResult;
import com.fentadex.sdk.EPaySdk;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class EPayAction extends DataResult<EPayAction.PayResult> {
    private final String subject;
    private final String body;
    private final int amount;
    private final String orderId;
    private final String channel;
    /**
     * Process-wide flag that is read and set only by initSdk.
     */
    private static boolean initialized;

    public EPayAction(String subject, String body, int amount, String orderId, String channel) {
        this.subject = subject;
        this.body = body;
        this.amount = amount;
        this.orderId = orderId;
        this.channel = channel;
    }

    /**
     * Observable.create runs the subscribe callback once for each subscriber, so every
     * subscription starts its own payment attempt.
     */
    public Observable<PayResult> execute() {
        return Observable.create(new EPayOnSubscribe(this));
    }

    // Initializes the payment SDK only once per process.
    public static final void initSdk() {
        if (!initialized) {
            EPaySdk.getInstance(ZApp.Companion.get()).init("YOUR_APP_KEY", "YOUR_APP_SECRET", "YOUR_MERCHANT_ID", "zlive");
            // The flag is set only after init returns. If init throws, the flag stays false and
            // the next call tries again.
            initialized = true;
        }
    }

    /**
     * These static accessors give classes outside this one read access to the private request
     * fields.
     */
    public static final String getSubject(EPayAction action) {
        return action.subject;
    }

    public static final String getBody(EPayAction action) {
        return action.body;
    }

    public static final int getAmount(EPayAction action) {
        return action.amount;
    }

    public static final String getOrderId(EPayAction action) {
        return action.orderId;
    }

    public static final String getChannel(EPayAction action) {
        return action.channel;
    }

    /**
     * Value type for a payment outcome. equals and hashCode both use payType, orderId and amount,
     * so two results with the same three values are interchangeable as map keys.
     */
    public static final class PayResult {
        private final int payType;
        private final String orderId;
        private final int amount;

        public PayResult(int payType, String orderId, int amount) {
            this.payType = payType;
            this.orderId = orderId;
            this.amount = amount;
        }

        @Override
        public String toString() {
            return StringUtils.appendAndToString(StringUtils.newBuilder("PayResult(payType=").append(this.payType).append(", orderId=")
                    .append(this.orderId).append(", amount="), this.amount, ")");
        }

        @Override
        public int hashCode() {
            // For example, payType 1, a null orderId and amount 100 give (1*31+0)*31+100 = 1061.
            int result = this.payType;
            String value = this.orderId;
            result = result * 31 + (value != null ? value.hashCode() : 0);
            result = result * 31 + this.amount;
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PayResult) {
                    PayResult that = (PayResult)other;
                    // areEqual accepts nulls, so two results whose orderId is null compare equal
                    // when the other fields match.
                    if (this.payType == that.payType && Intrinsics.areEqual(this.orderId, that.orderId) && this.amount == that.amount) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * A checked exception that carries only a message, with no cause.
     */
    public static final class PayException extends Exception {
        public PayException(String message) {
            super(message);
        }
    }

}
