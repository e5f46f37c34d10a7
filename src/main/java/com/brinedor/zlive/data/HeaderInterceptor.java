/*
 * OkHttp interceptor that stamps each request with the app version code, the "launch" counter and
 * AuthManager's UUID as the X-Version, X-Launch and X-UUID headers. The version and launch count
 * are read once in the constructor, so an instance keeps sending the values it was built with.
 */
package com.brinedor.zlive.data;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import okhttp3.Interceptor;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.Request;
import okhttp3.Response;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.counter.PrefCounter;

import java.io.IOException;

public final class HeaderInterceptor implements Interceptor {


  private final int versionCode;
  private final int launchCount;


  public HeaderInterceptor() {
    launchCount = PrefCounter.INSTANCE.get("launch");

    int code = 0;
    try {
      Application app = ZApp.Companion.get();
      PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
      code = info.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // If the package lookup fails, the version header carries the fixed value 342.
      code = 342;
      e.printStackTrace();
    }
    versionCode = code;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    RealInterceptorChain realChain = (RealInterceptorChain) chain;

    Request.Builder requestBuilder = realChain.request().newBuilder();

    // header() replaces any existing value for the name, so each request carries exactly one value
    // for each of these three headers.
    requestBuilder.header("X-Version", String.valueOf(versionCode));
    requestBuilder.header("X-Launch", String.valueOf(launchCount));
    requestBuilder.header("X-UUID", AuthManager.INSTANCE.getUuid());

    return realChain.proceed(requestBuilder.build());
  }

}
