/*
 * Parcelable wrapper around a single project id, so the id can travel between Android components
 * inside a Bundle or Intent. writeToParcel writes one int and the Parcel constructor reads it
 * back, so a new field must be added to both in the same order.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProjectIdEntity implements Parcelable {
    private int id;

    /**
     * A new instance has id 0 until setId is called.
     */
    public ProjectIdEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    protected ProjectIdEntity(Parcel in) {
        id = in.readInt();
    }

    /**
     * Android finds this by name. createFromParcel rebuilds an instance through the protected
     * Parcel constructor, and newArray makes typed arrays of the requested size.
     */
    public static final Creator<ProjectIdEntity> CREATOR = new Creator<ProjectIdEntity>() {
        @Override
        public ProjectIdEntity createFromParcel(Parcel in) {
            return new ProjectIdEntity(in);
        }

        @Override
        public ProjectIdEntity[] newArray(int size) {
            return new ProjectIdEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
