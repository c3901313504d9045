package com.dravaren.myapplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class CalendarHoliday : AppCompatActivity() {

    /**
     * Assigned only inside initializeMobileAdsSdk, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView : AdView              // Рекламный блок AdMob
    /**
     * Set only on the consent branch of onCreate, which is also the only place that reads it.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * Guards initializeMobileAdsSdk, which can be reached both from the consent callback and
     * directly from onCreate, so the banner request runs once.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private var yAdView: BannerAdView? = null
    private var yAdRequest: com.yandex.mobile.ads.common.AdRequest? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_holiday)

        var myPage : String
        var itemLinks = ""
        var oneItem: String

        // Получение текущей даты
        val time = System.currentTimeMillis()
        val date = Date(time)
        // The "d" and "M" patterns give numbers without leading zeros in the default time zone, so
        // toInt gets plain values such as 5 or 12.
        val formatToDay = SimpleDateFormat("d")
        val formatToMonth = SimpleDateFormat("M")
        val intMonth : Int = formatToMonth.format(date).toInt()
        var intDay : Int = formatToDay.format(date).toInt()
        // Length of the current month, for example 31 for January or 28 or 29 for February.
        val monthDays = Calendar.getInstance().also { it.time = date }.getActualMaximum(Calendar.DAY_OF_MONTH)
        // December wraps to January so the next-month lookup stays within 1 to 12.
        var nextMonth = intMonth
        if (intMonth == 12) nextMonth = 1
        else nextMonth = intMonth + 1

        // Названия месяцев в родительном падеже
        val monthName = arrayOf("", "Января", "Февраля", "Марта", "Апреля", "Мая", "Июня", "Июля", "Августа", "Сентября", "Октября", "Ноября", "Декабря")

        if(showAds) {
            if((adsRegion == 2) && (adsYandexOnly == 1)) {
                val li = findViewById<View>(R.id.banner_view)
                li.setVisibility(View.VISIBLE)

                yAdView = findViewById(R.id.banner_view)
                yAdView?.setAdUnitId(YA_banner_50)
                // Width comes from the shared displWidth and the height is fixed at 50.
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 50))
                yAdRequest = com.yandex.mobile.ads.common.AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)
            } else {
                // Вариант с отображением евро реклама
                // Set tag for under age of consent. false means users are not under age
                // of consent.
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // On success the form is shown only if required, and ads start once it closes if
                // canRequestAds allows. The failure callback does nothing, so only the direct
                // check below can still start ads.
                consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) {
                            if (consentInformation.canRequestAds()) {
                                initializeMobileAdsSdk()
                            }
                        }
                    },
                    {}
                )

                // Check if you can initialize the Google Mobile Ads SDK in parallel
                // while checking for new consent information. Consent obtained in
                // the previous session can be used to request ads.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
                //End Евро реклама
            }
        }

        // Собираем список актуальных дат
        val arrMonth = calendarStr.split("{month}").toTypedArray() // 1 - январь, 12 - декабрь
        // Проверяем ошибку в файле с данными
        if ((intMonth - 1) in arrMonth.indices) {
            // calendarStr holds months separated by "{month}", entries separated by "{@}", and the
            // fields id, day and text separated by "|". Index 0 is January.
            val arrDays = arrMonth[(intMonth - 1)].split("{@}").toTypedArray()
            // The window is inclusive, so day 10 gives lastDay 17 and lists days 10 to 17.
            val lastDay = intDay + 7
            itemLinks = "<div class=\"hdr\" style=\"margin-top:0;\"><div>Ближайшие праздники</div></div>"
            for (i in arrDays.indices) {
                val arrData = arrDays[i].split("|").toTypedArray() // 0 = id | 1 = day | 2 = description
                // Each entry is read as having at least three fields and a numeric day, because
                // arrData[1].toInt() and arrData[2] are used without checks.
                val day = arrData[1].toInt()
                if ((day >= intDay) && (day <= lastDay)) {
                    val desc = arrData[2]
                    // The entry id becomes the link host, which shouldOverrideUrlLoading parses
                    // back into an Int.
                    oneItem = "<a href=\"loc://${arrData[0]}\" class=\"mount-link\">"
                    oneItem += "<strong>${arrData[1]} ${monthName[intMonth]}</strong>${desc}</a>"
                    itemLinks += oneItem
                }
            }
            // И не забываем если выборка занимает 2 месяца
            if (lastDay > monthDays) {
                // Reached when the window runs past the month end. For example, 28 January gives
                // lastDay 35, which is more than 31, so entries from February are added.
                val arrNextDays = arrMonth[(nextMonth - 1)].split("{@}").toTypedArray()
                // Moves the window into the next month, leaving intDay = lastDay - monthDays. For
                // example, 28 February (28 days) gives lastDay 35 and intDay 7, so March 1 to 7
                // are listed.
                intDay -= monthDays - 7
                for (i in arrNextDays.indices) {
                    val arrData = arrNextDays[i].split("|").toTypedArray() // 0 = id | 1 = day | 2 = description
                    // Only an upper bound is needed here, since the next month's days start at 1.
                    if ((arrData[1].toInt() <= intDay)) {
                        val desc = arrData[2]
                        oneItem = "<a href=\"loc://${arrData[0]}\" class=\"mount-link\">"
                        oneItem += "<strong>${arrData[1]} ${monthName[nextMonth]}</strong>${desc}</a>"
                        itemLinks += oneItem
                    }
                }
            }
        } else {
            itemLinks = "<p align=\"center\" style=\"font-size:20px; padding:20px;\"><strong " +
                    "style=\"color:#CF3B3D;\">Ошибка!</strong><br>Категория не найдена. Сообщите " +
                    "разработчику об ошибке: P${(intMonth - 1)}.<br><br><a href=\"rest://1\" style=\"display:" +
                    "inline-block; padding:5px; padding-left:10px; padding-right:10px; color:#FFFFFF; " +
                    "background-color:#13CC34; text-decoration:none;\">Перезапустить</a></p>\n"
        }

        // Добавляем пустоту в конце страницы
        itemLinks += "<div style=\"width:100%; height:200px;\"></div>"
        // myStyles supplies the start of the document, so only the closing body and html tags are
        // added after the items.
        myPage = myStyles + itemLinks // Добавлаем в начале стили
        myPage += "</body></html>"

        var mWebView : WebView = findViewById(R.id.webCat)
        var webSettings = mWebView.settings
        webSettings.setSupportZoom(false)   // Отключаем зум
        mWebView.loadDataWithBaseURL(null, myPage, "text/html", "UTF-8", null)

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Uri.parse(url).scheme == "loc") {
                    val pid = Uri.parse(url).host.toString()
                    // A host that isn't a number gives null, which is still put into the extra as
                    // a nullable Int.
                    val outputId = pid.toIntOrNull()
                    val intent = Intent(this@CalendarHoliday, ImagesActivity::class.java)
                    intent.putExtra("pid", outputId)
                    startActivity(intent)
                    return true
                }
                if (Uri.parse(url).scheme == "rest") {
                    val intent = Intent(this@CalendarHoliday, MainActivity::class.java)
                    startActivity(intent)
                    // finishAffinity closes this task's activities, so MainActivity starts with a
                    // fresh stack.
                    finishAffinity()
                    return true
                }
                // Returning false lets the WebView load any other URL by itself.
                return false
            }
        }
    }

    /**
     * Shows and loads the AdMob banner at most once per activity instance. The atomic flag makes a
     * second call, whether from the consent callback or from onCreate, return at once.
     */
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and goes on.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        mAdView = this.findViewById(R.id.adView)
        mAdView.visibility = View.VISIBLE
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
}
