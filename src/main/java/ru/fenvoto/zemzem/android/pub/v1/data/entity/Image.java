package ru.fenvoto.zemzem.android.pub.v1.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image: a server image has an id and its URL as path; a picked local file has only a path.
 * Parcelable so that lists of images travel to the photo viewer.
 */
public class Image implements Parcelable {

    private long id;
    private String path;

    public Image(String path) {
        this.path = path;
    }

    public Image(long id, String path) {
        this.id = id;
        this.path = path;
    }

    protected Image(Parcel in) {
        id = in.readLong();
        path = in.readString();
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
