/*
 * Pages through a list of messages passed in the intent, opening at the selected index. Each page
 * is built on demand from the message at its position, carrying that message's category and text
 * to a pager item fragment.
 */
package com.lantaNex.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lantaNex.message.coreData.sms;
import com.lantaNex.message.fragments.fragment_message_pager_item;

import java.util.ArrayList;

/**
 * Pages through "SMS_List", opening at "Selected_sms_Index".
 */
public class SMS_Pager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_pager);
        final ArrayList<sms> smsList = getIntent().getParcelableArrayListExtra("SMS_List");
        ViewPager pager = findViewById(R.id.pager);
        // FragmentStatePagerAdapter drops off-screen page fragments and keeps only their saved
        // state. Each page is therefore rebuilt from smsList when needed, rather than held as one
        // fragment per message.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("MSG_Cat", smsList.get(position).getSmsCategory());
                bundle.putString("MSG_Txt", smsList.get(position).getSmsTxt());
                fragment_message_pager_item item = new fragment_message_pager_item();
                item.setArguments(bundle);
                return item;
            }

            @Override
            public int getCount() {
                return smsList.size();
            }
        });
        // This must follow setAdapter, because the pager limits the index to the adapter's count.
        // A missing extra opens at the first message.
        pager.setCurrentItem(getIntent().getIntExtra("Selected_sms_Index", 0));
    }
}
