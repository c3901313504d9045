/*
 * Robolectric tests for the main screen. Each test builds a content root containing an index page,
 * hands it to an AppHost, and checks the HTML the WebView shows, the screens its links and drawer
 * items open, and the globals the index options set. Calendar months are lists of id|day|name
 * entries joined by {@}, so holidays can be placed on today's and tomorrow's real dates. Several
 * tests call buildIndexPage, getHtmlPrazdnik or getHtmlImininy directly on the launched activity
 * and then read globals such as adsRegion, bannerVk and showAds, so each test sets those first.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import contentserver.ContentServer
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun mainPageFetchesIndexWithTodaysHolidaysAndFooter() {
        val now = System.currentTimeMillis()
        val (m, d) = SimpleDateFormat("M d").format(Date(now)).split(" ").map { it.toInt() }
        // 86400000 ms is one day, so m2/d2 is tomorrow. On 31 January, m=1 d=31 and m2=2 d2=1,
        // which puts the two holidays in different month slots.
        val (m2, d2) = SimpleDateFormat("M d").format(Date(now + 86400000)).split(" ").map { it.toInt() }
        // Every month starts with a filler entry on day 40, which no date matches. Today's month
        // then gets holiday 12, and tomorrow's month has holiday 21 appended.
        val calendar = MutableList(12) { "11|40|Нет" }
        calendar[m - 1] = "12|$d|Сегодняшний{@}11|40|Нет"
        calendar[m2 - 1] = calendar[m2 - 1] + "{@}21|$d2|Завтрашний"
        val host = AppHost(contentRoot(index(calendar)))
        val main = host.launch()
        // The footer markup is the sign the tests use that the page is fully built.
        host.settle { "ftr hide-my" in host.page() }

        // Launching stores a positive install time in mysettings.
        assertTrue(main.getSharedPreferences("mysettings", 0).getInt("instime", 0) > 0)
        val page = host.page()
        assertTrue(page.startsWith(myStyles) && "<p>Главная</p>" in page)
        assertTrue("Праздники сегодня $d" in page && "<a href=\"prazd://12\">Сегодняшний</a>" in page)
        assertTrue("Праздники завтра $d2" in page && "<a href=\"prazd://21\">Завтрашний</a>" in page)
        assertTrue("share://com.dravaren.otkrytki" in page && "market://details?id=com.dravaren.otkrytki" in page)
        // The catalog section is stored in catalogStr exactly as served.
        assertEquals("1|Раздел{cat}11|Подраздел", catalogStr)
    }

    @Test
    fun reloadMovesToTheMirrorsAndNoReloadShowsTheSavedPage() {
        val root = contentRoot(index())
        val host = AppHost(root)
        REserverPages = ContentServer(root).url
        host.launch()
        host.act("reld://1") { "ftr hide-my" in host.page() }
        assertEquals(1, host.current.intent.getIntExtra("newServers", 0))
        assertEquals(REserverPages, serverPages)
        assertTrue("<p>Главная</p>" in host.page())

        // With noReload, the page comes from saveHtml rather than a fetch. index(...).second is
        // the page text without a footer, so the footer check shows it is added again.
        val saved = Intent(host.app, MainActivity::class.java).putExtra("noReload", 1)
            .putExtra("saveHtml", index(html = "<p>Сохранённая</p>").second)
        host.launch(saved)
        assertTrue("<p>Сохранённая</p>" in host.page() && "ftr hide-my" in host.page())
    }

    @Test
    fun mainPageLinksOpenTheirScreens() {
        val host = AppHost(contentRoot(index()))
        host.launch()
        host.settle { "ftr hide-my" in host.page() }
        // Each link is followed, its screen checked and its intent kept, then back is pressed.
        // Every link therefore starts from the main screen.
        val screens = mapOf("loc://0" to CatalogActivity::class.java, "loc://8" to CalendarHoliday::class.java,
            "loc://999999" to FavoriteActivity::class.java, "loc://777777" to HumorisimoActivity::class.java,
            "loc://1" to SubcatActivity::class.java, "prazd://11" to ImagesActivity::class.java,
            "promo://new.html" to PromoActivity::class.java, "edgo://1" to EditorStartActivity::class.java)
        for ((link, screen) in screens) {
            host.act(link) { host.current.javaClass == screen }
            val intent = host.current.intent
            assertEquals(link, screen, host.current.javaClass)
            host.act("back") { host.current is MainActivity }
            if (link == "loc://1") assertEquals(1, intent.getIntExtra("subCat", -1))
            if (link == "prazd://11") assertEquals(11, intent.getIntExtra("pid", -1))
            if (link == "promo://new.html") assertEquals("new.html", intent.getStringExtra("htmlPage"))
        }
        host.act("menu://1")
        assertTrue(host.current.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
        // Sharing sends a chooser whose inner intent holds the app name, a newline and the store
        // page link.
        host.act("share://com.dravaren.otkrytki")
        val chooser = host.outside.removeLast().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Открытки\nhttps://play.google.com/store/apps/details?id=com.dravaren.otkrytki", chooser.getStringExtra(Intent.EXTRA_TEXT))
        // Web and market links leave the app as outside intents with the link as their data.
        host.act("https://example.org/")
        assertEquals("https://example.org/", host.outside.removeLast().dataString)
        host.act("market://details?id=x")
        assertEquals("market://details?id=x", host.outside.removeLast().dataString)
    }

    @Test
    fun storeLinkFallsBackToTheStorePageWithoutAStoreApp() {
        val host = AppHost(contentRoot(index()))
        host.launch()
        // With checkActivities(true), Robolectric's startActivity fails when nothing resolves the
        // intent, so the market link has no app to handle it.
        shadowOf(host.app).checkActivities(true)
        val web = host.webView()
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "market://details?id=x"))
        assertEquals("http://play.google.com/store/apps/details?id=x", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun drawerMenuOpensEditorCardsFavouritesRateAndShare() {
        val host = AppHost(contentRoot(index()))
        val nav = host.launch().findViewById<NavigationView>(R.id.nav_view)
        for ((item, screen) in listOf(R.id.nav_editor to EditorStartActivity::class.java,
                R.id.nav_mycards to EditorSavedsActivity::class.java, R.id.nav_fav to FavoriteActivity::class.java)) {
            nav.menu.performIdentifierAction(item, 0)
            host.settle(100)
            assertEquals(screen, host.current.javaClass)
            host.act("back")
        }
        // Drawer share records a plain ACTION_SEND intent and rate records the market link. When
        // no app resolves the market link, rate shows a toast instead.
        nav.menu.performIdentifierAction(R.id.nav_share, 0)
        host.settle(100)
        assertEquals(Intent.ACTION_SEND, host.outside.removeLast().action)
        nav.menu.performIdentifierAction(R.id.nav_rate, 0)
        host.settle(100)
        assertEquals("market://details?id=com.dravaren.otkrytki", host.outside.removeLast().dataString)
        shadowOf(host.app).checkActivities(true)
        nav.menu.performIdentifierAction(R.id.nav_rate, 0)
        assertEquals("Невозможно найти приложение для маркета", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun indexOptionsSetBannersAndRegion() {
        val main = AppHost(contentRoot(index())).launch() as MainActivity
        // A minimal index body: twelve filler months and one catalog row. Each call appends its
        // own options section.
        val body = "<!--{content}" + List(12) { "11|40|Нет" }.joinToString("{month}") + "{content}1|A{content}"
        // The first five |-separated options become the five banner unit ids in order. With no
        // sixth option, adsYandexOnly is 0.
        main.buildIndexPage(body + "a|b|c|d|e|", "", "")
        assertEquals(listOf("a", "b", "c", "d", "e"), listOf(YA_banner_50, YA_banner_50_100, YA_banner_interstitial, YA_banner_big_1_humor, YA_banner_big_2_humor))
        assertEquals(0, adsYandexOnly)
        // adsRegion is set to 2 first, so the next call shows that an index without yandexAction
        // brings it back to 1.
        adsRegion = 2
        main.buildIndexPage(body + "a|b|c|-->", "", "")
        assertEquals(1, adsRegion)
        // yandexAction as the sixth option sets region 2 and adsYandexOnly 1. yandexActionRu sets
        // region 1.
        main.buildIndexPage(body + "a|b|c|d|e|yandexAction|", "", "")
        assertEquals(2, adsRegion)
        assertEquals(1, adsYandexOnly)
        main.buildIndexPage(body + "a|b|c|d|e|yandexActionRu|", "", "")
        assertEquals(1, adsRegion)
    }

    @Test
    fun vkMarkersCountOnlyInRegionTwoAndAdPauseFollowsInstallTime() {
        val main = AppHost(contentRoot(index())).launch() as MainActivity
        val body = "<!--{content}" + List(12) { "11|40|Нет" }.joinToString("{month}") + "{content}1|A{content}a|b|c|d|e|yandexAction|-->"
        bannerVk = 0; actionVk = false
        // In region 2, the number between the VKads: markers becomes bannerVk (7), and the
        // :VKaction: pair sets actionVk.
        main.buildIndexPage("$body VKads:7 VKads: :VKaction:1:VKaction:", "", "")
        assertEquals(7, bannerVk)
        assertTrue(actionVk)
        bannerVk = 0
        adsRegion = 1
        // In region 1, with yandexAction removed, the same marker leaves bannerVk at 0.
        main.buildIndexPage("$body VKads:7 VKads:".replace("yandexAction", "x"), "", "")
        assertEquals(0, bannerVk)

        // installTime is in seconds, 100 ago. An adPause of 50 has already passed, so ads stay on.
        // A pause of 1000 has not, so showAds turns off.
        val now = (System.currentTimeMillis() / 1000).toInt()
        installTime = now - 100
        showAds = true
        main.buildIndexPage("$body :adPause:50:adPause:", "", "")
        assertTrue(showAds)
        main.buildIndexPage("$body :adPause:1000:adPause:", "", "")
        assertFalse(showAds)
    }

    @Test
    fun holidaysAndNameDaysShowOnlyForTheirDay() {
        val main = AppHost(contentRoot(index())).launch() as MainActivity
        // Every month holds holiday 11 on day 5 and holiday 12 on day 6. Arguments are the label
        // word, month and day as strings, and a day with no entry gives an empty string.
        calendarStr = List(12) { "11|5|Пятое{@}12|6|Шестое" }.joinToString("{month}")
        assertEquals("", main.getHtmlPrazdnik("сегодня", "3", "7"))
        val holiday = main.getHtmlPrazdnik("сегодня", "3", "6")
        assertTrue("Праздники сегодня 6 Марта" in holiday && "<a href=\"prazd://12\">Шестое</a>" in holiday && "Пятое" !in holiday)
        assertEquals("", main.getHtmlImininy("завтра", "3", "10"))
        val names = main.getHtmlImininy("завтра", "3", "9")
        assertTrue("Именины завтра 9 Марта" in names && "prazd://21\" class=\"main-ico-570\">Иван" in names && "prazd://22" in names)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.webIndex).visibility)
    }
}
