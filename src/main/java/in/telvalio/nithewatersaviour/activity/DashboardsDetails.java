package in.telvalio.nithewatersaviour.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import in.telvalio.nithewatersaviour.R;

/**
 * Shows the snapshot of the dashboard that MainActivity passes as the PNG bytes of the
 * "BitmapImage" extra; without the extra the screen stays empty.
 */
public class DashboardsDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboards_details);
        // Must match the key the sender uses; any other key gives null.
        byte[] image = getIntent().getByteArrayExtra("BitmapImage");
        if (image != null) {
            ImageView imgDashboard = findViewById(R.id.imgDashboard);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the view blank
            // instead of failing.
            imgDashboard.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        }
    }
}
