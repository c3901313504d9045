/*
 * Shows a two-column grid of card images for the category id passed as the "pid" extra, with a
 * banner ad and one full-width ad slot inside the grid. onCreate first runs the consent flow and
 * picks the AdMob or Yandex banner. It then fetches a newline-separated image list on a background
 * thread and builds the grid on the UI thread. createImgs, the click handler and the span lookup
 * all read the global adsPosition, which is set before any of them runs: the list entry at index
 * adsPosition spans both columns and ignores clicks. Tapping an image opens EditorCard with the
 * category, image id and raw list text.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.ceil

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditorCatImgsActivity : AppCompatActivity() {

    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and
     * straight from onCreate, so the banner request is made at most once.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private lateinit var consentInformation: ConsentInformation
    private lateinit var mAdView: AdView

    /**
     * Set only in the Yandex-only region (adsYandexOnly 1 and adsRegion 2); stays null otherwise.
     */
    private var yAdView: BannerAdView? = null
    private val yaAdsBanner = YA_banner_50

    private var yAdRequest: AdRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_cat_imgs)


        mAdView = findViewById(R.id.adView)
        prewGlideUrl = "$serverPreview/otkrytki/dravaren/editor/imgs/v0/small/"

        if (showAds) {
            val params = ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                        }
                    }
                },
                {
                }
            )
            // Consent stored from an earlier launch can already allow ads here, before the update
            // callback fires; the flag in initializeMobileAdsSdk stops a second load if the
            // callback then allows ads too.
            if (consentInformation.canRequestAds()) {
                initializeMobileAdsSdk()
            }


            // In the Yandex-only region the AdMob view is hidden and a Yandex inline banner,
            // displWidth wide and 50 high, is shown in its place.
            if (adsYandexOnly == 1) {
                if (adsRegion == 2) {

                    mAdView.visibility = View.GONE
                    findViewById<View>(R.id.adYa).visibility = View.VISIBLE
                    yAdView = findViewById(R.id.adYa)

                    yAdView?.setAdUnitId(yaAdsBanner)
                    yAdView?.setAdSize(
                        BannerAdSize.inlineSize(
                            this,
                            displWidth,
                            50
                        )
                    )
                    yAdRequest = AdRequest.Builder().build()
                    yAdView?.loadAd(yAdRequest!!)
                }
            }

        }


        bannerZagruzen = false

        imgNewSize = imgRazmer()

        val pid = intent.getIntExtra("pid", 0)
        // Posting with zero delay runs the load only after onCreate has returned; the network read
        // itself happens on the doAsync background thread.
        Handler(Looper.getMainLooper()).postDelayed({
            doAsync {
                val url =
                    "$serverPages/otkrytki/dravaren/editor/imglist/v00/$pid.html?up=$upUrl"
                // Any read failure shows a toast and ends the task, so the grid is never given an
                // adapter.
                val imagesStr = try { URL(url).readText() } catch (e: Exception) {
                    uiThread { Toast.makeText(it, "Ошибка загрузки данных :(", Toast.LENGTH_LONG).show() }
                    return@doAsync
                }
                uiThread {
                    val items = imagesStr.split("\n").toTypedArray()

                    // The ad slot position is capped at the line count, so with 3 lines and a
                    // holder value of 6 the slot follows the third line.
                    var adsPos = adsPositionHolder
                    if (items.size < adsPos) {
                        adsPos = items.size
                    }
                    adsPosition = adsPos

                    val rvImgs = findViewById<RecyclerView>(R.id.rvImgs)

                    val imgs = createImgs(items, pid)
                    val adapter = ImagesAdapter(this@EditorCatImgsActivity, imgs,
                        object : ImagesAdapter.Callback {

                            override fun onItemClicked(item: ImgItem) {
                                // The entry right after adsPosition is the ad slot; -1 marks filler entries
                                if ((adsPosition + 1) != item.imID) {
                                    if (item.imID != -1) {
                                        val intent = Intent(
                                            this@EditorCatImgsActivity,
                                            EditorCard::class.java
                                        )
                                        intent.putExtra("pid", pid)
                                        intent.putExtra("imgId", item.imgId)
                                        intent.putExtra("imagesStr", imagesStr)
                                        startActivity(intent)
                                    }
                                }
                            }

                        })

                    rvImgs.adapter = adapter

                    val layoutManager =
                        GridLayoutManager(this@EditorCatImgsActivity, 2)
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // Adapter positions start at 0 while imIDs start at 1, so position
                            // adsPosition holds the entry with imID adsPosition+1, which is the ad
                            // slot, and it takes both columns.
                            return if (position == adsPosition) {
                                2
                            } else {
                                1
                            }
                        }


                    }
                    rvImgs.layoutManager = layoutManager
                    rvImgs.setHasFixedSize(true)

                }


            }
        }, 0)

    }

    /**
     * The flag is set before the region check, so in the Yandex-only region later consent
     * callbacks also return here and the AdMob banner stays hidden.
     */
    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.get()) {
            return
        }
        isMobileAdsInitializeCalled.set(true)
        // The Yandex-only region shows the Yandex banner in its place.
        if (adsYandexOnly == 1 && adsRegion == 2) return

        mAdView = findViewById(R.id.adView)

        mAdView.visibility = View.VISIBLE

        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }


    /**
     * Gives each line a 1-based imID and a "pid/line" path. Example with adsPosition 2 and lines
     * a, b, c: (1,a), (2,b), (3,b), (4,c), then two fillers; entry 3 is the ad slot skipped by the
     * click handler.
     */
    fun createImgs(items: Array<String>, pid: Int): List<ImgItem> {
        val imgs = ArrayList<ImgItem>()

        var imID = 1

        for (item in items) {
            val imgParam: String = pid.toString() + "/" + item.trim();

            // The item at adsPosition is added twice; the second copy holds the ad slot
            if (imID == adsPosition) {
                imgs.add(ImgItem(imID, 0, imgParam, item))
                imID++
                imgs.add(ImgItem(imID, 0, imgParam, item))
            } else {
                imgs.add(ImgItem(imID, 0, imgParam, item))
            }
            imID++
        }


        // Two empty entries with imID -1 end the list; the click handler ignores them.
        imgs.add(ImgItem(-1, 0, "", ""))
        imgs.add(ImgItem(-1, 0, "", ""))

        return imgs
    }


    /**
     * Returns half the screen width in whole pixels, for example 1080 gives 540. On Android R and
     * later the real display metrics are read; if display is null the metrics keep their zero
     * width and the result is 0.
     */
    fun imgRazmer(): Int {
        val metrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealMetrics(metrics)
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
        }

        return ceil((metrics.widthPixels / 2).toDouble()).toInt()
    }


}
