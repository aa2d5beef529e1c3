// Stands for okhttp3.Interceptor (+ Chain) under its obfuscated name.
package u5b4eu9246u885au650fu85fdu8bb6;

import java.io.IOException;

public interface u533cu8ccdu5a27u80b3u6907u777a {
    u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 intercept(u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 chain) throws IOException;

    /** Interceptor.Chain */
    interface u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
        /** request */
        u5f3cu8657u6f37 噗趱敼損哳();

        /** proceed */
        u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 鼾觛项塘灅荩钭蘸烞愯堣(u5f3cu8657u6f37 request) throws IOException;
    }
}
