/*
 * Response nesting a single url string inside a data object, read through getData().getUrl().
 */
package com.galdarex.czlin.network.requests.bean;

public class VideoParseInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
