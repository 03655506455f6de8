/*
 * Mutable signer record that implements Parcelable, so it can travel between Android components
 * inside a Bundle or Intent. writeToParcel and the Parcel constructor must write and read the
 * fields in the same order: id, type, name, mobile. Changing one side without the other shifts
 * every later field and corrupts the record.
 */
package com.dorsabex.gongdi.halfstep.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked signer: a project user by id, or an outside person (id 0) by name and mobile.
 */
public class PersonnelEntity implements Parcelable {
    private int id;
    private int type; //1 签发人 2 接收人
    private String name;
    private String mobile;

    /**
     * A fresh instance has id 0 and type 0, and its strings are null, so by the class comment's
     * rule it counts as an outside person until setId is called.
     */
    public PersonnelEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, then two strings. A new field
     * must go in at the same position in both methods.
     */
    protected PersonnelEntity(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
        mobile = in.readString();
    }

    /**
     * Android finds CREATOR by name when it rebuilds instances from a parcel, so this field has to
     * stay public, static and final.
     */
    public static final Creator<PersonnelEntity> CREATOR = new Creator<PersonnelEntity>() {
        @Override
        public PersonnelEntity createFromParcel(Parcel in) {
            return new PersonnelEntity(in);
        }

        @Override
        public PersonnelEntity[] newArray(int size) {
            return new PersonnelEntity[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(mobile);
    }
}
