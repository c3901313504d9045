package com.dravaren.myapplication

import android.content.Intent
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    private val host = AppHost(contentRoot(index()))

    @Before
    fun catalog() {
        // Section 0 is the top list; section 1 holds the subcategories 11 and 12.
        catalogStr = "1|Поздравления{@}8|Календарь праздников{@}570|Именины{cat}11|С днём рождения{@}12|С юбилеем"
    }

    private fun open(screen: Class<*>, vararg extras: Pair<String, Int?>) =
        host.launch(Intent(host.app, screen).apply { extras.forEach { (k, v) -> putExtra(k, v) } })

    @Test
    fun catalogListsSectionZeroAndOpensSubcategoriesAndCalendars() {
        open(CatalogActivity::class.java, "subCat" to 0)
        assertTrue("<a href=\"loc://1\">Поздравления</a><a href=\"loc://8\">Календарь праздников</a><a href=\"loc://570\">Именины</a>" in host.page())
        // Id 8 opens the holiday calendar, 570 the name day calendar and any other id a
        // subcategory, each with subCat set to that id.
        for ((link, screen) in listOf("loc://8" to CalendarHoliday::class.java, "loc://570" to CalendarActivity::class.java, "loc://1" to SubcatActivity::class.java)) {
            host.act(link) { host.current.javaClass == screen }
            assertEquals(screen, host.current.javaClass)
            assertEquals(link.substring(6).toInt(), host.current.intent.getIntExtra("subCat", -1))
            host.act("back") { host.current is CatalogActivity }
        }
        // A link that is not a number still opens a subcategory, and the test expects its page to
        // list the top catalog.
        host.act("loc://abc") { host.current is SubcatActivity }
        assertTrue("loc://570\">Именины" in host.page())
    }

    @Test
    fun subcategoryOpensTheImageGridAndUnknownOneShowsRestart() {
        open(SubcatActivity::class.java, "subCat" to 1)
        assertTrue("<a href=\"loc://11\">С днём рождения</a><a href=\"loc://12\">С юбилеем</a>" in host.page())
        host.act("loc://12") { host.current is ImagesActivity }
        assertEquals(12, host.current.intent.getIntExtra("pid", 0))
        assertEquals(1, host.current.intent.getIntExtra("subCat", 0))

        open(SubcatActivity::class.java, "subCat" to 5)
        assertTrue("Категория не найдена. Сообщите разработчику об ошибке: C5." in host.page())
        host.act("rest://1") { host.current is MainActivity }
        assertTrue(host.current is MainActivity)
    }

    @Test
    fun holidayCalendarListsTheWeekAheadAndOpensTheGrid() {
        // Today's month and day from the real clock, since this class does not set it.
        val (m, d) = SimpleDateFormat("M d").format(Date()).split(" ").map { it.toInt() }
        // Only the current month has entries, one for today and one for day 40.
        calendarStr = List(12) { if (it == m - 1) "31|$d|Сегодняшний{@}32|40|Никогда" else "33|40|Никогда" }.joinToString("{month}")
        open(CalendarHoliday::class.java, "subCat" to 8)
        // Today's entry is linked with class mount-link and its day in bold; the day 40 entry is
        // left out.
        assertTrue("<a href=\"loc://31\" class=\"mount-link\"><strong>$d " in host.page())
        assertFalse("Никогда" in host.page())
        host.act("loc://31") { host.current is ImagesActivity }
        assertEquals(31, host.current.intent.getIntExtra("pid", 0))
    }

    @Test
    fun nameDayCalendarOpensTheMonthAndItsNamesOpenTheGrid() {
        open(CalendarActivity::class.java, "subCat" to 570)
        // One link per month.
        assertEquals(12, Regex("loc://\\d+").findAll(host.page()).count())
        host.act("loc://3") { host.current is AngelActivity }
        assertEquals(3, host.current.intent.getIntExtra("month", 0))
        val page = host.page()
        // Month 3 lists each day as a heading followed by its name links.
        assertTrue("<div>Март</div>" in page && "9 Марта</div><a href=\"loc://21\">Иван</a><a href=\"loc://22\">Пётр</a>" in page)
        host.act("loc://22") { host.current is ImagesActivity }
        assertEquals(22, host.current.intent.getIntExtra("pid", 0))
    }

    @Test
    fun monthThatIsNotANumberShowsAnEmptyNameDayPage() {
        open(CalendarActivity::class.java, "subCat" to 570)
        host.act("loc://x") { host.current is AngelActivity }
        // A month that is not a number opens the name day screen with no imininy-time content in
        // the body.
        assertFalse("imininy-time" in host.page().substringAfter("<body>"))
    }
}
