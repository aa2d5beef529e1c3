/*
 * Parcelable bean carrying text fields, titles, int ids and image values, a style id, two flags
 * and an optional nested TextBean. Its many constructors each fill a different subset and leave
 * the rest at null, 0 or false. A Parcel has no field names, so writeToParcel, the Parcel
 * constructor and readFromParcel must walk the fields in one fixed order. CREATOR rebuilds
 * instances through the Parcel constructor, and mTextBean travels through the same path
 * recursively.
 */
package com.galdarex.czlin.network.requests.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TextBean implements Parcelable {
    public String text;

    public int type;

    public String firstContent;
    public String secondContent;
    public String firstAsk;
    public String content;
    public String contentKey;

    public String title;
    public String title2;

    public int id;
    public int imgId;
    public int imgId2;
    public String imgIdKey;
    public String imgUrl;

    public String styleId;
    public boolean hotType;

    public boolean selected = false;
    public TextBean mTextBean;

    public TextBean() {

    }

    /**
     * Takes title first, then text. The next constructor takes the same values with id first, so
     * the argument order alone decides which overload is chosen.
     */
    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }
    public TextBean(int id, String styleId, String title, int imgId, TextBean textBean) {
        this.id = id;
        this.styleId = styleId;
        this.title = title;
        this.imgId = imgId;
        mTextBean = textBean;
    }

    public TextBean(int id, String title, int imgId, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        mTextBean = textBean;
    }

    public TextBean(int id, String title, int imgId, boolean isSelect, TextBean textBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        selected = isSelect;
        mTextBean = textBean;
    }

    /**
     * Sets only title, id and selection; imgId stays 0.
     */
    public TextBean(String title, int id, boolean isSelect) {
        this.title = title;
        this.id = id;
        selected = isSelect;
    }

    public TextBean(int id, String styleId, String title, int imgId, boolean isSelect) {
        this.id = id;
        this.styleId = styleId;
        this.title = title;
        this.imgId = imgId;
        selected = isSelect;
    }

    public TextBean(int id, String title) {
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId, int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, four ints, two more strings,
     * the style id, two flag bytes, then the nested bean. A change on one side must be made on the
     * other as well, or every later field shifts.
     */
    protected TextBean(Parcel in) {
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        firstAsk = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        title2 = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();

        styleId = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        hotType = in.readByte() != 0;
        selected = in.readByte() != 0;
        // Uses this class's loader so that the nested TextBean resolves. A null bean that was
        // written as null reads back as null.
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    /**
     * Follows the same sequence as the Parcel constructor but refills an existing instance. It
     * overwrites every field, including selected.
     */
    public void readFromParcel(Parcel in) {
        text = in.readString();
        firstContent = in.readString();
        secondContent = in.readString();
        firstAsk = in.readString();
        content = in.readString();
        contentKey = in.readString();
        title = in.readString();
        title2 = in.readString();
        type = in.readInt();
        id = in.readInt();
        imgId = in.readInt();
        imgId2 = in.readInt();
        imgIdKey = in.readString();
        imgUrl = in.readString();

        styleId = in.readString();
        hotType = in.readByte() != 0;
        selected = in.readByte() != 0;
        mTextBean = in.readParcelable(TextBean.class.getClassLoader());
    }

    public void toggleSelected() {
        selected = !selected;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel in) {
            return new TextBean(in);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that no special objects such as file descriptors are contained.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(firstContent);
        dest.writeString(secondContent);
        dest.writeString(firstAsk);
        dest.writeString(content);
        dest.writeString(contentKey);
        dest.writeString(title);
        dest.writeString(title2);
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeInt(imgId);
        dest.writeInt(imgId2);
        dest.writeString(imgIdKey);
        dest.writeString(imgUrl);
        dest.writeString(styleId);
        dest.writeByte((byte) (hotType ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        // Passes flags through, so the nested bean is written with the same options. A chain of
        // nested beans is written one level per bean.
        dest.writeParcelable(mTextBean, flags);
    }

}
