package com.galdarex.czlin;

import java.util.function.Supplier;

/**
 * Hands the conversion SDK a fixed android id.
 */
public class ConstantStringSupplier implements Supplier<String> {
    private final String value;

    public ConstantStringSupplier(String value) {
        this.value = value;
    }

    @Override
    public String get() {
        return XzdApplication.logCustomAndroidId(value);
    }
}
