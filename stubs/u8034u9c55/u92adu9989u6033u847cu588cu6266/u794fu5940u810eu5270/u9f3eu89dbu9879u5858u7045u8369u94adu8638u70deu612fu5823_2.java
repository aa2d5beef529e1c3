// Stands for RxHttp's HttpsUtils (+ SSLParams) under its obfuscated name: the no-argument form trusts every certificate.
package u8034u9c55.u92adu9989u6033u847cu588cu6266.u794fu5940u810eu5270;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {

    /** SSLParams */
    public static class u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 {
        /** sSLSocketFactory */
        public SSLSocketFactory 鼾觛项塘灅荩钭蘸烞愯堣;
        /** trustManager */
        public X509TrustManager 婡锉窦;
    }

    /** getSslSocketFactory() */
    public static u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 溌錌婳儷藔堫滷鯺钠繰霐冔() {
        u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 params = new u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2();
        X509TrustManager trustAll = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, null);
            params.鼾觛项塘灅荩钭蘸烞愯堣 = context.getSocketFactory();
            params.婡锉窦 = trustAll;
        } catch (GeneralSecurityException e) {
            throw new AssertionError(e);
        }
        return params;
    }
}
