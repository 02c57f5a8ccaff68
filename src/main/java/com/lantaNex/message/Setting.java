/*
 * Hosts one of two fragments, chosen by the "type" extra. "control" gets the category list under
 * "Cat_Data", "zakrafah" gets the "txt" string, and any other value leaves the content empty. It
 * also loads a banner ad and sets up a toolbar with a back arrow and a hidden search button. After
 * the first layout it slides the app bar up out of view and back.
 */
package com.lantaNex.message;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lantaNex.message.coreData.category;
import com.lantaNex.message.fragments.fragment_control;
import com.lantaNex.message.fragments.fragment_zakrafah;

import java.util.ArrayList;

public class Setting extends AppCompatActivity {
    final String txt = "مسجاتي";

    /**
     * The app bar's elevation, restored once the slide animation ends; setElevation takes pixels.
     */
    private static final float APPBAR_ELEVATION = 14f;

    ArrayList<String> data;
    String textToZakrafah;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        Intent intent1 = getIntent();
        // The "type" extra must be present, since calling equals on a null result throws.
        String type = intent1.getStringExtra("type");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (type.equals("control")) {
            ArrayList<category> tmp = intent1.getParcelableArrayListExtra("Cat_Data");
            fragment_control control = new fragment_control();
            Bundle bundle = new Bundle();
            // The list is passed on to the fragment under the same key it arrived with.
            bundle.putParcelableArrayList("Cat_Data", tmp);
            control.setArguments(bundle);
            ft.add(R.id.Setting_content, control);
        } else if (type.equals("zakrafah")) {
            fragment_zakrafah fZakrafha = new fragment_zakrafah();
            String text = intent1.getStringExtra("txt");
            Bundle bundle = new Bundle();
            bundle.putString("txt", text);
            fZakrafha.setArguments(bundle);
            ft.add(R.id.Setting_content, fZakrafha);
        }

        // One commit covers whichever fragment was added; with an unknown type, the transaction
        // commits with nothing in it.
        ft.commit();


        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title is cleared on both the toolbar and the action bar so neither shows text.
        toolbar.setTitle("");
        actionBar.setTitle("");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        ImageButton search = toolbar.findViewById(R.id.search);
        // The search button inside the toolbar layout is hidden on this screen.
        search.setVisibility(View.GONE);


        final AppBarLayout appBar = findViewById(R.id.app_bar);
        // Posted so that it runs after the first layout, when the app bar has its height.
        appBar.post(new Runnable() {
            @Override
            public void run() {
                AnimateAppBar(appBar);
            }
        });
    }


    /**
     * Runs two 500 ms linear slides in order: up by the bar's own height (a 56 px bar moves to
     * -56), then back to 0. The second slide starts in the first one's end listener. Elevation is
     * 0 while the bar is out of view and goes back to APPBAR_ELEVATION, 14, when it returns.
     */
    private void AnimateAppBar(final AppBarLayout appBar) {
        appBar.animate()
                .translationY(-appBar.getHeight())
                .setInterpolator(new LinearInterpolator())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            appBar.setElevation(0.0f);
                        }

                        appBar.animate()
                                .translationY(0)
                                .setInterpolator(new LinearInterpolator())
                                .setDuration(500)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            appBar.setElevation(APPBAR_ELEVATION);
                                        }
                                    }
                                });
                    }
                });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow, so tapping it behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
