/*
 * Parcelable holder of a category's id, name and message count, which the fragments receive in
 * their arguments under Cat_Data. writeToParcel writes id, name and count in that order, and the
 * Parcel constructor reads them back in the same order, so both must change together.
 */
package com.lantaNex.message.coreData;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class category implements Parcelable {

    private long categoryID;
    private String categoryName;
    /**
     * Stays 0 until setSmsCount is called; SQLiteAdapter fills it from a count query.
     */
    private int smsCount=0;

    public category() {
    }

    public category(int CategoryID, String CategoryName, ArrayList<sms> smsList) {

        // Only the id and name are stored by this constructor; smsCount keeps 0.
        this.categoryID = CategoryID;
        this.categoryName = CategoryName;
        new ArrayList<>(smsList);
    }

    public int getSmsCount() {
        return smsCount;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private category(Parcel in) {
        categoryID = in.readLong();
        categoryName=in.readString();
        smsCount=in.readInt();
    }

    /**
     * Returns the same value as getSmsCount.
     */
    public int getSms_count() {
        return smsCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryID);
        dest.writeString(categoryName);
        dest.writeInt(smsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so that lists of categories can be read back from a Bundle.
     */
    public static final Parcelable.Creator<category> CREATOR = new Parcelable.Creator<category>() {
        @Override
        public category createFromParcel(Parcel in) {
            return new category(in);
        }

        @Override
        public category[] newArray(int size) {
            return new category[size];
        }
    };
}
