package standin.sites;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the friend apps' recommend server (recommend.example): hands each call on to the
 * backend stand-in (ZLiveBackend), which serves the same api/v2/ calls from its friend apps.
 */
final class Recommend extends Site {
    private final OkHttpClient client = new OkHttpClient.Builder().proxy(Proxy.NO_PROXY).build();

    Recommend() {
        super("recommend", "recommend.example");
    }

    @Override
    protected MockResponse answer(HttpUrl url, RecordedRequest request) throws Exception {
        HttpUrl backend = HttpUrl.get(standin.backendBase).newBuilder()
                .addEncodedPathSegments(url.encodedPath().substring(1)).encodedQuery(url.encodedQuery()).build();
        try (Response response = client.newCall(new Request.Builder().url(backend).build()).execute()) {
            return new MockResponse().setResponseCode(response.code())
                    .setHeader("Content-Type", String.valueOf(response.header("Content-Type")))
                    .setBody(new Buffer().write(response.body().bytes()));
        }
    }
}
