/*
 * Builds the start screen: a WebView page assembled from HTML text delivered by a server, plus
 * holiday and name-day lists generated on the device, wrapped in the shared head string myStyles
 * and a footer. onCreate gathers ad consent, records the first-launch time in preferences and
 * resets the process-wide globals below. It then either downloads the page on a background thread
 * or reuses HTML passed in the launching Intent, and hands that text to buildIndexPage.
 * buildIndexPage copies settings sections of the text into the globals (banner ids, ad region, VK
 * and ad-pause options) and then appends the output of prazdnikSegodniy. Links with custom schemes
 * in the page are caught in shouldOverrideUrlLoading and become activity launches or drawer
 * actions, and the top-level vars are visible to every other class, so they hold whatever onCreate
 * or buildIndexPage last wrote.
 */
package com.dravaren.myapplication

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.onesignal.OneSignal
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.MobileAds
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Single activity that hosts the index WebView and the navigation drawer. Most of its results go
 * into top-level vars rather than fields, so a second instance, or a relaunch through the reld
 * scheme, overwrites what the first one set.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any consent callback can run; the callbacks and the direct
     * canRequestAds check all read this same instance.
     */
    private lateinit var consentInformation: ConsentInformation
    /**
     * lateinit, assigned from R.id.drawer_layout in onCreate. The menu scheme, the home button and
     * onBackPressed use it, and none of them can run before that assignment.
     */
    private lateinit var mDrawerLayout: DrawerLayout

    /**
     * True only when onCreate has already called the Yandex MobileAds.initialize because
     * ads_region was 2; buildIndexPage reads it to skip a second call in that case.
     */
    private var yaInitialize= false

    /**
     * Atomic, so the check and the set in initializeMobileAdsSdk happen as one step. Both the
     * consent callback and the direct check in onCreate can reach it, and only the first caller
     * goes on.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    /**
     * Works in a fixed order: consent and Google ads, first-launch time, server choice, OneSignal,
     * global resets, ad settings from resources, then the page load and the URL and drawer
     * handlers. buildIndexPage overwrites several of the globals reset here, so the reset must
     * come before the page is processed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Marks the user as not under the age of consent; the update request below reuses these
        // parameters.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Asynchronous. The success lambda fires once the consent status is refreshed and may show
        // the form. The failure lambda does nothing, so after a failure ads start only if the
        // check further down already allowed them.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // Shows the form only when the refreshed status requires it. Its callback checks
                // canRequestAds again because the user may have declined.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this@MainActivity
                ) {
                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            {
                // Consent gathering failed.
            }
        )

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Runs right after the request is sent, before any result arrives, and uses consent
            // stored in an earlier session. If this path starts the SDK, the later call from the
            // callback returns at once.
            initializeMobileAdsSdk()
        }



        // Ширина экрана в dp
        var metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Converts the screen width to dp by dividing pixels by density and rounding. For example,
        // 1080 px at density 3.0 gives 360, and 720 px at 2.0 also gives 360.
        displWidth = (metrics.widthPixels / this.getResources().getDisplayMetrics().density).roundToInt()

        showAds = true
        installTime = 0
        // Private prefs file; in this code it holds only the first-launch time under instime.
        val prefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE)
        if (prefs.contains("instime")) {
            installTime = prefs.getInt("instime", 0)
        }
        // Zero means either the key is missing or a zero was stored. In both cases the current
        // time is written, and from then on the value stays fixed across launches.
        if (installTime == 0){
            // Keeps the first ten digits of the millisecond clock. That equals whole seconds since
            // the epoch while the clock has 13 digits: 1234567890123 becomes 1234567890.
            var tm = System.currentTimeMillis().toString().substring(0,10)
            installTime = Integer.parseInt(tm)
            val editor = prefs.edit()
            editor.putInt("instime", installTime)
            editor.apply()
        }

        // Only the reld handler below sets this to 1, when it relaunches the activity. The three
        // server globals then point at the mirror hosts for the rest of the process, because
        // nothing here switches them back.
        val newServers = intent.getIntExtra("newServers", 0)
        if (newServers == 1) {
            serverImages = REserverImages
            serverPreview = REserverPreview
            serverPages = REserverPages
        }



        // Initialize
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        // requestPermission suspends, so it runs in a coroutine. The false argument turns off the
        // fallback to system settings.
        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }

        mDrawerLayout = findViewById(R.id.drawer_layout)

        // Resets the globals that buildIndexPage fills, so values left by an earlier instance in
        // the same process do not carry over. adsRegion is reset here and then read from resources
        // a few lines down.
        adsRegion = 1 // Тип региона для рекламы
        adsYandexOnly = 0 // Принудительно Яндекс(1)
        pageNumHumor = 0
        humorStr = ""
        htmlIndexPage = ""
        calendarStr = ""
        catalogStr = ""
        upUrl = ""
        YA_banner_50 = ""
        YA_banner_50_100 = ""
        YA_banner_interstitial = ""
        YA_banner_big_1_humor = ""
        YA_banner_big_2_humor = ""
        adsCounter = 0 // Счетчик страниц для баннера

        // ads_region must parse as an integer or toInt throws. buildIndexPage can still replace
        // this value from the server options.
        adsRegion = getString(R.string.ads_region).toInt()

        // Region 2 starts the Yandex SDK at once; yaInitialize lets buildIndexPage avoid starting
        // it again.
        if (adsRegion == 2){
            MobileAds.initialize(this) {}
            yaInitialize = true
        }


        humorStr = ""

        // These resource ids are the fallback. buildIndexPage replaces all five when the server
        // options carry at least five fields.
        YA_banner_50 = getString(R.string.ya_banner_50)
        YA_banner_50_100 = getString(R.string.ya_banner_50_100)
        YA_banner_interstitial = getString(R.string.ya_banner_interstitial)
        YA_banner_big_1_humor = getString(R.string.ya_banner_big_1_humor)
        YA_banner_big_2_humor = getString(R.string.ya_banner_big_2_humor)

        // Goes back to 0 and is set again only when text for region 2 carries a VKads value.
        bannerVk = 0

        // myStyles ends with an open body tag, so everything appended after it lands inside body.
        // The closing tags come from the placeholder string or from buildIndexPage.
        var hdrHtml = myStyles
        var ftrHtml = ""



        // Футер на странице

                ftrHtml = ftrHtml + "" +
                        "<div class=\"ftr hide-my\">" +
                        "<a href=\"market://details?id=${this.packageName}\" class=\"ftr-bt-2\">Оценить<br>приложение</a>" +
                        "<a href=\"share://${this.packageName}\" class=\"ftr-bt-1\">Поделиться<br>приложением</a>" +
                        "</div>"


        val wv: WebView = findViewById(R.id.webIndex)
        val webSettings = wv.settings
        // The custom-scheme links built in this file are plain anchors, so they reach
        // shouldOverrideUrlLoading without any script.
        webSettings.javaScriptEnabled = true

        webSettings.setSupportZoom(false) // Запретить пользователю изменять размер страниц, отображаемых в WebView.

        // принимаем сообщение
        var incomeIntent = intent
        // Extras set by whoever launched this activity: a non-zero adsCounter carries the page
        // counter across launches, noReload other than 0 skips the download, and saveHtml carries
        // page text to show instead.
        var adsToWeb = incomeIntent.getIntExtra("adsCounter", 0)
        val noReload = incomeIntent.getIntExtra("noReload", 0) // не загружаем html с сервера
        // The string template turns an absent extra (null) into the four letters null, so saveHtml
        // is never null.
        val saveHtml =  "${incomeIntent.getStringExtra("saveHtml")}" // сохраненный html

        // A counter of 0 cannot be told apart from an absent extra; either way the value reset
        // above, also 0, stays.
        if (adsToWeb!=0) adsCounter = adsToWeb



        // Only 0 triggers a download; any other value takes the saved-HTML branch.
        if (noReload == 0) {

            wv.loadDataWithBaseURL(
                "file:///android_asset/",
                "$hdrHtml<div class='ld'>Загрузка...</div> <div class='hide_reload'><div>Ошибка загрузки данных :(</div><a href='reld://1'>ИСПРАВИТЬ</a></div> </body></html>",
                "text/html",
                "UTF-8",
                null
            )


            val handler = Handler(Looper.getMainLooper())


            // A zero delay on the main looper still defers the download until after onCreate
            // returns, by which point the WebViewClient below has been set.
            handler.postDelayed({



                // doAsync runs the block on a background thread, so the blocking readText stays
                // off the main thread. uiThread hands the result back to the main thread, where
                // WebView calls must run.
                this.doAsync {
                    val url =
                        URL("${serverPages + indexPg}?up=${System.currentTimeMillis()}&r=$adsRegion&ver=2&installtime=$installTime")
                    val strRez2 = url.readText()
                    uiThread {

                        // Загрузка закончена
                        htmlIndexPage = strRez2
                        // htmlIndexPage keeps the raw server text, not the assembled page, and is
                        // set before buildIndexPage parses it.
                        val readyHtml = buildIndexPage(strRez2, hdrHtml, ftrHtml)
                        // Replaces the placeholder page, including its delayed reload block.
                        wv.loadDataWithBaseURL("file:///android_asset/", readyHtml, "text/html", "UTF-8", null)
                    }
                }



            }, 0)


        }else{
            // Reuses text passed in by the launcher. buildIndexPage runs synchronously here, so
            // the globals are set before onCreate returns, unlike in the download branch.
            htmlIndexPage = saveHtml
            val readyHtml = buildIndexPage(saveHtml, hdrHtml, ftrHtml)
            wv.loadDataWithBaseURL("file:///android_asset/", readyHtml, "text/html", "UTF-8", null)
        }






        // Every link clicked in the page passes through here. Returning true means the app handled
        // it and the WebView stays on the current page; returning false lets the WebView load the
        // URL itself.
        wv.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A market link goes to whatever app handles it; if none is installed, the
                // exception branch builds a web address instead.
                if(Uri.parse(url).getScheme().equals("market")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        view.context.startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        // Если не запускается link - открываем страницу магазина в WebView
                        val id = Uri.parse(url)
                        view.loadUrl("http://play.google.com/store/apps/" + id.host + "?" + id.query)
                        return true
                    }
                }else if (Uri.parse(url).getScheme().equals("http") || Uri.parse(url).getScheme().equals("https")){
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    view.context.startActivity(intent)
                    return true
                }else if (Uri.parse(url).getScheme().equals("loc")){

                    var subcat = "${Uri.parse(url).host}".toIntOrNull()
                    var intent = Intent(this@MainActivity, SubcatActivity::class.java)
                    // Each check can overwrite intent, but the values differ, so at most one
                    // applies: 0 catalog, 999999 favorites, 777777 HumorisimoActivity, 8
                    // CalendarHoliday, anything else SubcatActivity.
                    if (subcat == 0) intent = Intent(this@MainActivity, CatalogActivity::class.java)
                    if (subcat == 999999) intent = Intent(this@MainActivity, FavoriteActivity::class.java)
                    if (subcat == 777777) intent = Intent(this@MainActivity, HumorisimoActivity::class.java)
                    if (subcat == 8) intent = Intent(this@MainActivity, CalendarHoliday::class.java)
                    // The parsed number, or null, goes as subCat to whichever screen was chosen.
                    intent.putExtra("subCat", subcat)
                    startActivity(intent)

                    return true
                }else if (Uri.parse(url).getScheme().equals("promo")){

                    // The host, taken as text, names the page passed to PromoActivity; a URL
                    // without a host gives the text null.
                    var htmlPage = "${Uri.parse(url).host}"

                    val intent = Intent(this@MainActivity, PromoActivity::class.java)
                    intent.putExtra("htmlPage", htmlPage)
                    startActivity(intent)

                    return true
                }
                else if (Uri.parse(url).getScheme().equals("prazd")){

                    // prazd links come from getHtmlPrazdnik and getHtmlImininy, whose hosts are
                    // ids from the calendar text or the angel arrays. A non-numeric host passes
                    // null as pid.
                    var idPoto = "${Uri.parse(url).host}".toIntOrNull()

                    val intent = Intent(this@MainActivity, ImagesActivity::class.java)
                    intent.putExtra("pid", idPoto)
                    startActivity(intent)

                    return true
                }
                else if (Uri.parse(url).getScheme().equals("share")){

                    var pkName = "${Uri.parse(url).host}"
                    // The host is the package name the footer link put there. The shared text is
                    // the app name, a newline, then the store address for that package.
                    val shareBody: String = getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=$pkName"
                    val sharingIntent = Intent()
                    sharingIntent.setAction(Intent.ACTION_SEND)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    sharingIntent.setType("text/plain")
                    // A chooser with a null title makes the user pick the target app each time.
                    val shareIntent = Intent.createChooser(sharingIntent, null)
                    startActivity(shareIntent)


                    return true
                }
                else if (Uri.parse(url).getScheme().equals("reld")){
                    // Перезагрузка | смена серверов

                    var incomeIntent = getIntent()
                    // Relaunches this screen with the same Intent plus newServers=1, which makes
                    // the new onCreate switch to the REserver hosts. Existing extras such as
                    // noReload and saveHtml stay, so the relaunch takes the same load branch as
                    // before.
                    finish()
                    incomeIntent.putExtra("newServers", 1)
                    startActivity(incomeIntent)


                    return true
                }
                else if (Uri.parse(url).getScheme().equals("edgo")){

                    val intent = Intent(this@MainActivity, EditorStartActivity::class.java)
                    startActivity(intent)

                    return true
                }
                else if (Uri.parse(url).getScheme().equals("menu")){

                    // The drawer is opened from the page itself, the same way as the action-bar
                    // home button.
                    mDrawerLayout.openDrawer(GravityCompat.START)

                    return true
                }


                // Any other scheme is left to the WebView to load.
                return false
            }
        }


        // Навигация

        var navigationView: NavigationView = findViewById(R.id.nav_view)
        // Handles drawer taps: closes the drawer first, starts the matching screen, then makes
        // every item non-checkable.
        navigationView.setNavigationItemSelectedListener { menuItem ->

            menuItem.setChecked(false)

            //  close drawer when item is tapped
            mDrawerLayout.closeDrawers()

            // An item id not listed here only closes the drawer.
            when (menuItem.itemId) {

                R.id.nav_editor -> {

                    val intent = Intent(this@MainActivity, EditorStartActivity::class.java)
                    startActivity(intent)

                }
                R.id.nav_mycards -> {

                    val intent = Intent(this@MainActivity, EditorSavedsActivity::class.java)
                    startActivity(intent)

                }
                R.id.nav_fav -> {

                    val intent = Intent(this@MainActivity, FavoriteActivity::class.java)
                    startActivity(intent)

                }
                R.id.nav_rate -> {
                    // Unlike the market scheme in the page, there is no web fallback here; when no
                    // store app is present, only a toast appears.
                    val uri = Uri.parse("market://details?id=" + this.getPackageName())
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(this@MainActivity, "Невозможно найти приложение для маркета", Toast.LENGTH_LONG).show()
                    }
                }
                R.id.nav_share -> {

                    val shareBody: String = getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=${this.packageName}"
                    val sharingIntent = Intent()
                    sharingIntent.setAction(Intent.ACTION_SEND)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    sharingIntent.setType("text/plain")
                    // Sends ACTION_SEND directly, without the chooser that the share scheme uses.
                    this.startActivity(sharingIntent)

                }

            }
            // Making every item non-checkable keeps the drawer from showing a lasting selection
            // after the tap.
            val menuSize: Int = navigationView.getMenu().size();
            for (i in 0..menuSize-1) {
                navigationView.getMenu().getItem(i).setCheckable(false);
            }

            // Returning true reports the selection as handled.
            true
        }

    }

    /**
     * Called from the consent callback and from onCreate. getAndSet returns the previous value, so
     * only the call that turns false into true reaches MobileAds.initialize.
     */
    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this) {}
    }

    /**
     * Parses the server text into the globals and returns the full page. The text must contain
     * {content} at least three times, because parts 1 to 3 are read without a size check: part 1
     * becomes calendarStr, part 2 catalogStr and part 3 the options. bodyHtml receives the page
     * head and ftrHtml the footer.
     */
    fun buildIndexPage(strRez2 : String, bodyHtml : String, ftrHtml : String) : String {

        val strRez3 = strRez2.split("{content}")
        calendarStr = strRez3[1]
        catalogStr = strRez3[2]


        // Настройки
            val myOptions = strRez3[3].split("|")
            // Fewer than five |-separated fields means no banner ids: the region falls back to 1
            // and the resource ids stay. Options a|b|c|d|e give five ids.
            if (myOptions.size<5) adsRegion = 1
            else{
                YA_banner_50 = myOptions[0]
                YA_banner_50_100 = myOptions[1]
                YA_banner_interstitial = myOptions[2]
                YA_banner_big_1_humor = myOptions[3]
                YA_banner_big_2_humor = myOptions[4]

                // The check uses contains, so text holding yandexActionRu matches here too. Both
                // branches then run in turn: the second resets adsRegion from resources, while
                // adsYandexOnly stays 1.
                if (strRez3[3].contains("yandexAction")){ // Если это экшеновая версия + Яндекса принудительно
                    adsYandexOnly = 1
                    adsRegion = 2

                    // Skips the call only when onCreate already started the SDK for region 2.
                    if (!yaInitialize) {
                        MobileAds.initialize(this) {}
                    }

                }
                if (strRez3[3].contains("yandexActionRu")){

                    adsYandexOnly = 1
                    adsRegion = getString(R.string.ads_region).toInt()

                    if (!yaInitialize) {
                        MobileAds.initialize(this) {}
                    }

                }
            }


        // Обработка ВК

        if (adsRegion == 2) {
            // VK options are read only for region 2, whether that came from resources or from
            // yandexAction.
            if (strRez2.contains("VKads:")) {
                // split keeps the text after the first VKads: up to the next VKads: or the end, so
                // the value must stand alone there: VKads:3VKads: yields 3 after trim.
                var vkOps = strRez2.split("VKads:")
                bannerVk = vkOps[1].trim().toInt()
                // The action value uses the same layout with :VKaction:. A value of 1 sets
                // actionVk; any other number leaves it unchanged.
                if (strRez2.contains(":VKaction:")) {
                    val vkAct = strRez2.split(":VKaction:")[1].trim().toInt()
                    if (vkAct == 1) { // Экшеновая версия
                        actionVk = true
                    }
                }
            }
        }




        // Пауза показа рекламы

        if (strRez2.contains(":adPause:")) {
            var strPs = strRez2.split(":adPause:")
            // The pause is in seconds, counted from the first-launch time. With installTime
            // 1000000 and :adPause:86400:adPause:, sTime is 1086400, and ads stay off while the
            // current second count is at most that.
            var sTime = strPs[1].trim().toInt() + installTime
            var nowTime = System.currentTimeMillis()
            // Reduces the current time to seconds the same way installTime was, so both sides of
            // the comparison use one unit.
            var tm = nowTime.toString().substring(0,10)
            var nowTimeUnix = tm.toInt()

            // This only ever clears showAds; onCreate set it to true, so a page without the marker
            // keeps ads on.
            if (sTime>=nowTimeUnix) showAds = false
        }






        // The whole server text, markers and settings sections included, goes into the body. The
        // holiday lists follow it, then the footer and the closing tags that myStyles leaves open.
        val readyHtml = bodyHtml + strRez2 + prazdnikSegodniy() + ftrHtml + "</body></html>"
        return readyHtml
    }


    /**
     * Builds the lists for today and tomorrow from the current clock and stores today's month and
     * day in upUrl. The order is holidays today, holidays tomorrow, name days today, name days
     * tomorrow.
     */
    fun prazdnikSegodniy() : String {

        val nowMillis = System.currentTimeMillis()
        val dateNow = Date(nowMillis);
        // Patterns M and d give the month and day without leading zeros in the default time zone,
        // for example 3 and 5. The calendar entries and angel arrays are compared against that
        // form.
        val formatForDateNow = SimpleDateFormat("M")
        val formatForDateNow2 = SimpleDateFormat("d")
        var mPr = formatForDateNow.format(dateNow).toString()
        var dPr = formatForDateNow2.format(dateNow).toString()

        // Tomorrow is now plus 86,400,000 ms, so crossing a month end moves the month as well:
        // month 1 day 31 becomes month 2 day 1.
        val dateNow2 = Date(nowMillis + ( 60 * 60 * 24 * 1000))
        var mPr2 = formatForDateNow.format(dateNow2).toString()
        var dPr2 = formatForDateNow2.format(dateNow2).toString()


        // Plain concatenation of the two numbers: month 3 day 5 gives 35, and month 11 day 20
        // gives 1120.
        upUrl = mPr+dPr

        var holidaysHtml = ""


        // An empty result from a helper adds nothing, so a day without entries shows no heading.
        holidaysHtml += getHtmlPrazdnik("сегодня", mPr, dPr);
        holidaysHtml += getHtmlPrazdnik("завтра", mPr2, dPr2);

        holidaysHtml += getHtmlImininy("сегодня", mPr, dPr);
        holidaysHtml += getHtmlImininy("завтра", mPr2, dPr2);



        return holidaysHtml
    }

    /**
     * Returns the holiday links for one month and day taken from calendarStr. When nothing matches
     * it returns an empty string, and the heading is dropped too.
     */
    fun getHtmlPrazdnik(name : String, m: String, d: String) : String {

        var pdh = ""
        // Index 0 is empty so that month numbers 1 to 12 index their names directly.
        var monthsList = arrayOf("", "Января", "Февраля", "Марта", "Апреля", "Мая", "Июня","Июля","Августа","Сентября","Октября","Ноября","Декабря")

        pdh = "<div class=\"hdr2 hide-my\">Праздники $name $d ${monthsList[m.toInt()]}:</div>"
        // Проверяем есть ли информация

        var tmpList = calendarStr.split("{month}")
        // calendarStr holds month sections separated by {month}; section m-1 belongs to month m,
        // so at least m sections must exist. Inside a section, {@} separates the entries.
        var otvet = tmpList[m.toInt()-1].split("{@}")


        var t = ""

        for (elem in otvet) {
            var atom = elem.split("|")
            if (atom[1] == d){
                t+= "<a href=\"prazd://${atom[0]}\">${atom[2]}</a>"
            }
        }

        if (t != "") return "$pdh<div class=\"itms hide-my\">$t</div>"
        return t
    }
    /**
     * Same output shape as getHtmlPrazdnik, but the data comes from string-array resources named
     * angel plus the month number, not from server text.
     */
    fun getHtmlImininy(name : String, m: String, d: String) : String {

        var pdh = ""
        var monthsList = arrayOf("", "Января", "Февраля", "Марта", "Апреля", "Мая", "Июня","Июля","Августа","Сентября","Октября","Ноября","Декабря")


        pdh = "<div class=\"hdr2 hide-my\">Именины $name $d ${monthsList[m.toInt()]}:</div>"

        val arrDay = "angel" + m
        // getIdentifier returns 0 when no array with that name exists, and getStringArray(0) then
        // throws Resources.NotFoundException. For month 3 the name looked up is angel3.
        val idDay = resources.getIdentifier(arrDay, "array", packageName)
        val arrEngelsDay = resources.getStringArray(idDay)

        var t = ""

        for (elem in arrEngelsDay){
            var atom = elem.split("|")
            if (atom[0] == d){
                var ans = atom[1].split(";")
                for (ans2 in ans){
                    var ans3 = ans2.split(":")

                    t+= "<a href=\"prazd://${ans3[0]}\" class=\"main-ico-570\">${ans3[1]}</a>"
                }

            }
        }
        if (t != "") return "$pdh<div class=\"itms hide-my\">$t</div>"
        return t

    }

    /**
     * The action bar's home button opens the drawer; every other item gets the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                mDrawerLayout.openDrawer(GravityCompat.START)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back closes an open drawer first. Otherwise finishAffinity finishes this activity and those
     * below it in the task that share its affinity, rather than returning to a previous screen.
     */
    override fun onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finishAffinity()
        }
    }


}

