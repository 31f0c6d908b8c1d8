/*
 * Connects NengLiTiShengFragment's pager and tab layout fields to the views with ids ky_viewpager
 * and nlts_tablayout, and clears both fields on unbind.
 */
package com.jalvelia.say.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvelia.say.R;

public class NengLiTiShengFragment_ViewBinding implements Unbinder {
  private NengLiTiShengFragment target;

  public NengLiTiShengFragment_ViewBinding(NengLiTiShengFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.ky_viewpager, "field 'mViewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.nlts_tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    NengLiTiShengFragment target = this.target;
    // Throws on a second unbind, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.tablayout = null;
  }
}
