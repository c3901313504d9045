/*
 * Shows one image or GIF, loaded with Glide from an id passed in the intent, and lets the user
 * step to neighbouring images, share the shown picture through a FileProvider, or add it to a
 * favourites string in shared preferences. onCreate reads the intent extras and sets up banners
 * and interstitial preloading according to the global ad flags. It then calls loadImages, which
 * sets imgType, fpName and the navigation ids that the share and arrow handlers read later.
 * Sharing writes the current drawable to a fixed cache file and copies it under a timestamped
 * name; the copy from the previous share is deleted through a name remembered in preferences. A
 * back press goes through showMyAds, which shows a loaded interstitial when the time gate in
 * adsCounter allows.
 */
package com.dravaren.myapplication

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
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

import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class ImgActivity : AppCompatActivity() {
    lateinit var mAdView : AdView
    private lateinit var consentInformation: ConsentInformation
    /**
     * Both the consent callback and the direct check in onCreate may call initializeMobileAdsSdk,
     * and this flag lets only the first call load ads.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * With 0, loadImages computes neighbour arrows and onResourceReady reveals the favourites
     * button; with 2 the button shows at once and the arrows stay hidden; with other values
     * neither arrows nor button appear.
     */
    var itFav = 0
    /**
     * Category id, used in the image URL path, in the "cat"+pid key for own images and as the
     * prefix of favourites entries.
     */
    private var pid = 0
    private var mInterstitialAd: InterstitialAd? = null

    private var yAdView: BannerAdView? = null
    private var yaInterstitialAd: com.yandex.mobile.ads.interstitial.InterstitialAd? = null
    private var yAdRequest: AdRequest? = null
    private var yAdView2: BannerAdView? = null
    private var yAdRequest2: AdRequest? = null
    private var yaInterstitialAdLoader: InterstitialAdLoader? = null
    private var yaAdsBanner = YA_banner_50


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img)
        val shareBtn = findViewById<ImageView>(R.id.shareBtn)
        val insImg = findViewById<ImageView>(R.id.insImg)
        val imgNext = findViewById<ImageView>(R.id.imgNext)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        val addFavBtn = findViewById<ImageView>(R.id.addFavBtn)

        // With adsRegion 2 the banners come from Yandex; any other region goes through Google UMP
        // consent before Google ads load.
        if (showAds){

            if (adsRegion == 2){

                yAdView = findViewById(R.id.banner_view)

                yAdView?.setAdUnitId(yaAdsBanner)
                // Inline banner as wide as displWidth, with a maximum height of 50.
                yAdView?.setAdSize(BannerAdSize.inlineSize(this , displWidth, 50))
                yAdRequest = AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)


                // When actionVk is true, the second banner slot is filled by BannerHelper with
                // bannerVk instead of a second Yandex banner.
                if (actionVk == true){
                    showBannerMailRu(bannerVk)
                }
                else{
                    yAdView2 = findViewById(R.id.banner_view2)
                    yAdView2?.setVisibility(View.VISIBLE)
                    yAdView2?.setAdUnitId(YA_banner_big_2_humor)
                    yAdView2?.setAdSize(BannerAdSize.inlineSize(this , displWidth, 50))
                    yAdRequest2 = AdRequest.Builder().build()
                    yAdView2?.loadAd(yAdRequest2!!)
                }


            }
            else{
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The update runs asynchronously; on success a consent form is shown if one is
                // required, and ads start once canRequestAds is true. The failure callback is
                // empty, so in that case only the check below can start ads.
                consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            { formError ->
                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk()
                                }
                            }
                        )

                    },
                    {  })
                // Check if you can initialize the Google Mobile Ads SDK in parallel
                // while checking for new consent information.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
            }


            // The Yandex interstitial is preloaded only while no time gate is active (adsCounter
            // 0) and adsYandexOnly is 1; showMyAds shows it only in region 2.
            if (adsCounter == 0 && adsYandexOnly == 1){
                yaInterstitialAdLoader = InterstitialAdLoader(this)
                yaInterstitialAdLoader?.setAdLoadListener(object : InterstitialAdLoadListener {
                    override fun onAdLoaded(intAd: com.yandex.mobile.ads.interstitial.InterstitialAd) {
                        // The ad was loaded successfully. Now you can show loaded ad
                        yaInterstitialAd = intAd
                    }

                    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                        // Ad failed to load with AdRequestError.
                    }
                })

                // Create an ad request to load an interstitial ad
                val adRequestConfiguration = AdRequestConfiguration.Builder(YA_banner_interstitial).build()

                // Initiate ad loading
                yaInterstitialAdLoader?.loadAd(adRequestConfiguration)

            }

        }

        itFav = intent.getIntExtra("itFav", 0)
        pid = intent.getIntExtra("pid", 0)
        // The !! operator throws NullPointerException if the extra is missing, so callers must
        // always pass imgId and imagesStr.
        imgId = intent.getStringExtra("imgId")!!
        imgId = imgId.trim()
        imagesStr = intent.getStringExtra("imagesStr")!!
        imagesStr = imagesStr.trim()

        // This cache directory holds both the fixed-name file fpName and the timestamped copies
        // that are shared.
        val fpDir = cacheDir.toString()
        loadImages(imgId)

        shareBtn.setOnClickListener {
            // The name is "i" followed by the current milliseconds, and the format test below adds
            // ".jpg" or ".gif". This keeps each shared file name distinct from the previous one.
            var thisImg = "i"+System.currentTimeMillis().toString()
            if (imgType == 3){
                // Type 3 marks a full-URL image whose format is unknown. The drawable's class name
                // decides it (GifDrawable contains "gif"), and the result stays in imgType until
                // the next loadImages.
                imgType = if (insImg.drawable.toString().contains("gif")) {
                    1
                } else {
                    2
                }
            }
            thisImg = if (imgType == 2){ "$thisImg.jpg" } else {"$thisImg.gif"}

            if (imgType == 2){
                // The cast succeeds only if Glide produced a BitmapDrawable; any other drawable
                // class throws ClassCastException here.
                val fileBitmap = insImg.getDrawable() as BitmapDrawable
                val bitmapImg = fileBitmap.bitmap
                val out = FileOutputStream(File(fpDir, fpName))
                // The image is written as JPEG at quality 90 to fpName, then copied under the
                // unique name, and only that copy is shared.
                bitmapImg.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
                out.close()

                File(fpDir, fpName).copyTo(File(fpDir, thisImg), true)
            }
            else{
                val fileGif = insImg.getDrawable() as GifDrawable
                // The buffer holds the raw GIF bytes. duplicate().clear() gives an independent
                // view with position 0 and limit equal to capacity, so the whole buffer is read
                // without moving the drawable's own buffer position.
                val gifImg = fileGif.buffer
                val out = FileOutputStream(File(fpDir, fpName))
                val data = ByteArray(gifImg.capacity())
                (gifImg.duplicate().clear() as ByteBuffer).get(data)
                out.write(data, 0, data.size)
                out.close()

                File(fpDir, fpName).copyTo(File(fpDir, thisImg), true)
            }
            val imgPath = File("$fpDir/$thisImg")
            // getUriForFile throws IllegalArgumentException unless this file lies under a path
            // configured for the "<packageName>.provider" authority.
            val contentUri = FileProvider.getUriForFile(
                this, "$packageName.provider",
                imgPath)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.type = "image/*"
            startActivity(Intent.createChooser(shareIntent, null))


            // удалим предыдущий временный файл и запомним этот для следующего удаления
            deleteTempImg(fpDir, thisImg)
        }

        // The arrows load the ids that navImages computed; an empty id makes loadImages return
        // without doing anything.
        imgNext.setOnClickListener { loadImages(navIdNext) }
        imgBack.setOnClickListener { loadImages(navIdPrev) }
        addFavBtn.setOnClickListener { addToFav() }
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller gets past this check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        mAdView = findViewById(R.id.adView)
        mAdView.setVisibility(View.VISIBLE)
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // The Google interstitial is loaded only while adsCounter is 0. If loading fails,
        // mInterstitialAd stays null and showMyAds skips it.
        if (adsCounter == 0) {
            val adRequest2 = com.google.android.gms.ads.AdRequest.Builder().build()
            InterstitialAd.load(this,getString(R.string.ads_interstitial), adRequest2,
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        mInterstitialAd = interstitialAd
                    }
                })
        }
    }


    /**************************** Ads ****************************/
    var bannerHelper = BannerHelper()
    /**
     * An id of 0 leaves the VK container hidden. Otherwise BannerHelper is initialised and its
     * callback adds bannerView at the bottom centre of the container.
     */
    private fun showBannerMailRu(i: Int){
        if (i != 0){
            val bannerContainer = findViewById<LinearLayout>(R.id.bannerVK)
            bannerContainer.visibility = View.VISIBLE
            bannerHelper.init(i, 0, bannerContainer, {
                val bannerLayoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT)
                bannerLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                bannerContainer.addView(bannerHelper.bannerView, bannerLayoutParams)
            })
        }
    }
    /********************* Delete temp gif/jpg ********************/
    fun deleteTempImg(fpDir: String, imgName: String){
        // Deletes the file named under "delimg", if it exists, then stores imgName there. For
        // example, a first share stores i1.gif; a second share of i2.jpg deletes i1.gif and stores
        // i2.jpg. The file just handed to the chooser is kept until the next share.
        val settings = getSharedPreferences("mysettings", Context.MODE_PRIVATE)
        if (settings.contains("delimg")) {
            val imgD = settings.getString("delimg","")
            if (imgD != ""){
                val fileImg = File(fpDir+"/"+imgD)
                if (fileImg.exists()) {
                    fileImg.delete()
                }
            }
        }
        val editor = settings.edit()
        editor.putString("delimg", imgName)
        editor.apply()
    }
    /**************************** Ads ****************************/
    override fun onBackPressed() {
        // An interstitial is attempted before the activity finishes.
        showMyAds()
        super.onBackPressed()
    }
    /*************** Next / Back Navigation Images ***************/
    private var imgId: String = ""
    private var imgType = 1 // 1 - gif, 2 - jpg, 3 - own
    private var fpName = "for_you.gif"
    private var imgUrl = ""
    private var navIdNext: String = ""
    private var navIdPrev: String = ""
    private var imagesStr = ""

    /**
     * Builds the ordered list from the lines of imagesStr, with own images from the "upimgs"
     * preferences under "cat<pid>" (split on ';') placed in front. It then finds imgId and takes
     * its neighbours. For [a.1, b.2, c.1] and imgId b.2, prev is a.1 and next is c.1; for a.1,
     * prev stays empty and the back arrow is hidden. If imgId appears more than once, the last
     * match wins; if it is absent, both arrows are hidden.
     */
    fun navImages() {
        val imgNext = findViewById<ImageView>(R.id.imgNext)
        val imgBack = findViewById<ImageView>(R.id.imgBack)

        var prevId = ""
        var nextId = ""
        var i = 0

        val imagesArr1 = imagesStr.split("\n").toTypedArray()
        var imagesArr = imagesArr1
        val ownImgs = getSharedPreferences("upimgs", Context.MODE_PRIVATE)
        if (ownImgs.contains("cat" + pid)) {
            val ownStr = ownImgs.getString("cat" + pid, "")
            if (ownStr != ""){
                imagesArr = ownStr!!.split(";").toTypedArray() + imagesArr1
            }
        }

        // This is the index of the last element, so the i+1 lookup runs only when a later element
        // exists.
        val imagesCount = imagesArr.size-1
        for (imgStr in imagesArr) {
            if (imgId == imgStr){
                if (i != 0) {
                    prevId = imagesArr[i-1]
                }
                if (imagesCount != i) {
                    nextId = imagesArr[i+1]
                }
            }
            i++
        }
        if (prevId == ""){
            imgBack.visibility = View.INVISIBLE
            navIdPrev = ""
        }else{
            imgBack.visibility = View.VISIBLE
            navIdPrev = prevId
        }
        if (nextId == ""){
            imgNext.visibility = View.INVISIBLE
            navIdNext = ""
        }else{
            imgNext.visibility = View.VISIBLE
            navIdNext = nextId
        }
    }
    fun loadImages(im: String) {

        val imgNext = findViewById<ImageView>(R.id.imgNext)
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        val shareBtn = findViewById<ImageView>(R.id.shareBtn)
        val addFavBtn = findViewById<ImageView>(R.id.addFavBtn)
        val preload = findViewById<ImageView>(R.id.preload)
        val insImg = findViewById<ImageView>(R.id.insImg)
        val cacheDir = cacheDir.toString()

        var imgLink=""
        if (im != ""){
            imgId = im
            // Ids have the form "<name>.<type>", where type "1" means GIF and anything else means
            // JPEG. For example, "15.1" with pid 4 gives "$serverImages/otkrytki/img/4/15.gif". An
            // id without a dot throws at arrImg[1].
            val arrImg = im.split(".").toTypedArray()
            var imgExt = ".jpg"
            if (arrImg[1] == "1"){
                imgExt = ".gif"
                imgType = 1
                fpName = "for_you.gif"
                imgUrl=cacheDir+"/for_you.gif"
            }
            else{
                imgType = 2
                fpName = "for_you.jpg"
                imgUrl=cacheDir+"/for_you.jpg"
            }

            if (itFav == 0){
                navImages()
            }
            else{
                imgBack.visibility = View.INVISIBLE
                imgNext.visibility = View.INVISIBLE
            }

            imgLink = "$serverImages/otkrytki/img/$pid/${arrImg[0]}$imgExt"

            // A full URL replaces the built link and sets type 3, and the local file gets the
            // neutral .tmp name. Any dots in the URL only affect the ignored arrImg split above.
            if (im.contains("http")){
                imgLink = im
                imgType = 3
                fpName = "for_you.tmp"
                imgUrl=cacheDir+"/for_you.tmp"
            }

            // The share and favourites buttons stay hidden until onResourceReady, so sharing
            // cannot read the previous image or an empty drawable.
            shareBtn.visibility = View.INVISIBLE
            addFavBtn.visibility = View.INVISIBLE
            if (itFav == 2){
                addFavBtn.visibility = View.VISIBLE
            }
            preload.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.drawable.pre)
                .into(preload)

            Glide
                .with(this)
                .load(imgLink)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .listener(object : RequestListener<Drawable?> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        shareBtn.visibility = View.VISIBLE
                        if (itFav == 0) {
                            addFavBtn.visibility = View.VISIBLE
                        }
                        preload.visibility = View.INVISIBLE
                        // Returning false lets Glide put the drawable into insImg as usual.
                        return false
                    }
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the preload view stays visible, and the share and favourites
                        // buttons stay hidden.
                        return false
                    }
                })
                .into(insImg)
        }
    }

    /**
     * Entries have the form "pid-imgId|", with the newest first and any earlier copy removed. The
     * "replacemy|" prefix gives the first entry a leading "|" so it can also be matched. For
     * example, with "3-a.1|3-b.2|" stored, adding 3-b.2 first gives "replacemy|3-a.1|3-b.2|", then
     * "replacemy|3-a.1|", then "3-a.1|", and the stored result is "3-b.2|3-a.1|".
     */
    fun addToFav() {
        val settings = getSharedPreferences("mysettings", Context.MODE_PRIVATE)
        var favStr = ""
        if (settings.contains("fav")) {
            val favStr1 = settings.getString("fav", "")
            favStr = favStr1.toString()
        }
        val addToFav = "$pid-$imgId|"
        favStr = addToFav + if (favStr == "") {
            favStr
        } else {
            ("replacemy|" + favStr).replace("|$addToFav", "|").replace("replacemy|", "")
        }

        val editor = settings.edit()
        editor.putString("fav", favStr)
        editor.apply()
        val toast = Toast.makeText(applicationContext, "Добавлено в избранное", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }

    /**
     * adsCounter holds the Unix second after which the next interstitial may show, and it is reset
     * to 0 once that second is reached. With adsTimeOut 60, a show at second 1000 sets it to 1060:
     * a back press at 1030 shows nothing, while one at 1060 resets the counter and shows.
     */
    fun showMyAds(){
        if (showAds){
            if (adsCounter != 0){
                val timeAds = System.currentTimeMillis() / 1000
                if (timeAds >= adsCounter){
                    adsCounter = 0 // сбрасываем счетчик показа рекламы если после показа рекламы пришло нужное кол-во времени
                }
            }
            // Google's interstitial is used when adsYandexOnly is not 1, or when it is 1 and the
            // region is 1. Yandex's is used only when adsYandexOnly is 1 and the region is 2. A
            // show sets adsCounter to a non-zero value, so the later branches are skipped.
            if (adsCounter == 0 && adsYandexOnly != 1){
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt() + adsTimeOut
                }
            }
            if (adsCounter == 0 && adsYandexOnly == 1 && adsRegion == 1){
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt() + adsTimeOut
                }
            }
            if (adsCounter == 0 && adsYandexOnly == 1 && adsRegion == 2){
                if (yaInterstitialAd != null) {
                    yaInterstitialAd!!.show(this)
                    adsCounter = (System.currentTimeMillis() / 1000).toInt() + adsTimeOut
                }

            }
        }
    }
}
