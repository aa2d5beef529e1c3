/*
 * Chat reply variant in which the "answer" or "data" key is read as a plain string instead of an
 * object, alongside the code, message, question, results list and id. A selected flag is kept for
 * the caller to set.
 */
package com.galdarex.czlin.network.requests.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StreamChatStrInfo {
    public StreamChatStrInfo chatInfo;

    public int code;

    public String message;

    public String question;

    public List<String> results;

    public String id;


    /**
     * Gson maps "answer" or "data" here as a string. A JSON object under either key does not fit a
     * String field, and parsing fails.
     */
    @SerializedName(value = "answer", alternate = "data")
    public String answer = null;

    /**
     * Holds the same five reply fields as StreamChatInfo.Data, with the same accessors.
     */
    public static class Data {
        private String result;
        private boolean isEnd;
        private boolean needClearHistory;
        private String sentenceId;
        private String banRound;

        public String getBanRound() {
            return banRound;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public void setIsEnd(boolean end) {
            this.isEnd = end;
        }

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        public String getSentenceId() {
            return sentenceId;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }
    }

    /**
     * Never returns null: a missing answer becomes an empty string. In StreamChatInfo, by
     * contrast, a null result inside a present answer is passed through.
     */
    public String getChatInfo() {
        return answer != null ? answer : "";
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
