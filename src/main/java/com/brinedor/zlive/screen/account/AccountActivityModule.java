/*
 * Supplies the account activity itself as the AccountScreen its dependencies receive.
 */
package com.brinedor.zlive.screen.account;

public final class AccountActivityModule {

    public final AccountScreen provideScreen(AccountActivity activity) {
        return activity;
    }
}