/**
 * Compile-time constant that seeds adsPosition. It stays fixed while adsPosition may change, so
 * the starting value remains available.
 */
const val adsPositionHolder = 10

/**
 * Passed to OneSignal.initWithContext in onCreate.
 */
const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

/**
 * Top-level vars keep one copy per process and can be read and written from anywhere in the app.
 * Each one holds whatever value was assigned to it last.
 */
var YA_banner_big_1_humor = ""
/**
 * onCreate reads each banner id from resources; buildIndexPage then replaces them when the options
 * have five fields: field 0 for YA_banner_50, 1 for YA_banner_50_100, 2 for the interstitial, 3
 * and 4 for the two humor banners.
 */
var YA_banner_big_2_humor = ""
var YA_banner_interstitial = ""
var YA_banner_50 = ""
var YA_banner_50_100 = ""

/**
 * Both are nullable and start as null, so every use needs a null check or a safe call.
 */
var yAdView5: BannerAdView? = null
var yAdRequest5: AdRequest? = null
/**
 * A Google Mobile Ads NativeAd holds resources until destroy() is called on it. Overwriting this
 * reference without calling it leaves the previous ad undestroyed.
 */
var currentNativeAd: NativeAd? = null
/**
 * Set to true on every onCreate; buildIndexPage turns it off during an :adPause: window.
 */
