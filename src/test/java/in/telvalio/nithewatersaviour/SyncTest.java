/*
 * Checks the first sync of the selected device: the main screen's toolbar and tabs, the rows
 * stored for the device and its tanks, and the level percentages on the dashboard. A last test
 * changes the server's data and syncs again to show that a device's tanks are replaced and not
 * added to.
 */
package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SyncTest extends HostedTest {

    @Test
    public void opensWithToolbarAndThreeTabs() {
        MainActivity activity = openSynced().get();
        assertEquals("Ni-The Water Saviour", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void syncStoresTheSelectedDeviceAndTheDashboardShowsItsLevels() {
        MainActivity activity = openSynced().get();

        // The progress dialog has been dismissed, so the sync has run to its end.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Only the devices of profile type 1 are kept; the first is selected and fetched.
        assertEquals(List.of("101", "102"), column("SELECT user_deviceid FROM user ORDER BY user_deviceid"));
        assertEquals("101", new Preferences(activity).getString(Constants.SELECTED_DEVICE_ID_KEY));
        assertEquals(List.of("101:1:Overhead tank", "101:2:Sump"),
                column("SELECT user_deviceid || ':' || tank_id || ':' || tank_name FROM tank ORDER BY tank_id"));
        // These distances feed the level percentages checked below.
        assertEquals(List.of("1:50", "2:30"), column("SELECT tank_id || ':' || tank_distance FROM liveconsumption ORDER BY tank_id"));
        assertEquals(List.of("1:5", "2:5"), column("SELECT tank_id || ':' || count(*) FROM dayconsumption GROUP BY tank_id"));
        assertEquals(List.of("1:4", "2:3"), column("SELECT tank_id || ':' || count(*) FROM pastconsumption GROUP BY tank_id"));
        // The Sump's row reads "2:" rather than being dropped because its pH is stored as an empty
        // string; in SQLite, || with NULL would give NULL.
        assertEquals(List.of("1:7.2", "2:"), column("SELECT tank_id || ':' || diagno_ph FROM diagnosticinfo ORDER BY tank_id"));

        // Sensor type 0 reads the distance down to the water: (200 - 50) / 200 and (150 - 30) / 150.
        String dashboard = shown(activity.findViewById(R.id.frame_container));
        // The dashboard text is passed as the message, so a mismatch prints what was shown.
        assertTrue(dashboard, dashboard.startsWith("Synced Server On @" + Constants.LASTSYNCDATE
                + "\nOverhead tank\n[level 75 %]\nSump\n[level 80 %]"));
    }

    @Test
    public void aSecondSyncReplacesTheDevicesTanks() throws Exception {
        openSynced();
        useData(data -> {
            // Switching to sensor type 1 and removing the Sump changes both the level reading and
            // the tank list.
            devices(data).get(0).getAsJsonObject().addProperty("sensor_type", 1);
            tanks(data, 0).remove(1);
        });

        MainActivity again = openSynced().get();

        // The Sump row is gone after the second sync, so the stored tanks were replaced.
        assertEquals(List.of("Overhead tank"), column("SELECT tank_name FROM tank WHERE user_deviceid = '101'"));
        // Sensor type 1 reads the water height: 50 of 200.
        String dashboard = shown(again.findViewById(R.id.frame_container));
        assertTrue(dashboard, dashboard.endsWith("\nOverhead tank\n[level 25 %]"));
    }
}
