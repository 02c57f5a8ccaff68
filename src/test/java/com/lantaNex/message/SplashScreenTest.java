/*
 * Robolectric tests of what the splash sends to MainActivity: the categories with their counts,
 * the favourites, and the special selection. The selection is kept on the same day and redrawn on
 * a new day. A further test checks that a favourite written through one adapter is still there for
 * a new one, and lists a category's messages.
 */
package com.lantaNex.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lantaNex.message.DB.SQLiteAdapter;
import com.lantaNex.message.coreData.category;
import com.lantaNex.message.coreData.sms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences save = app.getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE);
    /**
     * In the same yyyyMMdd form expected under SpiSms_Date.
     */
    private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());

    /**
     * Joins message ids with single spaces, giving "" for an empty list. For example, messages 5
     * and 1 give "5 1".
     */
    static String ids(ArrayList<sms> list) {
        StringBuilder ids = new StringBuilder();
        for (sms item : list) {
            ids.append(item.getSmsID()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void launchSendsCategoriesFavouritesAndTheSavedSpecialSelection() {
        new SQLiteAdapter(app).Update_Fav_Msg(4, 1);
        // Today's date keeps the saved ids. Since 99999 matches nothing, the selection is "5 1" in
        // saved order, and the saved string must stay as it was.
        save.edit().putString("SpiSms_Date", today).putString("SpiIDs", "[5,99999,1]").commit();

        Intent intent = StartApp.splashIntent();

        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        StringBuilder categories = new StringBuilder();
        for (category cat : intent.<category>getParcelableArrayListExtra("Cat_Data")) {
            categories.append(cat.getCategoryID()).append(cat.getCategoryName()).append(cat.getSms_count()).append(' ');
        }
        // Each entry is the id, then the name, then the message count, followed by a space.
        assertEquals("1رسائل صباحية3 2رسائل حب4 3تهاني الأعياد2 4حكم وأقوال3 ", categories.toString());
        ArrayList<sms> fav = intent.getParcelableArrayListExtra("Fav_Data");
        assertEquals("4", ids(fav));
        assertEquals("رسائل حب", fav.get(0).getSmsCategory());
        ArrayList<sms> special = intent.getParcelableArrayListExtra("spiData");
        assertEquals("5 1", ids(special));
        assertEquals("حبك نور يضيء دربي", special.get(0).getSmsTxt());
        assertEquals("[5,99999,1]", save.getString("SpiIDs", ""));
    }

    @Test
    public void aNewDayDrawsAndSavesANewSelection() {
        // An old date forces a fresh draw. The date is rewritten to today, and between 30 and 59
        // ids are saved.
        save.edit().putString("SpiSms_Date", "20000101").putString("SpiIDs", "[1]").commit();

        StartApp.splashIntent();

        assertEquals(today, save.getString("SpiSms_Date", ""));
        Integer[] ids = new Gson().fromJson(save.getString("SpiIDs", ""), Integer[].class);
        assertTrue(ids.length >= 30 && ids.length < 60);
    }

    @Test
    public void theCopiedDatabaseKeepsFavouritesAndListsACategory() {
        SQLiteAdapter db = new SQLiteAdapter(app);
        db.Update_Fav_Msg(10, 1);
        db.close();

        // A second adapter must still see the favourite saved through the first one, which was
        // closed.
        SQLiteAdapter again = new SQLiteAdapter(app);
        assertEquals("10", ids(again.get_Fav_Msg()));
        again.Update_Fav_Msg(10, 0);
        assertEquals("", ids(again.get_Fav_Msg()));
        ArrayList<sms> wisdom = again.getCat_Msg(4);
        // Category 4 holds messages 10, 11 and 12, in that order.
        assertEquals("10 11 12", ids(wisdom));
        assertEquals("حكم وأقوال", wisdom.get(2).getSmsCategory());
        assertEquals("العلم نور والجهل ظلام", wisdom.get(2).getSmsTxt());
    }
}