var showAds = true
/**
 * Starts at 1, then takes ads_region, then may change with the server options: 1 when they have
 * fewer than five fields, 2 for yandexAction. Region 2 also turns on VK parsing.
 */
var adsRegion = 1
var adsTimeOut = 300
/**
 * Set to 1 by either yandexAction option and reset to 0 on each onCreate.
 */
var adsYandexOnly = 0
var bannerZagruzen = false    // загружен ли баннер
/**
 * Reset to 0 on each onCreate unless the launching Intent carries a non-zero adsCounter.
 */
var adsCounter = 0
/**
 * Copies adsPositionHolder once, at initialization. After that the two values are independent.
 */
var adsPosition = adsPositionHolder
/**
 * In this file it is only set to true, and onCreate does not reset it, so within a process it
 * stays true once set here.
 */
var actionVk = false
/**
 * Holds the VKads value parsed in region 2; onCreate resets it to 0.
 */
var bannerVk = 0
/**
 * First-launch time in seconds. onCreate loads it from, or writes it to, the mysettings prefs, and
 * it is used in the page URL and in the :adPause: check.
 */
var installTime = 0

/**
 * The REserver* mirrors use plain http. For apps targeting Android 9 (API 28) or higher, cleartext
 * traffic is blocked by default, so requests to these hosts fail unless the network security
 * config allows them.
 */
var REserverImages = "http://mirror-images.example"
var REserverPages = "http://mirror-pages.example"
var REserverPreview = "http://mirror-preview.example"

/**
 * The default server set. onCreate replaces all three with the REserver values when launched with
 * newServers=1.
 */
var serverImages = "https://images.example"
var serverPages = "https://pages.example"
var serverPreview = "https://preview.example"
/**
 * Computed once, when the top-level properties are initialized, from the default serverPreview.
 * Switching serverPreview to the mirror later does not change this string.
 */
var prewGlideUrl = serverPreview + "/otkrytki/tumb/"

var imgNewSize = 100

/**
 * promoDir is a val and cannot be reassigned, unlike editorDir and indexPg.
 */
val promoDir = "/otkrytki/app/promo/"
var editorDir = "/otkrytki/app/editor/"
/**
 * Appended to serverPages to form the index address requested in onCreate.
 */
var indexPg = "/otkrytki/app/index/v2.html"




/**
 * buildIndexPage fills it with part 2 of the server text.
 */
var catalogStr = "" // строка с категориями
/**
 * Part 1 of the server text: month sections split by {month}, entries by {@} and fields by |, as
 * getHtmlPrazdnik reads them.
 */
var calendarStr = "" // строка с праздниками
var humorStr = "" // строка с альбомами с юмором
var pageNumHumor = 0 // номер альбома с юмором

/**
 * Month and day concatenated by prazdnikSegodniy, for example 35 for month 3 day 5.
 */
var upUrl = "" // ссылка для обновления
/**
 * Starts at 300, so any size computed from it before it is reassigned uses that value.
 */
var displWidth = 300



var editorHTMLstr = ""
var editorHTMLcard = ""
/**
 * Starts with non-empty text, unlike the other editor strings.
 */
var editorUserText = "Ваш текст"

/**
 * Raw server text, whether downloaded or passed in through saveHtml, stored before any parsing.
 */
var htmlIndexPage = ""

/**
 * This is only the head of a page. It opens html, head and style, closes style and head, then
 * opens body and stops. Whoever uses it must append the body content and the closing body and html
 * tags.
 */
