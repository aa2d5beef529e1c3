/*
 * Error body with an int code, a message and nested data holding a list of result strings, all
 * read through getters only.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.List;

public class StreamChatErrInfo {
    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> results;

        public List<String> getResults() {
            return results;
        }
    }
}
