// Stand-in for Yandex Mobile Ads' common types (an ad service not served here).
package com.yandex.mobile.ads.common

import android.content.Context

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)

fun interface InitializationListener { fun onInitializationCompleted() }

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        // Completes at once; the real initialisation finishes asynchronously.
        listener.onInitializationCompleted()
    }
}
