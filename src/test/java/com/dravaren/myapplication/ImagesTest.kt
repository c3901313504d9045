/*
 * Robolectric tests for the card screens: the category image grid, the full-size viewer, the
 * favourites list and the paged humour list. Each test drives an AppHost with launch, settle and
 * act, then checks the current activity's views, intent extras, shared preferences, toasts and the
 * intents sent outside the app. App globals such as showAds, adsPosition, humorStr and
 * pageNumHumor persist between launches, so each test sets the ones it relies on before reading
 * results.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own host, while the app
     * globals still carry over.
     */
    private val host = AppHost()
    /**
     * Read once per instance. The viewer tests pass it as the imagesStr extra, and the grid test
     * expects the viewer to receive exactly this text.
     */
    private val list11 = sampleList11

    @Before
    fun noAds() {
        // showAds is a global that MainActivityTest sets to true, so it is reset before every test
        // to keep results independent of test order.
        showAds = false
    }

    /**
     * A visible share button is the viewer's ready signal. Every later visible() check reads
     * host.current, so this wait has to come first.
     */
    private fun viewer(pid: Int, imgId: String, list: String, itFav: Int = 0): ImgActivity {
        val viewer = host.viewer(pid, imgId, list, itFav)
        host.settle { viewer.findViewById<View>(R.id.shareBtn).visibility == View.VISIBLE }
        return viewer
    }

    /**
     * Always reads from whatever activity is current now, so after a launch or act it checks the
     * newest screen.
     */
    private fun visible(id: Int) = host.current.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun gridShowsPreviewsWithTheAdRowAndOpensTheViewer() {
        host.launch(Intent(host.app, ImagesActivity::class.java).putExtra("pid", 11))
        val grid = host.current.findViewById<RecyclerView>(R.id.rvImgs)
        host.settle { (grid.adapter?.itemCount ?: 0) > 0 }
        // Category 11's sample list gives 15 adapter items. Positions 9 to 11 span 1, 2 and 1
        // columns, so position 10 fills a whole row.
        assertEquals(15, grid.adapter!!.itemCount)
        val spans = (grid.layoutManager as GridLayoutManager).spanSizeLookup
        assertEquals(listOf(1, 2, 1), (9..11).map { spans.getSpanSize(it) })
        // Taps on positions 10 and 14 leave the grid open. Position 11 opens the viewer, passing
        // the category, the card id and the whole list.
        for (tap in listOf("@rvImgs:10", "@rvImgs:14")) {
            host.act(tap)
            assertTrue(host.current is ImagesActivity)
        }
        host.act("@rvImgs:11") { host.current is ImgActivity }
        assertEquals(11, host.current.intent.getIntExtra("pid", 0))
        assertEquals("b11.0", host.current.intent.getStringExtra("imgId"))
        assertEquals(list11, host.current.intent.getStringExtra("imagesStr"))
    }

    @Test
    fun gridIdsLeaveTheSlotAfterTheLastShortListItemToTheAdAndBlankLinesAreSkipped() {
        val grid = host.launch(Intent(host.app, ImagesActivity::class.java).putExtra("pid", 12)) as ImagesActivity
        adsPosition = 2
        // Three ids with adsPosition 2 give six items: imIDs 1, 2, 3, 4 and then -1 twice. tp is 1
        // only for b.1, the second id, and 0 for the rest, including the -1 entries.
        assertEquals(listOf(1, 2, 3, 4, -1, -1), grid.createImgs(arrayOf("a.0", "b.1", "c.0"), 12).map { it.imID })
        assertEquals(listOf(0, 1, 0, 0, 0, 0), grid.createImgs(arrayOf("a.0", "b.1", "c.0"), 12).map { it.tp })

        // A separate host whose list has an empty middle line. Two cards then give 5 adapter
        // items, so the blank line adds none.
        val blankLines = AppHost(contentRoot("otkrytki/dravaren/img/v1/5.html" to "a.0\n\nb.1\n"))
        val rv = blankLines.launch(Intent(host.app, ImagesActivity::class.java).putExtra("pid", 5)).findViewById<RecyclerView>(R.id.rvImgs)
        blankLines.settle { rv.adapter != null }
        assertEquals(5, rv.adapter!!.itemCount)
    }

    @Test
    fun viewerNavigatesSharesAndAddsToFavourites() {
        val v = viewer(11, "b1.0", list11)
        assertFalse(visible(R.id.imgBack))
        host.act("@imgNext") { visible(R.id.shareBtn) }
        assertTrue(visible(R.id.imgBack))

        host.act("@shareBtn")
        // The share goes out as a chooser. The real send intent and its EXTRA_STREAM uri sit
        // inside it under EXTRA_INTENT.
        val first = host.outside.removeLast().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(first.toString().startsWith("content://com.dravaren.otkrytki.provider/cache/i") && first.toString().endsWith(".gif"))
        val firstFile = File(v.cacheDir, first.lastPathSegment!!)
        assertTrue(firstFile.exists())
        host.act("@imgBack") { visible(R.id.shareBtn) }
        host.act("@shareBtn")
        // Sharing again from another card deletes the cache file written by the previous share.
        assertFalse(firstFile.exists())

        host.act("@addFavBtn")
        assertEquals("Добавлено в избранное", ShadowToast.getTextOfLatestToast())
        host.act("@imgNext") { visible(R.id.shareBtn) }
        host.act("@addFavBtn")
        host.act("@imgBack") { visible(R.id.shareBtn) }
        host.act("@addFavBtn")
        // Sequence: add b1.0, go next and add b2.1, go back and add b1.0 again. The stored string
        // holds each card once as pid-imgId|, so the repeated b1.0 is not appended.
        assertEquals("11-b1.0|11-b2.1|", v.getSharedPreferences("mysettings", 0).getString("fav", ""))
    }

    @Test
    fun viewerLoadsAFullAddressAndSharesItByWhatItTurnsOutToBe() {
        // imgId may be a whole image address, with no list and itFav 2. The shared file still ends
        // in .gif.
        viewer(11, "$serverImages/otkrytki/img/11/b2.gif", "", itFav = 2)
        host.act("@shareBtn")
        val shared = host.outside.removeLast().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(shared.toString().endsWith(".gif"))
    }

    @Test
    fun viewerHidesArrowsAtTheEndsAndPutsOwnImagesFirst() {
        // No next arrow on b12.0. Once category 11 has own images under upimgs/cat11 as
        // ;-separated ids, b1.0 gains a back arrow. With itFav 1, as the favourites list passes,
        // neither arrow shows.
        viewer(11, "b12.0", list11)
        assertTrue(visible(R.id.imgBack))
        assertFalse(visible(R.id.imgNext))
        host.app.getSharedPreferences("upimgs", 0).edit().putString("cat11", "o1.0;o2.0").commit()
        viewer(11, "b1.0", list11)
        assertTrue(visible(R.id.imgBack))
        viewer(11, "b1.0", list11, itFav = 1)
        assertFalse(visible(R.id.imgBack) || visible(R.id.imgNext))
    }

    @Test
    fun favouritesListOpenAndDeleteCards() {
        val prefs = host.app.getSharedPreferences("mysettings", 0)
        prefs.edit().putString("fav", "11-b1.0|12-j2.1|1-h3.0|").commit()
        host.launch(Intent(host.app, FavoriteActivity::class.java))
        val page = host.page()
        assertEquals(3, Regex("class=\"itms-list\"").findAll(page).count())
        // j2.1 is listed with a serverPreview thumbnail, a delete link and a GIF label. h3.0 of
        // category 1 uses the full image from serverImages.
        assertTrue("href=\"loc://12/j2.1\" class=\"a-img\"><img src=\"$serverPreview/otkrytki/tumb/12/j2.jpg\"></a><a class=\"a-fav\" href=\"delete://12/j2.1\"></a><span>GIF</span>" in page)
        assertTrue("<img src=\"$serverImages/otkrytki/img/1/h3.jpg\">" in page)

        host.act("loc://11/b1.0") { host.current is ImgActivity }
        // A favourites link opens the viewer with pid, imgId and itFav 1.
        assertEquals(listOf(11, 1), listOf(host.current.intent.getIntExtra("pid", 0), host.current.intent.getIntExtra("itFav", 0)))
        assertEquals("b1.0", host.current.intent.getStringExtra("imgId"))
        host.act("back") { host.current is FavoriteActivity }

        // A delete asks first: cancel leaves the string as it was, and ok removes only that entry
        // and refreshes the page.
        host.act("delete://11/b1.0")
        host.act("cancel")
        assertEquals("11-b1.0|12-j2.1|1-h3.0|", prefs.getString("fav", ""))
        host.act("delete://11/b1.0")
        host.act("ok")
        assertEquals("12-j2.1|1-h3.0|", prefs.getString("fav", ""))
        assertFalse("b1.0" in host.page())
        assertEquals("Открытка удалена из избранного", ShadowToast.getTextOfLatestToast())

        // A string without a trailing | still parses. Deleting 1/h3.0 from "12-j2.1|1-h3.0" writes
        // back "12-j2.1|".
        prefs.edit().putString("fav", "12-j2.1|1-h3.0").commit()
        host.launch(Intent(host.app, FavoriteActivity::class.java))
        host.act("delete://1/h3.0")
        host.act("ok")
        assertEquals("12-j2.1|", prefs.getString("fav", ""))

        prefs.edit().putString("fav", "").commit()
        host.launch(Intent(host.app, FavoriteActivity::class.java))
        assertTrue("Вы еще не добавили открытки в избранное." in host.page())
    }

    @Test
    fun humourPagesTwentyAtATimeAndOpensTheViewer() {
        // Reset so an earlier test can't leave a loaded list or a later page behind.
        humorStr = ""
        pageNumHumor = 0
        host.launch(Intent(host.app, HumorisimoActivity::class.java).putExtra("subCat", 777777))
        host.settle { visible(R.id.imgsList) }
        assertTrue((0..19).all { visible(resources("hm$it")) })
        assertFalse(visible(R.id.backHumor))
        host.act("@nextHumor") { host.current.findViewById<ImageView>(R.id.hm0).visibility == View.VISIBLE }
        assertEquals(1, pageNumHumor)
        // Page 1 shows only hm0 to hm2, and the next button hides. Tapping hm2 there opens h23.2
        // with pid 1 and itFav 2.
        assertEquals(listOf(true, true, true, false), (0..3).map { visible(resources("hm$it")) })
        assertFalse(visible(R.id.nextHumor))
        assertTrue(visible(R.id.backHumor))
        host.act("@hm2") { host.current is ImgActivity }
        assertEquals("h23.2", host.current.intent.getStringExtra("imgId"))
        assertEquals(listOf(1, 2), listOf(host.current.intent.getIntExtra("pid", 0), host.current.intent.getIntExtra("itFav", 0)))
    }

    /**
     * Builds view ids by name so the loop can reach hm0 to hm19. getIdentifier returns 0 for a
     * name that has no id.
     */
    private fun resources(name: String) = host.app.resources.getIdentifier(name, "id", host.app.packageName)
}
