// Stands for hjq's ToastUtils under its obfuscated name; hands on to ToastUtils.
package com.hjq.toast;

public class u7bd9u7aa7u6803u84dfu8d44 {
    /** show */
    public static void 嬟鐦揬旻膐鍘穣村饣山忍(String text) {
        ToastUtils.show(text);
    }
}
