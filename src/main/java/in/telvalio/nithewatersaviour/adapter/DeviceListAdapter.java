/*
 * Backs a device picker list: addAll loads DeviceId entries, and each row shows the device name
 * plus an arrow on the selected row. Tapping a row updates the per-item selected flags, stores the
 * tapped position in Preferences and notifies the registered listener. The arrow comes from the
 * stored position, read back on every bind, while getSelectedId reads the per-item flags, so the
 * click handler updates both records together. Row count, binding and lookups all use dataFilter.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.pojo.DeviceId;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.AlbumListHolder> {

    /**
     * List the rows are drawn from; every index accepted by the public methods refers to this
     * list.
     */
    private List<DeviceId> dataFilter = new ArrayList<>();
    private List<DeviceId> data = new ArrayList<>();
    public EventListener mEventListener;
    Context context;
    /**
     * Index of the previously tapped row; its flag is cleared on the next tap.
     */
    private int lastSelectedPosition = 0;
    private Preferences pref;

    public interface EventListener {
        void onClick(int pos);
    }

    public DeviceListAdapter(Context context) {
        this.context = context;
        pref = new Preferences(context);
    }

    /**
     * Replaces the contents rather than appending: both lists get the same elements, and the whole
     * list is redrawn.
     */
    public void addAll(List<DeviceId> devices) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(devices);
        data.addAll(devices);
        notifyDataSetChanged();
    }

    public void clear() {
        dataFilter.clear();
        notifyDataSetChanged();
    }

    /**
     * True when no rows are shown.
     */
    public boolean checkSize() {
        if (dataFilter.size() == 0)
            return true;
        else
            return false;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside dataFilter, as List.remove does.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public String getDeviceId(int position) {
        return dataFilter.get(position).getDeviceId();
    }

    public DeviceId getItem(int pos) {
        return dataFilter.get(pos);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {

        holder.txtAdvertisName.setText(dataFilter.get(position).getDeviceName());

        // Reads the saved position each time a row binds and copies it into the shared
        // Constants.SELECTED_POS; with nothing saved, row 0 gets the arrow.
        Constants.SELECTED_POS = pref.getInt(Constants.SELECTED_POSITION, 0);

        if (Constants.SELECTED_POS == position) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lastSelectedPosition starts at 0, so the first click also clears the first
                // item's flag. A shorter list handed to addAll may no longer hold it.
                if (lastSelectedPosition > -1 && lastSelectedPosition < dataFilter.size())
                    dataFilter.get(lastSelectedPosition).setSelected(false);

                pref.putInt(Constants.SELECTED_POSITION, position);

                // Toggles the tapped row, so tapping a row other than the first while it is
                // already flagged unflags it.
                dataFilter.get(position).setSelected(!dataFilter.get(position).isSelected());
                holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);

                // Row 0 is forced on and every other row off. For example, with three rows,
                // tapping row 0 twice still leaves row 0 flagged and rows 1 and 2 unflagged.
                if (position == 0) {
                    dataFilter.get(0).setSelected(true);
                    for (int i = 1; i < dataFilter.size(); i++) {
                        dataFilter.get(i).setSelected(false);
                    }
                }

                // Redrawing rebinds every row, so the arrow ends up on the position just saved to
                // Preferences, whatever visibility was set on imgRight above.
                notifyDataSetChanged();
                lastSelectedPosition = position;
                Constants.SELECTED_POS = position;
                if (mEventListener != null)
                    mEventListener.onClick(position);
            }
        });
    }

    /**
     * Joins the device ids of all flagged rows with commas in list order. For example, flagged ids
     * A and C give "A,C", and no flagged rows give an empty string.
     */
    public String getSelectedId() {
        List<String> ids = new ArrayList<>();
        for (DeviceId item : dataFilter) {
            if (item.isSelected())
                ids.add(item.getDeviceId());
        }

        return TextUtils.join(",", ids);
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

        @BindView(R.id.txtAdvertisName)
        TextView txtAdvertisName;
        @BindView(R.id.imgRight)
        ImageView imgRight;
        @BindView(R.id.llMain)
        LinearLayout llMain;

        public AlbumListHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView through the binding class for this
            // holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
