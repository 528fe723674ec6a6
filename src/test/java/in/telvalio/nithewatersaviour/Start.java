package in.telvalio.nithewatersaviour;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import tankserver.TankServer;

/**
 * The README's start: opens MainActivity against the tank server stand-in, runs it until the sync
 * ends, then, as -Dopen asks, picks a tab (0, 1, 2) or a toolbar item (devices, abtme, dashinfo,
 * digmenu, digledinfo). It prints the text the screen shows and writes target/screen.png.
 * Surefire's default run skips it: mvn test -Dtest=Start [-Dopen=...].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        TankServer server = TankHost.start(TankHost.DATA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TankHost.idleUntilSynced(0);
        Activity shown = main;
        String open = System.getProperty("open", "");
        if (open.matches("\\d")) {
            ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(Integer.parseInt(open)).select();
        } else if (!open.isEmpty()) {
            Activity started = TankHost.openFromToolbar(main, main.getResources().getIdentifier(open, "id", main.getPackageName()));
            shown = started == null ? main : started;
        }
        TankHost.idleUntil(() -> true);
        View screen = shown.getWindow().getDecorView();
        System.out.println("=== " + shown.getClass().getSimpleName() + (open.isEmpty() ? "" : " after " + open) + " ===");
        TankHost.describe(screen, "").forEach(System.out::println);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png ===");
        server.stop();
    }
}
