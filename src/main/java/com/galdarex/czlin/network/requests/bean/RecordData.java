/*
 * Serializable record of one recording task: its id, recognized text and its length, title,
 * status, creation time, duration, two URLs, task id, audio and text file names, fee and paid
 * flag. Identity rests on the id alone, because equals and hashCode both look only at it. Two
 * records with the same id therefore compare equal whatever their other fields hold. The paid flag
 * can be reached through two accessor pairs that read and write the same field.
 */
package com.galdarex.czlin.network.requests.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 录音数据实例
 */
public class RecordData implements Serializable {
    /**
     * 主键id
     */
    private Long id;

    /**
     * Declared explicitly so that the serialized stream identity does not depend on the computed
     * default, which shifts whenever the class's members change.
     */
    private static final long serialVersionUID = 7469021523456982348L;

    /**
     * 文件合成后的内容
     */
    private String text;

    /**
     * 记录识别内容的字数
     */
    private int textLength;

    /**
     * 标题
     */
    private String title;

    /**
     * 任务状态
     */
    private String status;

    /**
     * 创建时间
     */
    private String creatTime;

    /**
     * 音频时长
     */
    private long duration;

    /**
     * 音频返回URL
     */
    private String ossUrl;

    /**
     * 音频下载URL
     */
    private String downloadUrl;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 音频名称
     */
    private String audioName;

    /**
     * 文件合成后保存的名称
     */
    private String txtFileName;

    /**
     * 文件所消耗的费用
     */
    private int fee;

    /**
     * 是否缴费
     */
    private boolean isPaid;

    /**
     * 构造函数
     */
    public RecordData() {
    }

    /**
     * Assigns every field in declaration order. Several String parameters sit next to each other,
     * so swapping two of them still compiles; match the parameter order exactly.
     */
    public RecordData(Long id, String text, int textLength, String title, String status, String creatTime, long duration, String ossUrl, String downloadUrl, String taskId, String audioName, String txtFileName, int fee, boolean isPaid) {
        this.id = id;
        this.text = text;
        this.textLength = textLength;
        this.title = title;
        this.status = status;
        this.creatTime = creatTime;
        this.duration = duration;
        this.ossUrl = ossUrl;
        this.downloadUrl = downloadUrl;
        this.taskId = taskId;
        this.audioName = audioName;
        this.txtFileName = txtFileName;
        this.fee = fee;
        this.isPaid = isPaid;
    }

    /**
     * Compares only ids. Objects.equals treats two null ids as equal, so two records that both
     * lack an id are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // RecordData, even with the same id.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        RecordData recordData = (RecordData) o;
        return Objects.equals(id, recordData.id);
    }

    /**
     * Reads the same field as isPaid(), so both accessor pairs always agree.
     */
    public boolean getIsPaid() {
        return this.isPaid;
    }

    public void setIsPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    /**
     * Hashes only the id to stay consistent with equals. Changing the id while the record is in a
     * HashSet, or serves as a HashMap key, leaves it in the wrong bucket, and lookups miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextLength() {
        return this.textLength;
    }

    public void setTextLength(int textLength) {
        this.textLength = textLength;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatTime() {
        return this.creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getOssUrl() {
        return this.ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAudioName() {
        return this.audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    @Override
    public String toString() {
        // Prints every field, including the full text, so the output can be as long as the
        // recognized content.
        return "RecordInfo{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", textLength=" + textLength +
                ", title='" + title + '\'' +
                ", status='" + status + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", duration=" + duration +
                ", ossUrl='" + ossUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", taskId='" + taskId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", txtFileName='" + txtFileName + '\'' +
                ", fee=" + fee +
                ", isPaid=" + isPaid + '\'' +
                '}';
    }

}
