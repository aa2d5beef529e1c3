package standin.backend;

import static org.robolectric.util.reflector.Reflector.reflector;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Points the hosts the app names at the backend stand-in: while system property czlin.backend is
 * set, every new call to one of them goes to that URL with the same path and query. Registered for
 * all tests in robolectric.properties.
 */
@Implements(OkHttpClient.class)
public class ShadowOkHttpClient {

    static final List<String> HOSTS = Arrays.asList("api.service.example", "ser.app-host.example", "biz.app-host.example", "203.0.113.10");

    @RealObject
    private OkHttpClient client;

    @Implementation
    protected Call newCall(Request request) {
        return reflector(ClientReflector.class, client).newCall(redirect(request));
    }

    static Request redirect(Request r) {
        String base = System.getProperty("czlin.backend");
        HttpUrl u = r.url();
        if (base == null || !HOSTS.contains(u.host())) {
            return r;
        }
        String q = u.encodedQuery();
        return r.newBuilder().url(base.replaceAll("/+$", "") + u.encodedPath() + (q == null ? "" : "?" + q)).build();
    }

    @ForType(OkHttpClient.class)
    interface ClientReflector {
        @Direct
        Call newCall(Request request);
    }
}
