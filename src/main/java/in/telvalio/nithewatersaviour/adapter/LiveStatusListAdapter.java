/*
 * addAll copies LiveStatus entries into dataFilter and redraws the list. Each bind then sets the
 * row's label to the tank name and drives a WaveLoadingView. Its centre text shows the measured
 * water percentage, while its wave height comes from a separate set percentage. Both numbers pass
 * through helpers that turn negative values into 0 before they reach the view.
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

import com.yangp.ypwaveview.YPWaveView;

import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.pojo.LiveStatus;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Shows each live status as a wave gauge with its tank name; rows come from dataFilter.
 */
public class LiveStatusListAdapter extends RecyclerView.Adapter<LiveStatusListAdapter.AlbumListHolder> {

    /**
     * Rows and indexes all come from this list.
     */
    private ArrayList<LiveStatus> dataFilter = new ArrayList<>();
    private ArrayList<LiveStatus> data = new ArrayList<>();
    public LiveStatusListAdapter.EventListener mEventListener;
    private Context context;


    public LiveStatusListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public LiveStatusListAdapter.AlbumListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_status, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveStatusListAdapter.AlbumListHolder holder, int position) {
        LiveStatus liveStatus = dataFilter.get(position);

        holder.txtdate.setText(liveStatus.getStrTankName());
        // Title and fill level use different fields: getWaterPercentage supplies the text and
        // getSetPercentage the wave.
        holder.waveLoadingView.setCenterTitle(getWaterPercentage(liveStatus.getWaterPercentage()) + " %");
        holder.waveLoadingView.setProgressValue(setWaterPercentage(liveStatus.getSetPercentage()));
        // Each bind restarts the wave animation with a 3000 ms duration, including when a recycled
        // holder is rebound.
        holder.waveLoadingView.setAnimDuration(3000);
        holder.waveLoadingView.startAnimation();
    }

    /**
     * Formats with at most one decimal place and no trailing zero, without capping integer digits.
     * For example, 45.67 shows "45.7", 50.0 shows "50", 120.0 shows "120", and any negative value
     * shows "0".
     */
    private String getWaterPercentage(double waterPercentage) {
        if (waterPercentage >= 0.0) {
            return new DecimalFormat("##.#").format(waterPercentage);
        } else {
            return new DecimalFormat("##.#").format(0);
        }
    }

    /**
     * Replaces rather than appends, so an empty list leaves no rows.
     */
    public void addAll(ArrayList<LiveStatus> liveStatuses) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(liveStatuses);
        data.addAll(liveStatuses);
        notifyDataSetChanged();
    }

    public void clear() {
        dataFilter.clear();
        notifyDataSetChanged();
    }

    /**
     * True when there are no rows.
     */
    public boolean checkSize() {
        if (dataFilter.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * Throws IndexOutOfBoundsException for a position that is not a current row.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public LiveStatus getItem(int pos) {
        return dataFilter.get(pos);
    }

    @Override
    public int getItemCount() {
        return dataFilter.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public interface EventListener {
        void onClick(int pos);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtdate)
        TextView txtdate;
        @BindView(R.id.fragment_container)
        LinearLayout fragmentContainer;

        @BindView(R.id.waveLoadingView)
        WaveLoadingView waveLoadingView;

        @BindView(R.id.waveView2)
        YPWaveView waveView2;

        public AlbumListHolder(View itemView) {
            super(itemView);
            // Binds the four annotated views through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clamps only at the bottom: -5 becomes 0, while 150 passes through unchanged.
     */
    private int setWaterPercentage(int percentage) {
        if (percentage >= 0) {
            return percentage;
        } else {
            return 0;
        }
    }
}
