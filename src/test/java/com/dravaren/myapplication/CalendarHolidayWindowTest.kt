/*
 * Checks which holidays CalendarHoliday lists around a fixed date. holidaysOn sets the clock,
 * installs a calendar and returns the page, and the tests look for the expected day headings. The
 * cases show the window taking today and the seven days after it: from 28 December it reaches 4
 * January.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.os.SystemClock
import host.AppHost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat

/** The holiday window on chosen dates: the app's classes read the clock that the test sets. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.dravaren.myapplication"])
class CalendarHolidayWindowTest {

    private fun holidaysOn(date: String, calendar: String): String {
        // Parsed in the default time zone; instrumentedPackages lets the app's classes read this
        // clock.
        SystemClock.setCurrentTimeMillis(SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date)!!.time)
        // Months are split by {month}, January first, and entries by {@}, each id|day|title.
        calendarStr = calendar
        val host = AppHost(contentRoot())
        host.launch(Intent(host.app, CalendarHoliday::class.java))
        return host.page()
    }

    @Test
    fun windowCrossesFromDecemberIntoJanuary() {
        // Day 40 matches no date, so these fillers never show.
        val months = MutableList(12) { "1|40|Никогда" }
        months[0] = "41|4|Четвёртое января{@}42|5|Пятое января"
        months[11] = "43|27|Вчерашнее{@}44|28|Сегодняшнее"
        val page = holidaysOn("2026-12-28 12:00", months.joinToString("{month}"))
        assertTrue("<strong>28 Декабря</strong>Сегодняшнее" in page && "<strong>4 Января</strong>Четвёртое января" in page)
        // The 27th and the 5th fall just outside the window on either side.
        assertFalse("Вчерашнее" in page || "Пятое января" in page)
    }

    @Test
    fun windowCrossesTheEndOfAShortMonth() {
        val months = MutableList(12) { "1|40|Никогда" }
        months[2] = "45|3|Третье марта{@}46|4|Четвёртое марта"
        // February 2026 has 28 days, so seven days after the 24th is 3 March and the 4th is out.
        val page = holidaysOn("2026-02-24 12:00", months.joinToString("{month}"))
        assertTrue("<strong>3 Марта</strong>Третье марта" in page)
        assertFalse("Четвёртое марта" in page)
    }

    @Test
    fun calendarWithoutThisMonthShowsTheErrorPage() {
        val page = holidaysOn("2026-12-10 12:00", "41|4|Январь")
        assertTrue("Сообщите разработчику об ошибке: P11." in page && "rest://1" in page)
    }
}
