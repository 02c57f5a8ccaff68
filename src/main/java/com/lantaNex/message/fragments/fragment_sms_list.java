/*
 * Fragment that shows messages in a vertical list and picks their source from the SmsListType
 * argument. For the special type it loads message ids saved as a JSON array in the SAVE_SMS
 * preferences and fetches them one by one. For the favourite type it queries all rows with FAV = 1
 * and tells the adapter it is showing favourites. Any other type takes a ready-made list from the
 * SMS_Data argument. Tapping a row shows a toast with its position and name.
 */
package com.lantaNex.message.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantaNex.message.Adapters.SmsRecyclerAdapter;
import com.lantaNex.message.DB.SQLiteAdapter;
import com.lantaNex.message.R;
import com.lantaNex.message.coreData.sharedData;
import com.lantaNex.message.coreData.sms;

import java.util.ArrayList;
import java.util.Arrays;

public class fragment_sms_list extends Fragment implements SmsRecyclerAdapter.OnItemClickListener {

    ProgressBar progressBar;
    boolean IS_Special = false;
    boolean IS_Fav = false;
    ArrayList<sms> smsList = new ArrayList<>();
    ArrayList<Integer> spiIds = new ArrayList<>();
    private String CategoryName;
    private long CategoryID;
    String SmsListType;
    SQLiteAdapter datasource;
    RecyclerView rv;
    SharedPreferences save;
    SharedPreferences.Editor editor;
    Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rv = (RecyclerView) inflater.inflate(
                R.layout.fragment_sms_list, container, false);
        bundle = getArguments();
        // Arguments must contain SmsListType, since equals is called on it.
        SmsListType = bundle.getString(sharedData.SmsListType);
        if (SmsListType.equals(sharedData.Sms_Type_By_ID)) {
            // Defaults to 0 when the key is missing.
            CategoryID = bundle.getLong(sharedData.CategoryID, 0);
        }
        setupRecyclerView(rv);
        return rv;
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        // A new adapter is built on every set-up, and its constructor already creates and opens
        // the database.
        datasource = new SQLiteAdapter(getActivity().getApplicationContext());
        datasource.open();
        if (SmsListType.equals(sharedData.Sms_Type_special)) {
            smsList = getSpecialMessage();
        } else if (SmsListType.equals(sharedData.Sms_Type_fav)) {
            datasource.open();
            smsList = datasource.get_Fav_Msg();
            datasource.close();
            IS_Fav = true;

        } else {
            // Covers Sms_Type_By_ID and any unknown type; this path reads no database.
            smsList = bundle.getParcelableArrayList("SMS_Data");

        }
        datasource.close();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // IS_Fav is true only after the favourite branch ran.
        SmsRecyclerAdapter rA = new SmsRecyclerAdapter(getActivity(), smsList, IS_Fav);
        rA.setOnItemClickListener(this);
        recyclerView.setAdapter(rA);

    }

    public ArrayList<sms> getSpecialMessage() {
        save = getContext().getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE);
        editor = save.edit();
        Gson gson = new Gson();
        String SpiIds_str = save.getString("SpiIDs", "");
        // Clearing first keeps repeated calls from piling up ids.
        spiIds.clear();
        // For a stored value of [3,7] this gives ids 3 and 7, and get_Spi_Msg then queries message
        // 3 before message 7.
        Integer[] elements = gson.fromJson(SpiIds_str, Integer[].class);
        // nothing saved yet parses to null
        if (elements != null) {
            spiIds.addAll(Arrays.asList(elements));
        }

        // Uses datasource, so this must run after setupRecyclerView has created and opened it.
        return datasource.get_Spi_Msg(spiIds);

    }

    @Override
    public void onItemClick(SmsRecyclerAdapter.ItemViewHolder item, int position) {
        Toast.makeText(getActivity(), position + " : " + item.getItemName(), Toast.LENGTH_SHORT).show();
    }
}
