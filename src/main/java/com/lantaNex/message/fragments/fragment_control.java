/*
 * Fragment that inflates fragment_control_main, whose root must be a RecyclerView. It shows the
 * categories from its Cat_Data argument in a two-column grid in portrait and a three-column grid
 * otherwise.
 */
package com.lantaNex.message.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantaNex.message.Adapters.MainRecyclerAdapter;
import com.lantaNex.message.R;
import com.lantaNex.message.coreData.category;

import java.util.ArrayList;

public class fragment_control extends Fragment {

    ArrayList<category> data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.fragment_control_main, container, false);
        // Arguments must carry Cat_Data, because setupRecyclerView calls data.toString() for its
        // log line.
        data = getArguments().getParcelableArrayList("Cat_Data");
        setupRecyclerView((RecyclerView) rv);
        return rv;
    }
    /**
     * Same grid set-up as the category list fragment, followed by a log of the data.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {
        if(getActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        }else{
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        }
        recyclerView.setAdapter(new MainRecyclerAdapter(getActivity(), data));
        Log.e("data2: : :",data.toString());
    }
 }