var myStyles =
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>* {" +
            "margin: 0;" +
            "padding: 0;" +
            "}" +
            "body {" +
            "margin: 0;" +
            "padding: 0;" +
            "font-family: Roboto, sans-serif;" +
            "-webkit-user-select: none; -moz-user-select: none; -ms-user-select: none;" +
            "}" +
            ".hdr {font-size:20px;background-color:#056c8e;overflow:hidden;height:37px;padding-top:13px;padding-left:10px;padding-right:10px;color:#FFFFFF;text-transform:uppercase;}" +
            ".hdr div {float:right;}" +
            ".hdr a {position:absolute;left:5px;top:0;display:block;width:50px;height:50px;background-position: center center;background-repeat:no-repeat;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAACgAAAAoCAYAAACM/rhtAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAFeSURBVFiF7dc/LwRBHIfxz/lbeAG8AZWIREcveonQadSi0fACNF7CvQSNSqNQKqgkVIhSJyESwY3iXCS3Yzfszd1K9km2mfll9tmZ2e/sNkIIqszQoAWKqAXLUguWpRYsy0hB/xY2MIx3NHp47/A1LhxiH61sVQg/XbuhvzRjHo2ck2QQR0xmhfL24G1CkRgvscY8wRVcpXHJcIfVWEfeEsMkZvCRQKrDMG5wH+ssEhw4lc/BygsWBfUs5qV5kOA7Vi5xHq/6OaiXQgiPfQrp1xDC5m+D+hkTPZ+3fDJB/a9PknVp86+bvVhjUQ4uYhlj0n3NtHCC078IDpzK52DlBYuCehxz2nuvpfd7sDPeNZ5iRXmC02hiQXumPxIIdlbwAts46y7Ke0kutI+5fvGAqe7Gfx3UBwlFYhzFGvP24M5X/xrepJnRBkZxrP2Lmy2og7oktWBZasGy1IJl+QR5yHHw/EdX8gAAAABJRU5ErkJggg==');}" +
            ".ld {text-transform:uppercase;text-align:center;padding:10px;margin-top:100px;font-size:26px;color:#056c8e; animation: ld 1s infinite;}" +
            "@keyframes ld { 0% { opacity: 1;}" +
            " 50% { opacity: 0.1;}" +
            "100% { opacity: 1;}}" +
            ".ld-err {text-align:center;padding:10px;margin:20px;margin-top:50px;font-size:18px;color: #A81C1F;border-radius:5px;background-color: #FBF7F7;box-shadow: 0px 0px 10px 0px rgba(0,0,0,0.2);}" +
            ".hide_reload {position:fixed;left:0;top:0;background-color:#FFFFFF;overflow: hidden;width: 100%;height: 0;animation: showDiv 5s forwards;text-align:center;font-size:20px;}" +
            ".hide_reload div {padding-top:30px;margin-bottom:30px;color:#F16466;}" +
            ".hide_reload a {display: inline-block;background-color:#3DAF5F;color:#FFFFFF;text-decoration:none;font-size:24px;padding:10px;padding-left:20px;padding-right:20px;border-radius:5px;}" +
            "@keyframes showDiv { 0%, 99% { height: 0px; } 100% { height: 100%; }}" +
            ".itms a {font-size:18px;display:block;padding-left:44px;padding-top:18px;padding-bottom:18px;border-bottom:1px solid #E9E9E9;text-decoration:none;color:#434343;background-position:10px center;background-repeat:no-repeat;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAGySURBVEiJ7dXNattAEAfwv1bSsLZ16AOYnoqhbxIacnSwevelh9JnCaWQF6hDlFsO6ZsEQunJD5CDWI9mV6MeKhmaWqmVDyihC3va0f7Y3ZlR1DQNnnuYZxf+I/8kkuwTdDyfj4noU5qmh8aYNwCgqjfe+8uqqj4XFxfuvu+jv6VwvlgcjEajU2vt6yRJYMyvw6sqQghg5vVms1muzs6+PQjJF4uDyWSyGo/Hr4gIuxARgXPu1jmXf12tdkK9yPF8nmVZdp1l2dRaCyKCMQZRFAEAmqaBqkJEwMwoy3JdluXb86Io7+7V+/BE9MFaOyUiEBHiON4iURTBGIM4jtGtt7Efd+3Vi6RpepQkyfaKuhP8dg0t1sWlaXo4CDHGzIwxvcBdqJ2zQcgDhwxCVPVGVaGquC8DuwRo549BiPf+MoSAEEIv1AFdnPf+ahAiIl+YeS0iEBHUdb3Fus3ruka33saeDELOi6Jk5qVz7paZwcwQEXjv4b3f1gczo41Z7qoRYI+28j7P31lrT6210762wszLvmrfCwH+aJAzAKKq3933V1VVnTy6QT7FeDk/rZeD/AQfdxusZsYRCQAAAABJRU5ErkJggg==');}" +
            ".itms .main-ico-0 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAADCPAAAwjwBI4dkAQAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAANTSURBVEiJvdZbiJVVFAfw37HMMWLUUTtOaXTBUpRCsxRKHaYMlaKHUGQgsoeIwpcuUDrpbtZDz9VDhBBdyAcTxNoJK8uLUUiRpChWapGVWmSlq3X//PeZ9RHO85nC7pfjf619WWvtNbtDdXNzc6uqX/sK28hBDcXamujZS2ghi7IY5U4iL8m4cRPupbdeVL2SSYX4afFZAFBJYfHVfJ9mdz2PjcGHfyHZhLxJtPYzGXzEFlc/+rh27HuPiU2Nr7kfF7XFyLcx9cuypr2Y/YYfkLbFnhFmTOV1tIS35EYB9VIBLTYLE5rFAFHGbpuL8V1HBHG9YZbYiFRiJtrZS/G5QJXsRNZHjmkrDGr2+vZ+N8Pj0HSzUqPTYUqsKgk4B5IQZNWs4pN4WlKf5TK3bd9KIIaCgHHpVeDcMYkYqKDAqAvHdUH+UKoB/QkPBLiWB5Xc/pf0ZOgA7KfOjL4BmlVAJoeqaD4W0uZX2R5xBuqYG/UEeYtKs6lJQnqeYnS+lVS+Z/3h6oW8hPVPl4Y3o9xbYr2+2GgSWcVNC+jtv6qI0mq9otaJJpZlm5ZjMbeJ5kJLTHLb3MAd7H1Kjzr0SYQTs3nb9rtzWRsCA6Wn4r5Pfd8Zxa/WtrgQVnsrY72T7qZzr6FSd7PvnR5zezQJCwamn8Hz4LBmF59iqhMeKfcWIl+0HSrpEr4rxAUV6UBxVl7YOLC5kZh0qPDd6oWMbDf9+XaTQFhP2GqAJxBc9T0Nlz7AXeRZXGcAkhtD3jlnbSyAlyJuSF8VFM6DIdTvRb75WUHiirnH1Wf+ln3zR1vzs+I5U8mMM/rvPHDgAecazaeoZsJyxA==');}" +
            ".itms .main-ico-1 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAATiAAAE4gBo4oJKAAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAHcSURBVEiJvdbPi01hHMfx153OwsIY0jSEopQs+AMYKwtLYrKQmkIUC5NERu45x2KGBfmRBWWD8qNkL0sWkmKLYoUIM5ilrsXz3Ga65px7ztT4bM65n/v9nvdznh+fexutVst8q5E2m3Xql+IIbuAzZHnetamn5qD6cRgr6jTVhSzGAJbMJ6TRcZ0TZDsOltR/xRt8KSrI0nRflqa7yyArcR1nCp7xDuvwugAwgptYO9NPOuquRfAVYd6PRb8fezAY/Uk8w118ioCzcXCjWZ6Pl70JXMVxfIufR4XpuYQhbMVOXMDHLE3be3gCpzsBdD8nt7G3rCDqYZbnQ0Vflu2uUxUBsGvGG1WG9GGsIqCtZpam/XUgwzUBbR2YzUywWsgkwmJ/wKY5QjZDlqYDWB69Xwnemt7KP4Wp6p0jpC9eX2BV20yEg9OLFn5E/xAWRq+qGpiK94NYFO9/1436f1Ql6htps7lRWJOi0PuOVyXP2CAkQpEmEjzHgi6DuYyRWfwx4TyVKsEy02vSqR5kOIo1Qkq39Qg7cA8n8aegfyoRwm6yZCD7hXg/hyc4gTtYjyzLuy9KZwoX6Tze4z5eRm8Yt6o01/llfIAtwibYVhVQFwJPcRGP6zQ1/sf/rr+4p2pKCHrtBAAAAABJRU5ErkJggg==');}" +
            ".itms .main-ico-2 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAJ5SURBVEiJ3dZNqFVVFAfw37HMMWLUUTtOaXTBUpRCsxRKHaYMlaKHUGQgsoeIwpcuUDrpbtZDz9VDhBBdyAcTxNoJK8uLUUiRpChWapGVWmSlq3X//PeZ9RHO85nC7pfjf619WWvtNbtDdXNzc6uqX/sK28hBDcXamujZS2ghi7IY5U4iL8m4cRPupbdeVL2SSYX4afFZAFBJYfHVfJ9mdz2PjcGHfyHZhLxJtPYzGXzEFlc/+rh27HuPiU2Nr7kfF7XFyLcx9cuypr2Y/YYfkLbFnhFmTOV1tIS35EYB9VIBLTYLE5rFAFHGbpuL8V1HBHG9YZbYiFRiJtrZS/G5QJXsRNZHjmkrDGr2+vZ+N8Pj0HSzUqPTYUqsKgk4B5IQZNWs4pN4WlKf5TK3bd9KIIaCgHHpVeDcMYkYqKDAqAvHdUH+UKoB/QkPBLiWB5Xc/pf0ZOgA7KfOjL4BmlVAJoeqaD4W0uZX2R5xBuqYG/UEeYtKs6lJQnqeYnS+lVS+Z/3h6oW8hPVPl4Y3o9xbYr2+2GgSWcVNC+jtv6qI0mq9otaJJpZlm5ZjMbeJ5kJLTHLb3MAd7H1Kjzr0SYQTs3nb9rtzWRsCA6Wn4r5Pfd8Zxa/WtrgQVnsrY72T7qZzr6FSd7PvnR5zezQJCwamn8Hz4LBmF59iqhMeKfcWIl+0HSrpEr4rxAUV6UBxVl7YOLC5kZh0qPDd6oWMbDf9+XaTQFhP2GqAJxBc9T0Nlz7AXeRZXGcAkhtD3jlnbSyAlyJuSF8VFM6DIdTvRb75WUHiirnH1Wf+ln3zR1vzs+I5U8mMM/rvPHDgAecazaeoZsJyxA==');}" +
            ".itms .main-ico-3 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAJnSURBVEiJrdZPrI1HGMfxz/lbeAG8AZWIREcveonQadSi0fACNF7CvQSNSqNQKqgkVIhSJyESwY3iXCS3Yzfszd1K9km2mfll9tmZ2e/sNkIIqszQoAWKqAXLUguWpRYsy0hB/xY2MIx3NHp47/A1LhxiH61sVQg/XbuhvzRjHo2ck2QQR0xmhfL24G1CkRgvscY8wRVcpXHJcIfVWEfeEsMkZvCRQKrDMG5wH+ssEhw4lc/BygsWBfUs5qV5kOA7Vi5xHq/6OaiXQgiPfQrp1xDC5m+D+hkTPZ+3fDJB/a9PknVp86+bvVhjUQ4uYhlj0n3NtHCC078IDpzK52DlBYuCehxz2nuvpfd7sDPeNZ5iRXmC02hiQXumPxIIdlbwAts46y7Ke0kutI+5fvGAqe7Gfx3UBwlFYhzFGvP24M5X/xrepJnRBkZxrP2Lmy2og7oktWBZasGy1IJl+QR5yHHw/EdX8gAAAABJRU5ErkJggg==');}" +
            ".itms .main-ico-4 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALiAAAC4gB5Y4pSQAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAKRSURBVEiJ7dZNiFdVGAbw34zfDKImgq40EjcmmN+4sFIoCj8IRGpRQi7EMRrEz0V5zilSQZFWk+Wq1BZJFANiiygKpSFSaWGgJBIiCCpJLUJH/bvxm/YmIH9BPtN7Ao/H7nOo+M96nfed5z7nPe96zl0n1dGjR5Vt27bNra+vL1ZVVW2qqqpwdsSREbJ6dT2v1h7zOQP3GZVQJiiG3OzCXZsw1UWq22hIwOfl0hQ6OXDDlyHFOe31j8tGJHd0tW6sPBpWhfFFUbU0KtTdadSVc2RTiCxsnOCbDgrvcjSc+vbw11aqAvqlcmlhLsaNYFdL9Pa+nMmohsOayZgxYpGVK9owfkhvfKODK5pNMyVbIUpn2IKvvS1k5PpZfrdEtrBTiIc3ZqDSZBTjMQmOtXs54MptU1TdU9+wWkjHTMLyTqV0X1NsDLbXG7UqVqZn2yvcDQK3l2sUZVqVjPMZyAFPq9mi4GXtRlhFEXeIrhvtF9qC2/S8Xgt3i+8uPvh6dWfCWzljuhXaGKSb6P6R90zyv7h4P6a+Hn9yDaLDrnEz+AcUj7R+dCkQp+s9e3xnRXT/hHpdBgdZlWP2vxC3ZIXsMezmSdhXNfAmn6mgqzDvVx4tc8GtTH3ywVVSf/e4XHjqeykDWLZzv8cU8UuyzbpfO4ysv0AWhPYmUtmBjzRNr4NP35/dfixy3ipPDi+yXNbPJkf0JX8tQlS/sgkmDz0LmGoDwu4R3g4Ep8CiDtc7oA+lz7odnQO79Xdr1/Ad/mYGCzdofHnAj4+3fE8LuF4VDqOl8YpnU2IwPCOmu1xLpcAyuevmDCgl+IKWWzgFknk8R43/p2hT29WL5V9dcvufb7jBlxlqOkeH8GR3ZhLZiy/6DY+oVU9Yi5+o7PFlnH2nxyd+OtQJgjzPTqKVrbC6p4OmQaPXwpW7GpYuQC6Wy/2yf8VcdIf7Nr3P+3h2v3vE1KKJDhDiN9/bwdhV6jCOuDDoXSt7FqByAKxVRaeQMXMhjkuuv5ebO1vMW9+d5Z0zc3Ar0aYn5xjRSf9GuLlx8cPYSgrzpuh19FOEmH5FrSZnK0ZpHmqgIXCcxZjJ/gDPwMzT8CvrbtFE7cWDGX+wyMLvt/SqFtz3xUvmj5RPN6sJaEBiCuhyXbehkaoIHSG2SkhyZxmUuZ1vxWVsgvZUHMEUIQf04kcCYJG0+EuZPm2RGutpNqjx5/Lzh9b/3vt1Ou3WY9+uIJTBzgo1Gq6tDyw9Q7TBMfgtW6BLbFmb5Dw+rHiemW5j4YRdbi4jZuI9pl8ZDHm6aaQYWdHpN0afrLKfzR4p1JsiCLFiDtLxNpNrIfM/H9QaCHTK5dntRT+LOvnp2A3/JFlG9Ho7b8yYvHWx2rd2ZaR38VSD6Izl6GCQCb+P+3PxJqzJmjSAptjoz7G6e3L/Fp2A2mVs7KTCCylyHKEZOhQpwVyLaulrAx+nxSH5N0aOx9t0Yh+L/kNdyoUEoKxhgA7x/51/yn8DYaoZGN8sOYH7cXbh3SrtPDbqcwPXy4MoNZfa/BhvwALQFpqHkg31x/yn1DvRGJRutuLMFhUEW+9bY8QeOI/eRFzvVUgvqvwPcQm8pXSTdr01RYKZ0hYzMPHMqmTd2JJO5YN+F8BP0o2B/7Mr7v/8+4Xb9mc6VPj1NTOyDYwKzcB76TsoPP9+Lh6ZzyzZYtiQ8qZlIHZhb6FI1R+AZM+EVT0Dtdc0L4ln/HL0OMe/FhS2r1r2unOgJ44wNCVmGapLKkjlnK6CuIAahRTQafD5zXNXRYQnLNw25m7abF1Jz8p3RsxlK1AIWzRG8QMvvYIR3YQSbFKvSvs9SqwzCYhT5s+d80cWiJx9tC1XmDBk5CEy8KX3hHXCMEybRWtnGXRDPpy1sgwz4JQ0f0y2fnpDjHR5OAcy/9Sf6aTC6AkiZp/z3DEpZ8DtVZPZzdnkexJfuVrZL75+vcwcXFZ6GGx1t3d05o/3BoAWX4WUTsGZ4+sCOxkwsDNG7hJzaAlUc7kt6lwpxlz8LxKjZUWBavo7ZvsUQJQZBwHeZ7k3KjuuTfDm5BZOD3l3h6CpqIWZfxhAQA0/vw7GCRKF+vS8erb2F95ROjiKlT6/5OX+rsl6KGz1UnbCQp6Ub4wWXBBcrhjiUqIHUjNtRT1U5XVGzXRa0+AV2Xl/QW+4vu8IuS53tVCbfzbE5G3cTlqd+4hjF1gDM3o1U+5q4nmWXXkkFNsAuhg7mG0OYwttj5+W2KyLIKjOfqgQaUg5VmoPd+Y8Lq7pOsKDD7pnvFHnjNYcocVQvlqTUQCJ2tbi9JwP6iSS/cusdXkgtZrWX/M4VwCrJD/S2/6OK/15yG7kRsRnWQHV6XqvxT/7bc2YAs4W+Kf8wkCUr0n2Uxk7Y5WA1CHL33Y2/hYIgl5nczlukHeEIuNMlH+dLWOWi9C9e+BT+56fbJoRSl8fNTUJ5ptQG9UtpobJxzlkqG7oaofLh50hvy0urb4hC9jdEUrYX7Ldk0BSn/NkAXE0Orrh7Eq8iFSdz/2u0MiKizZMtj74NvCn7yGfZd+8vNvr9HHhmFHKbHZpjfAG+gxVf/HxMHjhk9AAAAAElFTkSuQmCC');}" +
            ".itms .main-ico-5 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAJaSURBVEiJvZZPiI1RFMB/D2OmkL9PU8ogz2LSREwJYaGxGiMhSwtLO3vnnFKaGizIRrJQNhYyoewGz0hTLJTw6EVmMSTj3wvFs7j3a+77vvu+Rxlnc+937nPe96zl0n1dGjrO3oAnsh9ZHjmkrDGr2+vZ+N8Pj0HSzUqPTYUqsKgk4B5IQZNWs4pN4WlKf5TK3bd9KIIaCgHHpVeDcMYkYqKDAqAvHdUH+UKoB/QkPBLiWB5Xc/pf0ZOgA7KfOjL4BmlVAJoeqaD4W0uZX2R5xBuqYG/UEeYtKs6lJQnqeYnS+lVS+Z/3h6oW8hPVPl4Y3o9xbYr2+2GgSWcVNC+jtv6qI0mq9otaJJpZlm5ZjMbeJ5kJLTHLb3MAd7H1Kjzr0SYQTs3nb9rtzWRsCA6Wn4r5Pfd8Zxa/WtrgQVnsrY72T7qZzr6FSd7PvnR5zezQJCwamn8Hz4LBmF59iqhMeKfcWIl+0HSrpEr4rxAUV6UBxVl7YOLC5kZh0qPDd6oWMbDf9+XaTQFhP2GqAJxBc9T0Nlz7AXeRZXGcAkhtD3jlnbSyAlyJuSF8VFM6DIdTvRb75WUHiirnH1Wf+ln3zR1vzs+I5U8mMM/rvPHDgAecazaeoZsJyxA==');}" +
            ".itms .main-ico-6 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAALySURBVEiJtdVNqJZVEAfwn94WFpGVZp9K7lq4ECJJiTJEgwojK4pSCQyhpE1BX1JnxqgEaRdEhUKkQlEUEVSWNyl1oZSLwKCFBlFWUlGofeJt8ThZQ9hYyoewGz0hTLJTw6EVmMSTj3wvFs7j3a+77vvu+Rxlnc+937nPe96zl0n1dGjR5Vt27bNra+vL1ZVVW2qqqpwdsSREbJ6dT2v1h7zOQP3GZVQJiiG3OzCXZsw1UWq22hIwOfl0hQ6OXDDlyHFOe31j8tGJHd0tW6sPBpWhfFFUbU0KtTdadSVc2RTiCxsnOCbDgrvcjSc+vbw11aqAvqlcmlhLsaNYFdL9Pa+nMmohsOayZgxYpGVK9owfkhvfKODK5pNMyVbIUpn2IKvvS1k5PpZfrdEtrBTiIc3ZqDSZBTjMQmOtXs54MptU1TdU9+wWkjHTMLyTqV0X1NsDLbXG7UqVqZn2yvcDQK3l2sUZVqVjPMZyAFPq9mi4GXtRlhFEXeIrhvtF9qC2/S8Xgt3i+8uPvh6dWfCWzljuhXaGKSb6P6R90zyv7h4P6a+Hn9yDaLDrnEz+AcUj7R+dCkQp+s9e3xnRXT/hHpdBgdZlWP2vxC3ZIXsMezmSdhXNfAmn6mgqzDvVx4tc8GtTH3ywVVSf/e4XHjqeykDWLZzv8cU8UuyzbpfO4ysv0AWhPYmUtmBjzRNr4NP35/dfixy3ipPDi+yXNbPJkf0JX8tQlS/sgkmDz0LmGoDwu4R3g4Ep8CiDtc7oA+lz7odnQO79Xdr1/Ad/mYGCzdofHnAj4+3fE8LuF4VDqOl8YpnU2IwPCOmu1xLpcAyuevmDCgl+IKWWzgFknk8R43/p2hT29WL5V9dcvufb7jBlxlqOkeH8GR3ZhLZiy/6DY+oVU9Yi5+o7PFlnH2nxyd+OtQJgjzPTqKVrbC6p4OmQaPXwpW7GpYuQC6Wy/2yf8VcdIf7Nr3P+3h2v3vE1KKJDhDiN9/bwdhV6jCOuDDoXSt7FqByAKxVRaeQMXMhjkuuv5ebO1vMW9+d5Z0zc3Ar0aYn5xjRSf9GuLlx8cPYSgrzpuh19FOEmH5FrSZnK0ZpHmqgIXCcxZjJ/gDPwMzT8CvrbtFE7cWDGX+wyMLvt/SqFtz3xUvmj5RPN6sJaEBiCuhyXbehkaoIHSG2SkhyZxmUuZ1vxWVsgvZUHMEUIQf04kcCYJG0+EuZPm2RGutpNqjx5/Lzh9b/3vt1Ou3WY9+uIJTBzgo1Gq6tDyw9Q7TBMfgtW6BLbFmb5Dw+rHiemW5j4YRdbi4jZuI9pl8ZDHm6aaQYWdHpN0afrLKfzR4p1JsiCLFiDtLxNpNrIfM/H9QaCHTK5dntRT+LOvnp2A3/JFlG9Ho7b8yYvHWx2rd2ZaR38VSD6Izl6GCQCb+P+3PxJqzJmjSAptjoz7G6e3L/Fp2A2mVs7KTCCylyHKEZOhQpwVyLaulrAx+nxSH5N0aOx9t0Yh+L/kNdyoUEoKxhgA7x/51/yn8DYaoZGN8sOYH7cXbh3SrtPDbqcwPXy4MoNZfa/BhvwALQFpqHkg31x/yn1DvRGJRutuLMFhUEW+9bY8QeOI/eRFzvVUgvqvwPcQm8pXSTdr01RYKZ0hYzMPHMqmTd2JJO5YN+F8BP0o2B/7Mr7v/8+4Xb9mc6VPj1NTOyDYwKzcB76TsoPP9+Lh6ZzyzZYtiQ8qZlIHZhb6FI1R+AZM+EVT0Dtdc0L4ln/HL0OMe/FhS2r1r2unOgJ44wNCVmGapLKkjlnK6CuIAahRTQafD5zXNXRYQnLNw25m7abF1Jz8p3RsxlK1AIWzRG8QMvvYIR3YQSbFKvSvs9SqwzCYhT5s+d80cWiJx9tC1XmDBk5CEy8KX3hHXCMEybRWtnGXRDPpy1sgwz4JQ0f0y2fnpDjHR5OAcy/9Sf6aTC6AkiZp/z3DEpZ8DtVZPZzdnkexJfuVrZL75+vcwcXFZ6GGx1t3d05o/3BoAWX4WUTsGZ4+sCOxkwsDNG7hJzaAlUc7kt6lwpxlz8LxKjZUWBavo7ZvsUQJQZBwHeZ7k3KjuuTfDm5BZOD3l3h6CpqIWZfxhAQA0/vw7GCRKF+vS8erb2F95ROjiKlT6/5OX+rsl6KGz1UnbCQp6Ub4wWXBBcrhjiUqIHUjNtRT1U5XVGzXRa0+AV2Xl/QW+4vu8IuS53tVCbfzbE5G3cTlqd+4hjF1gDM3o1U+5q4nmWXXkkFNsAuhg7mG0OYwttj5+W2KyLIKjOfqgQaUg5VmoPd+Y8Lq7pOsKDD7pnvFHnjNYcocVQvlqTUQCJ2tbi9JwP6iSS/cusdXkgtZrWX/M4VwCrJD/S2/6OK/15yG7kRsRnWQHV6XqvxT/7bc2YAs4W+Kf8wkCUr0n2Uxk7Y5WA1CHL33Y2/hYIgl5nczlukHeEIuNMlH+dLWOWi9C9e+BT+56fbJoRSl8fNTUJ5ptQG9UtpobJxzlkqG7oaofLh50hvy0urb4hC9jdEUrYX7Ldk0BSn/NkAXE0Orrh7Eq8iFSdz/2u0MiKizZMtj74NvCn7yGfZd+8vNvr9HHhmFHKbHZpjfAG+gxVf/HxMHjhk9AAAAAElFTkSuQmCC');}" +
            ".itms .main-ico-7 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAHgSURBVEiJtZW/a9VgFIafe+sFRShel3YoFhS1q1P/BEEcRJw6uCgOIlanup3zqqODmyg4iIqLHQTd6+IkuBRBLSpIkVLaqUWvVOKQ5PY03FyS1L5Dku/NyXlyvp+tJEnYa+2LDTc7AVwEpnaR8zPwzKWPudHKK3GzGeD5LpIXddmlx32Im00C3/8jINeUS5/y7roRXjwF7gF/GiTtALPApaw9C1zNISdD4E2X1hoAAHCz6wEyCdsD/yvEHQLW3KwNjAGtivlXXPoLHA7e7wiJ87iT3ceB5YoAgKPAN3bO2ISCUdQqME31Skp/aBgkATYrAvL42pAxYLEG5BjwtRbEpWUGdJWbdUnHq6gfZbnKIWYHSddPEfTGpQ9l39WCAKPA3RK/EWQkeD0Al35SfWZF9cJzu39hZ0VbDRJHxe2oE5O/B85mz0/c7D7pah1WSc+lhbzhZhPAKeBaiFmE7V24C6w3+OsZl1642Qjp4u0W3o+7tBLPk2ngFen6qKot4ABwB7gV/HXgvEtv+5XkcrP9wAXgCOVdlZBOlNtZe4l032oDL4HXwLxLG/kHraZnvJtdAR4Ga8ml44Ni24PMShDpEfAuWGfKYhtDMp3L7g9c+rInEJdWgdPA3LC4xmNSR/8AJseLN47ghNcAAAAASUVORK5CYII=');}" +
            ".itms .main-ico-8 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAI2SURBVEiJrdVPiI5RFMfxjzGTZIhIlAXDwkKRDRs18qexEcrQKCkLEllQZOHeZyElZqWUbBSGLCzkX/4MEjaSspOkRLLBaMaf/Fk8z2uut3ne9x3Nb3XuOfee773PPfc8o8LBgzPwBuMNqgnfMWBotWAsfpfEQcyyvhjC1GZ8KXx9JXMXYi6a8Q6PijU/ikS1OPCluSQwHd3olJ+qWs+wB7frEZQkWIW32FgSh/m4hRP/A1mLq1W+T7iBS3hVFdseQ7gwHMgMnK2K78VEdGAd2tCO18mczhjCjnqQn4WdySsGfskv/NgQa+5hJh4nviyG0FoLUqmqDYl/N57W2h02J/YUrK8FgcUYV9gfcboOAF6gJxkvrQeZk/ieK38z1XqY2LPrQVoS37cGAdVzW8omVSDvEt+sYUDmJvbbepAnia9Nje+baJS8rCt6XDaxSV62H3A/8Xc3ADksL+WKLtaCjCnsI4l/QbGzySXrjmJfMj4Us+xlGSRtkFdwHDuL8SK8x3n04ivmYQumVeWpeY/VvWuXf9/IaGzCKZzB/iEA0BVDuNYoRLHTbQbbTZkO41wy7ogh3GwUAicxoYD14C4e4LK8x83BAfkpryfrlg8FKoNAfwHrkpf0EqxGxN9Ljlm2Cmni5TGE3kYhDStm2Up5d66oPYZwq4j1jwikSNYu/1tWtCyGsJUROkkCWoE7ievziEMK0DJ5ha6JWXYxhjCmGa3yf8j4WotLk4aQDpswELMsfWuT/gAYA4LfEdyUsAAAAABJRU5ErkJggg==');}" +
            ".itms a sup {font-size:12px;font-weight:bold;color:#056c8e;}" +
            ".itms .main-ico-all {font-weight:bold;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAHkSURBVEiJ3Za/T1RBEMc/T84fgByNyh8A9gZjDBbEkIjE0oZIKRSEiv9gd3vQQjsSS6I0xArUQGdMjMb+QgKJoaIgvsAd4JGzeLPc3LioDUfiNLPf787M972d2XeXNRoNztounLlCu0RKGnjnxoEXwHWhcuC2D2HDO7cATKnwVz6ESe9cP/AV6BV+B5j1ISzGQPsmc8A1hcvAiKzHTOxD8cNKAMmf14FW5AaQGa4s/pLhI75q+EzqnCqS6lFm/N/43+rYoj8SCXviLxs+4moip6VOyWzeAu6pAnXgrazHgAEVuyF+UR7kouBD4JMumrXjMtoRXgAe0WzqMTDhQ1j3zr0DBlX4Nx/CqHfuPvAa6BD+CFj1IUwmRWi9B9HuAuvAENCj+CHxg0CfyXkKnIjYxh8kRI7E1wxfM/va6hpYkSuJhHh0XYbvMvvaSqcC4BnwWIn9BD7Keo3i6KJ9Vv47zek6oDmRwDlN102K+xAbXKX4EObeuQfAHRX+xYfw3jtXpmh0PL49iumqJEUovqY9hqsDL4FloFvxVcFPgOcmp6ZE/6nxneL3DR9xqvEtdc7ll3Eb0JPQAHZlbe9QxHkiZ/tPIjNARRJzYAtYkb03is+BJeE/AJuKrwDTumhbRvj/+bfyCyzlfJhOw8ymAAAAAElFTkSuQmCC');}" +
            ".itms .main-ico-570 {background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAANdSURBVEiJtdVZiFB1FAbw35hLUIQROslYLlEkFa1CpRLaAiVBYpQUkYZESaGZLRTyP0eICg0KS33RyKCMoJACDZKSxBbMQrMeoiAzM1vMpMxKp4f7HxunWYToPl3uPef7zvnO1tLe3u7/fvofjVGUcjluxigcxDH4Cqsic21f/v2OguAuvIgL8Rt+xq84DyujlHv7wmjpTa4oZVolGBqZ33fzfzD2YGZkLu8Jp69Mdteor45SBnUhGIBrNNl92xtIr5lUsPFYhoHYhwP1/QT8hbsjc91RkUQpJ2FRZM7ogWw4zsFJGom2Rub2HmyXY35k7uTI7pqD6VFKS2RO/5dj5g7s6C3iSrAUt9VA5h3OJEo5Hh/iOqzFpsic2sV5IiZhCH7A25H5ZheblZiM8XgV4yLzx45MpuK4yPwMI6KU76KUzRiLK/CMZj6+1LTwqbg+ShmIuViNjRiD1sg8EKUci5uwuIOkFW1RyrOROSMyW6OUBfizRj0vMld2I800LMUrmnpe0kmyETiRf1p4Ah7GyJoBbMKhyBzaHQFE5qrIHIbf8VEl2KQZ1PtxQeeavIslkfl8lDILr2E72tCiGchNkTm3UxbzcSVmVdu9Va5rI3NhlDIFcyNzQkcm+3BxjW4JFmr20k5NR63H7VHKS5XgCSzAOk0r/6KZpccjc2HFvBR/dJZrNWZFKQ/UST4TK2ph74jM+RiHj6v915gUmYkZUcowrMDoKKV/lDJH075v8cHp95KpNwZ7NmH9rUhz0+t88kFuo0lRkSNrLjnCxb6gR4CZvkGmXUqG/cC2kcI36YH1pPSqAskTL+xCzvn8GK9oITzUoZxxzaSEBHgWTMSeCNqCSY4O2xB4KzQQgaEx0kh3B0fhlwQ+kV7eyuQIhP1Z1bP/jYCdvqWDi3o6RHh7Zrx2jXAR0p7WbXjqx3HO4f5aK+n6k2A2BYRTyd3ZMrp0iLiqKgxlD4p5hRq9mQEtGkRMWpnGEbFu1UYJqTXLgsFN8L5D5t+nK1hNG+W2bLZA+pEVrxdb8wJK71ZS1ZZhfm0CtSbcl0yROZsEHJ/ePYeVnEDBGa2ZV3vJuzx4/fKaSxonTOhZzR1NrPHxzhj0SrSlYa2+0d/Umfmb7H3wDSt/L9ZDQ9YOfsHFrHN4fZtQWh3SyCDsoOUCtZnSmMuVyNltjhGQLJvo1n8D31K/kXs0KcMHt3rxKX2FbqFJ1hDA9dIsJzR+jMC0cgJ19DJ+t1F/7J9iLNm9oaoXmWnZoFQ4q6SaMNPb/8bkZaS/3ucXEBrzv5BXu9hQgvhJy7PxsLCoAH1f6K/ed4RUtG7y9lO2z8Vdl9dtJjCvhxKdpN+2xKFyHWVDhgg0tWcybPIeZNhqzvlhR+kO4R3XmrdWW4NrZtGHuodkZiw3hgKjMBLR8RLZnXK3DKjZ3VsJkLBSrtZmd7+bbkxdKi9z6V9gwwsMPjPCDCpOFXZsm8PtvB0Tc+k+QYTq75CjzgthD8uMyl+M+Nf7i5pjHS+jsXjd5VX6P9ugqcB+dbLqNWsb4Mu3Kqlb3dssd0RfV1nlmA3jAymTWU5rzDR1wb4zXSEsqhg/nQftyRKH4XZZLB2xD+6Qy/1ElNNqxPQ/1ry9PcUsCH19wrxhpB+fEv8Iwr9HBfwW8jEFXqUiWUa/8QBkp+sW2J7+1iP/wD7qbbTTh4g3xY6MlqG4+uv8dzUzcr4sYBWZ8RFUpV2RBo2slYR9mx7xu+d/ij+eVzFWz7uI3P+aSetbNTRTDwrU2+xl3jgbG6YlMfLSj3SzOTrTz7GLuQ4iaEAfm5+c5x1TK7mhYW5ur2MQB1qTQx2BpYTw48lUlfyU3D39nc9VTlzTy7d4NJY+JYh2F/EmdnCaZZ3x6u3CvCZ3SZyYf9kw2o0UZgHxsVFBrMyHNZ3B5NjJ5z5P1p/OR3GNVcDeGKsN0l+ut0m6B8XBOc2y+8tqKt5pWBwlmd3TlDTFwOQZBhCGxrZzMYXWtk4LsLgbwoutqqBLRaWztJz8AxQCQYfrpHdRr7m+m0OQCVq9wg0gJbF/MdZfvN8r3jLX2OxqPE0LYnljntfM2rh5bLZrJ7CBqBaTqnZCn/8DDCFWiUVsLPMpU3kdrXgW6NkoX4KRPEBj/P+ZVj7eTZTpB3+yF+7HrdEXQz6+OUXQzw+Oj8fe5xwfZ8bFzW5HHMG/Y5T2X7hjCWBqnlQQ9bj6EBFF2K6ZAbPj+Nrsn1OW/WcNDRQHX5BO2U6cMXG8N1xa7Qc6NRHk8xNWqqsM3SebwrxX85gwK6O2d+MWyfeh/7N3yzcqqQA2DT3HYx8LcnpWSRKNKqvhq77BsU3QnNS3uP7sfCOwTanIWI8oKaCKuKXcTZ2TmhZC8HN/yCjU4g0DPi3XlSn1n+T2ZH5lS1oL7wjjzxp+WT2lPfMCSKnvdNLAl33q0OzL0V2DT2EVBUz4VOYC/SFOPtgdYTJVwsL5bqR1XHbMp1PfcW/2a8V9CX3PsR/iFfwGSyqfk1VVhXPhqpoR4bfvzD2kRTfRBr/kXlUXhOqO5JdIhqKT4XkHxV6XWhrB0tnBpsAw0n3u5N7Ek+rLnxXO5k1N1wAXsezOlbgXEn9+1/jp5qT3WjyH7d9Dm0GpGO1Zz3EBeq0rXJZQ6Kr+M/xSQz3Y7Y5GZRvaqIXtQy3xcKxgGR3Z4vX1JBCbnK6m9HEivhn4oDoK0KpqJMEjdtPrpjW6R7zY/ROt+I0zM4ftnCsBOjN5W9fZmN3yiu5IO0Bg4/TGvivAFmVQ3TTllLJuJVQ7rMQzIDMMdnhCxqVW1nzHC/DC2C9B3kEVb6GYhYPLYzlbWzVgqQt3lFy7Jn5WZRtSuJ+D1vrdU7zr8lVD+Bvl9SMf1VKJ/oOhwrWQXQ+BuMvm4G6gEe0LBVkxjgBq5pkRsUQeQK2g+C7mYHT+WW6b0x+Q8RQB2Hl+ZkfG9w/4hjW8I3JvzJi/HwYjcHPZnRgX7GXw7y3GYS2lJhoyEHPYf+BJCKnc0BZGbwHkyIzKb+P9B8lqrQLH2TX7xaSEmnK3xd8Wc3/t4s0JPqxH3/s6q7rYQKV7kPK/q8UaE/oPrHhG8RQ7rQ9R1zVYzqOgHcyoeesDbSTBVY0bU/Ng7H3POvUjO/6w6ew6yGtOIAXi/+UZZpwi11HtbcTqm7kAnzl0wO4C9Jw1Nw1+BzkZTkxbDS+Xb8+0YB3QvPuiT+//3+TSkI0+Yb2bOmR/6Xr9zHzoItNt5tUAAAAASUVORK5CYII=');}" +
            ".itms a:active {background-color:#323232;color:#FFFFFF;}" +
            ".wrp-img-list {border-left:2px solid #FFFFFF;border-right:2px solid #FFFFFF;text-align:center;overflow:hidden;}" +
            ".itms-list {position:relative;float:left;width:50%;max-width:250px;}" +
            ".itms-list > span {position:absolute;right:2px;top:2px;padding:3px;padding-bottom:1px;color:#FFFFFF;background-color:#056c8e;font-size:10px;font-weight:bold;}" +
            ".a-img {text-decoration:none;border:2px solid #FFFFFF;height:180px;display:block;overflow:hidden;background-color: #E5E5E5;}" +
            ".a-img > img {width:100%;height:auto;}" +
            ".a-fav {background-color:#056c8e;position: absolute;right:2px;bottom:2px;display:block;width:37px;height:37px;text-decoration:none;background-repeat:no-repeat;background-position:center center;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABkAAAAZCAYAAADE6YVjAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAALEgAACxIB0t1+/AAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNXG14zYAAAGhSURBVEiJndZPb05BFMfxT9Un7V1pCChe0T9edkElIpF0aUOkFArCxhsQeAl7CRqVRqFUUEmoEKVOQiSCG8W5SG7HbtibO5Xsk2wz88vssjOz39ltlFJW85/G5TaYALwBtss6rGnBqNnr2/jfD49B0s1Kj02FKrCoJOAeSEGTVrOKTeFpSn+Uyt23fSiCGgoBx6VXg3DGJGKigwKgLx3VB/lCqAf0JDwS4lgeV3P6X9GToAOynzoy+AZpVQCaHqmg+FtLmV9kecQbqmBv1BHmLSrOpSUJ6nmJ0vpVUvmf94eqFvIT1T5eGN6PcW2K9vthoElnFTQvo7b+qiNJqvaLWiSaWZZuWYzG3ieZCS0xy29zAHex9So969EmEE7N52/a7c1kbAgOlp+K+T33fGcWv1ra4EFZ7K2O9k+6mc6+hUnezz50ec3s0CQsGpp/B8+CwZhefYqoTHin3FiJftB0q6RK+K8QFFelAcVZe2Diwug2YdKnw3eqFjGw3/fl2k0BYT9hqgCcQXPU9DZc+wF3kWVxnAJIbQ945Z20sgJcibkhfFRTOgyHU70W++VlB4oq5x9Vn/pZ980db87PiOVPJjDP67zxw4AHnGs2nqGbCcsQ==');}" +
            ".mount-link {font-size:16px;display:block;padding-left:10px;padding-top:12px;padding-bottom:12px;border-bottom:1px solid #056c8e;text-decoration:none;color:#434343;}" +
            ".mount-link > strong {display:block;color:#056c8e;font-size:14px;padding-bottom:3px;}" +
            ".hdr2 {font-size:19px;background-color:#056c8e;overflow:hidden;height:36px;padding-top:12px;padding-left:10px;color:#FFFFFF;}" +
            ".ftr {background-color:#056c8e;overflow:hidden;width:100%;padding-bottom:10px;}" +
            ".ftr a {display:block;background-color:#084f66;border-radius:3px;border:1px solid #FFFFFF;color:#FFFFFF;font-size:16px;text-decoration:none;width:100px;margin-top:10px;padding-top:5px;padding-bottom:5px;padding-right:10px;padding-left:30px;background-position:6px center;background-repeat:no-repeat;}" +
            ".ftr-bt-1 {float:right;margin-right:10px;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABIAAAASCAYAAABWzo5XAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAAK6wAACusBgosNWgAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAEWSURBVDiNrZRPK0RhFMZ/I2WmWChlhRplwzeYzApr/z6AnaZslJmlbHwBeyt2Y0dZWCprooRQarBhlpY/i3v5Jb3Dr2fvZ+ppzK/zvOc9556MxK+0wpbHK3E+XVQBoVCJVVQ0skCk2pKKOnu/G6F7dF1SuOHCE6kn5VbFZjGt7Mn02+W4e+/qQnsGeaqEOLB8n9PBeh1uabEFdZiIqKi2RVzsjk1rS4d3IiTKWpFYM53q+pgaxMcW4lAJr+EoE9whM6DBbAZbazXumZbTnvqlJ5bq5yx3RPIt9gP9pXgg/JwAHvcy5Ovgc8dB0jBthfNhlBc/BMHB+o9ByEDfdh/0HyVMe7zIBAfIzk5D4C5bqQ4wNbOSEjjxWUmyqnr7gd5S5HnTtQAkBtpFMRxMcIlcrG7iTEc7MzQIP2aXjwZTe4IHpdC+ClhJUPHlu7G5JlEdqJUJ8iPOhYu3O9Yj0a1CHsjtQ9U/jd/xAUPVeQdD/NoZjQm7o+iPuAY7Yte5nZg0h1DT5WkF4O6MQhAH5f3qD8HZYp9lxwfOQXNM/k9mXf7Xi1ZmWXhEbGHFqmHx+0pOAUdT0TiTvPbEKo64OfgMQ/K5tj4LJeJX0PVRh/Qzj9pHSN6ijAvt7u0rd9Wm+2OrOT8=');}" +
            ".ftr-bt-2 {margin-left:10px;float:left;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABIAAAASCAYAAABWzo5XAAAABHNCSVQICAgIfAhkiAAAAAlwSFlzAAAOwwAADsMBx2+oZAAAABx0RVh0U29mdHdhcmUAQWRvYmUgRmlyZXdvcmtzIENTNui8sowAAAEcSURBVDiNpdS/SgNBEMfxT1RExX+lIqSzEYJYCfoAwQcQH0E7C1/BykJII/gKgiCIIoKdNlbWFmKVSoWgWKRwLLIxJ1zMgj9Ybpbf3PfmdoatRIRM7aZno9SNiNx1FxGtiKiW+UO55WAC09gpM3NBk1hK8dR/QA2MpviyNCPjbI6ip/t+eYMgtfiter/cyoD2n2CzsL/AC8YReMY+Pv6qZi3ydBkRRtKXtlHHFw4whvPMRrzhB7SHxRQ3sa4zMzl6pNf+ZsFo4TUTAqtFUPHEQ+cXc3VYBP1Hy/1AlbRy9IizImiuYM5gIRN0jid6XTvFFtq4wR02sIIqZksgDzjubrqTXU0vtXGL91RlTWcs5nWukTEM4xPXuOqCvgGn0xgMjPS8PAAAAABJRU5ErkJggg==');}" +
            ".imininy {overflow:hidden;border-bottom:1px solid #056c8e;font-size:16px;padding-left:10px;padding-top:10px;}" +
            ".imininy-time {color:#056c8e;font-size:14px;font-weight:bold;padding-bottom:5px;}" +
            ".imininy a {display:inline-block;text-decoration:none;margin-right:10px;margin-bottom:10px;color:#FFFFFF;background-color:#056c8e;border-radius:5px;padding:3px;padding-left:14px;padding-right:14px;}" +
            "@media (min-width: 500px) {" +
            ".itms-list {float:none;display:inline-block;}" +
            "}" +
            "@media (max-width: 490px) {" +
            ".a-img {height:170px;}" +
            "}" +
            "@media (max-width: 480px) {" +
            ".a-img {height:165px;}" +
            "}" +
            "@media (max-width: 460px) {" +
            ".a-img {height:160px;}" +
            "}" +
            "@media (max-width: 440px) {" +
            ".a-img {height:155px;}" +
            "}" +
            "@media (max-width: 420px) {" +
            ".a-img {height:145px;}" +
            "}" +
            "@media (max-width: 400px) {" +
            ".a-img {height:140px;}" +
            "}" +
            "@media (max-width: 380px) {" +
            ".a-img {height:135px;}" +
            "}" +
            "@media (max-width: 360px) {" +
            ".a-img {height:130px;}" +
            "}" +
            " .edit-bt { text-align:center; padding-top: 10px; padding-bottom: 10px; overflow: hidden; border-bottom: 1px solid #e9e9e9; } .edit-bt a { display: inline-block; text-align: left; text-decoration: none; font-size: 16px; background-color: #066483; border-radius: 5px; color: #ffffff; padding: 5px; padding-left: 45px; padding-right: 15px; box-shadow: 0px 0px 2px 0px rgba(0,0,0,0.7); background-repeat: no-repeat; background-position: 10px center; background-size: 24px 24px; background-image: url(\"images/editor.png\"); }" +
            "</style></head><body>"
