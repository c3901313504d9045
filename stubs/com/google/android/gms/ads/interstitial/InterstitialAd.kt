// Stand-in for Google Mobile Ads' interstitials (an ad service not served here): a load hands back
// a blank ad through the callback, and show() displays nothing: it logs the ad it would show.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}

class InterstitialAd private constructor(val adUnitId: String) {
    fun show(activity: Activity) {
        Log.i("ads", "Google interstitial $adUnitId shown")
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Always succeeds at once; the real load runs asynchronously and can fail.
            callback.onAdLoaded(InterstitialAd(adUnitId))
        }
    }
}
