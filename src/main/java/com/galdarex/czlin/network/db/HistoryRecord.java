package com.galdarex.czlin.network.db;

/**
 * The table of saved texts; a Row holds one record.
 */
public final class HistoryRecord {
    static final String TABLE = "history_record";
    /** Type of the texts saved from the result and script screens (the history list). */
    public static final long TYPE_SAVED_TEXT = 4;

    public static class Row {
        public long id;
        public long type;
        public String record;
        /** Milliseconds. */
        public long time;
    }
}
