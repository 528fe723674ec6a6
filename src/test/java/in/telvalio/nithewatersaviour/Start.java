package in.telvalio.nithewatersaviour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import tankserver.TankServer;

/**
 * The README's start: opens MainActivity against the tank server stand-in (with -Ddata's file, or
 * its usual data), runs it until the sync ends, then takes the steps -Dopen lists, as a user
 * would. It waits for a failed sync as for a good one, and for an answer with no device to sync.
 * It prints the toasts and the text the screen shows and writes target/screen.png.
 * Surefire's default run skips it: mvn test -Dtest=Start [-Dopen=...] [-Ddata=...].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        // Without -Ddata the usual tanks.json is served.
        TankServer server = TankHost.start(Paths.get(System.getProperty("data", TankHost.DATA.toString())));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A sync ends with one of these toasts and no progress dialog up, whether it succeeded or not;
        // an answer that lists no device to sync starts none.
        TankHost.idleUntil(() -> (TankHost.toasts("Displaying the latest info") + TankHost.toasts("failed to get the latest info") > 0
                || TankHost.devicesAnswered())
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        Activity shown = main;
        // With no -Dopen, "".split(",") gives one empty step, which is skipped.
        for (String step : System.getProperty("open", "").split(",")) {
            Activity started = null;
            if (step.isEmpty()) {
                continue;
            } else if (step.matches("\\d")) {
                ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(Integer.parseInt(step)).select();
            } else if (step.matches("pick\\d")) {
                ((RecyclerView) main.findViewById(R.id.rvDeviceList)).getChildAt(step.charAt(4) - '0').performClick();
            } else if (step.equals("touch")) {
                main.onUserInteraction();
            } else if (step.matches("wait\\d+")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(Integer.parseInt(step.substring(4))));
            } else if (step.equals("offline") || step.equals("restart")) {
                if (step.equals("offline")) {
                    Context app = RuntimeEnvironment.getApplication();
                    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                }
                main = Robolectric.buildActivity(MainActivity.class).setup().get();
            } else {
                // Any other step is the resource name of a toolbar item, such as "devices" or
                // "abtme".
                started = TankHost.openFromToolbar(main, main.getResources().getIdentifier(step, "id", main.getPackageName()));
            }
            // Each step gets 2 s of wall time with the looper running, so background answers can
            // arrive.
            long end = System.currentTimeMillis() + 2000;
            TankHost.idleUntil(() -> System.currentTimeMillis() > end);
            // The last step's screen is the one described. A toolbar item that starts no screen
            // leaves MainActivity.
            shown = started == null ? main : started;
        }
        System.out.println("=== toasts: " + String.join(" | ", TankHost.toastTexts()));
        System.out.println("=== tokens posted: " + server.postedTokens());
        View screen = shown.getWindow().getDecorView();
        System.out.println("=== " + shown.getClass().getSimpleName() + " ===");
        TankHost.describe(screen, "").forEach(System.out::println);
        // createBitmap throws on a zero width or height, so the screen must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png ===");
        server.stop();
    }
}
