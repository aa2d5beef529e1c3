/*
 * Second interceptor of the shared client; passes each request on unchanged.
 */
package com.galdarex.czlin.net.api;

import java.io.IOException;

import u5b4eu9246u885au650fu85fdu8bb6.u533cu8ccdu5a27u80b3u6907u777a;
import u5b4eu9246u885au650fu85fdu8bb6.u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659;

public class TextRenderer implements u533cu8ccdu5a27u80b3u6907u777a {

    @Override
    public u6008u8d8eu5f07u6210u8ff5u7600u59d7u6659 intercept(u533cu8ccdu5a27u80b3u6907u777a.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 chain)
            throws IOException {
        return chain.鼾觛项塘灅荩钭蘸烞愯堣(chain.噗趱敼損哳());
    }
}
