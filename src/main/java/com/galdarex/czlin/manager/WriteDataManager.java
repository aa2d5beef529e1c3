/*
 * Holds the photo-writing topic and the versions written for it, for WriteResultActivity's pages.
 */
package com.galdarex.czlin.manager;

import java.util.ArrayList;
import java.util.List;

public class WriteDataManager {
    private static final WriteDataManager INSTANCE = new WriteDataManager();
    /**
     * Starts as the empty string, and clear() resets it to that, so getTopic returns null only
     * after setTopic(null).
     */
    private String topic = "";
    private final List<String> versions = new ArrayList<>();

    public static WriteDataManager getInstance() {
        return INSTANCE;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addVersion(String text) {
        // Versions keep the order they were added in, so the first one added is version 1.
        versions.add(text);
    }

    /** @param version 1-based */
    public String getVersion(int version) {
        // Version 1 reads index 0; a version of 0, or one above getVersionCount(), throws
        // IndexOutOfBoundsException.
        return versions.get(version - 1);
    }

    public int getVersionCount() {
        return versions.size();
    }

    public void clear() {
        topic = "";
        versions.clear();
    }
}
