/*
 * Binds the activity_editor_share layout: an inflate call builds the view tree, and bind resolves
 * nine child views by id, checked in the order written. bind then wraps them, together with the
 * root, in one object whose fields cannot be reassigned. If any lookup returns null, bind stops at
 * that view and throws a NullPointerException naming its resource, so a partly filled binding is
 * never returned. The root view is cast to ConstraintLayout and is reachable only through getRoot.
 */
package com.dravaren.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dravaren.myapplication.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityEditorShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout bannerVK;

  @NonNull
  public final BannerAdView bannerView;

  /**
   * A second BannerAdView, bound from the id banner_view2, kept apart from bannerView, which uses
   * banner_view.
   */
  @NonNull
  public final BannerAdView bannerView2;

  @NonNull
  public final ImageView insImg;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageButton saveBtn;

  @NonNull
  public final ImageButton shareBtn;

  private ActivityEditorShareBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout bannerVK, @NonNull BannerAdView bannerView,
      @NonNull BannerAdView bannerView2, @NonNull ImageView insImg,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull ImageButton saveBtn, @NonNull ImageButton shareBtn) {
    this.rootView = rootView;
    this.adView = adView;
    this.bannerVK = bannerVK;
    this.bannerView = bannerView;
    this.bannerView2 = bannerView2;
    this.insImg = insImg;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.saveBtn = saveBtn;
    this.shareBtn = shareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over only so the inflater can create matching layout params. The false flag
    // defers attaching to the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_editor_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup's id. For example, if
    // saveBtn is absent, id is R.id.saveBtn, shareBtn is never searched, and the message names
    // saveBtn.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bannerVK;
      LinearLayout bannerVK = ViewBindings.findChildViewById(rootView, id);
      if (bannerVK == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.banner_view2;
      BannerAdView bannerView2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerView2 == null) {
        break missingId;
      }

      id = R.id.insImg;
      ImageView insImg = ViewBindings.findChildViewById(rootView, id);
      if (insImg == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ImageButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      ImageButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      return new ActivityEditorShareBinding((ConstraintLayout) rootView, adView, bannerVK,
          bannerView, bannerView2, insImg, linearLayout3, linearLayout4, saveBtn, shareBtn);
    }
    // getResourceName gives the package:type/entry form, so the message carries the full id name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
