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

class CalendarActivity : AppCompatActivity() {
    // Yandex
    private var yAdRequest: AdRequest? = null
    private var yAdView: BannerAdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)

/*
* Реклама.
* Начало.
* Проверка, разрешено ли показывать рекламу.
* */
        if (showAds) {
/*
*   Яндекс
* */
            if (adsRegion == 2) {
                // Устанавливаем баннер
                yAdView = findViewById(R.id.banner_250)
                // This banner is 300 tall at the full displWidth, taller than the 50-tall strip in
                // AngelActivity.
                yAdView?.setAdUnitId(YA_banner_big_1_humor)
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 300))
                // Yandex
                // Устанавливаем запрос на показ баннера
                yAdRequest = AdRequest.Builder().build()
                // Показываем баннер
                yAdView?.loadAd(yAdRequest!!)
            }
        }

        // Меню
        val menuContent =
            "<div class=\"itms\"><a href=\"" + "loc://1" + "\">Январь</a>" +
                    "<a href=\"" + "loc://2" + "\">Февраль</a>" +
                    "<a href=\"" + "loc://3" + "\">Март</a>" +
                    "<a href=\"" + "loc://4" + "\">Апрель</a>" +
                    "<a href=\"" + "loc://5" + "\">Май</a>" +
                    "<a href=\"" + "loc://6" + "\">Июнь</a>" +
                    "<a href=\"" + "loc://7" + "\">Июль</a>" +
                    "<a href=\"" + "loc://8" + "\">Август</a>" +
                    "<a href=\"" + "loc://9" + "\">Сентябрь</a>" +
                    "<a href=\"" + "loc://10" + "\">Октябрь</a>" +
                    "<a href=\"" + "loc://11" + "\">Ноябрь</a>" +
                    "<a href=\"" + "loc://12" + "\">Декабрь</a>" +
                    "</div>"

        // Zoom is turned off so the menu keeps its styled layout.
        val catalog = findViewById<WebView>(R.id.webCat)
        catalog.settings.setSupportZoom(false)

        // The page is myStyles followed by the menu, then the closing body and html tags.
        val htmlBodyClass = myStyles + menuContent
        val imCatalogStr = "$htmlBodyClass</body></html>"

        catalog.loadDataWithBaseURL(null, imCatalogStr, "text/html", "UTF-8", null)

        catalog.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Uri.parse(url).scheme.equals("loc")) {
                    val month = Uri.parse(url).host.toString().toIntOrNull()
                    startActivity(
                        Intent(this@CalendarActivity, AngelActivity::class.java).putExtra(
                            "month",
                            month
                        )
                    )
                } else {
                    // Links with a scheme other than loc are loaded by the WebView itself.
                    return false
                }
                return true
            }
        }

    }

    override fun onDestroy(){
        // Runs before super.onDestroy; the safe call skips the release when currentNativeAd is
        // null.
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
