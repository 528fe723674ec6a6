/*
 * Butter Knife binding for a DailyBreakupListAdapter row holder. ButterKnife.bind in the holder's
 * constructor leads here, and this finds the tank-name text and the pie chart in the row view and
 * stores them on the holder. unbind nulls both fields and may run only once.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import in.telvalio.nithewatersaviour.R;

/**
 * Binds the holder's tank name and pie chart to the views of item_daily_breakup.
 */
public class DailyBreakupListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private DailyBreakupListAdapter.AlbumListHolder target;

  @UiThread
  public DailyBreakupListAdapter$AlbumListHolder_ViewBinding(DailyBreakupListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    target.txtTankName = Utils.findRequiredViewAsType(source, R.id.txtTankName, "field 'txtTankName'", TextView.class);
    // Fails at bind time if the row layout has no piechart view or that view is not a PieChart.
    target.piechart = Utils.findRequiredViewAsType(source, R.id.piechart, "field 'piechart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyBreakupListAdapter.AlbumListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTankName = null;
    target.piechart = null;
  }
}
