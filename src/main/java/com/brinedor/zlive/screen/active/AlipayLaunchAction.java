/*
 * A zero-argument Kotlin function object that copies the owner's URL to the clipboard and then
 * tries to open that URL in one specific installed app. invoke runs launch and returns Unit, so it
 * can be passed wherever a Function0 is expected.
 */
package com.brinedor.zlive.screen.active;

import android.content.Intent;
import android.net.Uri;

import com.brinedor.zlive.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class AlipayLaunchAction extends Lambda implements Function0 {
    final ActiveLinkHandler owner;

    public final void launch() {
        AppUtils.copyToClipboard(owner.activity, owner.url);
        // The launch intent is looked up by the target app's package name, and the owner's URL is
        // set as its data.
        Intent launchIntentForPackage = owner.activity.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
        // If the app isn't installed, no launch intent exists and nothing opens, but the URL has
        // already been copied to the clipboard.
        if (launchIntentForPackage != null) {
            launchIntentForPackage.setData(Uri.parse(owner.url));
            launchIntentForPackage.addFlags(268435456);
            owner.activity.startActivity(launchIntentForPackage);
        }
    }

    @Override
    public Object invoke() {
        launch();
        return kotlin.Unit.INSTANCE;
    }

    AlipayLaunchAction(ActiveLinkHandler receiver) {
        super(0);
        this.owner = receiver;
    }
}
