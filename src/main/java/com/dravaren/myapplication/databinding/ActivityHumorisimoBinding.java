/*
 * Binds the activity_humorisimo layout, which holds twenty numbered ImageViews, hm0 to hm19, plus
 * a preload ImageView, two Buttons, one LinearLayout, an AdView and three BannerAdViews. inflate
 * builds the view tree and passes it to bind, which looks up all twenty-eight children one by one
 * before calling the private constructor, so every public field of a returned binding is set. If
 * any child is missing, bind throws a NullPointerException naming the first absent id in its
 * lookup order. Fields cannot be reassigned, and the root is exposed through getRoot.
 */
package com.dravaren.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityHumorisimoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button backHumor;

  @NonNull
  public final BannerAdView bannerView;

  @NonNull
  public final BannerAdView bannerYa2;

  @NonNull
  public final ImageView hm0;

  @NonNull
  public final ImageView hm1;

  /**
   * Fields are declared in text order of their names, so hm10 through hm19 come right after hm1
   * and before hm2. The constructor and bind use the same order.
   */
  @NonNull
  public final ImageView hm10;

  @NonNull
  public final ImageView hm11;

  @NonNull
  public final ImageView hm12;

  @NonNull
  public final ImageView hm13;

  @NonNull
  public final ImageView hm14;

  @NonNull
  public final ImageView hm15;

  @NonNull
  public final ImageView hm16;

  @NonNull
  public final ImageView hm17;

  @NonNull
  public final ImageView hm18;

  @NonNull
  public final ImageView hm19;

  @NonNull
  public final ImageView hm2;

  @NonNull
  public final ImageView hm3;

  @NonNull
  public final ImageView hm4;

  @NonNull
  public final ImageView hm5;

  @NonNull
  public final ImageView hm6;

  @NonNull
  public final ImageView hm7;

  @NonNull
  public final ImageView hm8;

  @NonNull
  public final ImageView hm9;

  /**
   * Bound from R.id.hm_preload; it is an ImageView separate from the twenty numbered ones.
   */
  @NonNull
  public final ImageView hmPreload;

  @NonNull
  public final LinearLayout imgsList;

  @NonNull
  public final Button nextHumor;

  @NonNull
  public final BannerAdView yaBanner100h;

  /**
   * Takes the twenty-eight children in the same order as the field list. With this many parameters
   * of one type, swapping two ImageView arguments would still compile, so the call in bind must
   * match this order exactly.
   */
  private ActivityHumorisimoBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Button backHumor, @NonNull BannerAdView bannerView, @NonNull BannerAdView bannerYa2,
      @NonNull ImageView hm0, @NonNull ImageView hm1, @NonNull ImageView hm10,
      @NonNull ImageView hm11, @NonNull ImageView hm12, @NonNull ImageView hm13,
      @NonNull ImageView hm14, @NonNull ImageView hm15, @NonNull ImageView hm16,
      @NonNull ImageView hm17, @NonNull ImageView hm18, @NonNull ImageView hm19,
      @NonNull ImageView hm2, @NonNull ImageView hm3, @NonNull ImageView hm4, @NonNull ImageView hm5,
      @NonNull ImageView hm6, @NonNull ImageView hm7, @NonNull ImageView hm8,
      @NonNull ImageView hm9, @NonNull ImageView hmPreload, @NonNull LinearLayout imgsList,
      @NonNull Button nextHumor, @NonNull BannerAdView yaBanner100h) {
    this.rootView = rootView;
    this.adView = adView;
    this.backHumor = backHumor;
    this.bannerView = bannerView;
    this.bannerYa2 = bannerYa2;
    this.hm0 = hm0;
    this.hm1 = hm1;
    this.hm10 = hm10;
    this.hm11 = hm11;
    this.hm12 = hm12;
    this.hm13 = hm13;
    this.hm14 = hm14;
    this.hm15 = hm15;
    this.hm16 = hm16;
    this.hm17 = hm17;
    this.hm18 = hm18;
    this.hm19 = hm19;
    this.hm2 = hm2;
    this.hm3 = hm3;
    this.hm4 = hm4;
    this.hm5 = hm5;
    this.hm6 = hm6;
    this.hm7 = hm7;
    this.hm8 = hm8;
    this.hm9 = hm9;
    this.hmPreload = hmPreload;
    this.imgsList = imgsList;
    this.nextHumor = nextHumor;
    this.yaBanner100h = yaBanner100h;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHumorisimoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumorisimoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. The explicit addView below attaches
    // it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_humorisimo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHumorisimoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and the first null ends the block. For example, if hm2 and
    // hm15 are both missing, hm15 is checked first because it follows hm1, so hm15 is the one
    // named in the exception.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backHumor;
      Button backHumor = ViewBindings.findChildViewById(rootView, id);
      if (backHumor == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The id is banner_ya_2 while the field is bannerYa2; any exception reports the id name, not
      // the field name.
      id = R.id.banner_ya_2;
      BannerAdView bannerYa2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerYa2 == null) {
        break missingId;
      }

      id = R.id.hm0;
      ImageView hm0 = ViewBindings.findChildViewById(rootView, id);
      if (hm0 == null) {
        break missingId;
      }

      id = R.id.hm1;
      ImageView hm1 = ViewBindings.findChildViewById(rootView, id);
      if (hm1 == null) {
        break missingId;
      }

      id = R.id.hm10;
      ImageView hm10 = ViewBindings.findChildViewById(rootView, id);
      if (hm10 == null) {
        break missingId;
      }

      id = R.id.hm11;
      ImageView hm11 = ViewBindings.findChildViewById(rootView, id);
      if (hm11 == null) {
        break missingId;
      }

      id = R.id.hm12;
      ImageView hm12 = ViewBindings.findChildViewById(rootView, id);
      if (hm12 == null) {
        break missingId;
      }

      id = R.id.hm13;
      ImageView hm13 = ViewBindings.findChildViewById(rootView, id);
      if (hm13 == null) {
        break missingId;
      }

      id = R.id.hm14;
      ImageView hm14 = ViewBindings.findChildViewById(rootView, id);
      if (hm14 == null) {
        break missingId;
      }

      id = R.id.hm15;
      ImageView hm15 = ViewBindings.findChildViewById(rootView, id);
      if (hm15 == null) {
        break missingId;
      }

      id = R.id.hm16;
      ImageView hm16 = ViewBindings.findChildViewById(rootView, id);
      if (hm16 == null) {
        break missingId;
      }

      id = R.id.hm17;
      ImageView hm17 = ViewBindings.findChildViewById(rootView, id);
      if (hm17 == null) {
        break missingId;
      }

      id = R.id.hm18;
      ImageView hm18 = ViewBindings.findChildViewById(rootView, id);
      if (hm18 == null) {
        break missingId;
      }

      id = R.id.hm19;
      ImageView hm19 = ViewBindings.findChildViewById(rootView, id);
      if (hm19 == null) {
        break missingId;
      }

      id = R.id.hm2;
      ImageView hm2 = ViewBindings.findChildViewById(rootView, id);
      if (hm2 == null) {
        break missingId;
      }

      id = R.id.hm3;
      ImageView hm3 = ViewBindings.findChildViewById(rootView, id);
      if (hm3 == null) {
        break missingId;
      }

      id = R.id.hm4;
      ImageView hm4 = ViewBindings.findChildViewById(rootView, id);
      if (hm4 == null) {
        break missingId;
      }

      id = R.id.hm5;
      ImageView hm5 = ViewBindings.findChildViewById(rootView, id);
      if (hm5 == null) {
        break missingId;
      }

      id = R.id.hm6;
      ImageView hm6 = ViewBindings.findChildViewById(rootView, id);
      if (hm6 == null) {
        break missingId;
      }

      id = R.id.hm7;
      ImageView hm7 = ViewBindings.findChildViewById(rootView, id);
      if (hm7 == null) {
        break missingId;
      }

      id = R.id.hm8;
      ImageView hm8 = ViewBindings.findChildViewById(rootView, id);
      if (hm8 == null) {
        break missingId;
      }

      id = R.id.hm9;
      ImageView hm9 = ViewBindings.findChildViewById(rootView, id);
      if (hm9 == null) {
        break missingId;
      }

      // Looked up after hm9 and before imgsList, so a missing hm_preload is reported only when all
      // twenty numbered images exist.
      id = R.id.hm_preload;
      ImageView hmPreload = ViewBindings.findChildViewById(rootView, id);
      if (hmPreload == null) {
        break missingId;
      }

      id = R.id.imgsList;
      LinearLayout imgsList = ViewBindings.findChildViewById(rootView, id);
      if (imgsList == null) {
        break missingId;
      }

      id = R.id.nextHumor;
      Button nextHumor = ViewBindings.findChildViewById(rootView, id);
      if (nextHumor == null) {
        break missingId;
      }

      // The last lookup; getting past it means all twenty-eight children were found.
      id = R.id.yaBanner100h;
      BannerAdView yaBanner100h = ViewBindings.findChildViewById(rootView, id);
      if (yaBanner100h == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with hm10 to hm19 before hm2. The cast
      // fails if the layout's root is not a ConstraintLayout.
      return new ActivityHumorisimoBinding((ConstraintLayout) rootView, adView, backHumor,
          bannerView, bannerYa2, hm0, hm1, hm10, hm11, hm12, hm13, hm14, hm15, hm16, hm17, hm18,
          hm19, hm2, hm3, hm4, hm5, hm6, hm7, hm8, hm9, hmPreload, imgsList, nextHumor, yaBanner100h);
    }
    // id holds the last id tried, which is the failed one, since every earlier lookup succeeded.
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
