/*
 * Shows one catalog subcategory as a page of links in a WebView and routes taps on those links.
 * The page is built from the shared catalog string, a banner ad is loaded when ads are on, and
 * taps go either to ImagesActivity or back to a restarted MainActivity.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

class SubcatActivity: AppCompatActivity() {
    private  var yAdView: BannerAdView? = null
    private var yAdRequest: AdRequest? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcat)

        // Only adsRegion 2 loads a banner; any other value leaves the banner view unset.
        if (showAds) when (adsRegion) {
            2 -> {
                yAdView = findViewById(R.id.banner_250)
                yAdView?.setAdUnitId(YA_banner_big_1_humor)
                // Inline banner as wide as displWidth, with 300 as its maximum height.
                val adSize = BannerAdSize.inlineSize(this, displWidth, 300)
                yAdView?.setAdSize(adSize)

                //Create an Ad request
                yAdRequest = AdRequest.Builder().build()
                //Load an ad request
                yAdView?.loadAd(yAdRequest!!)
            }
        }

        // A missing extra gives 0, the first category.
        val pg = intent.getIntExtra("subCat", 0)
        val arrStrCat = catalogStr.split("{cat}").toTypedArray()
        // An index outside the split array yields an error page whose code is "C" plus the index,
        // e.g. "C7".
        val myPage: String = if (pg in 0 until arrStrCat.size) {
            val arrCat: Array<String> = arrStrCat[pg].split("{@}").toTypedArray()
            var links = "<div class=\"itms\">"
            for (cat in arrCat) {
                val catLink = cat.replace("|", "\">")
                links += "<a href=\"loc://" + catLink + "</a>"
            }
            "$links</div>"
        } else "<p align=\"center\" style=\"font-size:20px; padding:20px;\"><strong style=\"color:#CF3B3D;\">Ошибка!</strong><br>Категория не найдена. Сообщите разработчику об ошибке: " + "C" + (pg) +".<br><br><a href=\"rest://1\" style=\"display:inline-block; padding:5px; padding-left:10px; padding-right:10px; color:#FFFFFF; background-color:#13CC34; text-decoration:none;\">Перезапустить</a></p>\n"

        val mcss = myStyles + myPage
        val webView = findViewById<WebView>(R.id.webSub)

        // Disable zooming
        webView.settings.setSupportZoom(false)

        // Closing body and html tags are appended after the styles and the page.
        webView.loadDataWithBaseURL(null, "$mcss</body></html>", "text/html", "UTF-8", null)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Uri.parse(url).scheme == "loc") {
                    // A non-numeric host gives a null pid.
                    val pid = Uri.parse(url).host.toString().toIntOrNull() // pic id.
                    val intent =
                        Intent(this@SubcatActivity, ImagesActivity::class.java)
                    intent.putExtra("pid", pid)
                    // The subcategory is passed on so the image screen knows where the user came
                    // from.
                    intent.putExtra("subCat", pg) // subcat id who we are come from.
                    this@SubcatActivity.startActivity(intent)
                    return true
                } else if (Uri.parse(url).scheme == "rest") { // Restart from the main activity
                    this@SubcatActivity.startActivity(
                        Intent(
                            this@SubcatActivity,
                            MainActivity::class.java
                        )
                    )
                    // Closes this activity and those below it in the task, leaving only the new
                    // MainActivity.
                    this@SubcatActivity.finishAffinity()
                    return true
                }
                // Links with any other scheme are loaded by the WebView itself.
                return false
            }
        }
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
