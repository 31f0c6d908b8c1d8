/*
 * Binds MessageBackActivity's title bar, divider, input field and two buttons to its fields, and
 * sends both button taps to its single onViewClicked handler. The constructor finds each required
 * view under the root. It keeps the two clickable views so unbind can detach their listeners after
 * nulling the activity's fields. unbind may run once; a second call throws IllegalStateException.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

@SuppressWarnings("UnusedAnnotation")
public class MessageBackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second unbind call.
   */
  private MessageBackActivity target;

  private View llBackView;
  private View btnSubmitMessageView;

  public MessageBackActivity_ViewBinding(MessageBackActivity target) {
    // Searches from the decor view, so the content layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MessageBackActivity_ViewBinding(final MessageBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so onViewClicked tells back from submit by its id.
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are only cast and assigned, so no view reference is kept for them.
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_message, "field 'btnSubmitMessage' and method 'onViewClicked'");
    target.btnSubmitMessage = Utils.castView(view, R.id.btn_submit_message, "field 'btnSubmitMessage'", Button.class);
    btnSubmitMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageBackActivity target = this.target;
    // Throws if unbind already ran, since the kept view fields would be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.rlTitlebar = null;
    target.lineView = null;
    target.etMessage = null;
    target.btnSubmitMessage = null;

    // Clearing the listeners stops later taps from reaching an activity whose fields are now null.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnSubmitMessageView.setOnClickListener(null);
    btnSubmitMessageView = null;
  }
}
