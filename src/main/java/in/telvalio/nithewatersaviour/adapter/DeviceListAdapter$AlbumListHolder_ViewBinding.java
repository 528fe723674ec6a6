/*
 * Attaches the three views of a device-list row to the holder's fields by resource id, and
 * detaches them again when unbind is called.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.telvalio.nithewatersaviour.R;

public class DeviceListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; the first unbind sets this to null so that a second call can
   * be detected.
   */
  private DeviceListAdapter.AlbumListHolder target;

  @UiThread
  public DeviceListAdapter$AlbumListHolder_ViewBinding(DeviceListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row view for the id and casts the view to the given type.
    // ButterKnife's required lookup throws when the id is absent, and its message names the field.
    target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.AlbumListHolder target = this.target;
    // Calling unbind twice is reported as a usage error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvertisName = null;
    target.imgRight = null;
    target.llMain = null;
  }
}
