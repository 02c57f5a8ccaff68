/*
 * Shows one message page by copying the category and text it finds in its arguments, under the
 * keys SMS_Pager uses, into two text views of its layout.
 */
package com.lantaNex.message.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantaNex.message.R;

public class fragment_message_pager_item extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_pager_item, container, false);
        // With no arguments set before the view is made, this is null and the next line throws.
        Bundle bundle = getArguments();
        String MSG_Cat = bundle.getString("MSG_Cat");
        String MSG_Txt = bundle.getString("MSG_Txt");
        TextView text=view.findViewById(R.id.msg_text);
        TextView TV_category=view.findViewById(R.id.msg_category);
        TV_category.setText(MSG_Cat);
        text.setText(MSG_Txt);

        return view;

    }
}
