package com.dravaren.myapplication

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import java.util.concurrent.atomic.AtomicBoolean

class FavoriteActivity : AppCompatActivity() {

    lateinit var mAdView : com.google.android.gms.ads.AdView
    private var yAdView: BannerAdView? = null
    private lateinit var consentInformation: ConsentInformation
    private var yAdRequest: AdRequest? = null

    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the immediate canRequestAds
     * check and from the consent callback, possibly on different turns of the main loop.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    /**
     * Ad unit id handed to the Yandex banner through setAdUnitId.
     */
    private var yaAdsBanner : String  = YA_banner_50

    lateinit var pref: SharedPreferences
    val APP_PREFERENCES = "mysettings"
    val APP_PREFERENCES_FAV = "fav"

    /**
     * In-memory copy of the stored favorites string. crateFavHtml fills it, and the delete handler
     * edits it and writes it back.
     */
    var favStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)

        this.mAdView = findViewById(R.id.adView)

        // When showAds is false, neither ad path runs and no ad is requested.
        if (showAds)
        {
            // Only this exact pair of values takes the Yandex-only path and hides the Google view.
            // Every other combination goes through the consent flow.
            if ( (adsRegion == 2) && (adsYandexOnly == 1) )
            {
                this.mAdView.visibility = View.GONE
                yAdView = findViewById(R.id.banner_view)
                yAdView?.visibility = View.VISIBLE
                yAdView?.setAdUnitId(yaAdsBanner)

                //Добавляем рекламу
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 100))
                yAdRequest = AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)
            }
            else
            {
                // The failure listener below is empty, so a failed update leaves only the
                // canRequestAds check further down to start ads.
                val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                consentInformation.requestConsentInfoUpdate(
                    this       ,
                    params            ,
                    {  //OnSuccessListener
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this             ,
                        ) { loadAndShowError ->
                            // Consent has been gathered.
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk()
                            }
                        }
                    }                 ,
                    { //OnFailureListener
                    })

                // Check if you can initialize the Google Mobile Ads SDK in parallel
                // while checking for new consent information. Consent obtained in
                // the previous session can be used to request ads.
                if (consentInformation.canRequestAds()) {
                    // This call and the one in the consent callback may both fire. The
                    // AtomicBoolean makes the second call a no-op.
                    initializeMobileAdsSdk()
                }
            }
        }

        // htmlStr ends up holding only myStyles. It is kept in a local so the delete handler can
        // rebuild the page with the same prefix.
        var htmlStr = ""
        htmlStr = myStyles + htmlStr

        // Declared var because the delete handler reassigns it after removing an entry.
        var htmlPage = crateFavHtml(htmlStr)

        val webImg: WebView = findViewById(R.id.webFav)
        val webSettings = webImg.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setSupportZoom(false)

        // Links built by crateFavHtml carry the pid as the host and "img.flag" as the path.
        // Returning true keeps the WebView from trying to load these custom schemes.
        webImg.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                if (Uri.parse(url).getScheme().equals("loc")){
                    val u = Uri.parse(url)
                    val pid = u.host!!.toInt()
                    val imgId = u.path.toString().replace("/","")
                    //перейти на слайдер
                    val i: Intent = Intent(this@FavoriteActivity, ImgActivity::class.java)
                    i.putExtra("pid",pid)
                    i.putExtra("imgId",imgId)
                    i.putExtra("itFav",1)
                    i.putExtra("imagesStr","")
                    startActivity(i)

                    return true
                }

                if (Uri.parse(url).getScheme().equals("delete")){
                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@FavoriteActivity)
                    builder
                        .setMessage("Удалить открытку из избранного?")
                        .setCancelable(false)
                        .setPositiveButton("Удалить",
                            DialogInterface.OnClickListener { dialog, id ->
                                dialog.cancel()
                                val u = Uri.parse(url)
                                val favStrToDelete = "|"+u.host?.toString()+"-"+u.path.toString().replace("/","")+"|"
                                // The prefix gives the first entry a leading "|" and the
                                // ensured trailing "|" closes the last, so that "|pid-img|" can
                                // match any entry. For example, "3-12.0|5-7.1" becomes
                                // "replacemy|3-12.0|5-7.1|", then "replacemy|5-7.1|", then "5-7.1|".
                                favStr = "replacemy|"+favStr.removeSuffix("|")+"|"
                                // The match is replaced with "|" rather than removed, so the
                                // entries on either side stay separated.
                                favStr = favStr.replace(favStrToDelete,"|")
                                favStr = favStr.replace("replacemy|","")

                                // apply updates the in-memory preferences at once, so crateFavHtml
                                // below already reads the shortened string while the disk write
                                // happens in the background.
                                val editor = pref.edit()
                                editor.putString(APP_PREFERENCES_FAV, favStr)
                                editor.apply()

                                htmlPage = crateFavHtml(htmlStr)
                                webImg.loadDataWithBaseURL(null, htmlPage, "text/html", "UTF-8", null)


                                val text = "Открытка удалена из избранного"
                                val toast = Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT)
                                toast.setGravity(Gravity.CENTER_VERTICAL, 0,0)
                                toast.show()

                            })
                        .setNegativeButton("Оставить",
                            DialogInterface.OnClickListener { dialog, id ->
                                dialog.cancel()
                            })
                    val alert: AlertDialog = builder.create()
                    alert.show()

                    return true
                }
                return false
            }
        })

        webImg.loadDataWithBaseURL(null, htmlPage, "text/html", "UTF-8", null)
    }

    /**
     * Turns each "pid-img.flag" entry into a tile with an open link, a delete link and, when flag
     * is "1", a GIF label, then appends the closing tags to the given prefix. An empty list
     * produces a notice saying there are no favorites yet.
     */
    fun crateFavHtml (html : String) : String
    {
            var htmlPage : String
            htmlPage = html

            pref = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)

            // If the key is absent, favStr keeps whatever value it already has, which is empty on
            // first use.
            if (pref.contains(APP_PREFERENCES_FAV)) {
                favStr = pref.getString(APP_PREFERENCES_FAV, "").toString()
            }

            if (favStr == "") {
                htmlPage += "<div style='font-size:20px; padding:30px;' align='center'><br><br><br>Вы еще не добавили открытки в избранное.</div>"
            } else {
                // Leading, trailing or doubled pipes yield empty pieces, and those are skipped by
                // the check below.
                val arrImg = favStr.split("|")
                var foto = ""

                for (item in arrImg) {
                    if (item != "") {
                        val pidImg = item.split("-")
                        // For "5-7.1", pidImg is ["5","7.1"] and imgFlag is ["7","1"], which adds
                        // the GIF span and a thumbnail URL ending in "/otkrytki/tumb/5/7.jpg".
                        val imgFlag = pidImg[1].split(".")
                        var gif = ""
                        if (imgFlag[1] == "1") {
                            gif = "<span>GIF</span>"
                        }
                        var imgUrl =
                            serverPreview + "/otkrytki/tumb/" + pidImg[0] + "/" + imgFlag[0] + ".jpg"
                        // Entries with pid "1" use the full image from serverImages instead of the
                        // thumbnail.
                        if (pidImg[0] == "1") {
                            imgUrl =
                                serverImages + "/otkrytki/img/" + pidImg[0] + "/" + imgFlag[0] + ".jpg"
                        }
                        foto += "<div class=\"itms-list\"><a href=\"loc://" + pidImg[0] + "/" + pidImg[1] + "\" class=\"a-img\"><img src=\"" + imgUrl + "\"></a><a class=\"a-fav\" href=\"delete://" + pidImg[0] + "/" + pidImg[1] + "\"></a>" + gif + "</div>"
                    }
                }
                foto = "<div class=\"wrp-img-list\">" + foto + "</div> <div style=\"width:90%; height:105px; overflow:hidden;\"></div>"
                htmlPage += foto
            }
            // Only the closing tags are added here. Any opening markup has to come from the html
            // argument.
            htmlPage = htmlPage + "</body></html>"

        return htmlPage
    }

    // Loads the Google banner only once.
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller gets past this check.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }

}
