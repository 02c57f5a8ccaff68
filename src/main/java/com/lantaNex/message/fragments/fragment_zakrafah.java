/*
 * Decorates typed text live. Every change in the field rebuilds a vertical list of selectable text
 * views, one per style. Most styles come from betweenLetters, which inserts a mark between
 * adjacent letters; others add fixed brackets around the text. Blank text leaves the list empty.
 */
package com.lantaNex.message.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantaNex.message.R;

/**
 * A text field, starting with the "txt" argument, and under it what is typed decorated in several
 * styles, each selectable so the user can copy it.
 */
public class fragment_zakrafah extends Fragment {
    /**
     * Arabic tatweel, the stroke that stretches the join between letters.
     */
    private static final String TATWEEL = "\u0640";
    private static final String SHADDA = "\u0651";
    private static final String SMALL_HIGH_SEEN = "\u06DC";

    /**
     * Cleared and refilled on each text change.
     */
    LinearLayout list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zakrafah, container, false);
        list = view.findViewById(R.id.zakrafah_list);
        EditText text = view.findViewById(R.id.zakrafah_text);
        // Attached before setText below, so the initial argument text is decorated straight away
        // too.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDecorations(s.toString());
            }
        });
        text.setText(getArguments().getString("txt"));
        return view;
    }

    private void showDecorations(String txt) {
        // Cleared first so the old styles disappear, including when the text becomes blank.
        list.removeAllViews();
        if (txt.trim().isEmpty()) {
            return;
        }
        // Computed once because the star style wraps this same result.
        String tatweel = betweenLetters(txt, TATWEEL);
        String[] styles = {
                tatweel,
                betweenLetters(txt, SHADDA + TATWEEL),
                betweenLetters(txt, TATWEEL + SMALL_HIGH_SEEN + TATWEEL),
                "★彡 " + tatweel + " 彡★",
                "꧁༺ " + txt + " ༻꧂",
                "﴿ " + betweenLetters(txt, SHADDA) + " ﴾"};
        for (String style : styles) {
            TextView decorated = new TextView(getContext());
            decorated.setText(style);
            decorated.setTextSize(22);
            decorated.setPadding(0, 16, 0, 16);
            // Selectable so the user can copy a style from the list.
            decorated.setTextIsSelectable(true);
            list.addView(decorated);
        }
    }

    /** Puts the decoration between each two letters that follow one another. */
    private static String betweenLetters(String txt, String decoration) {
        StringBuilder decorated = new StringBuilder();
        for (int i = 0; i < txt.length(); i++) {
            decorated.append(txt.charAt(i));
            // Only letter-to-letter joins are decorated, so spaces and punctuation stay bare. With
            // tatweel, "مسجاتي" becomes "مـسـجـاـتـي", and "ورد جميل" becomes "وـرـد جـمـيـل",
            // with nothing added around the space.
            if (i + 1 < txt.length() && Character.isLetter(txt.charAt(i)) && Character.isLetter(txt.charAt(i + 1))) {
                decorated.append(decoration);
            }
        }
        return decorated.toString();
    }
}
