/*
 * Attaches a row's two wave gauges, its text label and its container layout to the holder's fields
 * by resource id, and clears them again on unbind.
 */
package in.telvalio.nithewatersaviour.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yangp.ypwaveview.YPWaveView;

import in.telvalio.nithewatersaviour.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public class LiveStatusListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which is how a repeated unbind is detected.
   */
  private LiveStatusListAdapter.AlbumListHolder target;

  @UiThread
  public LiveStatusListAdapter$AlbumListHolder_ViewBinding(LiveStatusListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the row layout lacks the id or the view has another type. The layout
    // must therefore contain both wave widgets from their libraries.
    target.waveView2 = Utils.findRequiredViewAsType(source, R.id.waveView2, "field 'waveView2'", YPWaveView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", LinearLayout.class);
    target.txtdate = Utils.findRequiredViewAsType(source, R.id.txtdate, "field 'txtdate'", TextView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStatusListAdapter.AlbumListHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView2 = null;
    target.fragmentContainer = null;
    target.txtdate = null;
    target.waveLoadingView = null;
  }
}
