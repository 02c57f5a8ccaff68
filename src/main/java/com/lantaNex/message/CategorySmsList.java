/*
 * Shows the messages of one category in a list fragment that fills the whole activity. The
 * category id arrives as a long intent extra. The rows are read and the adapter closed before the
 * fragment is built, so the fragment receives the rows through its arguments together with the
 * list type and the id.
 */
package com.lantaNex.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lantaNex.message.DB.SQLiteAdapter;
import com.lantaNex.message.coreData.sharedData;
import com.lantaNex.message.coreData.sms;
import com.lantaNex.message.fragments.fragment_sms_list;

import java.util.ArrayList;

/**
 * Lists the messages of the category whose "CategoryID" it was started with.
 */
public class CategorySmsList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra, or one stored as an int rather than a long, reads as 0.
        long categoryID = getIntent().getLongExtra(sharedData.CategoryID, 0);
        SQLiteAdapter db = new SQLiteAdapter(this);
        ArrayList<sms> smsData = db.getCat_Msg(categoryID);
        db.close();

        Bundle bundle = new Bundle();
        bundle.putString(sharedData.SmsListType, sharedData.Sms_Type_By_ID);
        bundle.putLong(sharedData.CategoryID, categoryID);
        bundle.putParcelableArrayList("SMS_Data", smsData);
        fragment_sms_list list = new fragment_sms_list();
        list.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, list).commit();
    }
}
