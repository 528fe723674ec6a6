package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;

import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RefreshTest extends HostedTest {

    @Test
    public void aTouchPostponesTheInactivityRefreshWhichThenFetchesTheSelectedDevice() throws Exception {
        useData(data -> tanks(data, 0).asList().clear());
        MainActivity activity = openSynced().get();
        assertEquals(List.of(), column("SELECT tank_name FROM tank"));
        useData(data -> { });

        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        activity.onUserInteraction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals(List.of(), column("SELECT tank_name FROM tank"));
        long syncs = TankHost.toasts("Displaying the latest info");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        TankHost.idleUntilSynced(syncs);

        assertEquals(List.of("Overhead tank", "Sump"), column("SELECT tank_name FROM tank ORDER BY tank_id"));
    }

    @Test
    public void aFailingStepIsToastedOnceAndTheSyncGoesOnToTheEnd() throws Exception {
        useData(data -> tanks(data, 0).forEach(tank -> tank.getAsJsonObject().remove("hourly")));

        openSynced();

        assertEquals(1, TankHost.toasts("failed to get the latest info"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Past use is the step after the failing one, for both tanks.
        assertEquals(List.of(), column("SELECT tank_id FROM dayconsumption"));
        assertEquals(List.of("1:4", "2:3"), column("SELECT tank_id || ':' || count(*) FROM pastconsumption GROUP BY tank_id"));
    }

    @Test
    public void aNewTokenIsStoredAndPostedWithThePhoneAndDeviceOnce() {
        openSynced();
        // The first start has no stored account yet, so nothing is posted.
        assertEquals(List.of(), server.postedTokens());

        openSynced();
        TankHost.idleUntil(() -> server.postedTokens().size() == 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        Map<String, String> posted = server.postedTokens().get(0);
        assertEquals(List.of(TankHost.PHONE, "101", token),
                List.of(posted.get("user_phone"), posted.get("device_id"), posted.get("fcmtoken")));
        assertEquals(List.of(token), column("SELECT user_fcmid FROM user WHERE user_fcmid IS NOT NULL"));

        openSynced();
        assertEquals(1, server.postedTokens().size());
    }
}
