/*
 * Lists past consumption for each tank of the selected device, read from the local database, and
 * logs every chart gesture through its OnChartGestureListener callbacks. onCreateView lets the
 * activity rotate freely, registers a receiver for the past-history broadcast, finds the list,
 * builds the adapter and calls callAPI. Each matching broadcast runs callAPI again, and
 * onDestroyView unregisters the receiver. callAPI writes the selected device id into the shared
 * static Constants.SELECTED_DEVICE_ID before querying, so it shares that state with the other
 * screens.
 */
package in.telvalio.nithewatersaviour.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import in.telvalio.nithewatersaviour.DatabaseHelper;
import in.telvalio.nithewatersaviour.MyTankPastDetails;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.TankDetails;
import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.adapter.PastListAdapter;
import in.telvalio.nithewatersaviour.pojo.PastDetails;

import java.util.ArrayList;
import java.util.List;

public class PastHistory extends Fragment  implements OnChartGestureListener {
    private String TAG = "PastHistory";
    private RecyclerView rvPastDetail;
    BarChart chart;
    ArrayList<BarEntry> BARENTRY;
    private PastListAdapter adapter;
    private Typeface tf;
    private BarChart mChart;
    private SeekBar mSeekBarX, mSeekBarY;
    private TextView tvX, tvY;
    BarDataSet Bardataset;
    BarData BARDATA;
    ArrayList<BarEntry>yVals1;

    private Preferences pref;
    ArrayList<String> BarEntryLabels;
    ArrayList<String> Dates;
    /**
     * Replaced with a new list on each callAPI run, then handed to the adapter.
     */
    private ArrayList<PastDetails> pastDetails = new ArrayList<>();
    /**
     * Reruns callAPI only for the past-history action, compared ignoring case, using the context
     * delivered with the broadcast.
     */
    BroadcastReceiver Receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Constants.BROADCASTPAST)) {
                callAPI(context);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.activity_past, container, false);
        // The other screens ask for portrait; this one clears that request so the activity may
        // rotate while it is shown.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            IntentFilter intentFilter = new IntentFilter(Constants.BROADCASTPAST);
            // Registration in onCreateView repeats on each view recreation; onDestroyView
            // undoes it.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(Receiver, intentFilter);
            Log.v(TAG, "The Day Breakup");

            rvPastDetail = view.findViewById(R.id.rvPastDetail);
            pref = new Preferences(getActivity());
            initRecycler();
            callAPI(getActivity());

        return view;
    }

    /**
     * Must run before callAPI, which passes its results to the adapter made here.
     */
    private void initRecycler() {
        rvPastDetail.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new PastListAdapter(getActivity());
        adapter.addAll(pastDetails);
        rvPastDetail.setAdapter(adapter);

    }

    /**
     * All setup happens in onCreateView, so nothing is left to do here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(Receiver);
        super.onDestroyView();
    }
    void Pasthistory(){
    }

    private void callAPI(Context context) {

        // Read from preferences on each call; an empty id skips the refresh and leaves the list as
        // it was.
        Constants.SELECTED_DEVICE_ID = pref.getString(Constants.SELECTED_DEVICE_ID_KEY);

        if (!Constants.SELECTED_DEVICE_ID.isEmpty()) {
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            ArrayList<TankDetails> tankDetailses = databaseHelper.GetTank("user_deviceid = " + Constants.SELECTED_DEVICE_ID);
            pastDetails = new ArrayList<>();
            // One PastDetails per tank, in GetTank order, holding whatever getPastConsumptionFrom
            // returns for that device and tank clause.
            for (int i = 0; i < tankDetailses.size(); i++) {
                String tankName = tankDetailses.get(i).getTank_name();
                databaseHelper.getDayConsumptionFrom("user_deviceid = " + tankDetailses.get(i).getDevice_id()
                        + " AND tank_id = " + tankDetailses.get(i).getTank_id());
                List<MyTankPastDetails> myTankPastDetails = databaseHelper.getPastConsumptionFrom("user_deviceid = " + tankDetailses.get(i).getDevice_id()
                        + " AND tank_id = " + tankDetailses.get(i).getTank_id());

                pastDetails.add(new PastDetails(myTankPastDetails, tankName));


            }
            // The adapter receives the full list once, after every tank is done.
            adapter.addAll(pastDetails);
        }
    }

    /**
     * Each gesture callback logs under its own tag; only the end of a gesture does anything more.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        Log.i("Gesture", "START");
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        Log.i("Gesture", "END");
        // Clears any highlighted bar once a gesture ends, so a highlight does not outlast the
        // touch.
        mChart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    /**
     * Math.random is in [0, 1), so the result is in [startsfrom, startsfrom + range): a range of
     * 10 from 5 gives values from 5 up to just under 15.
     */
    protected float getRandom(float range, float startsfrom) {
        return ((float) (Math.random() * range)) + startsfrom;
    }


}
