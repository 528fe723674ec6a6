/*
 * Screen that reads the selected device id from preferences, loads that device's diagnostic record
 * and colours five labelled lamps from it, then shows the server update time. Each lamp goes
 * through showLamp, where only the exact string "1" counts as on. Null or any other value,
 * including the empty record used when no device is selected, gives the off colour.
 */
package in.telvalio.nithewatersaviour;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;

/**
 * Shows the selected device's diagnostic states as lamps, lit for "1", with the time the server
 * last updated them.
 */
public class DiagnosticLedDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_led_details);
        // An unset key reads as "", so isEmpty below is the only check needed to tell that no
        // device is selected.
        String deviceId = new Preferences(this).getString(Constants.SELECTED_DEVICE_ID_KEY);
        // With no device selected every lamp stays dark.
        DiagnosticDetails details = deviceId.isEmpty() ? new DiagnosticDetails()
                : new DatabaseHelper(this).GetDiagnosticDetails("device_id = " + deviceId);
        showLamp(R.id.lampSumpWater, R.string.sump_water, details.getSump_water_available());
        showLamp(R.id.lampLeakage, R.string.leakage, details.getWleakage());
        showLamp(R.id.lampMotor, R.string.motor, details.getMotor_on());
        showLamp(R.id.lampSensorFault, R.string.sensor_fault, details.getOverhead_sensor_malfunction());
        // The mode lamp carries the manual-mode label, so a device_mode of "1" lights it.
        showLamp(R.id.lampMode, R.string.manual_mode, details.getDevice_mode());
        ((TextView) findViewById(R.id.txtUpdateTime)).setText(details.getServer_update_time());
    }

    private void showLamp(int lampId, int label, String state) {
        TextView lamp = findViewById(lampId);
        lamp.setText(label);
        // Putting the literal first makes a null state read as off instead of throwing.
        lamp.setBackgroundColor(ContextCompat.getColor(this, "1".equals(state) ? R.color.lampOn : R.color.lampOff));
    }
}
