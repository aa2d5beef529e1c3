package com.galdarex.czlin.net.api;

/**
 * The name XzdApplication uses for ArgumentNode: getInstance() is the shared client and
 * getBase() the common parameters.
 */
public class ApiConfig extends ArgumentNode {

    public static Object getBase() {
        return buildCommonParams();
    }
}
