/*
 * Attaches ten views of a diagnostics row (nine TextViews and one LinearLayout) to the holder's
 * fields by resource id, and clears them again on unbind.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.telvalio.nithewatersaviour.R;

public class DiagnoListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a null value means the bindings are already gone.
   */
  private DiagnoListAdapter.AlbumListHolder target;

  @UiThread
  public DiagnoListAdapter$AlbumListHolder_ViewBinding(DiagnoListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type. Several fields use
    // ids with different names, such as txtvsumpwaterstate bound to diagnosumpwaterstate. Renaming
    // a layout id therefore means changing the matching lookup here and the @BindView annotation
    // in the holder.
    target.txtTankName = Utils.findRequiredViewAsType(source, R.id.txtTankName, "field 'txtTankName'", TextView.class);
    target.txtvsumpwaterstate = Utils.findRequiredViewAsType(source, R.id.diagnosumpwaterstate, "field 'txtvsumpwaterstate'", TextView.class);
    target.txtvleakage = Utils.findRequiredViewAsType(source, R.id.diagnowaterleakage, "field 'txtvleakage'", TextView.class);
    target.txtvovsensor = Utils.findRequiredViewAsType(source, R.id.diagnoovsensor, "field 'txtvovsensor'", TextView.class);
    target.txtvmotorstate = Utils.findRequiredViewAsType(source, R.id.diagnomotorstate, "field 'txtvmotorstate'", TextView.class);
    target.txtvwdevicemode = Utils.findRequiredViewAsType(source, R.id.diagnodevicemode, "field 'txtvwdevicemode'", TextView.class);
    target.txtvtds = Utils.findRequiredViewAsType(source, R.id.diagnotds, "field 'txtvtds'", TextView.class);
    target.diagnodate = Utils.findRequiredViewAsType(source, R.id.diagnodate, "field 'diagnodate'", TextView.class);
    target.dignoph = Utils.findRequiredViewAsType(source, R.id.dignoph, "field 'dignoph'", TextView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoListAdapter.AlbumListHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTankName = null;
    target.txtvsumpwaterstate = null;
    target.txtvleakage = null;
    target.txtvovsensor = null;
    target.txtvmotorstate = null;
    target.txtvwdevicemode = null;
    target.txtvtds = null;
    target.diagnodate = null;
    target.dignoph = null;
    target.fragmentContainer = null;
  }
}
