package com.dravaren.myapplication

import android.app.Activity
import android.content.ActivityNotFoundException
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
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.onesignal.OneSignal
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

class MainActivity : AppCompatActivity() {
    private lateinit var consentInformation: ConsentInformation
    private lateinit var mDrawerLayout: DrawerLayout

    private var yaInitialize= false

    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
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
            initializeMobileAdsSdk()
        }



        // Ширина экрана в dp
        var metrics2 = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics2)
        displWidth = (metrics2.widthPixels / this.getResources().getDisplayMetrics().density).roundToInt()

        showAds = true
        installTime = 0
        val prefs = getSharedPreferences("mysettings", 0)
        if (prefs.contains("instime")) {
            installTime = prefs.getInt("instime", 0)
        }
        if (installTime == 0){
            var tm = System.currentTimeMillis().toString().substring(0,10)
            installTime = Integer.parseInt(tm)
            val editor = prefs.edit()
            editor.putInt("instime", installTime)
            editor.apply()
        }

        val newServers = intent.getIntExtra("newServers", 0)
        if (newServers == 1) {
            serverImages = REserverImages
            serverPreview = REserverPreview
            serverPages = REserverPages
        }



        // Initialize
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        CoroutineScope(Dispatchers.IO).launch {
            OneSignal.Notifications.requestPermission(false)
        }

        mDrawerLayout = findViewById(R.id.drawer_layout)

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

        adsRegion = getString(R.string.ads_region).toInt()

        if (adsRegion == 2){
            MobileAds.initialize(this) {}
            yaInitialize = true
        }


        humorStr = ""

        YA_banner_50 = getString(R.string.ya_banner_50)
        YA_banner_50_100 = getString(R.string.ya_banner_50_100)
        YA_banner_interstitial = getString(R.string.ya_banner_interstitial)
        YA_banner_big_1_humor = getString(R.string.ya_banner_big_1_humor)
        YA_banner_big_2_humor = getString(R.string.ya_banner_big_2_humor)

        bannerVk = 0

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
        webSettings.javaScriptEnabled = true

        webSettings.setSupportZoom(false) // Запретить пользователю изменять размер страниц, отображаемых в WebView.

        // принимаем сообщение
        var incomeIntent = intent
        var adsToWeb = incomeIntent.getIntExtra("adsCounter", 0)
        val noReload = incomeIntent.getIntExtra("noReload", 0) // не загружаем html с сервера
        val saveHtml =  "${incomeIntent.getStringExtra("saveHtml")}" // сохраненный html

        if (adsToWeb!=0) adsCounter = adsToWeb



        if (noReload == 0) {

            wv.loadDataWithBaseURL(
                "file:///android_asset/",
                "$hdrHtml<div class='ld'>Загрузка...</div> <div class='hide_reload'><div>Ошибка загрузки данных :(</div><a href='reld://1'>ИСПРАВИТЬ</a></div> </body></html>",
                "text/html",
                "UTF-8",
                null
            )


            val handler = Handler(Looper.getMainLooper())


            handler.postDelayed({



                this.doAsync {
                    val url =
                        URL("${serverPages + indexPg}?up=${System.currentTimeMillis()}&r=$adsRegion&ver=2&installtime=$installTime")
                    val strRez2 = url.readText()
                    uiThread {

                        // Загрузка закончена
                        htmlIndexPage = strRez2
                        val readyHtml = buildIndexPage(strRez2, hdrHtml, ftrHtml)
                        wv.loadDataWithBaseURL("file:///android_asset/", readyHtml, "text/html", "UTF-8", null)
                    }
                }



            }, 0)


        }else{
            htmlIndexPage = saveHtml
            val readyHtml = buildIndexPage(saveHtml, hdrHtml, ftrHtml)
            wv.loadDataWithBaseURL("file:///android_asset/", readyHtml, "text/html", "UTF-8", null)
        }






        wv.webViewClient = object: WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if(Uri.parse(url).getScheme().equals("market")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        (view.context as Activity).startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        // Если не запускается link - открываем страницу магазина в WebView
                        val id = Uri.parse(url)
                        view.loadUrl("http://play.google.com/store/apps/" + id.host + "?" + id.query)
                        return false
                    }
                }else if (Uri.parse(url).getScheme().equals("http") || Uri.parse(url).getScheme().equals("https")){
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    (view.context as Activity).startActivity(intent)
                    return true
                }else if (Uri.parse(url).getScheme().equals("loc")){

                    var subcat = "${Uri.parse(url).host}".toIntOrNull()
                    var intent = Intent(this@MainActivity, SubcatActivity::class.java)
                    if (subcat == 0) intent = Intent(this@MainActivity, CatalogActivity::class.java)
                    if (subcat == 999999) intent = Intent(this@MainActivity, FavoriteActivity::class.java)
                    if (subcat == 777777) intent = Intent(this@MainActivity, HumorisimoActivity::class.java)
                    if (subcat == 8) intent = Intent(this@MainActivity, CalendarHoliday::class.java)
                    intent.putExtra("subCat", subcat)
                    startActivity(intent)

                    return true
                }else if (Uri.parse(url).getScheme().equals("promo")){

                    var htmlPage = "${Uri.parse(url).host}"

                    val intent = Intent(this@MainActivity, PromoActivity::class.java)
                    intent.putExtra("htmlPage", htmlPage)
                    startActivity(intent)

                    return true
                }
                else if (Uri.parse(url).getScheme().equals("prazd")){

                    var idPoto = "${Uri.parse(url).host}".toIntOrNull()

                    val intent = Intent(this@MainActivity, ImagesActivity::class.java)
                    intent.putExtra("pid", idPoto)
                    startActivity(intent)

                    return true
                }
                else if (Uri.parse(url).getScheme().equals("share")){

                    var pkName = "${Uri.parse(url).host}"
                    val shareBody: String = getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=$pkName"
                    val sharingIntent = Intent()
                    sharingIntent.setAction(Intent.ACTION_SEND)
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    sharingIntent.setType("text/plain")
                    val shareIntent = Intent.createChooser(sharingIntent, null)
                    startActivity(shareIntent)


                    return true
                }
                else if (Uri.parse(url).getScheme().equals("reld")){
                    // Перезагрузка | смена серверов

                    var incomeIntent = getIntent()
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

                    mDrawerLayout.openDrawer(GravityCompat.START)

                    return true
                }


                return false
            }
        }


        // Навигация

        var navigationView: NavigationView = findViewById(R.id.nav_view)
        navigationView.setNavigationItemSelectedListener { menuItem ->

            menuItem.setChecked(false)

            //  close drawer when item is tapped
            mDrawerLayout.closeDrawers()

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
                    this.startActivity(sharingIntent)

                }

            }
            val menuSize: Int = navigationView.getMenu().size();
            for (i in 0..menuSize-1) {
                navigationView.getMenu().getItem(i).setCheckable(false);
            }

            true
        }

    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(this) {}
    }

    fun buildIndexPage(strRez2 : String, bodyHtml : String, ftrHtml : String) : String {

        val strRez3 = strRez2.split("{content}")
        calendarStr = strRez3[1]
        catalogStr = strRez3[2]


        // Настройки
            val myOptions = strRez3[3].split("|")
            if (myOptions.size<5) adsRegion = 1
            else{
                YA_banner_50 = myOptions[0]
                YA_banner_50_100 = myOptions[1]
                YA_banner_interstitial = myOptions[2]
                YA_banner_big_1_humor = myOptions[3]
                YA_banner_big_2_humor = myOptions[4]

                if (strRez3[3].contains("yandexAction")){ // Если это экшеновая версия + Яндекса принудительно
                    adsYandexOnly = 1
                    adsRegion = 2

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
            if (strRez2.contains("VKads:")) {
                var vkOps = strRez2.split("VKads:")
                bannerVk = vkOps[1].trim().toInt()
                if (strRez2.contains(":VKaction:")) {
                    val vkAct = strRez2.split(":VKaction:")[1].trim().toInt()
                    if (vkAct == 1) { // Экшеновая версия
                        ationVk = true
                    }
                }
            }
        }




        // Пауза показа рекламы

        if (strRez2.contains(":adPause:")) {
            var strPs = strRez2.split(":adPause:")
            var sTime = strPs[1].trim().toInt() + installTime
            var nowTime = System.currentTimeMillis()
            var tm = nowTime.toString().substring(0,10)
            var nowTimeUnix = tm.toInt()

            if (sTime>=nowTimeUnix) showAds = false
        }






        val readyHtml = bodyHtml + strRez2 + prazdnikSegodniy() + ftrHtml + "</body></html>"
        return readyHtml
    }


    fun prazdnikSegodniy() : String {

        val nowMillis = System.currentTimeMillis()
        val dateNow = Date(nowMillis);
        val formatForDateNow = SimpleDateFormat("M")
        val formatForDateNow2 = SimpleDateFormat("d")
        var mPr = formatForDateNow.format(dateNow).toString()
        var dPr = formatForDateNow2.format(dateNow).toString()

        val dateNow2 = Date(nowMillis + ( 60 * 60 * 24 * 1000))
        var mPr2 = formatForDateNow.format(dateNow2).toString()
        var dPr2 = formatForDateNow2.format(dateNow2).toString()


        upUrl = mPr+dPr

        var sttt = ""


        sttt += getHtmlPrazdnik("сегодня", mPr, dPr);
        sttt += getHtmlPrazdnik("завтра", mPr2, dPr2);

        sttt += getHtmlImininy("сегодня", mPr, dPr);
        sttt += getHtmlImininy("завтра", mPr2, dPr2);



        return sttt
    }

    fun getHtmlPrazdnik(name : String, m: String, d: String) : String {

        var pdh = ""
        var monthsList = arrayOf("", "Января", "Февраля", "Марта", "Апреля", "Мая", "Июня","Июля","Августа","Сентября","Октября","Ноября","Декабря")

        var ddd = m.toInt()

        pdh = "<div class=\"hdr2 hide-my\">Праздники $name $d ${monthsList[ddd]}:</div>"
        // Проверяем есть ли информация

        var tmpList = calendarStr.split("{month}")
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
    fun getHtmlImininy(name : String, m: String, d: String) : String {

        var pdh = ""
        var monthsList = arrayOf("", "Января", "Февраля", "Марта", "Апреля", "Мая", "Июня","Июля","Августа","Сентября","Октября","Ноября","Декабря")


        pdh = "<div class=\"hdr2 hide-my\">Именины $name $d ${monthsList[m.toInt()]}:</div>"

        val arrDay = "angel" + m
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                mDrawerLayout.openDrawer(GravityCompat.START)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {

        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START)
        } else {
            finishAffinity()
        }
    }


}
