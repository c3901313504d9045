// Stand-in for Google Mobile Ads' NativeAd (an ad service not served here); holds nothing.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()
}
