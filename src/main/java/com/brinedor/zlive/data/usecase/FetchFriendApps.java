/*
 * Requests a list of recommended apps from a separate recommendation service, not the app's main
 * API, through a Retrofit instance built anew on each call.
 */
package com.brinedor.zlive.data.usecase;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import io.reactivex.Observable;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.RecommendApi;
import com.brinedor.zlive.data.Usecase;
import com.brinedor.zlive.data.model.RecommendedResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class FetchFriendApps extends Usecase<RecommendedResponse> {
    @Override
    public Observable<RecommendedResponse> execute() {
        // Reuses the application's shared OkHttp client, so this request goes through the same
        // HTTP client setup as the rest of the app.
        OkHttpClient okhttp = ZApp.Companion.component().okhttp();
        Retrofit service = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okhttp)
                .baseUrl("https://recommend.example/api/v2/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        // Asks for 10 entries for a fixed package name. The RxJava2 adapter returns the call as an
        // Observable that sends the request when subscribed.
        return service
                .create(RecommendApi.class).getList(10, "com.example.zlive");
    }
}
