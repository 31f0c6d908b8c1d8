/*
 * Connects ChoseWordTypeActivity's views to its fields and routes their clicks to its
 * onViewClicked. The constructor looks up six views under the source root and stores them in the
 * activity. It gives five of them a debouncing listener. Those five views are also kept here so
 * that unbind can detach their listeners; one of them, ll_back, is kept only for this. unbind then
 * nulls the activity's fields and this object's own references.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class ChoseWordTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding is already released.
   */
  private ChoseWordTypeActivity target;

  private View langdujidanciView;

  private View pinxiejidanciView;

  private View dancifayinxunlianView;

  private View gonggujidanciView;

  private View llBackView;

  public ChoseWordTypeActivity_ViewBinding(ChoseWordTypeActivity target) {
    // Uses the decor view as the root, so the activity's layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseWordTypeActivity_ViewBinding(final ChoseWordTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, makes this throw IllegalStateException with the
    // quoted field description.
    target.tvUnitname = Utils.findRequiredViewAsType(source, R.id.tv_unitname, "field 'tvUnitname'", TextView.class);
    target.igPic = Utils.findRequiredViewAsType(source, R.id.ig_pic, "field 'igPic'", ImageView.class);
    // The view is looked up once, then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.langdujidanci, "field 'langdujidanci' and method 'onViewClicked'");
    target.langdujidanci = Utils.castView(view, R.id.langdujidanci, "field 'langdujidanci'", TextView.class);
    langdujidanciView = view;
    // Each of the five listeners calls onViewClicked, which picks the action by view id. The
    // debouncing base ignores a click that arrives while an earlier one is still being handled.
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
    // ll_back only gets a listener, so no activity field is set.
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
    ChoseWordTypeActivity target = this.target;
    // Calling unbind a second time throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnitname = null;
    target.igPic = null;
    target.langdujidanci = null;
    target.pinxiejidanci = null;
    target.dancifayinxunlian = null;
    target.gonggujidanci = null;

    // The listeners capture the activity, so removing them stops the views from referencing it.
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
