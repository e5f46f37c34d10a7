/*
 * Places a payment order with the given method, pay type and price. If nobody is signed in, a
 * guest account is made first, and the order is sent once that step emits.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.AuthManager;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.ZLiveApi;
import com.brinedor.zlive.data.model.Auth;
import com.brinedor.zlive.data.model.PayInfo;

public final class MakeOrder extends Usecase<PayInfo> {

    private final String method;
    private final int payType;
    private final int price;

    public MakeOrder(String method, int payType, int price) {
        this.method = method;
        this.payType = payType;
        this.price = price;
    }

    @Override
    public Observable<PayInfo> execute() {
        final ZLiveApi api = ZApp.Companion.component().api();
        // Any stored auth counts as signed in here, whether or not the user is active.
        boolean logined = AuthManager.INSTANCE.getAuth() != null;
        if (logined) {
            return api.makeOrder(method, payType, price);
        }
        // Not signed in yet: create a guest account first, then place the order
        return AuthManager.INSTANCE.makeGuest()
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object o) {
                        return apply((Auth) o);
                    }

                    // The emitted Auth is not read; the same captured api and order values are
                    // used as on the signed-in path.
                    public final Observable<PayInfo> apply(Auth auth) {
                        return api.makeOrder(method, payType, price);
                    }
                }, false, Integer.MAX_VALUE);
    }
}
