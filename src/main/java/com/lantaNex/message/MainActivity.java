/*
 * Hosts three tabbed pages, for categories, the special selection and favourites, built once in
 * onCreate and served by position through a FragmentPagerAdapter. The category list from the
 * launching intent feeds the categories page. The same list is also passed to Setting when the
 * control menu item is picked. The other menu item opens Setting to decorate the app name instead.
 */
package com.lantaNex.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lantaNex.message.coreData.category;
import com.lantaNex.message.coreData.sharedData;
import com.lantaNex.message.fragments.fragment_category_list;
import com.lantaNex.message.fragments.fragment_sms_list;

import java.util.ArrayList;

/**
 * Pages through the categories, the day's special messages and the favourites. Its menu opens
 * Setting.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept in a field so onOptionsItemSelected can pass the same list to Setting without reading
     * the database again.
     */
    ArrayList<category> catData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        catData = getIntent().getParcelableArrayListExtra("Cat_Data");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The shared toolbar layout carries a search button that this screen does not use.
        toolbar.findViewById(R.id.search).setVisibility(View.GONE);

        Fragment categories = new fragment_category_list();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Cat_Data", catData);
        categories.setArguments(bundle);
        // Array order fixes the tab positions: 0 categories, 1 special, 2 favourites. The titles
        // array must stay aligned with it index for index.
        final Fragment[] pages = {categories, smsList(sharedData.Sms_Type_special), smsList(sharedData.Sms_Type_fav)};
        final int[] titles = {R.string.categories, R.string.special, R.string.favourites};

        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter tags each fragment it adds with the pager id and position, and
        // reuses it afterwards. So getItem runs at most once per position here, and the prebuilt
        // array entries are what the pages keep.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    /**
     * Gives the fragment only its list type, with no rows or category id, unlike CategorySmsList,
     * which passes both.
     */
    private Fragment smsList(String smsListType) {
        fragment_sms_list list = new fragment_sms_list();
        Bundle bundle = new Bundle();
        bundle.putString(sharedData.SmsListType, smsListType);
        list.setArguments(bundle);
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Built up front, but only started for the two known items. Any other item falls through
        // to the superclass unchanged.
        Intent intent = new Intent(this, Setting.class);
        if (item.getItemId() == R.id.action_control) {
            intent.putExtra("type", "control");
            intent.putParcelableArrayListExtra("Cat_Data", catData);
        } else if (item.getItemId() == R.id.action_zakrafah) {
            // The text to decorate starts as the app name, so the decoration screen opens with
            // something to show.
            intent.putExtra("type", "zakrafah");
            intent.putExtra("txt", getString(R.string.app_name));
        } else {
            return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }
}
