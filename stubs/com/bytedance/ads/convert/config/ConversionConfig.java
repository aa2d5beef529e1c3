// Stands for the ByteDance conversion SDK's config: four switches, under the names the app calls them by (what each switches is not shown), and the OAID / android-id callbacks.
package com.bytedance.ads.convert.config;

import java.util.function.Supplier;

public class ConversionConfig {
    public boolean flag1, flag2, flag3, flag4;
    public Supplier<String> oaidCallback, androidIdCallback;

    public void 玃軁快珙啧鑜牆畢(boolean on) {
        flag1 = on;
    }

    public void 鋒旮劋臫癭噤噉供煰(boolean on) {
        flag2 = on;
    }

    public void 昔卉(boolean on) {
        flag3 = on;
    }

    public void 刢獔砒佧鰑婫鯵(boolean on) {
        flag4 = on;
    }

    public void setCustomOaidCallback(Supplier<String> callback) {
        oaidCallback = callback;
    }

    public void setCustomAndroidIdCallback(Supplier<String> callback) {
        androidIdCallback = callback;
    }
}
