/*
 * Robolectric tests of Setting in its two modes, control and zakrafah, plus its toolbar. Control
 * must show a category grid whose cards open CategorySmsList. Zakrafah must show decorations that
 * follow the typed text. The toolbar must hide search and finish on the up arrow.
 */
package com.lantaNex.message;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantaNex.message.DB.SQLiteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * setClass fills in the component, so each test can pass a bare intent holding only extras.
     */
    private static Setting setting(Intent intent) {
        return Robolectric.buildActivity(Setting.class, intent.setClass(RuntimeEnvironment.getApplication(), Setting.class)).setup().get();
    }

    @Test
    @Config(qualifiers = "land")
    public void controlShowsTheCategoryGridWhoseCardsOpenTheirMessages() {
        Setting setting = setting(new Intent().putExtra("type", "control").putParcelableArrayListExtra("Cat_Data",
                new SQLiteAdapter(RuntimeEnvironment.getApplication()).getAllCategory()));
        // The control content is expected as the first child of Setting_content.
        RecyclerView grid = (RecyclerView) ((ViewGroup) setting.findViewById(R.id.Setting_content)).getChildAt(0);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("تهاني الأعياد", MainScreenTest.text(MainScreenTest.row(grid, 2, R.id.categoryName_txt)));

        // Card 2 is category 3, "تهاني الأعياد". Its click must start a list that shows that
        // category's 2 messages.
        MainScreenTest.row(grid, 2, R.id.category_component).performClick();
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(2, MainScreenTest.categoryList(open).getAdapter().getItemCount());
    }

    @Test
    public void zakrafahDecoratesWhatIsTyped() {
        Setting setting = setting(new Intent().putExtra("type", "zakrafah").putExtra("txt", "مسجاتي"));
        LinearLayout decorations = setting.findViewById(R.id.zakrafah_list);
        EditText text = setting.findViewById(R.id.zakrafah_text);
        assertEquals("مسجاتي", text.getText().toString());
        // The first style puts tatweel between adjacent letters, for example "مسجاتي" becomes
        // "مـسـجـاـتـي".
        assertEquals("مـسـجـاـتـي", MainScreenTest.text(decorations.getChildAt(0)));
        assertTrue(((TextView) decorations.getChildAt(0)).isTextSelectable());

        text.setText("ورد جميل");
        // After the text is replaced, the space between the two words stays undecorated.
        assertEquals("وـرـد جـمـيـل", MainScreenTest.text(decorations.getChildAt(0)));
        // Every other style must keep the letters yet differ from the plain text.
        for (int i = 1; i < decorations.getChildCount(); i++) {
            String decorated = MainScreenTest.text(decorations.getChildAt(i));
            assertTrue(decorated, decorated.contains("ج") && !decorated.equals("ورد جميل"));
        }
        text.setText(" ");
        // Whitespace-only text empties the list.
        assertEquals(0, decorations.getChildCount());
    }

    @Test
    public void theToolbarHidesSearchAndItsUpArrowFinishes() {
        // An empty starting text is enough to build the screen for the toolbar checks.
        Setting setting = setting(new Intent().putExtra("type", "zakrafah").putExtra("txt", ""));
        assertEquals(View.GONE, setting.findViewById(R.id.search).getVisibility());
        // android.R.id.home is the up arrow, and picking it must finish the activity.
        shadowOf(setting).clickMenuItem(android.R.id.home);
        assertTrue(setting.isFinishing());
    }
}
