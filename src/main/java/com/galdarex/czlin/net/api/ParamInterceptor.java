/*
 * Rebuilds each outgoing request, passing every entry of queryParams to the builder, and hands the
 * built request on down the chain.
 */
package com.galdarex.czlin.net.api;

import java.io.IOException;
import java.util.Map;

import u5b4eu9246u885au650fu85fdu8bb6.u533cu8ccdu5a27u80b3u6907u777a;
import u5b4eu9246u885au650fu85fdu8bb6.u5f3cu8657u6f37;
import u5b4eu9246u885au650fu85fdu8bb6.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659;

public class ParamInterceptor implements u533cu8ccdu5a27u80b3u6907u777a {

    private Map<String, String> queryParams;

    @Override
    public u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 intercept(u533cu8ccdu5a27u80b3u6907u777a.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 chain)
            throws IOException {
        u5f3cu8657u6f37.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 builder = chain.噗趱敼損哳().刢獔砒佧鰑婫鯵();

        // With a null or empty map the request goes on unchanged apart from being rebuilt. Entries
        // are applied in the map's iteration order.
        if (this.queryParams != null && this.queryParams.size() > 0) {
            for (String paramKey : queryParams.keySet()) {
                builder.鼾觛项塘灅荩钭蘸烞愯堣(paramKey, this.queryParams.get(paramKey)).婡锉窦();
            }
        }
        return chain.鼾觛项塘灅荩钭蘸烞愯堣(builder.婡锉窦());
    }

}
