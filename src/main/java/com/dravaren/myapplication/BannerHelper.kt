/*
 * Makes a banner in the container's context for the given slot and starts loading it; bannerView
 * is lateinit, so reading it before init throws.
 */
package com.dravaren.myapplication

import android.view.ViewGroup
import com.my.target.ads.MyTargetView

/**
 * VK (myTarget) banner: init creates the banner for the slot, loads it and calls onLoad once it
 * has loaded, so the caller can add bannerView to its container.
 */
class BannerHelper {
    lateinit var bannerView: MyTargetView

    fun init(slotId: Int, refresh: Int, container: ViewGroup, onLoad: () -> Unit) {
        bannerView = MyTargetView(container.context)
        bannerView.slotId = slotId
        bannerView.listener = MyTargetView.MyTargetViewListener { onLoad() }
        bannerView.load()
    }
}
