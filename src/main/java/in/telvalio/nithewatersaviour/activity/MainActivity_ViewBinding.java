/*
 * Butter Knife binding for MainActivity. The constructor looks up six required views under the
 * given root, assigns them to the activity's fields, then loads the TABS titles from resources.
 * unbind clears those view fields and may run only once. The one-argument constructor uses the
 * window's decor view as the root, so activity_main must already be set as the content view.
 */
package in.telvalio.nithewatersaviour.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.telvalio.nithewatersaviour.R;

/**
 * Fills MainActivity's bound views from activity_main and its tab titles from the tab_name array.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A layout change therefore fails here rather than later with a null field.
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frameContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlDeviceList = Utils.findRequiredViewAsType(source, R.id.rlDeviceList, "field 'rlDeviceList'", RelativeLayout.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rvDeviceList, "field 'rvDeviceList'", RecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.txtEmptyList = Utils.findRequiredViewAsType(source, R.id.txt_empty_list, "field 'txtEmptyList'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // TABS is a resource array, not a view, so unbind leaves it in place.
    target.TABS = res.getStringArray(R.array.tab_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing. The target is cleared first so that this
    // check holds on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.toolbar = null;
    target.rlDeviceList = null;
    target.rvDeviceList = null;
    target.tabs = null;
    target.txtEmptyList = null;
  }
}
