/*
 * Checks SettingActivity's three button groups (direction, shape, speed) and its colour swatch
 * against the default shared preferences. open writes its arguments to KEYS in order before
 * starting the activity, so a shorter argument list leaves later keys unset. lit checks each
 * button's background resource, and swatch reads the colour view's ColorDrawable. The colour test
 * opens the picker dialog through picker, which lays out its list so the items exist.
 */
package com.fendatix.timewrapcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.fendatix.timewrapcam.fragments.ScanSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings screen: scan direction, shape, speed and colour are shown, stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * GROUPS[g] pairs with KEYS[g], and the button at index i stands for code i + 1.
     */
    static final int[][] GROUPS = {{R.id.img_horizontal, R.id.img_vertical},
            {R.id.img_line, R.id.img_curv, R.id.img_zigzag},
            {R.id.img_speed_1x, R.id.img_speed_2x, R.id.img_speed_3x}};
    /**
     * SCAN_COLOR, the fourth key, has no button group.
     */
    static final String[] KEYS = {"SCAN_DIRECTION", "SCAN_SHAPE", "SCAN_SPEED", "SCAN_COLOR"};

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static SettingActivity open(int... stored) {
        for (int g = 0; g < stored.length; g++)
            prefs().edit().putInt(KEYS[g], stored[g]).commit();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Asserts that of each group only the button of the given code (1-based) is highlighted. */
    static void lit(SettingActivity a, int... codes) {
        // Only the first three codes are checked; a fourth (colour) value in codes is ignored.
        for (int g = 0; g < 3; g++)
            for (int i = 0; i < GROUPS[g].length; i++)
                assertEquals(i + 1 == codes[g] ? R.drawable.gradient_button_selected : R.drawable.gradient_button,
                        shadowOf(a.findViewById(GROUPS[g][i]).getBackground()).getCreatedFromResId());
    }

    static int swatch(SettingActivity a) {
        return ((ColorDrawable) a.findViewById(R.id.lay_color).getBackground()).getColor();
    }

    @Test
    public void eachButtonStoresItsCodeMovesTheHighlightAndBackLeaves() {
        SettingActivity a = open();
        // With nothing stored, the expected highlights are direction 2, shape 1 and speed 1.
        int[] codes = {2, 1, 1};
        lit(a, codes);
        assertEquals(ScanSettings.DEFAULT_SCANNER_COLOR, swatch(a));
        for (int g = 0; g < 3; g++)
            for (int k = 0; k <= GROUPS[g].length; k++) {
                int i = k % GROUPS[g].length;
                a.findViewById(GROUPS[g][i]).performClick();
                codes[g] = i + 1;
                lit(a, codes);
                assertEquals(i + 1, prefs().getInt(KEYS[g], 0));
                ScanSettings s = new ScanSettings();
                // The stored code must read back through ScanSettings too.
                s.readFromPreferences(a);
                // Picks the getter that matches group g.
                assertEquals(i + 1, new int[]{s.getDirection(), s.getShape(), s.getSpeed()}[g]);
            }
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void storedValuesAreHighlightedOnOpen() {
        // Each row gives direction, shape, speed and an ARGB colour.
        int[][] rows = {{1, 2, 3, 0xFF123456}, {2, 3, 2, 0xFF00FF00}};
        for (int[] row : rows) {
            SettingActivity a = open(row);
            lit(a, row);
            assertEquals(row[3], swatch(a));
        }
    }

    /** Opens the colour dialog; returns its swatch items, laid out. */
    static ViewGroup picker(SettingActivity a) {
        a.findViewById(R.id.lay_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rv = ShadowDialog.getLatestDialog().findViewById(R.id.materialColorRV);
        // The height spec 0 is UNSPECIFIED, so the list measures all its items at full height and
        // every one is laid out as a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv;
    }

    static int colour(View item) {
        return ((GradientDrawable) item.findViewById(R.id.colorView).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void pickedColourIsStoredAndShownAndCancelStoresNothing() {
        int blue = 0xFF2196F3;
        SettingActivity a = open(2, 1, 1, blue);
        ViewGroup rv = picker(a);
        assertEquals(19, rv.getChildCount()); // the asset's 500 shades
        for (int i = 0; i < rv.getChildCount(); i++)
            assertEquals(colour(rv.getChildAt(i)) == blue,
                    rv.getChildAt(i).findViewById(R.id.checkIcon).getVisibility() == View.VISIBLE);
        View first = rv.getChildAt(0);
        first.performClick();
        // Clicking an item shows an AlertDialog, and its positive button confirms the choice.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int picked = colour(first);
        assertEquals(picked, prefs().getInt("SCAN_COLOR", 0));
        // The first item is not blue, so the stored value really changed.
        assertNotEquals(blue, picked);
        // The swatch shows it at once, and the picker opened again ticks it.
        assertEquals(picked, swatch(a));
        rv = picker(a);
        // The reopened picker must tick only the first item.
        for (int i = 0; i < rv.getChildCount(); i++)
            assertEquals(i == 0, rv.getChildAt(i).findViewById(R.id.checkIcon).getVisibility() == View.VISIBLE);

        // Choosing an item and pressing the negative button must store nothing.
        rv.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        picker(a).getChildAt(2).performClick();
        // Cancelling the dialog must store nothing either.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // After both, the stored colour is still the one confirmed earlier.
        assertEquals(picked, prefs().getInt("SCAN_COLOR", 0));
    }
}
