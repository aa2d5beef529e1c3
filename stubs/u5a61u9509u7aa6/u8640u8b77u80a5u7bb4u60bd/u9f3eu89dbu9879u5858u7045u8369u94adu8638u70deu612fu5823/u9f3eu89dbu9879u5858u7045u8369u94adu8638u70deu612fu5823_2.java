// Stands for an obfuscated library's debug-log call; hands on to LogHelper.
package u5a61u9509u7aa6.u8640u8b77u80a5u7bb4u60bd.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823;

import sdk.util.logging.LogHelper;

public class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
    public static void 噗趱敼損哳(String msg) {
        LogHelper.d(msg);
    }
}
