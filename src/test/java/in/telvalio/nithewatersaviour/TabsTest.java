package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;

import in.telvalio.nithewatersaviour.activity.MainActivity;
import in.telvalio.nithewatersaviour.fragment.PastHistory;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class TabsTest extends HostedTest {

    @Test
    public void dayBreakupShowsEachTanksHourlyUseAndDayTotalAndClosesTheDeviceList() throws Exception {
        MainActivity activity = openSynced().get();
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

        assertEquals("Overhead tank\n"
                        + "[bars: 2026-12-08=450.0 2026-12-09=420.0 2026-12-10=380.0 2026-12-11=400.0]\n"
                        + "Sump\n"
                        + "[bars: 2026-12-09=150.0 2026-12-10=170.0 2026-12-11=160.0]",
                shown(activity.findViewById(R.id.frame_container)));
    }

    @Test
    public void theSelectedTabIsSelectedAgainAfterRecreation() {
        ActivityController<MainActivity> controller = openSynced();
        selectTab(controller.get(), 2);

        MainActivity again = controller.recreate().get();
        TankHost.idleUntil(() -> true);

        assertEquals(2, ((TabLayout) again.findViewById(R.id.tabs)).getSelectedTabPosition());
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PastHistory);
    }
}
