package com.galdarex.czlin.network.requests.bean;

/**
 * A text to save in the history (AppDatabase.insert).
 */
public class HistoryRecords {
    public String record;
}
