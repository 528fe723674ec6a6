/*
 * Renders a read-only list of DiagnosticDetails records, one row per record, turning each record's
 * flag strings into readable labels. addAll replaces the shown rows and redraws the list. clear,
 * removeAt and getItem work on the same dataFilter list that onBindViewHolder reads by position.
 * Rows get no click handling here.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.telvalio.nithewatersaviour.DiagnosticDetails;
import in.telvalio.nithewatersaviour.R;

import java.util.ArrayList;
import java.util.List;

public class DiagnoListAdapter extends RecyclerView.Adapter<DiagnoListAdapter.AlbumListHolder> {

    /**
     * Source of every row and of every index passed to removeAt and getItem.
     */
    private List<DiagnosticDetails> dataFilter = new ArrayList<>();
    private List<DiagnosticDetails> data = new ArrayList<>();
    public EventListener mEventListener;
    Context context;
    private int lastSelectedPosition = 0;

    public interface EventListener {
        void onClick(int pos);
    }

    public DiagnoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces rather than appends, so passing an empty list leaves no rows.
     */
    public void addAll(List<DiagnosticDetails> diagnostics) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(diagnostics);
        data.addAll(diagnostics);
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
     * Throws IndexOutOfBoundsException when position is not a current row index.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public DiagnosticDetails getItem(int pos) {
        return dataFilter.get(pos);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagno_list, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {
        // The record for this row. Every getter compared with equals below must return non-null,
        // or binding throws NullPointerException.
        DiagnosticDetails dInfo = dataFilter.get(position);

        // Set Data //
        holder.txtTankName.setText("Device ID : " + dInfo.getDevice_id() + " - " + dInfo.getTankName());
        holder.diagnodate.setText(dInfo.getServer_update_time());
        // Only the exact string "1" counts as set; "0", "true" or any other value shows NO. The
        // same rule holds for the leakage, motor and sensor flags below.
        if (dInfo.getSump_water_available().equals("1")) {
            holder.txtvsumpwaterstate.setText("YES");
        } else {
            holder.txtvsumpwaterstate.setText("NO");
        }

        if (dInfo.getWleakage().equals("1")) {
            holder.txtvleakage.setText("YES");
        } else {
            holder.txtvleakage.setText("NO");
        }

        if (dInfo.getMotor_on().equals("1")) {
            holder.txtvmotorstate.setText("ON");
        } else {
            holder.txtvmotorstate.setText("OFF");
        }

        if (dInfo.getOverhead_sensor_malfunction().equals("1")) {
            holder.txtvovsensor.setText("YES");
        } else {
            holder.txtvovsensor.setText("NO");
        }

        // Mode "1" means Manual and every other value means Automatic, so an unexpected value
        // shows as Automatic.
        if (dInfo.getDevice_mode().equals("1")) {
            holder.txtvwdevicemode.setText("Manual");
        } else {
            holder.txtvwdevicemode.setText("Automatic");
        }
        // A null or empty pH shows "0"; any other value is shown with a leading space.
        if (dInfo.getDignoph()!=null && !dInfo.getDignoph().equalsIgnoreCase("")) {
            holder.dignoph.setText(" " + dInfo.getDignoph());
        } else {
            holder.dignoph.setText("0");
        }

        // Concatenating with an empty string turns the TDS value into text whatever its type; for
        // example, 120 shows as "120".
        holder.txtvtds.setText(dInfo.getTds()+"");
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

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtTankName)
        TextView txtTankName;
        @BindView(R.id.diagnosumpwaterstate)
        TextView txtvsumpwaterstate;
        @BindView(R.id.diagnowaterleakage)
        TextView txtvleakage;
        @BindView(R.id.diagnoovsensor)
        TextView txtvovsensor;
        @BindView(R.id.diagnomotorstate)
        TextView txtvmotorstate;
        @BindView(R.id.diagnodevicemode)
        TextView txtvwdevicemode;
        @BindView(R.id.diagnodate)
        TextView diagnodate;
        @BindView(R.id.diagnotds)
        TextView txtvtds;
        @BindView(R.id.dignoph)
        TextView dignoph;
        @BindView(R.id.fragment_container)
        LinearLayout fragmentContainer;


        public AlbumListHolder(View itemView) {
            super(itemView);
            // Binds the ten annotated views through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
