package in.telvalio.nithewatersaviour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import tankserver.TankServer;

/**
 * The host's part of a start, shared by Start and the tests: the tank server stand-in on this
 * machine with Constants.BASEURL pointed at it, the account signed in through Preferences (the
 * app holds no sign-in), and the device's /data/data folder made the same as Robolectric's.
 */
public final class TankHost {
    /**
     * Resolved from the working directory.
     */
    public static final Path DATA = Paths.get("stubs/server/tanks.json");
    public static final String EMAIL = "asha@example.com";
    public static final String PHONE = "9876500001";

    private TankHost() {
    }

    public static TankServer start(Path dataFile) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // MyDatabaseHelper and exportDB use the phone's path; on a phone it is the app's data dir.
        Path device = Paths.get("/data/data", context.getPackageName());
        Files.createDirectories(device.getParent());
        // A link left by an earlier start must go first, or createSymbolicLink throws
        // FileAlreadyExistsException. A real non-empty directory here makes deleteIfExists throw.
        Files.deleteIfExists(device);
        Files.createSymbolicLink(device, Paths.get(context.getApplicationInfo().dataDir));
        // A new process starts with these at their initial values; this JVM runs many starts.
        Constants.SELECTED_POS = 0;
        Constants.SELECTED_DEVICE_ID = "";
        Constants.LASTSYNCDATE = "";
        // Dropping the singleton makes the next getInstance build a fresh manager. Receivers of
        // earlier starts are no longer counted or called.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        TankServer server = new TankServer(dataFile);
        // Must be set before MainActivity is built, since its first sync reads it.
        Constants.BASEURL = server.baseUrl();
        Preferences pref = new Preferences(context);
        pref.putString("email", EMAIL);
        pref.putString("phone", PHONE);
        return server;
    }

    /**
     * Runs the main looper, where the app's server answers arrive, until done; at most 20 s.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting on the app");
            // idle runs only what is due now. The short sleep gives background requests time to
            // post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A little clock time lets the views lay out what the app handed them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The texts of the toasts the app has shown, in order.
     */
    public static List<String> toastTexts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            texts.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        return texts;
    }

    /**
     * How many toasts with this text the app has shown.
     */
    public static long toasts(String text) {
        return toastTexts().stream().filter(text::equals).count();
    }

    /**
     * Whether the app has had the server's answer to its device list request.
     */
    public static boolean devicesAnswered() {
        // This depends on MainActivity logging this exact text under its TAG.
        return ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(log -> log.msg.startsWith("Success addUserDeviceIds"));
    }

    /**
     * Waits for the end of a sync, which exportDB marks with this toast.
     */
    public static void idleUntilSynced(long syncsBefore) {
        // Counts, not presence, so an earlier sync's toast does not end the wait.
        idleUntil(() -> toasts("Displaying the latest info") > syncsBefore);
    }

    /**
     * Picks a toolbar item of MainActivity, lets its views lay out, and opens the screen it starts,
     * if it starts one.
     */
    public static Activity openFromToolbar(MainActivity main, int itemId) throws ClassNotFoundException {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        // Nothing is awaited; this only lets the views lay out.
        idleUntil(() -> true);
        // Taking the intent removes it, so a later call does not open the same screen again. Null
        // when the item starts nothing.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) return null;
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the started intent so the screen gets its extras.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * What the visible views below this one show, one line each: texts, levels, pies and bars.
     */
    public static List<String> describe(View view, String indent) {
        List<String> lines = new ArrayList<>();
        // INVISIBLE as well as GONE hides the view and everything below it.
        if (view.getVisibility() != View.VISIBLE) return lines;
        String text = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " / " so each view stays on one line.
            text = ((TextView) view).getText().toString().replace("\n", " / ");
        } else if (view instanceof WaveLoadingView) {
            text = "[level " + ((WaveLoadingView) view).getCenterTitle() + "]";
        } else if (view instanceof PieChart && ((PieChart) view).getData() != null) {
            StringBuilder slices = new StringBuilder("[pie:");
            for (PieEntry entry : ((PieChart) view).getData().getDataSet().getValues())
                slices.append(" ").append(entry.getLabel()).append("=").append(entry.getValue());
            text = slices + " | centre: " + ((PieChart) view).getCenterText().toString().replace("\n", " / ") + "]";
        } else if (view instanceof BarChart && ((BarChart) view).getBarData() != null) {
            BarChart chart = (BarChart) view;
            StringBuilder bars = new StringBuilder("[bars:");
            // Only the first data set of a bar chart is listed.
            for (BarEntry entry : chart.getBarData().getDataSetByIndex(0).getValues())
                bars.append(" ").append(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()))
                        .append("=").append(entry.getY());
            text = bars + "]";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            text = "[image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight() + "]";
        }
        if (text != null) lines.add(indent + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                lines.addAll(describe(((ViewGroup) view).getChildAt(i), indent + (text == null ? "" : "  ")));
        }
        return lines;
    }
}
