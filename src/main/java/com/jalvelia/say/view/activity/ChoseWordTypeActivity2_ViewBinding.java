/*
 * Connects ChoseWordTypeActivity2's layout views to its fields and its click handler. The
 * constructor finds six views by id and fills the matching activity fields. It attaches a listener
 * to five of them, and each listener calls onViewClicked. unbind clears the fields and detaches
 * the listeners. Every view that has a listener is also held in this object so unbind can reach
 * it, including ll_back, which has no activity field.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class ChoseWordTypeActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  private ChoseWordTypeActivity2 target;

  private View langdujidanciView;

  private View pinxiejidanciView;

  private View dancifayinxunlianView;

  private View gonggujidanciView;

  private View llBackView;

  public ChoseWordTypeActivity2_ViewBinding(ChoseWordTypeActivity2 target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseWordTypeActivity2_ViewBinding(final ChoseWordTypeActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if tv_unitname is missing from the layout or
    // is not a TextView.
    target.tvUnitname = Utils.findRequiredViewAsType(source, R.id.tv_unitname, "field 'tvUnitname'", TextView.class);
    target.igPic = Utils.findRequiredViewAsType(source, R.id.ig_pic, "field 'igPic'", ImageView.class);
    // The same view is stored in the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.langdujidanci, "field 'langdujidanci' and method 'onViewClicked'");
    target.langdujidanci = Utils.castView(view, R.id.langdujidanci, "field 'langdujidanci'", TextView.class);
    langdujidanciView = view;
    // All five listeners share onViewClicked, which branches on the view id. The debouncing
    // listener drops a click that arrives while another one is being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinxiejidanci, "field 'pinxiejidanci' and method 'onViewClicked'");
    target.pinxiejidanci = Utils.castView(view, R.id.pinxiejidanci, "field 'pinxiejidanci'", TextView.class);
    pinxiejidanciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dancifayinxunlian, "field 'dancifayinxunlian' and method 'onViewClicked'");
    target.dancifayinxunlian = Utils.castView(view, R.id.dancifayinxunlian, "field 'dancifayinxunlian'", TextView.class);
    dancifayinxunlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gonggujidanci, "field 'gonggujidanci' and method 'onViewClicked'");
    target.gonggujidanci = Utils.castView(view, R.id.gonggujidanci, "field 'gonggujidanci'", TextView.class);
    gonggujidanciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoseWordTypeActivity2 target = this.target;
    // A second call to unbind throws here rather than clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitname = null;
    target.igPic = null;
    target.langdujidanci = null;
    target.pinxiejidanci = null;
    target.dancifayinxunlian = null;
    target.gonggujidanci = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    langdujidanciView.setOnClickListener(null);
    langdujidanciView = null;
    pinxiejidanciView.setOnClickListener(null);
    pinxiejidanciView = null;
    dancifayinxunlianView.setOnClickListener(null);
    dancifayinxunlianView = null;
    gonggujidanciView.setOnClickListener(null);
    gonggujidanciView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
