/*
 * Shows one page of a humor image gallery: a newline-separated list of image names is fetched once
 * into the shared `humorStr`, and each page fills up to 20 image slots from it. The page index
 * lives in the shared `pageNumHumor`, so the Next and Back buttons change it and then restart this
 * activity, which redraws the grid from the cached list. Tapping a slot opens `ImgActivity` for
 * that image. Ads come from either Yandex or Google, chosen by `adsRegion` and `adsYandexOnly`.
 * Google ads load only after a consent check, and an interstitial shown on back is limited by a
 * cooldown stored in `adsCounter`.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class HumorisimoActivity : AppCompatActivity() {

    lateinit var mAdView : AdView

    private var mInterstitialAd : InterstitialAd? = null
    private lateinit var consentInformation: ConsentInformation
    private var yAdView : BannerAdView? = null
    private var yaInterstitialAd : com.yandex.mobile.ads.interstitial.InterstitialAd? = null
    private var yaInterstitialAdLoader: InterstitialAdLoader? = null
    private var yAdView2 : BannerAdView? = null
    private var yAdView100h : BannerAdView? = null
    private var yAdRequest : AdRequest? = null
    private var yAdRequest2 : AdRequest? = null
    private var yAdRequest100h : AdRequest? = null
    /**
     * Set by the first call to `initializeMobileAdsSdk`. This stops a second load, because that
     * method can be called both from the consent callback and directly from `onCreate`.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Ad unit for the top Yandex banner, which is used only in Yandex-only mode.
     */
    private var yaAdsBanner = YA_banner_50

    /**
     * Base URL for the thumbnails; `showMyImages` appends each list name plus ".jpg".
     */
    private val imgFolder = serverImages + "/otkrytki/img/1/"
    /**
     * Loops run 0..pageCnt inclusive, so a page has 20 slots (hm0..hm19). The offset
     * `pageNumHumor*pageCnt + pageNumHumor` is therefore `pageNumHumor*20`.
     */
    private val pageCnt = 19

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_humorisimo)

        mAdView = findViewById(R.id.adView)

        if (showAds) {
            // Yandex-only mode in region 2 hides the Google banner, loads the Yandex top banner
            // and preloads a Yandex interstitial for `showMyAds`. The consent flow is skipped
            // entirely.
            if (adsRegion == 2 && adsYandexOnly == 1) {
                mAdView.visibility = View.GONE
                yAdView100h = findViewById(R.id.yaBanner100h)
                yAdView100h?.visibility = View.VISIBLE
                yAdView100h?.setAdUnitId(yaAdsBanner);
                yAdView100h?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 300))
                yAdRequest100h = AdRequest.Builder().build()
                yAdView100h?.loadAd(yAdRequest100h!!)
                yaInterstitialAdLoader = InterstitialAdLoader(this).apply {
                    setAdLoadListener(object : InterstitialAdLoadListener {
                        override fun onAdLoaded(interstitialAd: com.yandex.mobile.ads.interstitial.InterstitialAd) {
                            yaInterstitialAd = interstitialAd
                        }
                        // A load failure is ignored, so `yaInterstitialAd` stays null and
                        // `showMyAds` shows no Yandex interstitial.
                        override fun onAdFailedToLoad(adRequestError: AdRequestError) {}
                    })
                }
                yaInterstitialAdLoader?.loadAd(AdRequestConfiguration.Builder(YA_banner_interstitial).build())
            } else {
                val params = ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // Refreshes consent status. After any required form is closed, Google ads start
                // only if consent now allows requests.
                consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this
                        ) { loadAndShowError ->
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk()
                            }
                        }
                    },
                    {
                    })

                // Also checks at once, using consent kept from an earlier session, so ads can
                // start before the update returns. The AtomicBoolean keeps this from loading
                // twice.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
            }
        }

        val bckBtn = findViewById<View>(R.id.backHumor)
        // The first page has no previous page, so its Back button is hidden.
        if (pageNumHumor == 0) {
            bckBtn.visibility=View.GONE
        }

        val preload = findViewById<ImageView>(R.id.hm_preload)
        val imgsList = findViewById<LinearLayout>(R.id.imgsList)
        Glide.with(this)
            .load(R.drawable.pre)
            .into(preload)

        // An empty `humorStr` means the list has not been fetched yet, so it is downloaded in the
        // background. Otherwise the cached list is reused, so paging does not download it again.
        if (humorStr=="") {
            getHumorPage()
        } else {
            preload.visibility=View.GONE
            imgsList.visibility=View.VISIBLE

            showMyImages(humorStr)
        }

        // Advances the shared page index and relaunches the same intent; the new instance reads
        // `pageNumHumor` in its `onCreate`.
        findViewById<View>(R.id.nextHumor).setOnClickListener {
            pageNumHumor++
            finish()
            startActivity(intent)
        }
        bckBtn.setOnClickListener {
            pageNumHumor--
            finish()
            startActivity(intent)
        }

        if (showAds) {
            // Region 2 loads two in-page Yandex banners whether or not Yandex-only mode is set.
            if (adsRegion == 2) {
                yAdView = findViewById(R.id.banner_view)
                yAdView?.setAdUnitId(YA_banner_big_1_humor);
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 300))
                yAdRequest = AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)

                yAdView2 = findViewById(R.id.banner_ya_2)
                yAdView2?.setAdUnitId(YA_banner_big_2_humor);
                yAdView2?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 300))
                yAdRequest2 = AdRequest.Builder().build()
                yAdView2?.loadAd(yAdRequest2!!)
            }
        }

        // List position equals slot number, and that number is what `goNextActivity` turns into a
        // list index.
        val img = listOf<ImageView>(findViewById(R.id.hm0),findViewById(R.id.hm1),findViewById(R.id.hm2),findViewById(R.id.hm3),
            findViewById(R.id.hm4),findViewById(R.id.hm5),findViewById(R.id.hm6),findViewById(R.id.hm7),findViewById(R.id.hm8),findViewById(R.id.hm9),
            findViewById(R.id.hm10),findViewById(R.id.hm11),findViewById(R.id.hm12),findViewById(R.id.hm13),findViewById(R.id.hm14),findViewById(R.id.hm15),findViewById(R.id.hm16),findViewById(R.id.hm17),findViewById(R.id.hm18),findViewById(R.id.hm19))
        img[0].setOnClickListener { goNextActivity(0) }
        img[1].setOnClickListener { goNextActivity(1) }
        img[2].setOnClickListener { goNextActivity(2) }
        img[3].setOnClickListener { goNextActivity(3) }
        img[4].setOnClickListener { goNextActivity(4) }
        img[5].setOnClickListener { goNextActivity(5) }
        img[6].setOnClickListener { goNextActivity(6) }
        img[7].setOnClickListener { goNextActivity(7) }
        img[8].setOnClickListener { goNextActivity(8) }
        img[9].setOnClickListener { goNextActivity(9) }
        img[10].setOnClickListener { goNextActivity(10) }
        img[11].setOnClickListener { goNextActivity(11) }
        img[12].setOnClickListener { goNextActivity(12) }
        img[13].setOnClickListener { goNextActivity(13) }
        img[14].setOnClickListener { goNextActivity(14) }
        img[15].setOnClickListener { goNextActivity(15) }
        img[16].setOnClickListener { goNextActivity(16) }
        img[17].setOnClickListener { goNextActivity(17) }
        img[18].setOnClickListener { goNextActivity(18) }
        img[19].setOnClickListener { goNextActivity(19) }

    }

    private fun initializeMobileAdsSdk() {
        // `getAndSet` returns the previous value, so only the first caller gets past this check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        val bannerRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        mAdView.loadAd(bannerRequest)
        // The Google interstitial is requested only in region 1 and only when no cooldown is
        // running (`adsCounter` is 0).
        if (adsCounter==0 && adsRegion == 1) {
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            InterstitialAd.load(this,getString(R.string.ads_interstitial), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                }
            })
        }
    }

    /**
     * May show an interstitial, then resets the page so the next visit starts at page 0.
     */
    override fun onBackPressed() {
        showMyAds()
        pageNumHumor=0
        super.onBackPressed()
    }
    fun goNextActivity(iNm:Int) {
        var i = iNm
        // Turns a slot into a list index. For example, slot 3 on page 1 gives 3 + 19 + 1 = 23.
        i += (pageNumHumor * pageCnt)+pageNumHumor
        // Splits on "\n" exactly as `showMyImages` does, so the index points at the same name. The
        // name is trimmed and gets ".2" before being passed on.
        val imgId = humorStr.split("\n")[i].trim()+".2"
        val showSingle = Intent(this, ImgActivity::class.java).apply {
            putExtra("pid",1)
            putExtra("imgId",imgId)
            putExtra("itFav",2)
            putExtra("imagesStr","")
        }
        startActivity(showSingle)
    }

    /**
     * Fetches the list on a background thread; the current-time query parameter makes each URL
     * distinct.
     */
    fun getHumorPage() {
        doAsync {
            // load the list of humor image names, one per line
            val htmlPage =  serverPages + "/otkrytki/humor/images_v2.html?up="+System.currentTimeMillis()
            // On any failure it shows a toast and returns. `humorStr` is left unchanged and the
            // preloader stays visible.
            humorStr = try { URL(htmlPage).readText(Charsets.UTF_8) } catch (e: Exception) {
                uiThread { Toast.makeText(it, "Ошибка загрузки данных :(", Toast.LENGTH_LONG).show() }
                return@doAsync
            }

            // Views may only be touched on the main thread, so the swap from preloader to grid
            // runs there.
            uiThread {
                val preload = findViewById<ImageView>(R.id.hm_preload)
                val imgsList = findViewById<LinearLayout>(R.id.imgsList)
                preload.visibility=View.GONE
                imgsList.visibility=View.VISIBLE
                showMyImages(humorStr)
            }
        }
    }

    fun showMyImages(strImgs:String) {
        val imgsOne = strImgs.split("\n")
        val countEl = imgsOne.size
        // For each slot, the list index is the slot plus the page offset, and slots past the end
        // of the list are left untouched.
        for (i in 0..pageCnt) {
            val curNm = i + (pageNumHumor * pageCnt)+pageNumHumor
            if (curNm < countEl) {
                val imgOne = findViewById<ImageView>(resources.getIdentifier("hm"+i, "id", packageName))
                imgOne.visibility = View.VISIBLE
                val imgName = imgsOne[curNm].trim() + ".jpg"
                Glide.with(this)
                    .load(imgFolder + imgName)
                    .into(imgOne)
            }
            // Hides Next once this page reaches the last entry. For example, with 45 entries on
            // page 2 (offset 40), slot 4 gives curNm 44, and 44 + 1 >= 45.
            if (curNm+1 >= countEl) {
                findViewById<View>(R.id.nextHumor).visibility=View.GONE
            }
        }
    }

    fun showMyAds() {
        if (showAds) {
            // A nonzero `adsCounter` is the epoch second when the cooldown ends; once that time is
            // reached it resets to 0, allowing a new interstitial.
            if (adsCounter != 0) {
                if (System.currentTimeMillis() / 1000 >= adsCounter) {
                    adsCounter = 0
                }
            }
            // When not in Yandex-only mode, shows the Google interstitial if one is loaded and
            // starts a cooldown of `adsTimeOut` seconds from now.
            if (adsCounter == 0 && adsYandexOnly != 1) {
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt()
                    adsCounter += adsTimeOut
                }
            }
            // In Yandex-only mode in region 1, Google still supplies the interstitial.
            if (adsCounter == 0 && adsYandexOnly==1 && adsRegion == 1) {
                if (mInterstitialAd != null) {
                    mInterstitialAd?.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt()
                    adsCounter += adsTimeOut
                }
            }
            // In Yandex-only mode in region 2, shows the Yandex interstitial preloaded in
            // `onCreate` and starts the same cooldown.
            if (adsCounter == 0 && adsYandexOnly==1 && adsRegion == 2) {
                if (yaInterstitialAd != null) {
                    yaInterstitialAd?.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt()
                    adsCounter += adsTimeOut
                }
            }
        }
    }
}
