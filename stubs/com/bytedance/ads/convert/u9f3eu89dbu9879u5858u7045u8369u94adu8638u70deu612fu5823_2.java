// Stands for the ByteDance conversion SDK's entry object under its obfuscated name: reads the ids from the config's callbacks and records them, sends nothing.
package com.bytedance.ads.convert;

import android.content.Context;

public class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
    /** INSTANCE */
    public static final u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 噗趱敼損哳 = new u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2();
    public volatile String oaid, androidId;

    /** init(Context, config) */
    public void 棞佹掰檅嬚挋戸澀景鑯琿(Context context, com.bytedance.ads.convert.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 config) {
        oaid = config.oaidCallback == null ? null : config.oaidCallback.get();
        androidId = config.androidIdCallback == null ? null : config.androidIdCallback.get();
    }
}
