/*
 * Carries the path of one picked file and is Parcelable so it can travel in an Intent extra; the
 * path is its only field.
 */
package com.talvelor.ai.widget.media.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked image or video, handed back to the calling screen in the "select_result" extra.
 */
public class Media implements Parcelable {

    /**
     * 本地文件路径
     */
    public String path;

    public Media(String path) {
        this.path = path;
    }

    protected Media(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This must stay in step with the Parcel constructor, since fields are read back in the
        // order they are written.
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field Android uses to rebuild Media objects and arrays of them from a
     * Parcel.
     */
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
