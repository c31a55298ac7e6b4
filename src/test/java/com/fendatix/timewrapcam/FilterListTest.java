/*
 * Drives FilterActivity under Robolectric and checks its grid against the list that
 * FilterManager.load(null) returns. Each test goes through item, which starts the activity on its
 * first call and returns the laid-out row for a position. The grid test resolves each filter's
 * icon name to a drawable id and compares it and the title with the bound views. The tap test
 * reads the default shared preferences and the activity's next started intent, and the back test
 * checks the activity finishes.
 */
package com.fendatix.timewrapcam;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatix.timewrapcam.filters.FilterItem;
import com.fendatix.timewrapcam.filters.FilterManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

/** The filter grid: every filter's icon and title, a tap stores the choice and opens the camera. */
@RunWith(RobolectricTestRunner.class)
public class FilterListTest {

    /**
     * Both stay null until the first item call; JUnit makes a new instance for each test, so each
     * test starts its own activity.
     */
    FilterActivity a;
    RecyclerView r;

    View item(int i) {
        if (a == null) {
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // load filters, then post the result
            a = Robolectric.buildActivity(FilterActivity.class).setup().get();
            // Idling the main looper runs the posted result, so the adapter holds the filters
            // before the RecyclerView is looked up and laid out.
            shadowOf(Looper.getMainLooper()).idle();
            r = a.findViewById(R.id.filter_recyclerView);
        }
        // The grid is measured and laid out again on every call, 960 by 9000 px, so the holder for
        // position i is bound. findViewHolderForAdapterPosition returns null for a position that
        // is not laid out, and .itemView would then throw.
        r.measure(makeMeasureSpec(960, EXACTLY), makeMeasureSpec(9000, EXACTLY));
        r.layout(0, 0, 960, 9000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void gridShowsEveryFilterWithItsIconAndTitle() {
        List<FilterItem> filters = new FilterManager().load(null);
        item(0);
        // The grid must have three columns.
        assertEquals(3, ((GridLayoutManager) r.getLayoutManager()).getSpanCount());
        assertEquals(filters.size(), r.getAdapter().getItemCount());
        // icon names whose drawable is named otherwise
        String odd = "none:no_filter reel:photoreel oil:oilpaint bignose:big_nose twins:identicaltwins net:fishing_net ";
        for (int i = 0; i < filters.size(); i++) {
            String icon = filters.get(i).getIcon();
            // Finds "icon:" in the space-separated pairs. For icon "oil" the next line takes the
            // text between the colon and the following space, "oilpaint". An icon not listed keeps
            // its own name as the drawable name.
            int at = odd.indexOf(icon + ":");
            String drawable = at < 0 ? icon : odd.substring(at + icon.length() + 1, odd.indexOf(' ', at));
            int id = a.getResources().getIdentifier(drawable, "drawable", a.getPackageName());
            ImageView img = item(i).findViewById(R.id.imgFilter);
            // The icon name is the assertion message, so a failure names the filter that broke.
            assertEquals(icon, id, shadowOf(img.getDrawable()).getCreatedFromResId());
            assertEquals(filters.get(i).getTitle(), ((TextView) item(i).findViewById(R.id.txt_name)).getText().toString());
        }
    }

    @Test
    public void tapStoresTheChoiceAndOpensTheCamera() {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        List<FilterItem> filters = new FilterManager().load(null);
        item(3).findViewById(R.id.imgFilter).performClick(); // Blur, a full-image filter
        assertEquals(filters.get(3).getName(), p.getString("SCAN_FILTER_NAME", null));
        // The -1 default tells an unwritten key apart from a stored 0; a full-image filter must
        // store 1.
        assertEquals(1, p.getInt("SCAN_FILTER_FULLIMAGE", -1));
        // The tap must also start FreezeCameraActivity, found through the intent the activity
        // recorded.
        assertEquals(FreezeCameraActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backImageLeaves() {
        // Called only to start the activity and lay out the grid; the row itself is not used.
        item(0);
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
