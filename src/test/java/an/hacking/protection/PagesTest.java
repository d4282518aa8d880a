/*
 * Checks that the Home and Dashboard pages list their entries from string resources. Each list has
 * one header, then one row per entry whose title and body come from strings named by a prefix and
 * a two-digit number. The names are looked up at run time, so tips need tt01 to tt26 and tb01 to
 * tb26, and protection entries need pt01 to pt21 and pb01 to pb21.
 */
package an.hacking.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** The header, then entry i at position i + 1 showing the title and body strings of number i. */
    private static void assertListed(MainActivity activity, int listId, int count, String title, String body) {
        ListView list = activity.findViewById(listId);
        assertTrue(list.isShown());
        assertEquals(1, list.getHeaderViewsCount());
        ListAdapter adapter = list.getAdapter();
        // The adapter count includes the header, hence count + 1, and entries are read from
        // position 1.
        assertEquals(count + 1, adapter.getCount());
        for (int i = 1; i <= count; i++) {
            View entry = adapter.getView(i, null, list);
            assertEquals(activity.getString(id(activity, title, i)),
                    ((TextView) entry.findViewById(R.id.itemTitle)).getText().toString());
            assertEquals(activity.getString(id(activity, body, i)),
                    ((TextView) entry.findViewById(R.id.itemBody)).getText().toString());
        }
    }

    private static int id(MainActivity activity, String prefix, int i) {
        // %02d pads to two digits, so prefix tt with i = 3 gives tt03. getIdentifier returns 0 for
        // a missing name, which makes getString throw.
        return activity.getResources().getIdentifier(String.format("%s%02d", prefix, i), "string",
                activity.getPackageName());
    }

    @Test
    public void homeListsTheTips() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertListed(activity, R.id.tipsList, 26, "tt", "tb");
    }

    @Test
    public void dashboardListsTheProtectionEntries() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        MainActivityTest.tap(activity, R.id.navigation_dashboard);
        assertListed(activity, R.id.protectionList, 21, "pt", "pb");
    }
}
