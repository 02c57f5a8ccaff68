/*
 * Shows a rotating image while a background task loads the categories, the favourite messages and
 * a daily set of "Spi" messages, then opens MainActivity with all three lists as parcelable
 * extras. The daily set comes from random message IDs saved in SharedPreferences together with the
 * day's date, so the same IDs are reused until the date changes. onCreate must prepare the
 * preferences and Gson before it starts the task, because doInBackground reads them.
 */
package com.lantaNex.message.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.lantaNex.message.DB.SQLiteAdapter;
import com.lantaNex.message.MainActivity;
import com.lantaNex.message.R;
import com.lantaNex.message.coreData.category;
import com.lantaNex.message.coreData.sms;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

public class Splash_Screen extends AppCompatActivity {

    ImageView loading_Image;
    SharedPreferences save;
    SharedPreferences.Editor editor;
    Gson gson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        loading_Image = findViewById(R.id.loading_Image);
        // The "SAVE_SMS" file holds "SpiIDs" as a JSON integer array and "SpiSms_Date" as the
        // day's date string. saveTodaySpiMessage writes both keys.
        save = this.getSharedPreferences("SAVE_SMS", MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        new LongOperation().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash out of the back stack once MainActivity covers it.
        this.finish();
    }

    /**
     * The lists are filled on the background thread and read in onPostExecute, which AsyncTask
     * runs on the main thread after doInBackground returns.
     */
    private class LongOperation extends AsyncTask<Void, Void, Void> {

        ArrayList<category> data = new ArrayList<category>();
        ArrayList<sms> favData = new ArrayList<sms>();
        ArrayList<sms> spiData = new ArrayList<sms>();
        ArrayList<Integer> spiIds = new ArrayList<Integer>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Animation animRotate = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.forwardrotate);
            loading_Image.startAnimation(animRotate);


        }

        @Override
        protected Void doInBackground(Void... params) {

            // The date is eight digits, year then month then day. Any stored date other than
            // today's, earlier or later, leads to a fresh set of IDs.
            String dateNow = new SimpleDateFormat("yyyyMMdd").format(new Date());
            SQLiteAdapter db = new SQLiteAdapter(getApplication());
            db.open();
            data = db.getAllCategory();
            favData = db.get_Fav_Msg();

            if (save.contains("SpiSms_Date")) {
                if (dateNow.equalsIgnoreCase(save.getString("SpiSms_Date", ""))) {
                    String s1 = save.getString("SpiIDs", "");
                    // A stored value such as "[12,4051,877]" parses to an Integer array of three
                    // IDs.
                    Integer[] IDs = gson.fromJson(s1, Integer[].class);
                    spiIds.clear();
                    spiIds.addAll(Arrays.asList(IDs));
                    spiData = db.get_Spi_Msg(spiIds);
                } else {
                    // A new day: new IDs are drawn and saved under today's date.
                    spiIds = get_Spi_Msg_Ids();
                    saveTodaySpiMessage(spiIds, dateNow);
                }
            } else {
                // No date has been saved yet, as on the first launch.
                spiIds = get_Spi_Msg_Ids();
                saveTodaySpiMessage(spiIds, dateNow);
            }


            // Loads the messages for whichever ID list the branches above left in spiIds.
            spiData = db.get_Spi_Msg(spiIds);

            try {
                // Keeps the splash up for two more seconds after loading. The finally block closes
                // the database even if the sleep is interrupted.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The user left while loading, and onPause finished the splash; a rotation still goes on.
            if (isFinishing() && !isChangingConfigurations()) {
                return;
            }
            Intent intent1 = new Intent(Splash_Screen.this, MainActivity.class);
            intent1.putParcelableArrayListExtra("Cat_Data", data);
            intent1.putParcelableArrayListExtra("Fav_Data", favData);
            intent1.putParcelableArrayListExtra("spiData", spiData);
            startActivity(intent1);
        }
    }


    /**
     * Draws between 30 and 59 IDs: nextInt(30) gives 0 to 29, plus 30. For example, a draw of 12
     * gives 42 IDs, each from 0 to 12999. Nothing removes duplicates.
     */
    public ArrayList<Integer> get_Spi_Msg_Ids() {
        Random r = new Random();
        int x = r.nextInt(30) + 30;
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < x; i++) {
            list.add(r.nextInt(13000));
        }
        return list;
    }

    /**
     * commit writes synchronously, which suits its caller on the background thread. Reading the
     * file again here gives the same preferences that onCreate set up.
     */
    void saveTodaySpiMessage(ArrayList<Integer> spiIds, String dateNow) {
        save = this.getSharedPreferences("SAVE_SMS", MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        String s = gson.toJson(spiIds.toArray(new Integer[spiIds.size()]));
        editor.putString("SpiIDs", s);
        editor.putString("SpiSms_Date", dateNow);
        editor.commit();
    }


}
