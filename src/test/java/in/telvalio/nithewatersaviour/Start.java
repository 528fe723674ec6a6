package in.telvalio.nithewatersaviour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
            Toolbar toolbar = main.findViewById(R.id.toolbar);
            toolbar.getMenu().performIdentifierAction(main.getResources().getIdentifier(open, "id", main.getPackageName()), 0);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                shown = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            }
        }
        TankHost.idleUntil(() -> true);
        View screen = shown.getWindow().getDecorView();
        System.out.println("=== " + shown.getClass().getSimpleName() + (open.isEmpty() ? "" : " after " + open) + " ===");
        print(screen, "");
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/screen.png ===");
        server.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String text = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
            for (BarEntry entry : chart.getBarData().getDataSetByIndex(0).getValues())
                bars.append(" ").append(chart.getXAxis().getValueFormatter().getFormattedValue(entry.getX(), chart.getXAxis()))
                        .append("=").append(entry.getY());
            text = bars + "]";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            text = "[image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight() + "]";
        }
        if (text != null) System.out.println(indent + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + (text == null ? "" : "  "));
        }
    }
}
