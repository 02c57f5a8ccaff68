/*
 * Robolectric tests of the main screen's pages, the category message list, the message pager and
 * each row's buttons, run against the bundled database. The helpers build an activity, reach a
 * page or list through the fragment manager, and read a view inside a laid-out row. Started
 * activities are checked through the shadow of the hosting activity. Each test sets any favourites
 * or saved ids it needs before building the screen.
 */
package com.lantaNex.message;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantaNex.message.DB.SQLiteAdapter;
import com.lantaNex.message.coreData.sms;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Starts MainActivity as the splash would, with the database's categories. It then selects the
     * page and idles the main looper so the pager's pending fragment transaction runs and the
     * page's view exists.
     */
    private MainActivity main(int page) {
        Intent intent = new Intent(app, MainActivity.class)
                .putParcelableArrayListExtra("Cat_Data", new SQLiteAdapter(app).getAllCategory());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /**
     * Looks up the fragment by the tag FragmentPagerAdapter gives it, "android:switcher:" plus the
     * pager id plus the position. This only works once the pager has created that page.
     */
    private static RecyclerView page(MainActivity main, int page) {
        return (RecyclerView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
    }

    /**
     * Expects the fragment's root view to be the RecyclerView itself.
     */
    static RecyclerView categoryList(Intent intent) {
        AppCompatActivity activity = Robolectric.buildActivity(CategorySmsList.class, intent).setup().get();
        return (RecyclerView) activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    /**
     * The row must already be laid out. Otherwise the holder lookup gives null and this throws.
     */
    static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The messages of category 1 as CategorySmsList lists them. */
    private RecyclerView morningMessages() {
        // Put as a long because CategorySmsList reads it with getLongExtra. An int extra would
        // read as 0.
        return categoryList(new Intent(app, CategorySmsList.class).putExtra("CategoryID", 1L));
    }

    private static Intent started(View view) {
        // The view's context is the host activity. getNextStartedActivity also consumes the intent
        // it returns, so each call sees the next start, or null.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    @Test
    public void categoriesShowTheirCountsAndOpenTheirMessages() {
        RecyclerView categories = page(main(0), 0);
        assertEquals(2, ((GridLayoutManager) categories.getLayoutManager()).getSpanCount());
        assertEquals(4, categories.getAdapter().getItemCount());
        // Position 1 is category 2, "رسائل حب", with 4 messages. Its click must start
        // CategorySmsList with id 2 and list those 4.
        assertEquals("4", text(row(categories, 1, R.id.sms_count)));
        assertEquals("رسائل حب", text(row(categories, 1, R.id.categoryName_txt)));

        row(categories, 1, R.id.category_component).performClick();
        Intent intent = started(categories);
        assertEquals(2L, intent.getLongExtra("CategoryID", 0));
        RecyclerView messages = categoryList(intent);
        assertEquals(4, messages.getAdapter().getItemCount());
        assertEquals("أنت في القلب دائما", text(row(messages, 0, R.id.smsTxt)));
        assertEquals("رسائل حب", text(row(messages, 0, R.id.smsCategory)));
    }

    @Test
    public void specialPageShowsTheSavedSelection() {
        // Three ids are saved, but 99999 is expected to match no message, which leaves two rows.
        app.getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE).edit().putString("SpiIDs", "[8,99999,2]").commit();
        RecyclerView special = page(main(1), 1);
        assertEquals(2, special.getAdapter().getItemCount());
        assertEquals("عيد سعيد وكل عام وأنتم بخير", text(row(special, 0, R.id.smsTxt)));
    }

    @Test
    public void unFavouritingHidesTheRowOfTheFavouritesPage() {
        // With messages 3 and 4 as favourites, the page opens with two rows, 3 first.
        new SQLiteAdapter(app).Update_Fav_Msg(3, 1);
        new SQLiteAdapter(app).Update_Fav_Msg(4, 1);
        MainActivity main = main(2);
        RecyclerView favourites = page(main, 2);
        RecyclerView.ViewHolder first = favourites.findViewHolderForAdapterPosition(0);
        assertEquals("أسعد الله صباحك بكل خير", text(first.itemView.findViewById(R.id.smsTxt)));

        // Un-favouriting hides the tapped row at once. The adapter only drops it after the looper
        // runs, which leaves message 4 as the single row and the single favourite.
        first.itemView.findViewById(R.id.btn_fav).performClick();
        assertEquals(View.GONE, first.itemView.findViewById(R.id.sms_component).getVisibility());
        shadowOf(main.getMainLooper()).idle();
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("أنت في القلب دائما", text(row(favourites, 0, R.id.smsTxt)));
        assertEquals("4", SplashScreenTest.ids(new SQLiteAdapter(app).get_Fav_Msg()));
        // the hidden row's holder, reused for another message as a scroll would
        favourites.getAdapter().bindViewHolder(first, 0);
        // A reused holder must become visible again, so hiding one message never hides the next
        // one bound to it.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.sms_component).getVisibility());
    }

    @Test
    public void menuItemsStartSettingWithTheirType() {
        MainActivity main = main(0);
        assertEquals(View.GONE, main.findViewById(R.id.search).getVisibility());
        shadowOf(main).clickMenuItem(R.id.action_control);
        Intent control = shadowOf(main).getNextStartedActivity();
        assertEquals(Setting.class.getName(), control.getComponent().getClassName());
        assertEquals("control", control.getStringExtra("type"));
        // Control passes on all 4 categories. Zakrafah passes the app name as its starting text.
        assertEquals(4, control.getParcelableArrayListExtra("Cat_Data").size());
        shadowOf(main).clickMenuItem(R.id.action_zakrafah);
        Intent zakrafah = shadowOf(main).getNextStartedActivity();
        assertEquals("zakrafah", zakrafah.getStringExtra("type"));
        assertEquals("مسجاتي", zakrafah.getStringExtra("txt"));
    }

    @Test
    public void tappingAMessageOpensThePagerAtIt() {
        RecyclerView messages = morningMessages();
        row(messages, 1, R.id.sms_component).performClick();
        SMS_Pager pager = Robolectric.buildActivity(SMS_Pager.class, started(messages)).setup().get();
        ViewPager pages = pager.findViewById(R.id.pager);
        // Tapping row 1 must open the pager at index 1, showing that message with its category.
        assertEquals(1, pages.getCurrentItem());
        // instantiateItem returns the fragment the pager already made for page 1, so its view can
        // be read.
        View shown = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        assertEquals("صباحك سكر وقهوة وابتسامة", text(shown.findViewById(R.id.msg_text)));
        assertEquals("رسائل صباحية", text(shown.findViewById(R.id.msg_category)));
    }

    @Test
    public void favButtonTogglesTheDatabaseAndTheHeart() {
        RecyclerView messages = morningMessages();
        ImageView fav = (ImageView) row(messages, 0, R.id.btn_fav);
        fav.performClick();
        assertEquals("1", SplashScreenTest.ids(new SQLiteAdapter(app).get_Fav_Msg()));
        // A favourite heart is tinted red. Un-favouriting tints it translucent black, alpha 137.
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), fav.getColorFilter());
        fav.performClick();
        assertEquals("", SplashScreenTest.ids(new SQLiteAdapter(app).get_Fav_Msg()));
        assertEquals(new PorterDuffColorFilter(Color.argb(137, 0, 0, 0), PorterDuff.Mode.SRC_ATOP), fav.getColorFilter());
        // Outside the favourites page, un-favouriting leaves the row visible.
        assertEquals(View.VISIBLE, row(messages, 0, R.id.sms_component).getVisibility());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        RecyclerView messages = morningMessages();
        row(messages, 2, R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) messages.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("أسعد الله صباحك بكل خير", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم نسخ النص بنجاح", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppGetsTheTextAndItsAbsenceIsOnlyLogged() {
        RecyclerView messages = morningMessages();
        row(messages, 0, R.id.btn_whats).performClick();
        Intent send = started(messages);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("صباح الخير يا من تشرق بك أيامي", send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on, no installed app resolves the send intent. The second click
        // must neither crash nor record a started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row(messages, 0, R.id.btn_whats).performClick();
        assertNull(started(messages));
    }

    @Test
    public void shareGoesThroughTheChooser() {
        RecyclerView messages = morningMessages();
        row(messages, 0, R.id.btn_share).performClick();
        Intent chooser = started(messages);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a send intent with no package, so any app may take it, unlike the
        // WhatsApp button.
        assertNull(send.getPackage());
        assertEquals("صباح الخير يا من تشرق بك أيامي", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aRowClickReachesTheList() {
        RecyclerView messages = morningMessages();
        messages.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A tap on the row itself toasts its position, " : ", then its text.
        assertEquals("1 : صباحك سكر وقهوة وابتسامة", ShadowToast.getTextOfLatestToast());
    }
}
