/*
 * Binds the activity_editor_start layout, whose named children are a BannerAdView and a WebView
 * under a ConstraintLayout root. An inflate overload creates the tree, and bind looks up
 * banner_view and then webEditor under the root. The resulting object exposes both views and
 * returns the root from getRoot. A missing child stops binding with a NullPointerException that
 * names it.
 */
package com.dravaren.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravaren.myapplication.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityEditorStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final WebView webEditor;

  private ActivityEditorStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView bannerView, @NonNull WebView webEditor) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.webEditor = webEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done explicitly below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_editor_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorStartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // banner_view is checked first, so if both children are absent, the exception names
    // banner_view and webEditor is never searched.
    missingId: {
      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.webEditor;
      WebView webEditor = ViewBindings.findChildViewById(rootView, id);
      if (webEditor == null) {
        break missingId;
      }

      return new ActivityEditorStartBinding((ConstraintLayout) rootView, bannerView, webEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
