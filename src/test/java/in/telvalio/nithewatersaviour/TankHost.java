package in.telvalio.nithewatersaviour;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import tankserver.TankServer;

/**
 * The host's part of a start, shared by Start and the tests: the tank server stand-in on this
 * machine with Constants.BASEURL pointed at it, the account signed in through Preferences (the
 * app holds no sign-in), and the device's /data/data folder made the same as Robolectric's.
 */
public final class TankHost {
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
        Files.deleteIfExists(device);
        Files.createSymbolicLink(device, Paths.get(context.getApplicationInfo().dataDir));
        // A new process starts with these at their initial values; this JVM runs many starts.
        Constants.SELECTED_POS = 0;
        Constants.SELECTED_DEVICE_ID = "";
        Constants.LASTSYNCDATE = "";
        TankServer server = new TankServer(dataFile);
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
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * How many toasts with this text the app has shown.
     */
    public static long toasts(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(toast -> text.equals(ReflectionHelpers.getField(Shadow.extract(toast), "text"))).count();
    }

    /**
     * Waits for the end of a sync, which exportDB marks with this toast.
     */
    public static void idleUntilSynced(long syncsBefore) {
        idleUntil(() -> toasts("Displaying the latest info") > syncsBefore);
    }
}
