// Stands for okhttp3.OkHttpClient (+ Builder) under its obfuscated name; wraps okhttp3 and points the app's hosts at system property czlin.backend when set.
package u5b4eu9246u885au650fu85fdu8bb6;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class u7691u5521u7999u8131u7f89u5014 {
    static final List<String> HOSTS = Arrays.asList("api.service.example", "ser.app-host.example", "biz.app-host.example", "203.0.113.10");
    final OkHttpClient raw;

    u7691u5521u7999u8131u7f89u5014(OkHttpClient raw) {
        this.raw = raw;
    }

    /** newCall */
    public u5657u8db1u657cu640du54f3_2 婡锉窦(u5f3cu8657u6f37 request) {
        return new u5657u8db1u657cu640du54f3_2(raw.newCall(request.raw));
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

    /** OkHttpClient.Builder */
    public static class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
        final OkHttpClient.Builder b = new OkHttpClient.Builder().addInterceptor(c -> c.proceed(redirect(c.request())));

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 焅訖醅嵿篧倜禮(long t, TimeUnit unit) {
            b.connectTimeout(t, unit);
            return this;
        }

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 伶慨葒檥泑濛癿茱砞啥(long t, TimeUnit unit) {
            b.readTimeout(t, unit);
            return this;
        }

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 靃晇璱僥(long t, TimeUnit unit) {
            b.writeTimeout(t, unit);
            return this;
        }

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 鋒旮劋臫癭噤噉供煰(u7105u8a16u9185u5d7fu7be7u501cu79ae pool) {
            b.connectionPool(pool.raw);
            return this;
        }

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 溌錌婳儷藔堫滷鯺钠繰霐冔(u533cu8ccdu5a27u80b3u6907u777a interceptor) {
            b.addInterceptor(c -> interceptor.intercept(new u533cu8ccdu5a27u80b3u6907u777a.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2() {
                public u5f3cu8657u6f37 噗趱敼損哳() {
                    return new u5f3cu8657u6f37(c.request());
                }

                public u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 鼾觛项塘灅荩钭蘸烞愯堣(u5f3cu8657u6f37 request) throws java.io.IOException {
                    return new u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659(c.proceed(request.raw));
                }
            }).raw);
            return this;
        }

        public u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 秌頖臐圖燶鰅吧瘹(SSLSocketFactory factory, X509TrustManager trustManager) {
            b.sslSocketFactory(factory, trustManager);
            return this;
        }

        public u7691u5521u7999u8131u7f89u5014 棺寫嫈钹錛转萨雽劅赁托() {
            return new u7691u5521u7999u8131u7f89u5014(b.build());
        }
    }
}
