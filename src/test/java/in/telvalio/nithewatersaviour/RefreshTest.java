/*
 * Drives MainActivity through refreshes against the test server: a timed inactivity refresh that
 * touches postpone, a failing step during a sync, storing and posting a new messaging token, and
 * lists that fail or come back empty. Each test shapes the server's answers with useData, starts
 * the app, runs the main looper through the TankHost helpers, and then checks the toasts, the
 * progress dialog and database rows read with column. Toast counts are taken before an action so
 * that TankHost.idleUntilSynced waits for one more success toast than before.
 */
package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sun.net.httpserver.HttpServer;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RefreshTest extends HostedTest {

    @Test
    public void aTouchPostponesTheInactivityRefreshWhichThenFetchesTheSelectedDevice() throws Exception {
        // With the first device's tanks emptied, the opening sync stores no tank, so a later fetch
        // shows up as new rows.
        useData(data -> tanks(data, 0).asList().clear());
        MainActivity activity = openSynced().get();
        assertEquals(List.of(), column("SELECT tank_name FROM tank"));
        // The usual answers come back, so the refresh will find both tanks.
        useData(data -> { });

        // Each touch restarts the wait: after two spans of four minutes, eight minutes have passed
        // but only four since the last touch, so the tank table is still empty.
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(List.of(), column("SELECT tank_name FROM tank"));
        long syncs = TankHost.toasts("Displaying the latest info");
        // One more minute makes five since the last touch, and the refresh that idleUntilSynced
        // waits for has been triggered by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TankHost.idleUntilSynced(syncs);

        assertEquals(List.of("Overhead tank", "Sump"), column("SELECT tank_name FROM tank ORDER BY tank_id"));
    }

    @Test
    public void aFailingStepIsToastedOnceAndTheSyncGoesOnToTheEnd() throws Exception {
        // Every tank of the first device loses its hourly array, so the day-use step cannot store
        // anything, as the empty dayconsumption table shows.
        useData(data -> tanks(data, 0).forEach(tank -> tank.getAsJsonObject().remove("hourly")));

        openSynced();

        // Both tanks lack the array, yet only one failure toast appears and the progress dialog is
        // closed.
        assertEquals(1, TankHost.toasts("failed to get the latest info"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Past use is the step after the failing one, for both tanks.
        assertEquals(List.of(), column("SELECT tank_id FROM dayconsumption"));
        // Four and three rows are the usual past-use counts, the same as after a good sync.
        assertEquals(List.of("1:4", "2:3"), column("SELECT tank_id || ':' || count(*) FROM pastconsumption GROUP BY tank_id"));
    }

    @Test
    public void aNewTokenIsStoredAndPostedWithThePhoneAndDeviceOnce() {
        openSynced();
        // The first start has no stored account yet, so nothing is posted.
        assertEquals(List.of(), server.postedTokens());

        openSynced();
        // On the second start the account is stored; the post arrives later, so the test waits for
        // it.
        TankHost.idleUntil(() -> server.postedTokens().size() == 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        Map<String, String> posted = server.postedTokens().get(0);
        assertEquals(List.of(TankHost.PHONE, "101", token),
                List.of(posted.get("user_phone"), posted.get("device_id"), posted.get("fcmtoken")));
        assertEquals(List.of(token), column("SELECT user_fcmid FROM user WHERE user_fcmid IS NOT NULL"));

        // The token is already stored by now, so a third start posts nothing and the count stays
        // at one.
        openSynced();
        assertEquals(1, server.postedTokens().size());
    }

    @Test
    public void failedListsEndTheirSyncAndTheNextSyncShowsItsData() throws Exception {
        openSynced();
        // The device list of the account is refused once.
        useData(data -> data.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("phone", "0"));
        // A plain build is used here because this start is expected to end in a failure toast.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TankHost.idleUntil(() -> TankHost.toasts("failed to get the latest info") == 1);
        View content = activity.findViewById(R.id.frame_container);
        RecyclerView devices = activity.findViewById(R.id.rvDeviceList);

        // Farm, with no stored tanks, is now refused for the profile type it was listed with.
        useData(data -> devices(data).get(1).getAsJsonObject().addProperty("profile_type", 2));
        TankHost.openFromToolbar(activity, R.id.devices);
        // The second row is Farm; its sync ends when the progress dialog closes.
        devices.getChildAt(1).performClick();
        TankHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(2, View.VISIBLE), List.of((int) TankHost.toasts("failed to get the latest info"), content.getVisibility()));

        // A server whose every answer is an empty JSON array.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            // The length of 2 matches the two bytes of "[]" that are written.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("[]".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        empty.start();
        // The server was bound to port 0, so the port the system chose is read back from its
        // address.
        Constants.BASEURL = "http://127.0.0.1:" + empty.getAddress().getPort() + "/";
        TankHost.openFromToolbar(activity, R.id.devices);
        devices.getChildAt(1).performClick();
        TankHost.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        empty.stop(0);
        // An empty answer also counts as a failure, which makes the third failure toast, and the
        // content stays visible.
        assertEquals(List.of(3, View.VISIBLE), List.of((int) TankHost.toasts("failed to get the latest info"), content.getVisibility()));

        // Home's tanks are stored, so its sync runs in the background; here it is refused.
        useData(data -> devices(data).get(0).getAsJsonObject().addProperty("profile_type", 2));
        TankHost.openFromToolbar(activity, R.id.devices);
        devices.getChildAt(0).performClick();
        // A background sync shows no dialog, so only the fourth failure toast marks its end.
        TankHost.idleUntil(() -> TankHost.toasts("failed to get the latest info") == 4);

        // With the usual server back, Home's background sync ends with its data shown.
        useData(data -> { });
        // Counting first lets idleUntilSynced wait for the next success toast.
        long syncs = TankHost.toasts("Displaying the latest info");
        TankHost.openFromToolbar(activity, R.id.devices);
        devices.getChildAt(0).performClick();
        TankHost.idleUntilSynced(syncs);
    }
}
