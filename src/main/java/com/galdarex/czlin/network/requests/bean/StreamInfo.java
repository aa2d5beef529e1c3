/*
 * One chat message with a role, content and a sensitive-word flag. Equality and hashing use the
 * content and role together.
 */
package com.galdarex.czlin.network.requests.bean;

import java.util.Objects;

public class StreamInfo {

    /**
     * Role strings that are compared against role. In this class only ASSISTANT is checked,
     * through isAssistant.
     */
    public static final String ASSISTANT = "assistant";
    public static final String USER = "user";
    public static final String load = "load";

    public StreamInfo(String role) {
        this.role = role;
    }

    /**
     * 输出内容
     */
    private String content;
    /**
     * 角色
     */
    private String role;

    private boolean isSensitiveWords = false;

    public boolean isSensitiveWords() {
        return isSensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        isSensitiveWords = sensitiveWords;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {

        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isAssistant() {
        // Calls equals on the constant, so a null role returns false instead of throwing.
        return ASSISTANT.equals(role);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        StreamInfo that = (StreamInfo) o;
        // The sensitive-word flag is left out, so messages that differ only in that flag are
        // equal. Content is mutable, so changing it while the object serves as a hash key breaks
        // lookup.
        return Objects.equals(content, that.content) &&
                Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, role);
    }
}
