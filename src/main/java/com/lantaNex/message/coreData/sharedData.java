/*
 * String constants shared across screens: SmsListType is the argument key whose value is one of
 * the three Sms_Type values, and CategoryID is the key for a category id.
 */
package com.lantaNex.message.coreData;

public class sharedData {
    public static final String Sms_Type_fav="Sms_Type_fav";
    public static final String Sms_Type_special="Sms_Type_special";
    public static final String Sms_Type_By_ID="Sms_Type_By_ID";
    public static final String SmsListType="SmsListType";
    public static final String CategoryID="CategoryID";
    public static final String CategoryName="CategoryName";
}
