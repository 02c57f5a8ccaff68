/*
 * Parcelable message record holding an id, text, category name, category id and favourite flag.
 * SQLiteAdapter builds it from database rows, and fragments pass it between each other. Its fields
 * are written in the order id, text, category name, flag, category id, and the Parcel constructor
 * must read them in that same order or values land in the wrong fields.
 */
package com.lantaNex.message.coreData;

import android.os.Parcel;
import android.os.Parcelable;

public class sms implements Parcelable {
    private long smsID;
    private String smsTxt;
    private String smsCategory;
    /**
     * Neither constructor nor SQLiteAdapter sets this, so it stays 0 unless setSmsCategoryID is
     * called.
     */
    private int smsCategoryID;
    /**
     * An int rather than a boolean; 1 marks a favourite, matching the FAV = 1 filter in
     * SQLiteAdapter.
     */
    private int isFav;

    public sms() {
    }
    public sms(long SmsID, String SmsText, String SmsCatName,int isFav) {
        this.smsID=SmsID;
        this.smsTxt = SmsText;
        this.smsCategory=SmsCatName;
        this.isFav=isFav;

    }    public sms(long SmsID, String SmsText, String SmsCatName) {
        this.smsID=SmsID;
        this.smsTxt = SmsText;
        this.smsCategory=SmsCatName;
        // The short form marks the message as not a favourite.
        this.isFav=0;

    }

    public long getSmsID() {
        return smsID;
    }

    public void setSmsID(long smsID) {
        this.smsID = smsID;
    }

    public String getSmsTxt() {
        return smsTxt;
    }

    public void setSmsTxt(String smsTxt) {
        this.smsTxt = smsTxt;
    }

    public String getSmsCategory() {
        return smsCategory;
    }

    public void setSmsCategory(String smsCategory) {
        this.smsCategory = smsCategory;
    }

    public int getSmsCategoryID() {
        return smsCategoryID;
    }

    public void setSmsCategoryID(int smsCategoryID) {
        this.smsCategoryID = smsCategoryID;
    }

    public int isFav() {
        return isFav;
    }

    public void setisFav(int IsFav) {
        this.isFav = IsFav;
    }

    public sms(Parcel in) {
        smsID = in.readLong();
        smsTxt = in.readString();
        smsCategory = in.readString();
        isFav=in.readInt();
        smsCategoryID = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(smsID);
        dest.writeString(smsTxt);
        dest.writeString(smsCategory);
        dest.writeInt(isFav);
        dest.writeInt(smsCategoryID);
    }

    /**
     * Raw type; createFromParcel returns sms objects, used when lists of messages are read back
     * from a Bundle.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public sms createFromParcel(Parcel in) {
            return new sms(in);
        }

        public sms[] newArray(int size) {
            return new sms[size];
        }
    };
}
