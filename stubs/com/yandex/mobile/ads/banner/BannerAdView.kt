// Stand-in for Yandex Mobile Ads banners (an ad service not served here): it keeps its unit id and
// size, does no networking and shows nothing.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.yandex.mobile.ads.common.AdRequest

class BannerAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun inlineSize(context: Context, width: Int, maxHeight: Int) = BannerAdSize(width, maxHeight)
    }
}

class BannerAdView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) = setMeasuredDimension(0, 0)

    var unitId: String? = null
    var size: BannerAdSize? = null
    var loads = 0

    fun setAdUnitId(id: String) { unitId = id }
    fun setAdSize(adSize: BannerAdSize) { size = adSize }
    /**
     * Only counts; the real loadAd fetches an ad and reports to its listener.
     */
    fun loadAd(request: AdRequest) { loads++ }
}
