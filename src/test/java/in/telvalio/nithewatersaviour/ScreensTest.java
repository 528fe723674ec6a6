/*
 * Opens screens from MainActivity's toolbar after a synced start and checks what they show: the
 * account page, the dashboard snapshot, the diagnostics list and the diagnostic lamps.
 * TankHost.openFromToolbar picks the menu item and builds whatever activity it started from that
 * intent, so each screen gets the same extras it would get in use. The expected values come from
 * the usual server data.
 */
package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.telvalio.nithewatersaviour.activity.DashboardsDetails;
import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics draw real pixels, which the snapshot colour check depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends HostedTest {

    @Test
    public void aboutMeShowsTheAccountAndItsDevices() throws Exception {
        Activity about = TankHost.openFromToolbar(openSynced().get(), R.id.abtme);

        assertEquals("Email : asha@example.com\nPhone : 9876500001\nDevices : / Home (101) / Farm (102)",
                shown(about.getWindow().getDecorView()));
    }

    @Test
    public void dashboardDetailsShowsTheDashboardSnapshotAndNothingWithoutIt() throws Exception {
        MainActivity main = openSynced().get();
        RecyclerView levels = main.findViewById(R.id.rvLiveStatus);

        Activity details = TankHost.openFromToolbar(main, R.id.dashinfo);

        Bitmap snapshot = ((BitmapDrawable) ((ImageView) details.findViewById(R.id.imgDashboard)).getDrawable()).getBitmap();
        // The snapshot has the same size as the live-status list, which shows that it was taken of
        // that list.
        assertEquals(List.of(levels.getWidth(), levels.getHeight()), List.of(snapshot.getWidth(), snapshot.getHeight()));
        // The bottom of the first tank's gauge is filled with its water.
        View row = levels.getChildAt(0);
        View gauge = row.findViewById(R.id.waveLoadingView);
        // The point sits 4 px inside the gauge's lower left corner; row.getTop() is added because
        // the gauge's bounds are relative to its row, while the snapshot starts at the list's top.
        assertEquals(Color.rgb(30, 136, 229), snapshot.getPixel(gauge.getLeft() + 4, row.getTop() + gauge.getBottom() - 4));

        // Started without the intent from MainActivity, the screen has no snapshot to show.
        Activity empty = Robolectric.buildActivity(DashboardsDetails.class).setup().get();
        assertNull(((ImageView) empty.findViewById(R.id.imgDashboard)).getDrawable());
    }

    @Test
    public void diagnosticsListsTheStatesOfEachStoredTank() throws Exception {
        Activity diagnostics = TankHost.openFromToolbar(openSynced().get(), R.id.digmenu);

        // States are "1" for YES, ON and Manual; the Sump has no pH, which shows as 0.
        assertEquals("Device ID : 101 - Overhead tank\nSump water\nYES\nLeakage\nNO\nSensor fault\nNO\nMotor\nON\n"
                        + "Mode\nAutomatic\nTDS\n310\npH\n 7.2\n2026-12-12 09:30:00\n"
                        + "Device ID : 101 - Sump\nSump water\nNO\nLeakage\nYES\nSensor fault\nYES\nMotor\nOFF\n"
                        + "Mode\nManual\nTDS\n420\npH\n0\n2026-12-12 09:31:00",
                shown(diagnostics.findViewById(R.id.rvDiagnostics)));
    }

    @Test
    public void diagnosticLampsLightTheSelectedDevicesStates() throws Exception {
        Activity lamps = TankHost.openFromToolbar(openSynced().get(), R.id.digledinfo);

        // Reading the colours from resources keeps the check tied to the app's palette and not to
        // fixed values.
        int on = lamps.getColor(R.color.lampOn);
        int off = lamps.getColor(R.color.lampOff);
        // These match the Overhead tank's states in diagnostics: sump water YES, leakage NO, motor
        // ON, sensor fault NO and Automatic mode, so the lamps follow the first tank.
        assertEquals(List.of(on, off, on, off, off),
                Stream.of(R.id.lampSumpWater, R.id.lampLeakage, R.id.lampMotor, R.id.lampSensorFault, R.id.lampMode)
                        .map(id -> ((ColorDrawable) lamps.findViewById(id).getBackground()).getColor())
                        .collect(Collectors.toList()));
        // This is the first tank's timestamp.
        assertEquals("2026-12-12 09:30:00", ((TextView) lamps.findViewById(R.id.txtUpdateTime)).getText().toString());
    }
}
