/*
 * Binds a list of categories to card rows that show each category's message count and name.
 * Tapping a card starts CategorySmsList with that category's ID under "CategoryID", using the
 * Context passed to the constructor.
 */
package com.lantaNex.message.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantaNex.message.CategorySmsList;
import com.lantaNex.message.R;
import com.lantaNex.message.coreData.category;

import java.util.List;

public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.CustomViewHolder> {
    private List<category> categoryItemList;

    private Context mContext;


    public MainRecyclerAdapter(Context context, List<category> categoryItemList) {
        this.categoryItemList = categoryItemList;
        this.mContext = context;

    }


    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View v = mInflater.inflate(R.layout.item_main_cat_row, null);
        return new CustomViewHolder(v);


    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {


        //Setting data to views

        final category item = categoryItemList.get(i);
        // Concatenating with "" turns the count into a string, so setText gets text whatever type
        // the count has.
        customViewHolder.sms_count.setText("" + item.getSms_count());
        customViewHolder.categoryName_txt.setText(item.getCategoryName());
        // A new listener is set on each bind and captures the item now bound, so a recycled card
        // opens its current category.
        customViewHolder.category_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i1 = new Intent(mContext, CategorySmsList.class);
                i1.putExtra("CategoryID", item.getCategoryID());
                mContext.startActivity(i1);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != categoryItemList ? categoryItemList.size() : 0);
    }


    public class CustomViewHolder extends RecyclerView.ViewHolder {


        protected CardView category_component;
        protected TextView sms_count;
        protected TextView categoryName_txt;

        public CustomViewHolder(View view) {
            super(view);
            this.category_component = view.findViewById(R.id.category_component);
            this.sms_count = view.findViewById(R.id.sms_count);
            this.categoryName_txt = view.findViewById(R.id.categoryName_txt);


        }
    }


}
