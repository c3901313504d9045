/*
 * Binds the activity_calendar_holiday layout to four required views: adView, bannerView, topAds
 * and the webCat WebView. inflate creates the tree and passes it to bind. bind finds each view by
 * id in the order adView, banner_view, topAds, webCat. It stops at the first lookup that returns
 * null and throws with that id's resource name, so no partly filled binding is ever built.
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

public final class ActivityCalendarHolidayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final LinearLayout topAds;

  @NonNull
  public final WebView webCat;

  private ActivityCalendarHolidayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView adView, @NonNull BannerAdView bannerView, @NonNull LinearLayout topAds,
      @NonNull WebView webCat) {
    this.rootView = rootView;
    this.adView = adView;
    this.bannerView = bannerView;
    this.topAds = topAds;
    this.webCat = webCat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: passes no parent and no attach, leaving the caller to place getRoot()
    // in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when attachToParent is true the root
    // is added below instead, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_calendar_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarHolidayBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom, and a break leaves id at the failing lookup; for example, if only
    // topAds is absent, the message names topAds.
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

      id = R.id.topAds;
      LinearLayout topAds = ViewBindings.findChildViewById(rootView, id);
      if (topAds == null) {
        break missingId;
      }

      id = R.id.webCat;
      WebView webCat = ViewBindings.findChildViewById(rootView, id);
      if (webCat == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ActivityCalendarHolidayBinding((ConstraintLayout) rootView, adView, bannerView,
          topAds, webCat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
