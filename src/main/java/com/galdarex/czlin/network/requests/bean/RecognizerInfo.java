/*
 * Holds a result and a duration, and payload nests another instance of the same type.
 */
package com.galdarex.czlin.network.requests.bean;

public class RecognizerInfo {
    public String result;
    public Long duration;
    public RecognizerInfo payload;
}
