package com.dravaren.myapplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("NAME_SHADOWING")
class AngelActivity : AppCompatActivity() {
    lateinit var mAdView : AdView

    // GDPR
    private lateinit var consentInformation: ConsentInformation
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and
     * straight from onCreate, so the Google banner is requested at most once per activity.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    // Yandex
    private var yAdRequest: AdRequest? = null
    private var yAdView: BannerAdView? = null
    private var yaAdsBanner = YA_banner_50

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_angel)

/*
* Реклама.
* Начало.
* Проверка, разрешено ли показывать рекламу.
* */
        if (showAds) {
/*
*  GDPR
*  Начало
*  */
            if (adsRegion == 2) {
                // Устанавливаем баннер
                yAdView = findViewById(R.id.banner_view)
                yAdView?.visibility = View.VISIBLE
                yAdView?.setAdUnitId(yaAdsBanner)
                // The banner fills the width held in displWidth and is 50 tall.
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 50))
                // Yandex
                // Устанавливаем запрос на показ баннера
                yAdRequest = AdRequest.Builder().build()
                // Показываем баннер
                yAdView?.loadAd(yAdRequest!!)
            } else {
                // Set tag for under age of consent. Here false means  people are not under the age of consent.
                val params = ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // The success callback shows the consent form only if one is required, then loads
                // ads if consent now allows them; the failure callback is empty, so on error
                // nothing happens there.
                consentInformation.requestConsentInfoUpdate(this, params, {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                        }
                    }
                },
                    {
                    })
                // This also runs right away, so consent stored earlier lets the banner load
                // without waiting for the update request; the atomic flag stops a second load.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
            }///  Конец GDPR
        } // Конец блока Реклама / проверка разрешения показывать рекламу

        // Months run 1–12, indexing the name arrays below; index 0 in each array is an empty
        // string.
        val month =  intent.getIntExtra("month", 0)

        //   html для заголовка
        var htmlH:String


        val monthNames = arrayOf<String>(
            "", "Январь", "Февраль",
            "Март", "Апрель", "Май", "Июнь", "Июль",
            "Август", "Сентябрь", "Октябрь",
            "Ноябрь", "Декабрь"
        )

        // Genitive forms, used after the day number, for example "5 Января".
        val monthNamesR = arrayOf<String>(
            "", "Января", "Февраля",
            "Марта", "Апреля", "Мая", "Июня", "Июля",
            "Августа", "Сентября", "Октября",
            "Ноября", "Декабря"
        )


        htmlH = "<div class=\"hdr\" style=\"margin-top:0;\"><div>" + monthNames[month] + "</div></div>"

        // Находим ресурс
        val iMonth = "angel"+month
        //  Определяем  id ресурса
        val resourceId = resources.getIdentifier(iMonth, "array", packageName)
        //  Получаем  массив из нужного ресурса
        val angelDays = resources.getStringArray(resourceId)

        var htmlBodyClass = ""
        //  Строка вида: день|id:название;id:название
        var i = 0
        while (i < angelDays.size) {
            // An entry such as "5|12:Name;3:Other" gives dayDescription[0] = "5" and
            // dayDescription[1] = "12:Name;3:Other", which is handed to imButns.
            val dayDescription = angelDays[i].split("|").toTypedArray()
            val dayNumber = dayDescription[0]
            val monthName = monthNamesR[month]

            //  Ссылки, прикрепленные к картинкам
            val buttons = imButns(dayDescription[1])

            htmlBodyClass += "<div class=\"imininy\">" +
                    "<div class=\"imininy-time\">" + dayNumber + " " + monthName + "</div>" +
                    buttons + " " +
                    "</div>"
            i++
        }

        // The empty 200px block leaves blank space after the last day.
        val mHtmlBodyClass = "$htmlH$htmlBodyClass<div style=\"width:100%; height:200px;\"></div>"

        // The closing body and html tags are appended after myStyles and the content.
        var angelHtml = "$myStyles$mHtmlBodyClass</body></html>"

        val web = findViewById<WebView>(R.id.webAngel)
        web.settings.setSupportZoom(false)
        web.loadDataWithBaseURL(null, angelHtml, "text/html", "UTF-8",  null)

        web.webViewClient = object : WebViewClient() {
            // Returning true keeps the WebView from navigating and opens ImagesActivity instead;
            // returning false lets the WebView load any other scheme itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Uri.parse(url).scheme.equals("loc")) {
                    val pid = Uri.parse(url).host.toString().toIntOrNull()
                    startActivity(Intent(this@AngelActivity,ImagesActivity::class.java).putExtra("pid", pid))
                } else {
                    return  false
                }
                return true
            }
        }

    }


    /**
     * Shows the Google banner and starts its request; it is called only after consent allows ads.
     */
    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.get()) {
            return
        }
        isMobileAdsInitializeCalled.set(true)
            mAdView = findViewById(R.id.adView)
            mAdView.visibility = View.VISIBLE
            val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        }


    fun imButns ( str: String): String {
        //  Строка вида: id:название;id:название
        val buttons = str.split(";").toTypedArray()
        var imButns = ""
        for (button in buttons) {
            val textButton = button.split(":").toTypedArray()
            val catId = textButton[0]
            val btnName = textButton[1]
            val varRoute = "loc://$catId"

            imButns += "<a href=\"$varRoute\">$btnName</a>"
        }
        return imButns
    }
}
