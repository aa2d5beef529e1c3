// Stands for the ByteDance conversion SDK's config under its obfuscated name: four switches and the OAID / android-id callbacks.
package com.bytedance.ads.convert.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194;

import java.util.function.Supplier;

public class u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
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

    /** custom OAID callback */
    public void 焅訖醅嵿篧倜禮(Supplier<String> callback) {
        oaidCallback = callback;
    }

    /** custom android-id callback */
    public void 塱悀郩勵壈暠桕刴沵丞(Supplier<String> callback) {
        androidIdCallback = callback;
    }
}
