/*
 * Binds ChoseSentenceTypeActivity's views and click handlers to its fields, following
 * ButterKnife's binding pattern. The constructor looks up each view by id under a source view and
 * stores it in the activity's field. Clicks on five views are routed to the activity's single
 * onViewClicked method. unbind reverses all of this. Each view that gets a listener is also held
 * here so unbind can detach it; ll_back is held only for that reason, because the activity has no
 * field for it.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class ChoseSentenceTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ChoseSentenceTypeActivity target;

  private View yuanwenbofangView;

  private View langduxunlianView;

  private View genduxuexiView;

  private View renjiduihuaView;

  private View llBackView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs, or the required lookups throw.
   */
  public ChoseSentenceTypeActivity_ViewBinding(ChoseSentenceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoseSentenceTypeActivity_ViewBinding(final ChoseSentenceTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting this description, if the id is
    // absent from the layout or the view has a different type.
    target.tvRecoucename = Utils.findRequiredViewAsType(source, R.id.tv_recoucename, "field 'tvRecoucename'", TextView.class);
    target.igPic = Utils.findRequiredViewAsType(source, R.id.ig_pic, "field 'igPic'", ImageView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The view is fetched once and then cast, because the same instance is stored in the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.yuanwenbofang, "field 'yuanwenbofang' and method 'onViewClicked'");
    target.yuanwenbofang = Utils.castView(view, R.id.yuanwenbofang, "field 'yuanwenbofang'", TextView.class);
    yuanwenbofangView = view;
    // Each listener forwards to onViewClicked, which tells the five views apart by id. The
    // debouncing base drops a click that arrives while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.langduxunlian, "field 'langduxunlian' and method 'onViewClicked'");
    target.langduxunlian = Utils.castView(view, R.id.langduxunlian, "field 'langduxunlian'", TextView.class);
    langduxunlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.genduxuexi, "field 'genduxuexi' and method 'onViewClicked'");
    target.genduxuexi = Utils.castView(view, R.id.genduxuexi, "field 'genduxuexi'", TextView.class);
    genduxuexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renjiduihua, "field 'renjiduihua' and method 'onViewClicked'");
    target.renjiduihua = Utils.castView(view, R.id.renjiduihua, "field 'renjiduihua'", TextView.class);
    renjiduihuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is set for ll_back, so this description names only the method.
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
    ChoseSentenceTypeActivity target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecoucename = null;
    target.igPic = null;
    target.line1 = null;
    target.yuanwenbofang = null;
    target.line2 = null;
    target.langduxunlian = null;
    target.line3 = null;
    target.line4 = null;
    target.genduxuexi = null;
    target.renjiduihua = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    yuanwenbofangView.setOnClickListener(null);
    yuanwenbofangView = null;
    langduxunlianView.setOnClickListener(null);
    langduxunlianView = null;
    genduxuexiView.setOnClickListener(null);
    genduxuexiView = null;
    renjiduihuaView.setOnClickListener(null);
    renjiduihuaView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
