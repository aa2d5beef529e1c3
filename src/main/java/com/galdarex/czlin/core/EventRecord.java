/*
 * Plain data holder with three public string fields: timeText, oaid, timestamp.
 */
package com.galdarex.czlin.core;

public class EventRecord {
    public String timeText;
    public String oaid;
    public String timestamp;
}
