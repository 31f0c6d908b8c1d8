/*
 * Looks up SetUserInfoActivity's views under a root, stores fifteen of them in the activity's
 * fields, and gives five views debouncing click listeners that pass the clicked view on. Each
 * listened view is also kept here, because unbind() needs it to remove the listener after the
 * fields are gone. unbind() nulls the fields, clears the listeners and throws on a second call.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

/**
 * Binds SetUserInfoActivity's views. The five clickable views go to one onViewClicked(), which
 * tells them apart by id.
 */
@SuppressWarnings("UnusedAnnotation")
public class SetUserInfoActivity_ViewBinding implements Unbinder {
  private SetUserInfoActivity target;

  private View tvDingweiView;
  private View btnStaveView;
  private View tvChoseAdressView;
  private View llGradeView;
  private View llJiaocaiView;

  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    // Binds against the window's decor view, so the layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a cast and a listener.
    View view;
    target.etSchoolname = Utils.findRequiredViewAsType(source, R.id.et_schoolname, "field 'etSchoolname'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The description names both the field and the method because this view feeds both; it appears
    // in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_dingwei, "field 'tvDingwei' and method 'onViewClicked'");
    target.tvDingwei = Utils.castView(view, R.id.tv_dingwei, "field 'tvDingwei'", TextView.class);
    tvDingweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the single onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The same pattern repeats for each view: find it, cast it, keep it, then add its listener.
    view = Utils.findRequiredView(source, R.id.btn_stave, "field 'btnStave' and method 'onViewClicked'");
    target.btnStave = Utils.castView(view, R.id.btn_stave, "field 'btnStave'", Button.class);
    btnStaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, with no cast.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.tvGradeName = Utils.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
    target.igXiajiantou = Utils.findRequiredViewAsType(source, R.id.ig_xiajiantou, "field 'igXiajiantou'", ImageView.class);
    // These views are only looked up; none of them gets a listener here.
    target.llrecycontent = Utils.findRequiredViewAsType(source, R.id.llrecycontent, "field 'llrecycontent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_adress, "field 'tvChoseAdress' and method 'onViewClicked'");
    target.tvChoseAdress = Utils.castView(view, R.id.tv_chose_adress, "field 'tvChoseAdress'", TextView.class);
    tvChoseAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiaocaiName = Utils.findRequiredViewAsType(source, R.id.tv_jiaocai_name, "field 'tvJiaocaiName'", TextView.class);
    target.igXiajiantouJiaocai = Utils.findRequiredViewAsType(source, R.id.ig_xiajiantou_jiaocai, "field 'igXiajiantouJiaocai'", ImageView.class);
    target.llJiaocaiRecycler = Utils.findRequiredViewAsType(source, R.id.ll_jiaocai_recycler, "field 'llJiaocaiRecycler'", LinearLayout.class);
    target.nestedscroview = Utils.findRequiredViewAsType(source, R.id.nestedscroview, "field 'nestedscroview'", NestedScrollView.class);
    target.jiaocaiRecycler = Utils.findRequiredViewAsType(source, R.id.jiaocai_recycler, "field 'jiaocaiRecycler'", RecyclerView.class);
    // ll_grade and ll_jiaocai have no field; only their listeners are kept, for unbind().
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'onViewClicked'");
    llGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_grade, this view is looked up only for its listener, with no cast.
    view = Utils.findRequiredView(source, R.id.ll_jiaocai, "method 'onViewClicked'");
    llJiaocaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUserInfoActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, and any later use of them by the activity
    // sees null.
    target.etSchoolname = null;
    target.etName = null;
    target.tvDingwei = null;
    target.recycler = null;
    target.btnStave = null;
    target.lineView = null;
    target.tvGradeName = null;
    target.igXiajiantou = null;
    target.llrecycontent = null;
    target.tvChoseAdress = null;
    target.tvJiaocaiName = null;
    target.igXiajiantouJiaocai = null;
    target.llJiaocaiRecycler = null;
    target.nestedscroview = null;
    target.jiaocaiRecycler = null;

    // Listeners are removed through the views kept here rather than through the fields, which are
    // already null. Two of these views never had a field.
    tvDingweiView.setOnClickListener(null);
    tvDingweiView = null;
    btnStaveView.setOnClickListener(null);
    btnStaveView = null;
    tvChoseAdressView.setOnClickListener(null);
    tvChoseAdressView = null;
    llGradeView.setOnClickListener(null);
    llGradeView = null;
    llJiaocaiView.setOnClickListener(null);
    llJiaocaiView = null;
  }
}
