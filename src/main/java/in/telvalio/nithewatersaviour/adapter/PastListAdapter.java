/*
 * Shows one row per PastDetails with its tank name and a bar chart of that tank's daily litres.
 * addAll fills the lists, and every count, lookup and bind then reads dataFilter. Binding turns
 * each day of the row's list into a bar at its index, labelled with the day's date. Rows are
 * recycled, so a chart may already hold an earlier row's data set; that set is refilled in place,
 * and a new data set is built only when the chart has none.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import in.telvalio.nithewatersaviour.MyTankPastDetails;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.pojo.PastDetails;

import java.util.ArrayList;
import java.util.List;

public class PastListAdapter extends RecyclerView.Adapter<PastListAdapter.AlbumListHolder> {


    /**
     * dataFilter drives what is shown; data holds the list from the last addAll, and clear and
     * removeAt change only dataFilter.
     */
    private ArrayList<PastDetails> dataFilter = new ArrayList<>();
    private ArrayList<PastDetails> data = new ArrayList<>();
    public EventListener mEventListener;
    Context context;

    public PastListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are cleared first, so each call replaces the contents rather than appending; the
     * elements are copied in and the passed list itself is not kept.
     */
    public void addAll(ArrayList<PastDetails> pastDetails) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(pastDetails);
        data.addAll(pastDetails);
        notifyDataSetChanged();
    }


    public void clear() {
        dataFilter.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns true when there are no rows to show, for example after clear.
     */
    public boolean checkSize() {
        if (dataFilter.size() == 0)
            return true;
        else return false;

    }

    /**
     * pos must be a valid index into dataFilter, or ArrayList.remove throws; every row is then
     * rebound.
     */
    public void removeAt(int pos) {
        dataFilter.remove(pos);
        notifyDataSetChanged();
    }

    public PastDetails getItem(int pos) {
        return dataFilter.get(pos);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_past, viewGroup, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListHolder albumListHolder, int pos) {
        albumListHolder.txtdate.setText(dataFilter.get(pos).getStrTankName());
        ArrayList<String> yAxisValueString = new ArrayList<String>();
        ArrayList<BarEntry> yAxisValueInt = new ArrayList<>();
        albumListHolder.barchart.getDescription().setEnabled(false);
        albumListHolder.barchart.setPinchZoom(false);
        albumListHolder.barchart.setDrawBarShadow(false);
        albumListHolder.barchart.setDrawGridBackground(false);
        albumListHolder.barchart.getLegend().setEnabled(false);

        // Runs on every bind, so a recycled row replays the 2000 ms animation on both axes.
        albumListHolder.barchart.animateXY(2000, 2000);

        Legend l = albumListHolder.barchart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);
        XAxis xAxis = albumListHolder.barchart.getXAxis();
        // A granularity of 1 keeps the x labels on whole indexes; this integer formatter (2.7
        // shows as "2") is replaced at the end of the bind by the date formatter.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });
        YAxis leftAxis = albumListHolder.barchart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        // Leaves 35 percent headroom above the tallest bar, and the minimum of 0 keeps every bar
        // rising from zero.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);
        albumListHolder.barchart.getAxisRight().setEnabled(false);


        // Three days give bars at x = 0, 1 and 2, labelled by their dates at the same indexes; a
        // non-empty, non-numeric daylitres makes Float.parseFloat throw.
        List<MyTankPastDetails> lists = dataFilter.get(pos).getLists();
        for (int q = 0; q < lists.size(); q++) {
            String daylitres = lists.get(q).getDaylitres();
            String date = lists.get(q).getDate();

            // A fractional value such as "12.5" keeps its fraction; a day with no value is 0.
            yAxisValueInt.add(new BarEntry(q, daylitres.isEmpty() ? 0 : Float.parseFloat(daylitres)));
            // q always equals the list's current size here, so this insert is an append.
            yAxisValueString.add(q, date);
        }


        // Reuse path for a recycled chart: it swaps the values into the existing first data set,
        // then notifies both the data and the chart so axis ranges are recomputed before redraw.
        if (albumListHolder.barchart.getData() != null &&
                albumListHolder.barchart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) albumListHolder.barchart.getData().getDataSetByIndex(0);
            set1.setValues(yAxisValueInt);
            albumListHolder.barchart.getData().notifyDataChanged();
            albumListHolder.barchart.notifyDataSetChanged();
        } else {

            BarDataSet barDataSet = new BarDataSet(yAxisValueInt, "Past Consumption Info By Acme Water");
            barDataSet.setColors(ColorTemplate.VORDIPLOM_COLORS);
            albumListHolder.barchart.getDescription().setYOffset(-50f);
            albumListHolder.barchart.getDescription().setYOffset(500f);
            albumListHolder.barchart.getDescription().setTextSize(20f);
            BarData barData = new BarData(barDataSet);
            barData.setValueFormatter(new LargeValueFormatter());
            albumListHolder.barchart.setData(barData);
        }


        // Each bar takes 0.7 of one x step, leaving a 0.3 gap between neighbouring days.
        albumListHolder.barchart.getBarData().setBarWidth(0.7f);

        albumListHolder.barchart.getXAxis().setAxisMinimum(0);

        // Maps each bar index to its date string, taking over from the integer formatter set
        // earlier.
        albumListHolder.barchart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(yAxisValueString));

        albumListHolder.barchart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces a redraw so all settings made during this bind are shown.
        albumListHolder.barchart.invalidate();

    }

    @Override
    public int getItemCount() {
        // Counts dataFilter, so rows dropped by removeAt or clear stop being shown.
        return dataFilter.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position itself, so a row's id changes when rows before it are removed.
        return pos;
    }


    /**
     * Its three fields are filled by ButterKnife.bind in the constructor, using the ids given in
     * the annotations.
     */
    static class AlbumListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.barchart)
        BarChart barchart;
        @BindView(R.id.fragment_container)
        LinearLayout fragmentContainer;
        @BindView(R.id.txtdate)
        TextView txtdate;

        public AlbumListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback that receives a row position; it is stored and returned through setEventListener
     * and getEventListener.
     */
    public interface EventListener {
        void onClick(int pos);
    }
}
