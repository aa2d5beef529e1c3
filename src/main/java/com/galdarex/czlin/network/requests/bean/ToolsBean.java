/*
 * Parcelable, so it can travel in an Intent or Bundle. Each question is itself a ToolsBean, so
 * writing the list goes through the same CREATOR for every entry and can nest to any depth.
 */
package com.galdarex.czlin.network.requests.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A tool (e.g. the AI chat) with its sample questions, which are ToolsBeans holding content.
 * writeToParcel and the Parcel constructor walk the fields in the same order.
 */
public class ToolsBean implements Parcelable {
    private String name;
    private String desc;
    private String content;
    private List<ToolsBean> questionList;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getContent() {
        return content;
    }

    public List<ToolsBean> getQuestionList() {
        return questionList;
    }

    protected ToolsBean(Parcel in) {
        name = in.readString();
        desc = in.readString();
        content = in.readString();
        // createTypedArrayList reads back what writeTypedList wrote, and a list written as null
        // comes back as null.
        questionList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(content);
        // Must stay after the three strings; moving it here alone would make the Parcel
        // constructor read values into the wrong fields.
        dest.writeTypedList(questionList);
    }

    @Override
    public int describeContents() {
        // 0 means the parceled content holds no file descriptors.
        return 0;
    }

    public static final Creator<ToolsBean> CREATOR = new Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel in) {
            return new ToolsBean(in);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };
}
