/*
 * Binds the activity_calendar layout to three typed fields: banner250, linearLayout and webCat.
 * inflate builds the tree and passes it to bind, which checks each id in order and throws on the
 * first one missing, so a returned binding never holds a null view. getRoot gives the
 * ConstraintLayout that callers set as content.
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

import com.dravaren.myapplication.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerAdView banner250;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WebView webCat;

  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdView banner250, @NonNull LinearLayout linearLayout,
      @NonNull WebView webCat) {
    this.rootView = rootView;
    this.banner250 = banner250;
    this.linearLayout = linearLayout;
    this.webCat = webCat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only contributes layout parameters,
    // and a requested attach is done by hand through addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor, and id then still holds the id that was
    // not found.
    missingId: {
      id = R.id.banner_250;
      BannerAdView banner250 = ViewBindings.findChildViewById(rootView, id);
      if (banner250 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.webCat;
      WebView webCat = ViewBindings.findChildViewById(rootView, id);
      if (webCat == null) {
        break missingId;
      }

      return new ActivityCalendarBinding((ConstraintLayout) rootView, banner250, linearLayout,
          webCat);
    }
    // getResourceName gives the "package:type/entry" form, so the message names the missing view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
