// Stand-in for dmcbig mediapicker's Media (not served): one picked file, its path and name.
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds only path and name here, unlike the library's Media, which also carries size, type and
 * time.
 */
public class Media implements Parcelable {

    public String path;
    public String name;

    public Media(String path, String name) {
        this.path = path;
        this.name = name;
    }

    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
