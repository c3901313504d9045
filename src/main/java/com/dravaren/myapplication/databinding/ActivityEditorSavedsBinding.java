/*
 * Holds typed references to the views of the activity_editor_saveds layout, so callers need no id
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up six child views by id in a fixed order, then either returns a binding holding all of
 * them or throws, naming the first one not found. The root must be a ConstraintLayout, and every
 * field is final once the binding is built.
 */
package com.dravaren.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dravaren.myapplication.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityEditorSavedsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout ads1;

  @NonNull
  public final LinearLayout ads2;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final LinearLayout linearAds;

  @NonNull
  public final WebView webFav;

  private ActivityEditorSavedsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout ads1, @NonNull LinearLayout ads2, @NonNull BannerAdView bannerView,
      @NonNull LinearLayout linearAds, @NonNull WebView webFav) {
    this.rootView = rootView;
    this.adView = adView;
    this.ads1 = ads1;
    this.ads2 = ads2;
    this.bannerView = bannerView;
    this.linearAds = linearAds;
    this.webFav = webFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorSavedsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorSavedsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent to the inflater with false lets it build layout params for the root without
    // attaching it. Attaching happens on the next lines, and parent must be non-null whenever
    // attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_editor_saveds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorSavedsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ads1;
      LinearLayout ads1 = ViewBindings.findChildViewById(rootView, id);
      if (ads1 == null) {
        break missingId;
      }

      id = R.id.ads2;
      LinearLayout ads2 = ViewBindings.findChildViewById(rootView, id);
      if (ads2 == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.linearAds;
      LinearLayout linearAds = ViewBindings.findChildViewById(rootView, id);
      if (linearAds == null) {
        break missingId;
      }

      id = R.id.webFav;
      WebView webFav = ViewBindings.findChildViewById(rootView, id);
      if (webFav == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityEditorSavedsBinding((ConstraintLayout) rootView, adView, ads1, ads2,
          bannerView, linearAds, webFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
