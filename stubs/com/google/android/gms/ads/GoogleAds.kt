// Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service not served here.
// It does no networking and shows nothing: initialisation completes at once and views stay empty.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: Any)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(Unit)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) = setMeasuredDimension(0, 0)

    var loads = 0
        private set

    fun loadAd(request: AdRequest) {
        // Only counts calls; the real loadAd requests an ad and notifies listeners.
        loads++
    }
}
