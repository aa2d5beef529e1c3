/*
 * Plain mutable holder with a getter and a setter for each field. The strings stay null and
 * duration stays 0 until their setters run.
 */
package com.galdarex.czlin.network.requests.bean;

/**
 * A local audio, video or text file picked by the user; duration in milliseconds.
 */
public class Mp3Info {
    private String fileName;
    private String url;
    /**
     * Kept as text rather than a number, so callers format or parse the size themselves.
     */
    private String fileSize;
    private String title;
    private long duration;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
