// Stand-in for Yandex Mobile Ads' interstitials (an ad service not served here): a load hands
// back a blank ad through the listener, and show() displays nothing: it logs the ad it would show.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError

interface InterstitialAdLoadListener {
    fun onAdLoaded(interstitialAd: InterstitialAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

class InterstitialAd internal constructor(val adUnitId: String) {
    fun show(activity: Activity) {
        Log.i("ads", "Yandex interstitial $adUnitId shown")
    }
}

class InterstitialAdLoader(private val context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) { this.listener = listener }

    fun loadAd(configuration: AdRequestConfiguration) {
        // Never calls onAdFailedToLoad and answers at once; the real loader works asynchronously
        // and can fail.
        listener?.onAdLoaded(InterstitialAd(configuration.adUnitId))
    }
}
