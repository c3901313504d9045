/*
 * Walks the card editor from end to end: the start page that fetches and keeps the menu, the text
 * step, picking a photo or a background, the card page, sharing and saving, the saved cards list
 * and the promo page. Each test drives an AppHost through links and actions, then checks the app's
 * globals, files under filesDir, intents sent outside and toasts. menu holds the two parts of
 * menu0.html split at its separator, which the start step stores as the menu and the card
 * template.
 */
package com.dravaren.myapplication

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import host.AppHost
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val host = AppHost()
    private val content = File("stubs/content/otkrytki")
    private val menu = File(content, "app/editor/pages/menu0.html").readText().split("<!--sep-->")

    @Before
    fun noAds() {
        // Ads are switched off and the index page and user text are set before every test.
        showAds = false
        htmlIndexPage = index().second
        editorUserText = "Ваш текст"
    }

    private fun open(screen: Class<*>, extras: Intent.() -> Unit = {}) = host.launch(Intent(host.app, screen).apply(extras))

    @Test
    fun editorStartFetchesThePageOnceAndOpensTheTextStep() {
        // An empty menu string makes the start screen fetch it.
        editorHTMLstr = ""
        open(EditorStartActivity::class.java)
        host.settle { editorHTMLstr != "" }
        // One fetch fills both globals, the menu with the first part and the card template with
        // the second.
        assertEquals(menu, listOf(editorHTMLstr, editorHTMLcard))
        assertTrue("<div id=\"hideform\" style=\"display:none;\">" in host.page())
        host.act("rev://1")
        assertEquals("market://details?id=com.dravaren.otkrytki", host.outside.removeLast().dataString)
        host.act("subed://2") { host.current is EditorTextActivity }
        assertEquals("2", host.current.intent.getStringExtra("pid"))

        editorHTMLstr = "<div id=\"hideform\">Сохранённое меню</div>"
        open(EditorStartActivity::class.java)
        // A stored menu is shown without fetching, its hideform div given display:none.
        assertEquals("<div id=\"hideform\" style=\"display:none;\">Сохранённое меню</div>", host.page())
        host.act("reld://1") { host.current.intent.getIntExtra("newServers", 0) == 1 }
        assertTrue(host.current is EditorStartActivity)

        editorHTMLstr = ""
        val failing = AppHost(contentRoot("otkrytki/app/editor/pages/menu0.html" to "<p>Ошибка сервера</p>"))
        failing.launch(Intent(host.app, EditorStartActivity::class.java))
        failing.settle(2000)
        assertTrue(editorHTMLstr == "" && "reld://1" in failing.page())
    }

    @Test
    fun textStepFillsTheTextsKeepsTheUsersTextAndOpensBackgrounds() {
        editorHTMLstr = menu[0]
        open(EditorTextActivity::class.java) { putExtra("pid", "1") }
        host.settle { "catID" in host.page() }
        // The page receives the category's texts as a JavaScript array and its id as catID.
        assertTrue("tx = [\"С днём рождения!\",\"Счастья и здоровья!\"]; catID = 1;" in host.page())
        assertTrue("<div id=\"hidemenu\" style=\"display:none;\">" in host.page())
        // Text sent through the page's gosave interface becomes editorUserText.
        host.act("js:Мой текст")
        assertEquals("Мой текст", editorUserText)
        host.act("cat://1") { host.current is EditorCatImgsActivity }
        assertEquals(1, host.current.intent.getIntExtra("pid", 0))
    }

    @Test
    fun pickedPhotoIsTurnedByItsExifOrientationAndOpensTheCard() {
        editorHTMLstr = menu[0]
        val text = open(EditorTextActivity::class.java) { putExtra("pid", "1") }
        host.act("cat://2")
        assertEquals(listOf(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), host.outside.last().let { listOf(it.action, it.data) })
        // The photo lies in the parent of cacheDir.
        val photo = File(text.cacheDir, "../photo.jpg").canonicalFile
        File(content, "img/11/b1.jpg").copyTo(photo, true)
        // Orientation 6 is the EXIF value for a photo to be turned 90 degrees clockwise.
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // Answering with the file opens the card with imgFrom 1.
        host.act("pick:${photo.path}") { host.current is EditorCard }
        assertEquals(1, host.current.intent.getIntExtra("imgFrom", 0))
        val bg = BitmapFactory.decodeFile(File(host.app.filesDir, "card_bg.jpg").path)
        // The test expects the saved background to be 48 by 64 pixels once turned.
        assertEquals(listOf(48, 64), listOf(bg.width, bg.height))

        host.act("back") { host.current is EditorTextActivity }
        host.act("cat://2")
        // A result that carries no uri gives the error toast instead of opening the card.
        shadowOf(host.current).receiveResult(host.outside.last(), android.app.Activity.RESULT_OK, Intent())
        assertEquals("Ошибка 2, попробуйте выбрать другое фото.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backgroundGridOpensTheCardWithThatBackground() {
        open(EditorCatImgsActivity::class.java) { putExtra("pid", 1) }
        host.settle { host.current.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvImgs).adapter != null }
        // Tapping the second background opens the card with pid 1, imgFrom 0 and imgId bg2.
        host.act("@rvImgs:1") { host.current is EditorCard }
        assertEquals(listOf(1, 0), listOf(host.current.intent.getIntExtra("pid", 0), host.current.intent.getIntExtra("imgFrom", 0)))
        assertEquals("bg2", host.current.intent.getStringExtra("imgId"))

        open(EditorCatImgsActivity::class.java) { putExtra("pid", 999) }
        // An unknown pid shows the load error toast; the test waits for it.
        host.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Ошибка загрузки данных :(", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cardDownloadsItsBackgroundFillsTheTemplateAndSaves() {
        editorHTMLcard = menu[1]
        editorUserText = "С праздником!"
        val card = open(EditorCard::class.java) { putExtra("pid", 1); putExtra("imgId", "bg2") }
        host.settle { "card_bg.jpg" in host.page() }
        // The card page draws the downloaded background from filesDir with ?up=1 and puts the
        // user's text in the card.
        assertTrue("url('file://${card.filesDir}/card_bg.jpg?up=1')" in host.page() && ">С праздником!</div>" in host.page())
        // The downloaded file must match the large background for pid 1 byte for byte.
        assertArrayEquals(File(content, "app/editor/imgs/v0/large/1/bg2.jpg").readBytes(), File(card.filesDir, "card_bg.jpg").readBytes())
        host.act("save://300") { host.current is EditorShareActivity }
        assertTrue(File(card.filesDir, "screen.jpg").length() > 0)
        host.act("back")

        open(EditorCard::class.java) { putExtra("pid", 1); putExtra("imgId", "missing") }
        host.settle { "reld://2" in host.page() }
        // A background that cannot be downloaded shows the load-err.html asset as it stands.
        assertEquals(host.app.assets.open("load-err.html").reader().readText(), host.page())
        host.act("reld://1") { host.current.intent.getStringExtra("imgId") == "missing" && "reld://2" in host.page() }
        host.act("reld://2")
        assertTrue(host.current !is EditorCard)
    }

    @Test
    @Config(instrumentedPackages = ["com.dravaren.myapplication"])
    fun shareScreenSavesSharesAndGoesBackToTheSavedMainPage() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        File(content, "img/11/b1.jpg").copyTo(File(host.app.filesDir, "screen.jpg"), true)
        val share = open(EditorShareActivity::class.java)
        host.settle { share.findViewById<android.widget.ImageView>(R.id.insImg).drawable != null }
        // Sharing sends a chooser whose inner intent streams a content uri from the app's
        // provider, under cache/i.
        host.act("@shareBtn")
        val uri = host.outside.removeLast().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(uri.toString().startsWith("content://com.dravaren.otkrytki.provider/cache/i"))
        // saveBtn is pressed twice; the test expects one file in my_cards afterwards.
        share.findViewById<View>(R.id.saveBtn).performClick()
        host.act("@saveBtn") { host.current is EditorSavedsActivity }
        assertEquals("Сохранено.", ShadowToast.getTextOfLatestToast())
        assertEquals(1, File(share.filesDir, "my_cards").list()!!.size)
        host.act("back") { host.current is MainActivity }
        // Back from the share screen reaches MainActivity with noReload 1 and the saved index
        // page, so it shows that page.
        assertEquals(1, host.current.intent.getIntExtra("noReload", 0))
        assertEquals(htmlIndexPage, host.current.intent.getStringExtra("saveHtml"))

        val saved = File(share.filesDir, "screen.jpg").path
        open(EditorShareActivity::class.java) { putExtra("imgSaved", saved) }
        // A card opened from a saved file cannot be saved again.
        assertEquals(View.INVISIBLE, host.current.findViewById<View>(R.id.saveBtn).visibility)
        host.act("back")
        assertTrue(host.current is MainActivity)

        open(EditorShareActivity::class.java) { putExtra("imgSaved", "$saved.missing") }
        host.act("@shareBtn")
        // With imgSaved pointing at no file, sharing sends nothing.
        assertTrue(host.outside.isEmpty())
    }

    @Test
    fun savedCardsListNewestFirstOpenDeleteAndCreate() {
        val dir = File(host.app.filesDir, "my_cards").apply { mkdirs() }
        // Two saved cards and a .tmp file, which the list must leave out.
        listOf("i100.jpg", "i200.jpg", "i300.jpg.tmp").forEach { File(content, "img/11/b1.jpg").copyTo(File(dir, it), true) }
        open(EditorSavedsActivity::class.java)
        val page = host.page()
        // i200 is listed before i100.
        assertTrue(page.indexOf("i200.jpg") in 0 until page.indexOf("i100.jpg"))
        assertFalse("i300" in page)
        host.act("loc://ok$dir/i100.jpg") { host.current is EditorShareActivity }
        assertEquals("$dir/i100.jpg", host.current.intent.getStringExtra("imgSaved"))
        host.act("back") { host.current is EditorSavedsActivity }
        host.act("delete://ok$dir/i100.jpg")
        host.act("ok")
        assertFalse(File(dir, "i100.jpg").exists())
        assertFalse("i100.jpg" in host.page())
        assertEquals("Открытка удалена", ShadowToast.getTextOfLatestToast())
        host.act("goedit://1") { host.current is EditorStartActivity }
        host.act("back") { host.current is EditorSavedsActivity }
        host.act("back") { host.current is MainActivity }
        assertEquals(1, host.current.intent.getIntExtra("noReload", 0))

        dir.deleteRecursively()
        open(EditorSavedsActivity::class.java)
        // With no my_cards folder, the page says no cards were made yet.
        assertTrue("Вы еще не создали открытки." in host.page())
    }

    @Test
    fun promoPageShowsThePageTheLinkNames() {
        open(PromoActivity::class.java) { putExtra("htmlPage", "new.html") }
        host.settle { "Новинки" in host.page() }
        // The promo page ends with the file's own HTML followed by the closing body and html tags.
        assertTrue(host.page().endsWith(File(content, "app/promo/new.html").readText() + "</body></html>"))
    }
}
