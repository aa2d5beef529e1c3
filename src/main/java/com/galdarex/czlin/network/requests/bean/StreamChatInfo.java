/*
 * Gson-mapped chat reply. Its answer is read from either an "answer" or a "data" JSON key into a
 * Data object, which holds the reply text, an end-of-round flag, a clear-history flag, a sentence
 * id and a ban round value. getChatInfo flattens the reply to its text. A selected flag that the
 * caller can set is kept alongside.
 */
package com.galdarex.czlin.network.requests.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 接口返回数据
 */
public class StreamChatInfo {
    /**
     * Nests another instance of the same type, so a wrapped reply can reuse this shape.
     */
    public StreamChatInfo chatInfo;

    public int code;

    public String message;

    public String question;

    /**
     * 推荐的文案文稿
     */
    public List<String> results;

    public String id;

    /**
     * 回答
     */
    @SerializedName(value = "answer", alternate = "data")
    public Data answer = null;

    public static class Data {
        /**
         * 回复的内容
         */
        private String result;
        /**
         * 是否结束本轮对话
         */
        private boolean isEnd;
        /**
         * 是否需要执行本地清除历史聊天记录
         */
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
     * Returns the reply text, or an empty string when no answer was parsed. An answer that was
     * parsed but has a null result still yields null.
     */
    public String getChatInfo() {
        return answer != null ? answer.getResult() : "";
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
