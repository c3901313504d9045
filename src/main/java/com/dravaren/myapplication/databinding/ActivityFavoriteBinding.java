/*
 * Binds the activity_favorite layout: inflate builds the tree, and bind resolves an AdView, a
 * BannerAdView, a nested ConstraintLayout and a WebView under the root, in that order. A binding
 * is built only when all four are found; otherwise bind throws a NullPointerException naming the
 * first absent id. The instance's fields cannot be reassigned, and the root is exposed through
 * getRoot.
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

import com.google.android.gms.ads.AdView;
import com.dravaren.myapplication.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final ConstraintLayout forAds;

  @NonNull
  public final WebView webFav;

  private ActivityFavoriteBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull BannerAdView bannerView, @NonNull ConstraintLayout forAds, @NonNull WebView webFav) {
    this.rootView = rootView;
    this.adView = adView;
    this.bannerView = bannerView;
    this.forAds = forAds;
    this.webFav = webFav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView, not rootView itself, so forAds must be a
      // descendant with this id. The root's own ConstraintLayout never satisfies this lookup.
      id = R.id.forAds;
      ConstraintLayout forAds = ViewBindings.findChildViewById(rootView, id);
      if (forAds == null) {
        break missingId;
      }

      id = R.id.webFav;
      WebView webFav = ViewBindings.findChildViewById(rootView, id);
      if (webFav == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast fails if the layout's root is not a
      // ConstraintLayout.
      return new ActivityFavoriteBinding((ConstraintLayout) rootView, adView, bannerView, forAds,
          webFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
