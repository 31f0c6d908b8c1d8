/*
 * Binds KaoshiResultActivity's annotated fields to views found by id under a root view. It routes
 * clicks on the back view to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling every field and removing the click listener. It can run only once per binding.
 */
package com.jalvelia.say.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelia.say.R;

public class KaoshiResultActivity_ViewBinding implements Unbinder {
  private KaoshiResultActivity target;

  private View llBackView;

  public KaoshiResultActivity_ViewBinding(KaoshiResultActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public KaoshiResultActivity_ViewBinding(final KaoshiResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    // The back view is kept so that unbind can detach its click listener later.
    llBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.rlTitleview = Utils.findRequiredViewAsType(source, R.id.rl_titleview, "field 'rlTitleview'", RelativeLayout.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tvLoad, "field 'tvLoad'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.igNonet = Utils.findRequiredViewAsType(source, R.id.ig_nonet, "field 'igNonet'", ImageView.class);
    target.rlNonet = Utils.findRequiredViewAsType(source, R.id.rl_nonet, "field 'rlNonet'", RelativeLayout.class);
    target.llWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'llWebview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    KaoshiResultActivity target = this.target;
    // A second unbind call fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.mWebView = null;
    target.rlTitleview = null;
    target.loadingProgress = null;
    target.tvLoad = null;
    target.rlProgress = null;
    target.igNonet = null;
    target.rlNonet = null;
    target.llWebview = null;

    // The listener is removed after the fields are nulled, which is why the view was held
    // separately in llBackView.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
