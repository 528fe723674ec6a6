/*
 * Shows the live fill level of each tank of the device chosen in preferences as a list, rebuilt
 * from the local database when the view is made and again whenever a local broadcast with the
 * dashboard action arrives. onViewCreated finds the views, builds the adapter and then runs
 * callAPI. callAPI copies the selected device id into the shared static
 * Constants.SELECTED_DEVICE_ID, loads that device's tanks and their latest readings, and turns
 * each reading into a percentage for the adapter. Depending on whether any tank had a reading,
 * either the list or the placeholder text view is made visible.
 */
package in.telvalio.nithewatersaviour.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.telvalio.nithewatersaviour.DatabaseHelper;
import in.telvalio.nithewatersaviour.MyTankLive;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.TankDetails;
import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.activity.MainActivity;
import in.telvalio.nithewatersaviour.adapter.LiveStatusListAdapter;
import in.telvalio.nithewatersaviour.pojo.LiveStatus;
import in.telvalio.nithewatersaviour.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class Dashboard extends Fragment {


    TextView txtdatetime;
    private Preferences pref;
    /**
     * Static, so it holds the list of whichever instance last ran onViewCreated, and other classes
     * can reach it.
     */
    public static RecyclerView rvLiveStatus;

    private LiveStatusListAdapter adapter;
    private List<TankDetails> arrayList = new ArrayList<>();
    private TextView textView;
    /**
     * Rows handed to the adapter; callAPI swaps in a new list on each run instead of emptying this
     * one.
     */
    private ArrayList<LiveStatus> liveStatuses = new ArrayList<>();
    /**
     * Reruns callAPI for the dashboard action, which is compared ignoring case; the context it
     * receives is the one used to open the database.
     */
    BroadcastReceiver Receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Constants.BROADCASTDASHBOARD)) {
                callAPI(context);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_live, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter(Constants.BROADCASTDASHBOARD);
        // Registered on every onViewCreated and unregistered in onDestroyView; the receiver
        // calls callAPI, which touches views set below, so it depends on those fields being
        // assigned first.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(Receiver, intentFilter);
        rvLiveStatus = view.findViewById(R.id.rvLiveStatus);
        textView = view.findViewById(R.id.textView);
        txtdatetime  = view.findViewById(R.id.txtdate);
        pref = new Preferences(getActivity());
        initRecycler();
        callAPI(getActivity());
        // The request applies to the whole host activity, not just this fragment, so it stays in
        // force until another screen changes it.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
        databaseHelper.GetLiveConsumption();

    }
    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(Receiver);
        super.onDestroyView();
    }
    /**
     * Must run after rvLiveStatus is found and before callAPI, because callAPI calls addAll and
     * clear on the adapter made here; on a first view the list starts empty.
     */
    private void initRecycler() {
        rvLiveStatus.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveStatusListAdapter(getActivity());
        adapter.addAll(liveStatuses);
        rvLiveStatus.setAdapter(adapter);
    }
    private void callAPI(Context context) {
        // Read afresh on each call so a change of device in preferences is picked up; an empty id
        // skips all work and leaves the views as they were.
        Constants.SELECTED_DEVICE_ID = pref.getString(Constants.SELECTED_DEVICE_ID_KEY);
        if (!Constants.SELECTED_DEVICE_ID.isEmpty()) {
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            // The where clause is built by appending the stored device id as it is.
            ArrayList<TankDetails> tankDetailses = databaseHelper.GetTank("user_deviceid = " + Constants.SELECTED_DEVICE_ID);
            liveStatuses = new ArrayList<>();
            if (tankDetailses != null &&
                    tankDetailses.size() > 0) {
                for (int index = 0; index < tankDetailses.size(); ++index) {
                    TankDetails tankDetails = tankDetailses.get(index);
                    // The sensor type picks the formula below, so the same reading can mean a
                    // distance or a level.
                    int sensortype = tankDetails.getSensortype();
                    String maximumLevel = tankDetails.getTank_distance();
                    String tankName = "", currLevel = "";
                    // Stays 0 when tank_distance is null, for sensor types other than 0 and 1, or
                    // when the type-0 check below fails.
                    double tankCapacityPercent = 0;
                    final MyTankLive myTankLive = databaseHelper
                            .getLiveConsumptionFrom("user_deviceid = "
                                    + tankDetails.getDevice_id()
                                    + " AND tank_id = "
                                    + tankDetails.getTank_id());
                    //Only tanks with a live reading are listed
                    if (null != myTankLive) {
                        currLevel = myTankLive.getWlevel();
                        tankName  = tankDetails.getTank_name();
                        // A tank without a level or a name is left out; the others are still shown.
                        if (currLevel == null || tankName == null) continue;
                        if (maximumLevel != null) {
                            // Both strings must parse as numbers; a non-numeric value throws
                            // NumberFormatException out of callAPI and stops the whole refresh.
                            double maxTankLevel = Double.parseDouble(maximumLevel);
                            double currWlevel   = Double.parseDouble(currLevel);
                            double diffWlevel   = maxTankLevel - currWlevel;

                            //Fill percentage, computed per sensor type
                            if (sensortype == 0) {
                                // Type 0 reads the gap above the water, so the fill is what is
                                // left of the maximum: with max 200 and a reading of 50, diff is
                                // 150 and 150*100/200 = 75. A reading of 0 makes diff equal to
                                // max, so the check fails and the percent stays 0.
                                if (diffWlevel < maxTankLevel) {
                                    tankCapacityPercent = (diffWlevel * 100) / maxTankLevel;
                                } else {
                                    Log.v(MainActivity.TAG, "The tank details are not available");
                                }
                            } else if (sensortype == 1) {
                                // Type 1 reads the level directly: 50 of 200 gives 25.
                                tankCapacityPercent = (currWlevel / maxTankLevel) * 100;
                            }
                        }
                        //Show tanks only when the values are available.
                        liveStatuses.add(new LiveStatus(tankName, tankCapacityPercent, (int) tankCapacityPercent));
                    }
                }
                //Show tank details only if they exist
                if (liveStatuses.size() > 0) {
                    // At least one tank had a reading, so the placeholder is hidden and the list
                    // shown.
                    textView.setVisibility(View.GONE);
                    adapter.addAll(liveStatuses);
                    rvLiveStatus.setVisibility(View.VISIBLE);
                }
                else if (tankDetailses.size() > 0) {
                    rvLiveStatus.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                // The device has no tanks: the adapter is emptied and the now-empty list stays
                // visible with the placeholder hidden.
                adapter.clear();
                rvLiveStatus.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
            }
            // The sync label changes only when a last-sync value is stored; otherwise it keeps its
            // layout text.
            if(!pref.getString(Constants.LASTSYNCDATEKEY).isEmpty()){
                txtdatetime.setText("Synced Server On @"+pref.getString(Constants.LASTSYNCDATEKEY));
            }
        }
    }
    /**
     * Needed for onCreateOptionsMenu to be called, so that menu_main is added to the activity's
     * menu.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The devices item only shows a toast; for every item the superclass result is returned,
        // so nothing here marks the selection as handled.
        if (item.getItemId() == R.id.devices) {
            Toasty.normal(getActivity(), "menu").show();
        }
        return super.onOptionsItemSelected(item);
    }


}
