/*
 * RecyclerView adapter that keeps its own list of DailyBreakup rows and renders each one into
 * item_daily_breakup. addAll swaps in a new list and asks for a full redraw. Binding sets the tank
 * name and passes the row's hourly list and daily total to DayBreakUp's static helpers, which
 * build the pie data and the centre text. Holders get their views through Butter Knife when they
 * are created.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;

import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.fragment.DayBreakUp;
import in.telvalio.nithewatersaviour.pojo.DailyBreakup;

import java.util.ArrayList;

/**
 * Shows one row per tank: its name and a pie of the litres used in each hour of the day, with the
 * day total in the centre.
 */
public class DailyBreakupListAdapter extends RecyclerView.Adapter<DailyBreakupListAdapter.AlbumListHolder> {

    /**
     * Owned list: addAll copies the caller's items into it, so later additions to or removals from
     * the caller's list reach the rows only through another addAll.
     */
    private ArrayList<DailyBreakup> dataFilter = new ArrayList<>();
    Context context;

    public DailyBreakupListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given items, keeping their order.
     */
    public void addAll(ArrayList<DailyBreakup> dailyBreakups) {
        // Clearing first makes this a replace, not an append: calling it twice with the same three
        // items leaves three rows, not six.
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
        // New pie data is set on every bind, so a recycled holder never keeps the slices of the
        // row it showed before.
        holder.piechart.setData(DayBreakUp.generatePieData(dailyBreakup.getLists()));
        holder.piechart.setCenterText(DayBreakUp.generateCenterSpannableText(dailyBreakup.getStrDailyConsumption()));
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
