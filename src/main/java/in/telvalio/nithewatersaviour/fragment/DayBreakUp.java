/*
 * Lists each tank of the selected device with its day's total consumption and its hourly rows from
 * the local database, and provides static helpers that turn hourly rows into pie chart data and
 * build the chart's centre text. onCreateView registers a receiver for the day-breakup broadcast,
 * finds the list, builds the adapter and calls callAPI, which fills the adapter. Each matching
 * broadcast runs callAPI again, and onDestroyView unregisters the receiver. callAPI also writes
 * the selected device id into the shared static Constants.SELECTED_DEVICE_ID.
 */
package in.telvalio.nithewatersaviour.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import in.telvalio.nithewatersaviour.DatabaseHelper;
import in.telvalio.nithewatersaviour.MyTankDayBreakup;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.TankDetails;
import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.adapter.DailyBreakupListAdapter;
import in.telvalio.nithewatersaviour.pojo.DailyBreakup;

import java.util.ArrayList;
import java.util.List;

public class DayBreakUp extends Fragment {

    private RecyclerView rvDailyBreakup;

    private DailyBreakupListAdapter adapter;
    private Preferences pref;
    String dayconsumption = null;
    String TAG = "DayBreakup";

    private ArrayList<DailyBreakup> daybreakups = new ArrayList<>();

    private Typeface tf;

    private PieChart mChart;


    /**
     * Reruns callAPI only for the day-breakup action, compared ignoring case, using the context
     * delivered with the broadcast.
     */
    BroadcastReceiver Receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Constants.BROADCASTDAYBREAKUP)) {
                callAPI(context);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_daybreakup, container, false);
        IntentFilter intentFilter = new IntentFilter(Constants.BROADCASTDAYBREAKUP);
        // Registration happens in onCreateView, so each recreation of the view registers the
        // receiver again; onDestroyView unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(Receiver, intentFilter);
        Log.v(TAG,"The Day Breakup");
        rvDailyBreakup = view.findViewById(R.id.rvDailyBreakup);
        pref = new Preferences(getActivity());
        initRecycler();
        callAPI(getActivity());
        // Applies to the host activity as a whole, so the portrait lock stays in force after this
        // screen until another one changes it.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        return view;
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

    /**
     * Must run before callAPI, which relies on the adapter made here being set.
     */
    private void initRecycler() {
        rvDailyBreakup.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new DailyBreakupListAdapter(getActivity());
        adapter.addAll(daybreakups);
        rvDailyBreakup.setAdapter(adapter);
    }
    /**
     * Builds chart data from every hourly row that GetDayHrlyConsumption returns rather than from
     * a single tank, then applies tf as the value typeface.
     */
    protected PieData generatePieData() {
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());

        List<MyTankDayBreakup> myTankDayBreakups = databaseHelper.GetDayHrlyConsumption();
       if(dayconsumption != null){
           Integer.parseInt(dayconsumption);
       }
        PieData data = generatePieData(myTankDayBreakups);
        data.setValueTypeface(tf);
        return data;
    }
    /**
     * One slice per hour of the given rows, labelled with its time; an hour of zero litres gets no
     * slice.
     */
    public static PieData generatePieData(List<MyTankDayBreakup> myTankDayBreakups) {
        ArrayList<PieEntry> entries1 = new ArrayList<>();
        for (int i = 0; i < myTankDayBreakups.size() ; i++) {
            String MinsValue = myTankDayBreakups.get(i).getMin60();
            String timehr = myTankDayBreakups.get(i).getDatetime();
            // Each min60 string must parse as an int, or NumberFormatException stops the whole
            // build; an empty row list gives a data set with no entries.
            int litres = Integer.parseInt(MinsValue);
            if (litres != 0)
                entries1.add(new PieEntry(litres, timehr));
        }
        PieDataSet set = new PieDataSet(entries1, "");
        // The template colours are cycled over the slices, and 2f is the gap drawn between
        // neighbouring slices.
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setSliceSpace(2f);
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(12f);
        return new PieData(set);
    }
    /**
     * The whole text is grey at 1.3 times size, and the last 14 characters, the tail of the fixed
     * suffix, are italic and holo blue; if the suffix changes, the offset must change with it. A
     * null argument becomes the text null through string concatenation.
     */
    public static SpannableString generateCenterSpannableText(String dayconsumption) {

        SpannableString s = new SpannableString(dayconsumption + "  Litres Used \n Info by \n Acme Software");
        s.setSpan(new RelativeSizeSpan(1.3f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);

        return s;
    }

    private void callAPI(Context context) {
        // Read from preferences on each call; an empty id skips the refresh and leaves the adapter
        // as it was.
        Constants.SELECTED_DEVICE_ID = pref.getString(Constants.SELECTED_DEVICE_ID_KEY);

        if (!Constants.SELECTED_DEVICE_ID.isEmpty()) {
            DatabaseHelper databaseHelper = new DatabaseHelper(context);
            ArrayList<TankDetails> tankDetailses = databaseHelper.GetTank("user_deviceid = " + Constants.SELECTED_DEVICE_ID);
            daybreakups = new ArrayList<>();
            // One DailyBreakup is built per tank, in the order GetTank returns them, including
            // tanks with no readings.
            for(int i = 0; i<tankDetailses.size();i++){
                String tankName = tankDetailses.get(i).getTank_name();
                // This local shadows the field of the same name; the day total and the hourly rows
                // are both fetched with the same device and tank clause.
                String dayconsumption = databaseHelper.getDayConsumptionFrom("user_deviceid = " + tankDetailses.get(i).getDevice_id()
                        + " AND tank_id = " + tankDetailses.get(i).getTank_id());

            List<MyTankDayBreakup> myTankDayBreakups = databaseHelper.getDayHrlyConsumptionFrom("user_deviceid = " + tankDetailses.get(i).getDevice_id()
                    + " AND tank_id = " + tankDetailses.get(i).getTank_id());
            daybreakups.add(new DailyBreakup(myTankDayBreakups,tankName,dayconsumption));
            }
            // The adapter receives the full list once, after every tank is done.
            adapter.addAll(daybreakups);
        }
    }
}
