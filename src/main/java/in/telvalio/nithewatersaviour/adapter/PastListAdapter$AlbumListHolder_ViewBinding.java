/*
 * Connects the three view fields of a past-consumption row holder to the views with matching ids
 * in the row's inflated layout, and nulls them again on unbind. Each lookup names its field so
 * that a missing or mistyped view can be reported against the holder field it was meant for.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import in.telvalio.nithewatersaviour.R;

public class PastListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private PastListAdapter.AlbumListHolder target;

  @UiThread
  public PastListAdapter$AlbumListHolder_ViewBinding(PastListAdapter.AlbumListHolder target, View source) {
    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", LinearLayout.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.barchart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barchart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastListAdapter.AlbumListHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.txtdate = null;
    target.barchart = null;
  }
}
