/*
 * Shows a card image, lets the user save a copy into a private folder or share it through a
 * chooser, and places banner and interstitial ads according to settings declared outside this
 * class. onCreate picks Yandex banners when adsRegion is 2, or otherwise runs a consent check
 * before Google ads, and may preload a Yandex interstitial. It then loads the image without
 * caching and wires the save and share buttons. Interstitials are shown from onResume through
 * showMyAds, which treats adsCounter as a cooldown deadline. Back navigation returns to
 * MainActivity with state extras, unless the screen was opened for a saved image.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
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
import com.yandex.mobile.ads.interstitial.InterstitialAd as YaInterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class EditorShareActivity : AppCompatActivity() {

    /**
     * Assigned only in initializeMobileAdsSdk when adsRegion is 1; reading it before then throws
     * an uninitialized-property exception.
     */
    lateinit var mAdView : AdView

    private var yAdView: BannerAdView? = null
    private var yAdView2: BannerAdView? = null

    private var yAdRequest: AdRequest? = null
    private var yAdRequest2: AdRequest? = null

    private var mInterstitialAd: InterstitialAd? = null
    private var yaInterstitialAd: YaInterstitialAd? = null
    private var yaInterstitialAdLoader: InterstitialAdLoader? = null

    /**
     * Set to 1 when the intent carries "imgSaved"; onBackPressed uses it to choose where back
     * goes.
     */
    var fromSaved = 0

    private lateinit var consentInformation: ConsentInformation
    /**
     * Initialization can be requested both from the consent callback and directly after the
     * consent request, and this flag lets the body run only once.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private var yaAdsBanner = YA_banner_50
    /**
     * Used only for the VK banner slot.
     */
    val bannerHelper = BannerHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_share)

        // When showAds is false, no ad is set up, both interstitial fields stay null, and
        // showMyAds does nothing.
        if (showAds){
            if (adsRegion==2) {
                yAdView = findViewById<BannerAdView>(R.id.banner_view)
                yAdView?.setAdUnitId(yaAdsBanner)
                val adSize = BannerAdSize.inlineSize(this, displWidth, 50)
                yAdView?.setAdSize(adSize)
                yAdRequest = AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)
                // When actionVk is set, the VK banner takes the second slot instead of a second
                // Yandex banner.
                if (actionVk){
                    showBannerMailRu(bannerVk)
                } else {
                    yAdView2 = findViewById<BannerAdView>(R.id.banner_view2)
                    yAdView2?.visibility = View.VISIBLE
                    yAdView2?.setAdUnitId(YA_banner_big_2_humor)
                    val adSize2 = BannerAdSize.inlineSize(this, displWidth, 50)
                    yAdView2?.setAdSize(adSize2)
                    yAdRequest2 = AdRequest.Builder().build()
                    yAdView2?.loadAd(yAdRequest2!!)
                }
            } else {
                // Any adsRegion other than 2 goes through the consent flow; the success callback
                // may show a form first and then starts the SDK if ads are allowed.
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    { // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError -> // Consent has been gathered or not needed.
                            // Continue to initialize the SDK.
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk()
                            }
                        }
                    },
                    {
                    })
                // Also checked right away, so consent already stored lets ads start without
                // waiting for the update; the AtomicBoolean stops a second run.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
            }

            // The Yandex interstitial is preloaded only when no cooldown is running and
            // adsYandexOnly is 1.
            if (adsCounter==0 && adsYandexOnly==1) {
                yaInterstitialAdLoader = InterstitialAdLoader(this)
                yaInterstitialAdLoader?.setAdLoadListener(object : InterstitialAdLoadListener {
                    override fun onAdLoaded(interstitialAd: YaInterstitialAd) {
                        // The ad was loaded successfully. Now you can show loaded ad
                        yaInterstitialAd = interstitialAd
                    }
                    // Failures are ignored, so yaInterstitialAd stays null and showMyAds skips the
                    // Yandex branch.
                    override fun onAdFailedToLoad(error: AdRequestError) {
                        // Ad failed to load with AdRequestError.
                    }
                })
                yaInterstitialAdLoader?.loadAd(AdRequestConfiguration.Builder(YA_banner_interstitial).build())

            }

        }
        //share and save buttons
        val shareIcon: ImageView = findViewById(R.id.shareBtn)
        val saveIcon: ImageView = findViewById(R.id.saveBtn)

        //get img path
        val pathToImage: String = "$filesDir/screen.jpg"

        //check intent for saved file
        var imgPath = pathToImage
        val extra: String? = intent.getStringExtra("imgSaved")
        if (extra!=null){
            //editor opened from saved images, hide save button
            fromSaved = 1
            imgPath = extra
            saveIcon.visibility = View.INVISIBLE
        }

        val imageView: ImageView = findViewById(R.id.insImg)
        // Disk and memory caching are both off, so a new image written to the same screen.jpg path
        // is shown instead of an older cached one.
        Glide.with(this)
            .load(imgPath)
            .diskCacheStrategy(DiskCacheStrategy.NONE) // кеширование
            .skipMemoryCache(true)
            .into(imageView)

        saveIcon.setOnClickListener( {

            //copy to saved dir if needed
            val savedsDir: String = filesDir.toString() + "/my_cards"
            val direct = File(savedsDir)
            // Creates my_cards under filesDir when it is missing; mkdirs also creates any missing
            // parents.
            if (!direct.isDirectory()) {
                val cardsDirectory = File(filesDir, "my_cards")
                cardsDirectory.mkdirs()
            }

            // Names use whole seconds, so a second save in the same second overwrites the copy of
            // the same image.
            val imgnum: Long = System.currentTimeMillis() / 1000
            val source = File(imgPath)
            val destination = File(savedsDir + "/i" + imgnum + ".jpg")
            // The true argument overwrites an existing file of the same name instead of throwing.
            source.copyTo(destination, true)


            //call Savedsactivity
            val intent: Intent = Intent(this, EditorSavedsActivity::class.java)
            intent.putExtra("showSavedText", 1)
            startActivity(intent)

        })


        shareIcon.setOnClickListener(View.OnClickListener {

            // Milliseconds make each share file name distinct, e.g. 1234567890123 gives
            // i1234567890123.jpg, so a receiving app does not get an earlier file under the same
            // name.
            var imgnum: Long = System.currentTimeMillis()
            val cachePath: String = cacheDir.toString() //cache directory
            val imgName = "i$imgnum.jpg"
            val screenName = "screen"
            // Until the image has loaded there is no bitmap to share.
            val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap ?: return@OnClickListener
            // The bitmap is first written at JPEG quality 96 to a fixed file named "screen" in the
            // cache directory, then copied under the unique name; each share leaves one more copy
            // in the cache.
            val file = File(cachePath, screenName)
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 96, fos) //Bitmap compression to JPEG
            fos.flush()
            fos.close()
            val source = File("$cachePath/$screenName")
            val destination1 = File("$cachePath/$imgName")
            source.copyTo(destination1, true)

            //file already saved, now share that file

            val file2 = File("$cachePath/$imgName")
            // The authority must match a FileProvider declared for the package, or getUriForFile
            // throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(this, packageName + ".provider", file2)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.type = "image/*"
            startActivity(Intent.createChooser(shareIntent, null))

        })

   }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so the first call sees false and continues, and
        // every later call returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Only region 1 gets the Google banner and interstitial; any other value reaching this
        // point loads nothing.
        if (adsRegion==1) {
            mAdView = findViewById(R.id.adView)
            mAdView.visibility = View.VISIBLE
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
            // The Google interstitial is loaded only when no cooldown is running, which matches
            // the check showMyAds makes before showing it.
            if (adsCounter==0) {
                val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
                InterstitialAd.load(this,getString(R.string.ads_interstitial), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        // The interstitialAd reference will be null until an ad is loaded.
                        mInterstitialAd = interstitialAd
                    }
                })
            }
        }
    }

    /**
     * adsCounter holds either 0 or a deadline in Unix seconds. For example, with adsCounter 1000
     * and the clock at 1005, it resets to 0, a loaded interstitial is shown, and adsCounter
     * becomes 1005 plus adsTimeOut, e.g. 1065 when the timeout is 60.
     */
    fun showMyAds(){
        if (showAds) {
            if (adsCounter!=0) {
                val act: Long = System.currentTimeMillis() / 1000
                if (act >= adsCounter) {
                    adsCounter = 0
                }
            }
            // Once an ad is shown, adsCounter is no longer 0, so the later branches are skipped
            // and at most one interstitial appears per call. With adsYandexOnly 1, adsRegion picks
            // Google (1) or Yandex (2).
            if (adsCounter == 0 && adsYandexOnly!=1) {
                mInterstitialAd?.let { mInterstitialAd -> mInterstitialAd.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt() + adsTimeOut //set delay
                }
            }

            if (adsCounter == 0 && adsYandexOnly==1 && adsRegion==1) {
                mInterstitialAd?.let { mInterstitialAd -> mInterstitialAd.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt() + adsTimeOut //set delay
                }
            }
            if (adsCounter == 0 && adsYandexOnly==1 && adsRegion==2) {
                yaInterstitialAd?.let { yaInterstitialAd -> yaInterstitialAd.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt() + adsTimeOut //set delay
                }
            }
        }
    }

    /**
     * A bannerVk of 0 means no VK banner. Otherwise, the container is made visible and the banner
     * view is added, centered at the bottom, once the helper calls back.
     */
    private fun showBannerMailRu(bannerVk: Int) {
        if (bannerVk!=0) {
            val linearLayout = findViewById<LinearLayout>(R.id.bannerVK)
            linearLayout.visibility = View.VISIBLE
            bannerHelper.init(bannerVk,0,linearLayout,{
                val params : FrameLayout.LayoutParams = FrameLayout.LayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
                linearLayout.addView(bannerHelper.bannerView, params)
            })
        }
    }

    /**
     * When not opened from saved images, this starts MainActivity and passes adsCounter so the
     * interstitial cooldown carries over, together with noReload 1 and htmlIndexPage.
     */
    override fun onBackPressed() {
        if (fromSaved == 0) {
            val intentMain: Intent = Intent(this, MainActivity::class.java)
            intentMain.putExtra("adsCounter", adsCounter)
            intentMain.putExtra("noReload",1)
            intentMain.putExtra("saveHtml", htmlIndexPage)
            startActivity(intentMain)
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Runs on every resume, including the first; an interstitial that is still loading then is
     * simply not shown.
     */
    override fun onResume() {
        showMyAds()
        super.onResume()
    }

}
