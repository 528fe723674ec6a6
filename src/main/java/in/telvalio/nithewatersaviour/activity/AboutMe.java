/*
 * Screen that fills three text views from the local user table. Email and phone come from the
 * single row getAllUser returns, then one line is added per device from getAllDeviceDetails.
 */
package in.telvalio.nithewatersaviour.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import in.telvalio.nithewatersaviour.DatabaseHelper;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.User;

/**
 * Shows the signed-in account's email and phone and the devices stored for it.
 */
public class AboutMe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        User user = databaseHelper.getAllUser();
        ((TextView) findViewById(R.id.txtEmail)).setText("Email : " + user.getEmail());
        ((TextView) findViewById(R.id.txtPhone)).setText("Phone : " + user.getPhone());
        // Each device adds a line after this heading, such as "Home (101)", so with no devices
        // stored the view shows only "Devices :".
        StringBuilder devices = new StringBuilder("Devices :");
        for (User device : databaseHelper.getAllDeviceDetails()) {
            devices.append("\n").append(device.getDevicename()).append(" (").append(device.getDeviceid()).append(")");
        }
        ((TextView) findViewById(R.id.txtDevices)).setText(devices);
    }
}
