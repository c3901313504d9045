package com.dravaren.myapplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView

class CatalogActivity : AppCompatActivity() {

    private var yAdView: BannerAdView? = null
    private var yAdRequest: com.yandex.mobile.ads.common.AdRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_catalog)

        if(showAds) {
            if ((adsRegion == 2)) {
                yAdView = findViewById(R.id.banner_250)
                yAdView?.setAdUnitId(YA_banner_big_1_humor)
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 300))
                yAdRequest = com.yandex.mobile.ads.common.AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)
            }
        }
        // Загружаем базу с категориями
        var myPage = ""
        val arrStr = catalogStr
        val arrStrCat: Array<String> = arrStr.split("{cat}").toTypedArray()
        // Only the section before the first "{cat}" is used, and its entries are separated by
        // "{@}".
        val arrCat: Array<String> = arrStrCat[0].split("{@}").toTypedArray() // Разбиваем на категории
        myPage = "<div class=\"itms\">"
        for (i in arrCat.indices) {
            val arrCatToLinks = arrCat[i].replace("|", "\">"); // 0 = id подкатегории | 1 = описание
            myPage += "<a href=\"loc://${arrCatToLinks}</a>"
        }
        myPage += "</div>"

        myPage = myStyles + myPage // Добавлаем в начале стили
        myPage += "</body></html>"

        val mWebView : WebView = findViewById(R.id.webCat)
        val webSettings = mWebView.settings
        webSettings.setSupportZoom(false)   // Отключаем зум
        mWebView.loadDataWithBaseURL(null, myPage, "text/html", "UTF-8", null)

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Uri.parse(url).scheme == "loc") {
                    val pid = Uri.parse(url).host.toString()
                    val outputId = pid.toIntOrNull()
                    var intent = Intent(this@CatalogActivity, SubcatActivity::class.java)
                    // These ids are checked after the default is set, so they override
                    // SubcatActivity, and the subCat extra is still attached.
                    if(outputId == 8) { intent = Intent(this@CatalogActivity, CalendarHoliday::class.java) }
                    if(outputId == 570) { intent = Intent(this@CatalogActivity, CalendarActivity::class.java) }
                    intent.putExtra("subCat", outputId)
                    startActivity(intent)
                    return true
                }
                return false
            }
        }
    }
    override fun onDestroy() {
        // The shared currentNativeAd is released here whenever this activity is destroyed.
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
