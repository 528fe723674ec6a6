/*
 * Robolectric tests of MainActivity's device list against the local tank server. They cover
 * toggling the list from the toolbar, picking a device online and offline, a pick after the list
 * shrinks, accounts with no device of profile 1, and the start after a failed sync. Syncs are
 * tracked by the count of "Displaying the latest info" toasts taken before an action, then awaited
 * with idleUntilSynced. The expected screens come from the usual data: Home (101) with an overhead
 * tank and a sump, and Farm (102) with a storage tank and a field tank.
 */
package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.activity.MainActivity;
import in.telvalio.nithewatersaviour.adapter.DeviceListAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DevicesTest extends HostedTest {

    @Test
    public void theDevicesItemTogglesTheListAndPickingADeviceShowsIt() throws Exception {
        MainActivity activity = openSynced().get();
        View list = activity.findViewById(R.id.rlDeviceList);
        RecyclerView devices = activity.findViewById(R.id.rvDeviceList);

        // The devices toolbar item shows the list on one tap and hides it on the next.
        TankHost.openFromToolbar(activity, R.id.devices);
        assertEquals(View.VISIBLE, list.getVisibility());
        // shown renders the views as lines. The extra line under Home is a 20 by 20 image view
        // that Farm's row does not have.
        assertEquals("Home\n[image 20x20]\nFarm", shown(devices));
        TankHost.openFromToolbar(activity, R.id.devices);
        assertEquals(View.GONE, list.getVisibility());

        // Farm has no stored tanks, so picking it runs a full sync behind the progress dialog.
        TankHost.openFromToolbar(activity, R.id.devices);
        // The toast count before the click is the baseline that idleUntilSynced waits to pass.
        long syncs = TankHost.toasts("Displaying the latest info");
        devices.getChildAt(1).performClick();
        assertEquals(View.GONE, list.getVisibility());
        // The progress dialog is already up right after the click, before the sync has finished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TankHost.idleUntilSynced(syncs);
        Preferences pref = new Preferences(activity);
        assertEquals("102", pref.getString(Constants.SELECTED_DEVICE_ID_KEY));
        // The pick is saved both as the device id and as its list position: 102 at position 1.
        assertEquals(1, pref.getInt(Constants.SELECTED_POSITION, 0));
        // Sensor type 1: 120 of 200 and 25 of 100.
        assertTrue(shown(activity.findViewById(R.id.frame_container))
                .endsWith("\nStorage tank\n[level 60 %]\nField tank\n[level 25 %]"));

        // Home's tanks are stored, so they show at once while a background sync runs.
        TankHost.openFromToolbar(activity, R.id.devices);
        devices.getChildAt(0).performClick();
        // Idling the main looper lets the local display and its toast happen before the background
        // sync is awaited.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, TankHost.toasts("Displaying the local info"));
        assertTrue(shown(activity.findViewById(R.id.frame_container))
                .endsWith("\nOverhead tank\n[level 75 %]\nSump\n[level 80 %]"));
        // Waiting past syncs + 1 expects one more sync after Farm's: the background one started by
        // Home's pick.
        TankHost.idleUntilSynced(syncs + 1);
    }

    @Test
    public void offlineTheStoredDevicesAndTanksAreShownAndNoSyncRuns() throws Exception {
        // A first synced start fills the local tables that the offline start reads.
        openSynced();
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the next start see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TankHost.idleUntil(() -> true);
        assertTrue(shown(offline.findViewById(R.id.frame_container))
                .endsWith("\nOverhead tank\n[level 75 %]\nSump\n[level 80 %]"));

        TankHost.openFromToolbar(offline, R.id.devices);
        RecyclerView devices = offline.findViewById(R.id.rvDeviceList);
        assertEquals("Home\n[image 20x20]\nFarm", shown(devices));
        devices.getChildAt(1).performClick();
        // Offline, picking Farm gives exactly one connection toast instead of a sync.
        assertEquals(1, TankHost.toasts("Unable to sync data, please check your connection.."));
    }

    @Test
    public void aTapAfterTheListShrankBelowTheLastPickPicksTheTappedDevice() throws Exception {
        MainActivity activity = openSynced().get();
        RecyclerView devices = activity.findViewById(R.id.rvDeviceList);
        TankHost.openFromToolbar(activity, R.id.devices);
        long syncs = TankHost.toasts("Displaying the latest info");
        // Farm is picked first, so the saved position is 1.
        devices.getChildAt(1).performClick();
        TankHost.idleUntilSynced(syncs);

        // The server's answer replaces the list, as callAPI does; now it holds only Home.
        DeviceListAdapter adapter = (DeviceListAdapter) devices.getAdapter();
        // Only the first item is kept, so position 1 no longer exists in the list.
        adapter.addAll(List.of(adapter.getItem(0)));
        TankHost.openFromToolbar(activity, R.id.devices);
        // Tapping row 0 must store Home's id even though the saved position is still 1.
        devices.getChildAt(0).performClick();

        assertEquals("101", new Preferences(activity).getString(Constants.SELECTED_DEVICE_ID_KEY));
        TankHost.idleUntilSynced(syncs + 1);
    }

    @Test
    public void withNoDeviceOfProfileOneTheAppOpensWithAnEmptyListOnlineAndOffline() throws Exception {
        // Every device gets profile_type 2, so none of them is of profile 1.
        useData(data -> devices(data).forEach(device -> device.getAsJsonObject().addProperty("profile_type", 2)));
        MainActivity online = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the devices answer itself, since with no device left no sync toast is
        // expected.
        TankHost.idleUntil(TankHost::devicesAnswered);
        assertEquals(0, ((RecyclerView) online.findViewById(R.id.rvDeviceList)).getAdapter().getItemCount());
        // No device reaches the local user table either.
        assertEquals(List.of(), column("SELECT user_deviceid FROM user"));

        // Offline, nothing is stored yet to show.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TankHost.idleUntil(() -> true);
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.rvDeviceList)).getAdapter().getItemCount());
    }

    @Test
    public void aPickedDeviceWhoseSyncFailedIsTheOneFetchedOnTheNextStart() throws Exception {
        MainActivity activity = openSynced().get();
        // After the first start only Farm is changed to profile 2, so picking it gets a failed
        // sync.
        useData(data -> devices(data).get(1).getAsJsonObject().addProperty("profile_type", 2));
        TankHost.openFromToolbar(activity, R.id.devices);
        ((RecyclerView) activity.findViewById(R.id.rvDeviceList)).getChildAt(1).performClick();
        // Waits until exactly one failure toast has appeared.
        TankHost.idleUntil(() -> TankHost.toasts("failed to get the latest info") == 1);
        // An empty change restores the usual data for the next start.
        useData(data -> { });

        // The new start fetches Farm, the pick whose sync failed, and the assertion expects its
        // two tanks.
        MainActivity again = openSynced().get();

        assertTrue(shown(again.findViewById(R.id.frame_container))
                .endsWith("\nStorage tank\n[level 60 %]\nField tank\n[level 25 %]"));
    }
}
