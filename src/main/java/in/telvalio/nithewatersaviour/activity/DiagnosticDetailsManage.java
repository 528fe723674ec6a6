/*
 * Screen that builds its list by walking every stored tank, looking up the diagnostic record for
 * that device and tank pair, and handing the records that exist to DiagnoListAdapter. The device
 * id and tank name on each listed record come from the tank, not from the lookup.
 */
package in.telvalio.nithewatersaviour.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import in.telvalio.nithewatersaviour.DatabaseHelper;
import in.telvalio.nithewatersaviour.DiagnosticDetails;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.TankDetails;
import in.telvalio.nithewatersaviour.adapter.DiagnoListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the diagnostics of every stored tank that has them, named by device id and tank name.
 */
public class DiagnosticDetailsManage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic_details_manage);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        List<DiagnosticDetails> diagnostics = new ArrayList<>();
        for (TankDetails tank : databaseHelper.GetAllTank()) {
            // The where clause is built by concatenation with the ids unquoted: device 101 and
            // tank 1 give "device_id = 101 AND tank_id = 1".
            DiagnosticDetails details = databaseHelper.GetDiagnosticDetails("device_id = " + tank.getDevice_id()
                    + " AND tank_id = " + tank.getTank_id());
            // A tank without a diagnostic row comes back as an empty DiagnosticDetails.
            if (details.getServer_update_time() != null) {
                details.setDevice_id(tank.getDevice_id());
                // The name shown in the list comes from the tank table, because the diagnostic
                // record is not given one here.
                details.setTankName(tank.getTank_name());
                diagnostics.add(details);
            }
        }
        RecyclerView rvDiagnostics = findViewById(R.id.rvDiagnostics);
        rvDiagnostics.setLayoutManager(new LinearLayoutManager(this));
        DiagnoListAdapter adapter = new DiagnoListAdapter(this);
        // The list is complete before the adapter sees it, so one addAll call fills every row.
        adapter.addAll(diagnostics);
        rvDiagnostics.setAdapter(adapter);
    }
}
