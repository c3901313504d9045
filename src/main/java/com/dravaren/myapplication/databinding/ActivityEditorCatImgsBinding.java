/*
 * Binds the activity_editor_cat_imgs layout to typed fields: adView, the adYa banner,
 * linearLayout3 and the rvImgs RecyclerView. inflate creates the tree and hands it to bind. bind
 * looks up the four ids in a fixed order and throws at the first that is missing. Callers use
 * getRoot as content and configure rvImgs through the field, for example by giving it an adapter.
 */
package com.dravaren.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.dravaren.myapplication.R;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class ActivityEditorCatImgsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final BannerAdView adYa;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RecyclerView rvImgs;

  private ActivityEditorCatImgsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull BannerAdView adYa, @NonNull LinearLayout linearLayout3,
      @NonNull RecyclerView rvImgs) {
    this.rootView = rootView;
    this.adView = adView;
    this.adYa = adYa;
    this.linearLayout3 = linearLayout3;
    this.rvImgs = rvImgs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorCatImgsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorCatImgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, parent.addView does it, and
    // a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_editor_cat_imgs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorCatImgsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is adView, adYa, linearLayout3, rvImgs; if both adYa and rvImgs are missing,
    // only adYa is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adYa;
      BannerAdView adYa = ViewBindings.findChildViewById(rootView, id);
      if (adYa == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rvImgs;
      RecyclerView rvImgs = ViewBindings.findChildViewById(rootView, id);
      if (rvImgs == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityEditorCatImgsBinding((ConstraintLayout) rootView, adView, adYa,
          linearLayout3, rvImgs);
    }
    // Turns the failing integer id into its "package:id/name" form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
