/*
 * Downloads a named resource from the main API and emits its whole body as a single string.
 */
package com.brinedor.zlive.data.usecase;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import com.brinedor.zlive.ZApp;
import com.brinedor.zlive.data.Usecase;

import java.io.IOException;

public final class LoadResource extends Usecase<String> {

    private final String name;

    public LoadResource(String name) {
        this.name = name;
    }

    @Override
    public Observable<String> execute() {
        return ZApp.Companion.component().api().loadResource(name).map(new Function() {
            // Bridge for the raw Function: it casts the value and calls the typed overload. An
            // IOException thrown there reaches subscribers as an error.
            @Override
            public Object apply(Object o) throws IOException {
                return apply((ResponseBody) o);
            }

            public final String apply(ResponseBody body) throws IOException {
                // Reads the whole body into memory. string() also consumes and closes the body, so
                // the body can be read only once.
                return body.string();
            }
        });
    }
}
