package in.telvalio.nithewatersaviour.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import in.telvalio.nithewatersaviour.MyTankDayBreakup;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.fragment.DayBreakUp;
import in.telvalio.nithewatersaviour.pojo.DailyBreakup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per tank: its name and a pie of the litres used in each hour of the day, with the
 * day total in the centre.
 */
public class DailyBreakupListAdapter extends RecyclerView.Adapter<DailyBreakupListAdapter.AlbumListHolder> {

    private ArrayList<DailyBreakup> dataFilter = new ArrayList<>();
    Context context;

    public DailyBreakupListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given items, keeping their order.
     */
    public void addAll(ArrayList<DailyBreakup> dailyBreakups) {
        dataFilter.clear();
        dataFilter.addAll(dailyBreakups);
        notifyDataSetChanged();
    }

    @Override
    public AlbumListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_breakup, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumListHolder holder, int position) {
        DailyBreakup dailyBreakup = dataFilter.get(position);
        holder.txtTankName.setText(dailyBreakup.getStrTankName());
        holder.piechart.setData(generatePieData(dailyBreakup.getLists()));
        holder.piechart.setCenterText(DayBreakUp.generateCenterSpannableText(dailyBreakup.getStrDailyConsumption()));
    }

    /**
     * One slice per hour, labelled with its time; an hour of zero litres gets no slice. min60 must
     * be an integer string.
     */
    private PieData generatePieData(List<MyTankDayBreakup> hours) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (MyTankDayBreakup hour : hours) {
            int litres = Integer.parseInt(hour.getMin60());
            if (litres != 0)
                entries.add(new PieEntry(litres, hour.getDatetime()));
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(ColorTemplate.VORDIPLOM_COLORS);
        set.setSliceSpace(2f);
        set.setValueTextColor(Color.BLACK);
        set.setValueTextSize(12f);
        return new PieData(set);
    }

    @Override
    public int getItemCount() {
        return dataFilter.size();
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTankName)
        TextView txtTankName;
        @BindView(R.id.piechart)
        PieChart piechart;

        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
