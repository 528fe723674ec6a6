/*
 * Checks the day-breakup and past-history tabs against the stored usage: the pie slices and day
 * totals, the bars per day, and how fractional or empty past values are drawn. selectTab switches
 * tabs on a synced MainActivity, and shown turns the frame's views into text. The recreation test
 * also counts LocalBroadcastManager's registered receivers for each refresh action. It reads them
 * from the manager's private action map, which TankHost.start resets for each start so that counts
 * from earlier tests do not carry over.
 */
package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.gson.JsonArray;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.activity.MainActivity;
import in.telvalio.nithewatersaviour.fragment.PastHistory;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class TabsTest extends HostedTest {

    @Test
    public void dayBreakupShowsEachTanksHourlyUseAndDayTotalAndClosesTheDeviceList() throws Exception {
        MainActivity activity = openSynced().get();
        // The device list is opened first so the test can check that changing tabs hides it.
        TankHost.openFromToolbar(activity, R.id.devices);

        selectTab(activity, 1);

        assertEquals(View.GONE, activity.findViewById(R.id.rlDeviceList).getVisibility());
        // Hours of "0" get no slice; the total is the first non-zero day value (Sump: 0, 0, 180).
        assertEquals("Overhead tank\n"
                        + "[pie: 07:00:00=120.0 09:00:00=200.0 10:00:00=80.0 | centre: 400  Litres Used  /  Info by  /  Acme Software]\n"
                        + "Sump\n"
                        + "[pie: 07:00:00=60.0 08:00:00=90.0 10:00:00=30.0 | centre: 180  Litres Used  /  Info by  /  Acme Software]",
                shown(activity.findViewById(R.id.frame_container)));
    }

    @Test
    public void pastHistoryShowsOneBarPerPastDayInDateOrder() {
        MainActivity activity = openSynced().get();

        selectTab(activity, 2);

        // Bars run in date order per tank; the Sump has three past days and the Overhead tank has
        // four.
        assertEquals("Overhead tank\n"
                        + "[bars: 2026-12-08=450.0 2026-12-09=420.0 2026-12-10=380.0 2026-12-11=400.0]\n"
                        + "Sump\n"
                        + "[bars: 2026-12-09=150.0 2026-12-10=170.0 2026-12-11=160.0]",
                shown(activity.findViewById(R.id.frame_container)));
    }

    @Test
    public void aPastDayOfFractionalOrNoLitresIsDrawnWithItsValue() throws Exception {
        useData(data -> {
            JsonArray daily = tanks(data, 0).get(0).getAsJsonObject().getAsJsonArray("daily");
            // The first daily entry is the 2026-12-10 day and the second is 2026-12-08, so the
            // array is not in date order.
            daily.get(0).getAsJsonObject().addProperty("oneday_night", "12.5");
            daily.get(1).getAsJsonObject().addProperty("oneday_night", "");
        });
        MainActivity activity = openSynced().get();

        selectTab(activity, 2);

        String past = shown(activity.findViewById(R.id.frame_container));
        // The edited days show up sorted by date: the empty value is drawn as 0.0 on 2026-12-08
        // and 12.5 on 2026-12-10.
        assertTrue(past, past.startsWith("Overhead tank\n[bars: 2026-12-08=0.0 2026-12-09=420.0 2026-12-10=12.5 2026-12-11=400.0]"));
    }

    @Test
    public void theSelectedTabIsSelectedAgainAfterRecreationAndOnlyTheShownScreensListen() {
        ActivityController<MainActivity> controller = openSynced();
        selectTab(controller.get(), 1);
        selectTab(controller.get(), 2);

        MainActivity again = controller.recreate().get();
        // A condition that is already true just runs the pending looper work and then 100 ms of
        // clock time so the new views can lay out.
        TankHost.idleUntil(() -> true);

        assertEquals(2, ((TabLayout) again.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PastHistory);
        // The replaced tabs and the activity before recreation no longer receive refreshes.
        assertEquals(List.of(1, 0, 0, 1),
                Stream.of(Constants.BROADCASTINACTIVEREFRESH, Constants.BROADCASTDASHBOARD, Constants.BROADCASTDAYBREAKUP,
                        Constants.BROADCASTPAST).map(TabsTest::receivers).collect(Collectors.toList()));
    }

    /**
     * Looks up the receivers registered for an action in LocalBroadcastManager's private mActions
     * map, which is keyed by action; an action with no entry counts as zero.
     */
    private static int receivers(String action) {
        Map<String, List<?>> actions = ReflectionHelpers.getField(
                LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mActions");
        return actions.containsKey(action) ? actions.get(action).size() : 0;
    }
}
