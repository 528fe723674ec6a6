package in.telvalio.nithewatersaviour;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.activity.MainActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tankserver.TankServer;

/**
 * Each test starts signed in against the tank server stand-in with its usual data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostedTest {
    protected TankServer server;

    @Before
    public void startHost() throws IOException {
        // A new server per test, so data changed by useData never reaches the next test.
        server = TankHost.start(TankHost.DATA);
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /**
     * Opens MainActivity, as the launcher does, and waits for the sync it starts.
     */
    protected ActivityController<MainActivity> openSynced() {
        // Counted before setup so the wait is for the sync this start begins, not an earlier one.
        long syncs = TankHost.toasts("Displaying the latest info");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TankHost.idleUntilSynced(syncs);
        return controller;
    }

    /**
     * getTabAt returns null past the last tab, so a position out of range fails here with a
     * NullPointerException.
     */
    protected static void selectTab(MainActivity activity, int position) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        TankHost.idleUntil(() -> true);
    }

    /**
     * Swaps the server for one that answers from the usual data as changed here.
     */
    protected void useData(Consumer<JsonObject> change) throws IOException {
        // Always starts from the file at DATA, so changes never pile up across calls and an empty
        // change restores the usual data.
        JsonObject data = JsonParser.parseString(Files.readString(TankHost.DATA)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("tanks", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        server = new TankServer(file);
        // The app's requests follow Constants.BASEURL to the new server.
        Constants.BASEURL = server.baseUrl();
    }

    /**
     * The devices of the data's account.
     */
    protected static JsonArray devices(JsonObject data) {
        // Only the first account is read.
        return data.getAsJsonArray("accounts").get(0).getAsJsonObject().getAsJsonArray("devices");
    }

    /**
     * The tanks of device index 0, 1 or 2 in the data's account.
     */
    protected static JsonArray tanks(JsonObject data, int device) {
        return devices(data).get(device).getAsJsonObject().getAsJsonArray("tanks");
    }

    /**
     * The first column of a query on the database the app shows, UserTankConsumption.db.
     */
    protected static List<String> column(String sql) {
        return column(new DatabaseHelper(RuntimeEnvironment.getApplication()), sql);
    }

    /**
     * The first column of a query on the database of this helper.
     */
    protected static List<String> column(SQLiteOpenHelper helper, String sql) {
        List<String> values = new ArrayList<>();
        // Database and cursor both close when the loop ends; a SQL NULL, such as a concatenation
        // with a NULL column, comes back as null.
        try (SQLiteDatabase db = helper.getReadableDatabase();
             Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    protected static String shown(View view) {
        return String.join("\n", TankHost.describe(view, ""));
    }
}
