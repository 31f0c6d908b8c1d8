/*
 * Binds a LoginActivity's views to its fields and routes their events to its methods, then undoes
 * the binding. The constructor looks up each required view under the given root and casts it into
 * the activity's field. For views with handlers, it keeps the view in a private field and attaches
 * either a debouncing click listener or a text watcher that calls back into the activity. unbind
 * is meant to run once after construction: it nulls the activity's fields, detaches the listeners
 * from the kept views and drops those references. A second call throws IllegalStateException.
 */
package com.jalvelia.say.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

@SuppressWarnings("UnusedAnnotation")
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * Views that got a listener are kept here so unbind can still reach them after the activity's
   * own fields have been nulled.
   */
  private View tvRegisterView;
  /**
   * The exact watcher instance is kept because removeTextChangedListener removes only that same
   * object.
   */
  private TextWatcher etUsernameTextWatcher;
  private View etUsernameView;
  private TextWatcher etPasswordTextWatcher;
  private View etPasswordView;
  private View btnSubmitView;
  private View tvFindPasswordView;
  private View igCleanpswView;
  private View saomadengluView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the lookups of required views fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when R.id.tv_register is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'register'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // The debouncing listener drops a click that arrives before its reset runs, so a quick double
    // tap calls register once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_username, "field 'etUsername' and method 'inputChanged'");
    target.etUsername = Utils.castView(view, R.id.et_username, "field 'etUsername'", EditText.class);
    etUsernameView = view;
    // Only afterTextChanged acts; because username and password both call inputChanged, the
    // activity re-evaluates after any edit to either field.
    etUsernameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.inputChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etUsernameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'inputChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.inputChanged();
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'login'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_password, "field 'tvFindPassword' and method 'findPassWord'");
    target.tvFindPassword = Utils.castView(view, R.id.tv_find_password, "field 'tvFindPassword'", TextView.class);
    tvFindPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPassWord();
      }
    });
    // imageTip and netscroll get no listener, so unbind only has to null them and keeps no view
    // reference for them.
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.ig_topimage, "field 'imageTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ig_cleanpsw, "field 'igCleanpsw' and method 'cleanPassWord'");
    target.igCleanpsw = Utils.castView(view, R.id.ig_cleanpsw, "field 'igCleanpsw'", ImageView.class);
    igCleanpswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanPassWord();
      }
    });
    target.netscroll = Utils.findRequiredViewAsType(source, R.id.netscroll_login, "field 'netscroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.saomadenglu, "field 'saomadenglu' and method 'saomadenglu'");
    target.saomadenglu = Utils.castView(view, R.id.saomadenglu, "field 'saomadenglu'", TextView.class);
    saomadengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saomadenglu();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnSubmit = null;
    target.tvFindPassword = null;
    target.imageTip = null;
    target.igCleanpsw = null;
    target.netscroll = null;
    target.saomadenglu = null;

    // Listeners are removed from the kept views so the views no longer hold callbacks into the
    // activity after unbinding.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ((TextView) etUsernameView).removeTextChangedListener(etUsernameTextWatcher);
    etUsernameTextWatcher = null;
    etUsernameView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordTextWatcher);
    etPasswordTextWatcher = null;
    etPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvFindPasswordView.setOnClickListener(null);
    tvFindPasswordView = null;
    igCleanpswView.setOnClickListener(null);
    igCleanpswView = null;
    saomadengluView.setOnClickListener(null);
    saomadengluView = null;
  }
}
