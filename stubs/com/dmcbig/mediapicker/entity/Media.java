// Stands for MediaPicker's Media entity: one picked file (the app reads only its path).
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {
    public String path;

    public Media(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only path is parceled; MediaPicker's Media also parcels name, size and type.
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        public Media createFromParcel(Parcel in) {
            return new Media(in.readString());
        }

        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
