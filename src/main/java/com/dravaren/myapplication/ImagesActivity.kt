/*
 * Shows a two-column grid of preview images for the "pid" extra, with an ad banner above it and
 * one full-width ad cell inside it. onCreate either loads a Yandex banner directly or runs the
 * consent flow before any AdMob request. It then resets the shared banner and size state and
 * downloads a list with one line per image on a background thread. On the main thread, createImgs
 * turns the lines into ImgItems and inserts a duplicate cell at adsPosition. getSpanSize widens
 * that cell to both columns and the click handler ignores it; a tap on any other image opens
 * ImgActivity.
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

class ImagesActivity : AppCompatActivity(){
    // --- Регламент EU - начало
    private lateinit var mAdView: AdView
    /**
     * Set only on the Yandex-only path; it stays null otherwise.
     */
    private var yAdView: BannerAdView? = null
    private var yAdRequest: AdRequest? = null
    /**
     * Both the consent callback and onCreate may call initializeMobileAdsSdk, and this flag lets
     * its body run only once.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Assigned only on the consent path, so it must not be read after the Yandex-only branch ran.
     */
    private lateinit var consentInformation: ConsentInformation
    private var yaAdsBanner=YA_banner_50
    // --- Регламент EU - конец


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_images)
        prewGlideUrl="$serverPreview/otkrytki/tumb/"
        // Регламент EU - начало ---
        mAdView = findViewById<AdView>(R.id.adView)
        if (showAds) {
            // With adsYandexOnly 1 in region 2, the consent flow is skipped and the other banner
            // is hidden; every other case asks for consent first.
            if (adsYandexOnly == 1 && adsRegion == 2) {
                mAdView.visibility = View.GONE
                findViewById<View>(R.id.adYa).visibility = View.VISIBLE
                yAdView = findViewById(R.id.adYa)
                yAdView?.setAdUnitId(yaAdsBanner)
                // The banner is as wide as displWidth and 50 high.
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 50))
                yAdRequest = AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)
            } else {
                val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The success callback shows the form if one is required and then loads ads only
                // when consent allows. The error callback does nothing, so no ad is requested
                // through it.
                consentInformation.requestConsentInfoUpdate(this, params,
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk()
                            }
                        }
                    }, {
                        // Handle the error.
                    })
                // Consent obtained in the previous session can be used to request ads.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
            }
        }
        // Регламент EU - конец ---
        bannerZagruzen=false
        // Clearing bannerZagruzen just above makes the adapter load the in-list banner again for
        // this screen. imgNewSize is the side of every square image cell.
        imgNewSize=imgRazmer() // размер рисунка на превью
        val pid = intent.getIntExtra("pid", 0)
        // Posting with zero delay runs the load after onCreate returns. doAsync moves the network
        // read off the main thread, and uiThread brings the result back to it.
        Handler(Looper.getMainLooper()).postDelayed({
            doAsync {
                val urlstr = "$serverPages/otkrytki/dravaren/img/v1/$pid.html?up=${upUrl}"
                val url = URL(urlstr);
                // Any read failure shows a toast and stops, and the grid stays empty.
                val imagesStr = try { url.readBytes().toString(Charsets.UTF_8) } catch (e: Exception) {
                    uiThread { Toast.makeText(it, "Ошибка загрузки данных :(", Toast.LENGTH_LONG).show() }
                    return@doAsync
                }
                uiThread {
                    // Each non-blank line is one image entry of the form "<name>.<flag>...".
                    val items = imagesStr.split("\n").filter { it.isNotBlank() }.toTypedArray()
                    // The ad slot cannot lie past the list: with adsPositionHolder 6 and 4 lines,
                    // adsPosition becomes 4.
                    adsPosition = adsPositionHolder
                    if (items.size < adsPosition) {
                        adsPosition = items.size
                    }
                    // ----------- запуск созданых списков
                    val imgs = createImgs(items, pid)
                    val rvImgs = findViewById<RecyclerView>(R.id.rvImgs)
                    val imgAdapter = ImagesAdapter(this@ImagesActivity, imgs, object : ImagesAdapter.Callback {
                        override fun onItemClicked(item: ImgItem) {
                            // The ad cell has imID adsPosition + 1 and the two trailing fillers
                            // have -1, so taps on them do nothing.
                            if ((adsPosition + 1) != item.imID && item.imID!=-1) { // исключение - нажатие а рекламном блоке
                                val intent = Intent(this@ImagesActivity, ImgActivity::class.java).apply {
                                    putExtra("pid", pid)
                                    putExtra("imgId", item.imgId)
                                    putExtra("imagesStr", imagesStr)
                                }
                                startActivity(intent)
                            }
                        }
                    })
                    rvImgs.adapter = imgAdapter
                    val gridManager = GridLayoutManager(this@ImagesActivity, 2)
                    gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // The ad cell sits at index adsPosition. With adsPosition 2, the ids
                            // run 1, 2, 3, 4 and id 3 sits at index 2, so that cell spans both
                            // columns.
                            return if (position == adsPosition) {
                                2
                            } else {
                                1
                            }
                        }
                    }
                    rvImgs.layoutManager = gridManager
                    rvImgs.setHasFixedSize(true)
                }
            }
        }, 0)
    }
    // Регламент EU - начало ---
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so every call after the first returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        mAdView = findViewById<AdView>(R.id.adView)
        // The view becomes visible only once consent allows a request.
        mAdView.visibility = View.VISIBLE
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
    // Регламент EU - конец ---
    fun createImgs(items: Array<String>, pid: Int): List<ImgItem> {
        // Numbering starts at 1 and follows list order. With pid 7, adsPosition 2 and lines "a.1",
        // "b.1", "c.0", the items are (1,1,"7/a"), (2,1,"7/b"), (3,0,"7/b"), (4,0,"7/c"), followed
        // by two fillers.
        val drawings = mutableListOf<ImgItem>()
        var v = 1
        items.forEach {
            val nameFlag = it.split(".").toTypedArray()
            // Each line needs a dot. The part before the first dot is the name, and a flag of
            // exactly "1" gives tp 1.
            val tp = if(nameFlag[1] == "1"){ 1 } else { 0 }
            val imgurl = "$pid/${nameFlag[0]}"
            // The line at adsPosition is added twice: once as itself and then as the ad cell with
            // the next id, tp 0, the same url and the same entry.
            if (v == adsPosition) {
                drawings.add(ImgItem(v, tp, imgurl, it))
                v++
                drawings.add(ImgItem(v, 0, imgurl, it))
            } else {
                drawings.add(ImgItem(v, tp, imgurl, it))

            }
            v++
        }
        // Реклама блок
        drawings.add(ImgItem(-1, 0, "", ""))
        // Two filler cells end the list, with imID -1 and no url.
        drawings.add(ImgItem(-1, 0, "", ""))
        return drawings
    }

    fun imgRazmer(): Int{
        // Returns half the screen width in pixels. The integer division happens first, so both
        // 1080 and 1081 give 540; with no display on newer APIs the metrics stay 0.
        val displ = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val displ2 = this.getDisplay()
            displ2?.getRealMetrics(displ)
        } else {
            val display = windowManager.defaultDisplay
            display.getMetrics(displ)
        }
        val width = (displ.widthPixels / 2).toDouble()
        return ceil(width).toInt()
    }
}
