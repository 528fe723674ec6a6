/*
 * Robolectric tests of the two local databases, run inside HostedTest's server setup. One test
 * checks that DatabaseHelper's user lookup needs both device id and profile type. The other two
 * use MyDatabaseHelper on the copied saviour.db and read results back through HostedTest.column.
 * The hour and day helpers build rows for device 101, tank 1, so only the time or date and the
 * litres differ.
 */
package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;

import in.telvalio.nithewatersaviour.database.MyDatabaseHelper;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends HostedTest {

    /**
     * saviour.db, the database the sync writes, copied into place from the bundled asset.
     */
    private static MyDatabaseHelper saved() throws IOException {
        MyDatabaseHelper saved = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
        saved.createDataBase();
        return saved;
    }

    @Test
    public void checkUserFindsTheDeviceOnlyWithItsProfile() {
        DatabaseHelper users = new DatabaseHelper(RuntimeEnvironment.getApplication());
        User user = new User();
        user.setDeviceid("101");
        user.setProfiletype("1");
        users.addUser(user);

        // Both checks are compared in one assertion: the same device matches with profile 1 and
        // does not match with profile 2.
        assertEquals(List.of(true, false), List.of(users.checkUser("101", "1"), users.checkUser("101", "2")));
    }

    @Test
    public void updatesChangeOnlyTheRowOfTheirOwnHourAndDay() throws IOException {
        MyDatabaseHelper saved = saved();
        saved.addDeviceTankState2(List.of(hour("07:00:00", "120"), hour("08:00:00", "90")));
        saved.addDeviceTankState3(List.of(day("2026-12-10", "380"), day("2026-12-11", "400")));

        // Sends both hours again with new litres. The assertion below expects 07:00:00 to read
        // 130, not 120, and no extra rows, so an update must match on the timestamp.
        saved.updateDeviceTankState2(List.of(hour("07:00:00", "130"), hour("08:00:00", "95")));
        saved.updateDeviceTankState3(List.of(day("2026-12-10", "385"), day("2026-12-11", "405")));

        // The query joins timestamp and litres as "07:00:00=130" and orders by time, so the check
        // does not depend on insert order.
        assertEquals(List.of("07:00:00=130", "08:00:00=95"),
                column(saved, "SELECT tank_updatedatetime || '=' || onehour FROM dayconsumption ORDER BY tank_updatedatetime"));
        assertEquals(List.of("2026-12-10=385", "2026-12-11=405"),
                column(saved, "SELECT tank_update || '=' || twentyfourhour FROM pastconsumption ORDER BY tank_update"));
    }

    @Test
    public void aRowThatCannotBeBuiltIsLeftOutAndTheNextOneIsStored() throws IOException {
        MyDatabaseHelper saved = saved();
        // Empty instances go first. The test expects them to be skipped without stopping the valid
        // insert that follows.
        saved.addDeviceTankState1(new MyTankLive());
        saved.addDeviceDiagnosticInfo(new DiagnosticDetails());

        MyTankLive live = new MyTankLive();
        live.setDevice_id("101");
        live.setTank_id("1");
        live.setWlevel("50");
        saved.addDeviceTankState1(live);

        assertEquals(List.of("101:1:50"), column(saved, "SELECT user_deviceid || ':' || tank_id || ':' || tank_distance FROM liveconsumption"));
        assertEquals(List.of(), column(saved, "SELECT device_id FROM diagnosticinfo"));
    }

    /**
     * Sets only hr and timestamp, the two values the dayconsumption assertions read back.
     */
    private static DayConsumptionHrly hour(String time, String litres) {
        DayConsumptionHrly hour = new DayConsumptionHrly();
        hour.setDeviceid("101");
        hour.setTankid("1");
        hour.setHr(litres);
        hour.setTimestamp(time);
        return hour;
    }

    private static MyTankPastDetails day(String date, String litres) {
        MyTankPastDetails day = new MyTankPastDetails();
        day.setDeviceid("101");
        day.setTankid("1");
        day.setDaylitres(litres);
        day.setDate(date);
        return day;
    }
}
