/*
 * Tile model for a photo or video grid, passed between Android components as a Parcelable.
 * writeToParcel writes the five fields in a fixed order, and the Parcel constructor, which CREATOR
 * calls, reads them back in the same order.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo or video tile. url is the local path or the uploaded address; the add tile has add set
 * and no url.
 */
public class FileBean implements Parcelable {
    private String url;
    private String path;
    private boolean add;
    private boolean canDelete;
    private boolean nativeFile;

    public FileBean() {
    }

    /**
     * Passing true builds the add tile; url and path stay null.
     */
    public FileBean(boolean add) {
        this.add = add;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    /**
     * canDelete and nativeFile have setters but no getters, so they are read back only through the
     * parcel.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setNative(boolean nativeFile) {
        this.nativeFile = nativeFile;
    }

    /**
     * The reads must match writeToParcel exactly: url, path, then three flag bytes, where any
     * nonzero byte means true. Changing the order or adding a field on one side only would shift
     * every later value.
     */
    protected FileBean(Parcel in) {
        url = in.readString();
        path = in.readString();
        add = in.readByte() != 0;
        canDelete = in.readByte() != 0;
        nativeFile = in.readByte() != 0;
    }

    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
        dest.writeByte((byte) (add ? 1 : 0));
        dest.writeByte((byte) (canDelete ? 1 : 0));
        dest.writeByte((byte) (nativeFile ? 1 : 0));
    }
}
