/*
 * Checks where and when ads show: banners on the image grid and viewer by region and settings, the
 * interstitial cooldown, and push setup at start. ads() sets the ad globals before each test; the
 * tests then open screens through AppHost and read visibility, unit and slot ids and load counts
 * off the banner views. adsCounter is a deadline in epoch seconds: showing an interstitial moves
 * it adsTimeOut seconds ahead, and while it lies in the future showMyAds does not show.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.my.target.ads.MyTargetView
import com.onesignal.OneSignal
import com.yandex.mobile.ads.banner.BannerAdView
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val host = AppHost()

    @Before
    fun ads() {
        // adsCounter 0 lies in the past, so the first interstitial may show; adsTimeOut is the 300
        // second cooldown.
        showAds = true; adsRegion = 1; adsYandexOnly = 0; adsCounter = 0; adsTimeOut = 300
        actionVk = false; bannerVk = 0
        YA_banner_50 = "ya-50"; YA_banner_big_2_humor = "ya-big-2"
    }

    private fun grid() = host.launch(Intent(host.app, ImagesActivity::class.java).putExtra("pid", 11))

    /**
     * Epoch seconds, the unit adsCounter uses.
     */
    private fun now() = (System.currentTimeMillis() / 1000).toInt()

    @Test
    fun gridShowsGoogleAfterConsentOrYandexBySettingsOnce() {
        val google = grid().findViewById<AdView>(R.id.adView)
        // Region 1 with the defaults shows the Google banner, loaded once, and hides the Yandex
        // one.
        assertEquals(listOf(View.VISIBLE, 1), listOf(google.visibility, google.loads))
        assertEquals(View.GONE, host.current.findViewById<View>(R.id.adYa).visibility)

        adsRegion = 2; adsYandexOnly = 1
        val yandex = grid().findViewById<BannerAdView>(R.id.adYa)
        assertEquals(listOf(View.VISIBLE, 1, "ya-50"), listOf(yandex.visibility, yandex.loads, yandex.unitId))
        assertEquals(View.GONE, host.current.findViewById<View>(R.id.adView).visibility)

        showAds = false
        assertEquals(0, grid().findViewById<AdView>(R.id.adView).loads)
    }

    @Test
    fun gridAdRowLoadsItsBannerInEachHolderItIsBoundTo() {
        adsRegion = 2
        val rv = grid().findViewById<RecyclerView>(R.id.rvImgs)
        // The adapter is set after launch, so the test waits for it.
        host.settle { rv.adapter != null }
        val adapter = rv.adapter as ImagesAdapter
        // Two holders bound to the ad position must each load their own banner once.
        val holders = List(2) { adapter.onCreateViewHolder(rv, 0).also { adapter.onBindViewHolder(it, adsPosition) } }
        assertEquals(listOf(1, 1), holders.map { it.itemView.findViewById<BannerAdView>(R.id.banner_view).loads })
    }

    @Test
    fun viewerSecondSlotIsTheVkBannerOrASecondYandexBanner() {
        adsRegion = 2; actionVk = true; bannerVk = 5
        val vk = host.viewer().findViewById<LinearLayout>(R.id.bannerVK)
        assertEquals(View.VISIBLE, vk.visibility)
        // The VK banner takes its slot from bannerVk and hides the second Yandex slot.
        assertEquals(5, (vk.getChildAt(0) as MyTargetView).slotId)
        assertEquals(View.GONE, host.current.findViewById<View>(R.id.banner_view2).visibility)

        bannerVk = 0
        assertEquals(View.GONE, host.viewer().findViewById<View>(R.id.bannerVK).visibility)

        actionVk = false
        val second = host.viewer().findViewById<BannerAdView>(R.id.banner_view2)
        assertEquals(listOf(View.VISIBLE, "ya-big-2"), listOf(second.visibility, second.unitId))
    }

    @Test
    fun interstitialShowsOnlyOutsideTheCooldown() {
        val viewer = host.viewer()
        viewer.showMyAds()
        // The range allows one second to tick between the show and now().
        assertTrue(adsCounter in now() + 299..now() + 300)
        adsCounter = now() + 50
        viewer.showMyAds()
        // A deadline still 50 seconds ahead keeps showMyAds from moving it.
        assertEquals(now() + 50, adsCounter)
        adsCounter = now() - 1
        viewer.showMyAds()
        assertTrue(adsCounter in now() + 299..now() + 300)

        adsCounter = now() - 1
        val before = now()
        host.act("back")
        // Backing out of the viewer also shows the interstitial, so the deadline moves into the
        // window that opens at before.
        assertTrue(adsCounter in before + 300..now() + 300)
    }

    @Test
    fun yandexInterstitialInRegionTwoAndNoneWhileCooling() {
        adsRegion = 2; adsYandexOnly = 1
        humorStr = "h1"
        val humour = host.launch(Intent(host.app, HumorisimoActivity::class.java)) as HumorisimoActivity
        humour.showMyAds()
        assertTrue(adsCounter in now() + 299..now() + 300)

        adsCounter = now() + 50
        val cooling = host.viewer()
        adsCounter = now() - 1
        cooling.showMyAds()
        // A viewer opened while cooling leaves adsCounter at 0 rather than a new deadline.
        assertEquals(0, adsCounter)
    }

    @Test
    fun startInitialisesPushAndAsksForPermission() {
        host.launch()
        host.settle { OneSignal.Notifications.permissionRequested }
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId)
        assertTrue(OneSignal.Notifications.permissionRequested)
    }
}
