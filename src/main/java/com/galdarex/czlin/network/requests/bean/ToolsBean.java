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
    private String subName;
    private String title;
    private String desc;
    private String content;
    private String firstContent;
    private String secondContent;
    private int id;
    private int type;
    private int orderNum;
    private int imgId;
    private int imgId2;
    private boolean hotType;
    private boolean selected;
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
        subName = in.readString();
        title = in.readString();
        desc = in.readString();
        content = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        id = in.readInt();
        type = in.readInt();
        orderNum = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        hotType = in.readByte() != 0;
        selected = in.readByte() != 0;
        questionList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(content);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeInt(orderNum);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeByte((byte) (hotType ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeTypedList(questionList);
    }

    @Override
    public int describeContents() {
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
