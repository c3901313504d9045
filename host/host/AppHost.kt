// The host that runs the app outside a phone: the content server stand-in, the app's activities
// under Robolectric, and the user's actions on the current screen. Used by the start command
// (StartApp) and by the tests.
package host

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.dravaren.myapplication.*
import com.google.android.gms.ads.AdView
import com.my.target.ads.MyTargetView
import com.yandex.mobile.ads.banner.BannerAdView
import contentserver.ContentServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * With no CONTENT_ROOT variable the content comes from stubs/content under the working directory;
 * tests pass their own root, and each host serves it through its own ContentServer.
 */
class AppHost(root: File = File(System.getenv("CONTENT_ROOT") ?: "stubs/content")) {
    val server = ContentServer(root)
    val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the app's open screens, oldest first; the last is the screen the user sees,
     * and current reads it without a check, so callers test isEmpty first.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** Intents that went to other apps (browser, store, share chooser, gallery). */
    val outside = ArrayList<Intent>()
    /**
     * These three count the toasts, outside intents and ads log lines that screen() has already
     * printed, so each call prints only what is new.
     */
    private var toastsSeen = 0
    private var outsideSeen = 0
    private var adsSeen = 0

    init {
        serverPages = server.url; serverImages = server.url; serverPreview = server.url
        REserverPages = server.url; REserverImages = server.url; REserverPreview = server.url
        // Built from serverPreview set just above, so the order matters: with a server url U this
        // becomes U/otkrytki/tumb/.
        prewGlideUrl = "$serverPreview/otkrytki/tumb/"
        // one app process per run: FileProvider keeps the roots of the first data folder it saw
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // A phone's activity context belongs to a display; Robolectric's does not unless told.
        Class.forName("android.app.ContextImpl").getDeclaredField("mContextType").apply { isAccessible = true }.setInt(app.baseContext, 1)
    }

    val current: Activity get() = stack.last().get()

    /**
     * The activity comes back right after setup and before any settle, so work it has posted is
     * still waiting on the looper.
     */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        open(intent)
        return current
    }

    /**
     * The covered screen is paused and stopped but stays on the stack, so when the new one
     * finishes, follow() can resume it; an intent without a component makes the !! throw.
     */
    private fun open(intent: Intent) {
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Runs the main looper until done() holds or ms pass, then follows started and finished screens. */
    fun settle(ms: Long = 1000, done: () -> Boolean = { false }): AppHost {
        // The do-while makes at least one pass even when ms is 0.
        val end = System.currentTimeMillis() + ms
        do {
            // Posted work runs only here, 20 ms of looper time per pass, while the sleep below
            // gives background threads real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            follow()
            // a phone draws each frame, which moves scrolling and sliding views on
            if (stack.isNotEmpty()) views(current.window.decorView).forEach { it.computeScroll() }
            // Tested after follow(), so done can look at the screen an action has just opened.
            if (done()) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return this
    }

    /**
     * Loops until no started intent is left, since a screen opened here may start another one
     * during its setup.
     */
    private fun follow() {
        while (true) {
            // filter copies the finishing controllers first, so stack.remove does not change the
            // list being walked.
            stack.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); stack.remove(it) }
            val next = shadowOf(app).nextStartedActivity
            if (next == null) {
                // With nothing left to start, a top screen left stopped, as after a finished
                // child, is brought back with restart and resume.
                if (stack.isNotEmpty() && !current.isFinishing && !isResumed()) stack.last().restart().resume()
                return
            }
            // Only intents naming the app's own package become screens; implicit ones such as
            // ACTION_VIEW have no component and go to outside unrun.
            if (next.component?.packageName == app.packageName) open(next) else outside += next
        }
    }

    private fun isResumed() = (current as androidx.activity.ComponentActivity).lifecycle.currentState == androidx.lifecycle.Lifecycle.State.RESUMED

    /**
     * The walk is depth-first, so the first shown WebView in layout order is taken; first throws
     * if none is shown.
     */
    fun webView(): WebView = views(current.window.decorView).filterIsInstance<WebView>().first { it.isShown }

    fun page(): String = shadowOf(webView()).let { it.lastLoadDataWithBaseURL?.data ?: it.lastLoadedUrl ?: "" }

    /** One user action: a link, #N (the page's Nth link), @id, @rvImgs:N, ok, cancel, back, js:TEXT or pick:FILE. */
    fun act(action: String, done: () -> Boolean = { false }): AppHost {
        when {
            stack.isEmpty() -> return this
            action == "back" -> current.onBackPressed()
            // The latest dialog must be an AlertDialog or the cast throws; ok presses the positive
            // button, cancel the negative one.
            action == "ok" || action == "cancel" -> (ShadowDialog.getLatestDialog() as AlertDialog)
                .getButton(if (action == "ok") DialogInterface.BUTTON_POSITIVE else DialogInterface.BUTTON_NEGATIVE).performClick()
            // Reflection reaches saveUserText on the object the page registered as gosave; js:abc
            // passes abc.
            action.startsWith("js:") -> shadowOf(webView()).getJavascriptInterface("gosave")
                .let { it.javaClass.getMethod("saveUserText", String::class.java).invoke(it, action.substring(3)) }
            action.startsWith("pick:") -> pick(File(action.substring(5)))
            // #2 acts on the second link pageText lists for the page, with the same done; that
            // call already settles, hence the return.
            action.startsWith("#") -> return act(links(page())[action.substring(1).toInt() - 1], done)
            action.startsWith("@") && ":" in action -> {
                val rv = current.findViewById<RecyclerView>(id(action.substring(1).substringBefore(":")))
                val n = action.substringAfter(":").toInt()
                rv.scrollToPosition(n)
                // Runs the layout that scrollToPosition posted, so a holder exists at n; without
                // it the !! below throws.
                shadowOf(Looper.getMainLooper()).idle()
                rv.findViewHolderForAdapterPosition(n)!!.itemView.performClick()
            }
            action.startsWith("@") -> current.findViewById<View>(id(action.substring(1))).performClick()
            // a phone's WebView measures its page; here it takes the size of the space it has
            else -> webView().let {
                it.minimumWidth = (it.parent as View).width; it.minimumHeight = (it.parent as View).height
                // with no WebViewClient a phone's WebView hands the link to another app
                val client = shadowOf(it).webViewClient ?: return@let current.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
                // A client that does not take the link over lets the WebView load it, as on a
                // phone.
                if (!client.shouldOverrideUrlLoading(it, action)) it.loadUrl(action)
            }
        }
        // Every action ends in a settle of the default second, cut short once done holds.
        return settle(done = done)
    }

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /** Answers the gallery request with the file; a file that isn't there comes back as no photo. */
    private fun pick(file: File) {
        // The latest ACTION_PICK is the request answered; receiveResult needs that intent, and
        // last throws if none was sent.
        val request = outside.last { it.action == Intent.ACTION_PICK }
        // The copy goes under filesDir/pick so the FileProvider with authority
        // packageName.provider can give a content uri for it.
        val uri = if (!file.isFile) null else File(app.filesDir, "pick/${file.name}").let { copy ->
            copy.parentFile!!.mkdirs()
            file.copyTo(copy, true)
            FileProvider.getUriForFile(app, app.packageName + ".provider", copy)
        }
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** What the screen shows, as text. */
    fun screen(): String {
        if (stack.isEmpty()) return "== the app is closed\n"
        val out = StringBuilder("== ${current.javaClass.simpleName}\n")
        for (v in views(current.window.decorView).filter { it.isShown }) {
            // Views without an id, or whose id has no resource name, are skipped below unless they
            // are a WebView or a banner.
            val name = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull() else null
            when {
                v is WebView -> out.append(pageText(page())).append('\n')
                v is AdView -> out.append("@$name: Google banner, ${v.loads} loads\n")
                v is BannerAdView -> out.append("@$name: Yandex banner ${v.unitId}, ${v.loads} loads\n")
                v is MyTargetView -> out.append("VK banner: slot ${v.slotId}\n")
                name == null -> {}
                v is TextView -> out.append("@$name: ${v.text}\n")
                v is ImageView -> out.append("@$name: ${v.drawable?.let { "image ${it.intrinsicWidth}x${it.intrinsicHeight}" } ?: "(empty)"}${v.contentDescription?.let { " $it" } ?: ""}\n")
                v is com.google.android.material.navigation.NavigationView -> (0 until v.menu.size()).forEach {
                    out.append("@${app.resources.getResourceEntryName(v.menu.getItem(it).itemId)}: ${v.menu.getItem(it).title}\n") }
                v is RecyclerView -> out.append("@$name: ${v.adapter?.itemCount ?: 0} items\n")
            }
        }
        // Several new toasts still give one line, holding only the latest toast's text.
        if (ShadowToast.shownToastCount() > toastsSeen) out.append("toast: ${ShadowToast.getTextOfLatestToast()}\n")
        toastsSeen = ShadowToast.shownToastCount()
        (ShadowDialog.getLatestDialog() as? Dialog)?.takeIf { it.isShowing }
            ?.let { out.append("dialog: ${it.findViewById<TextView>(android.R.id.message)?.text} [ok/cancel]\n") }
        ShadowLog.getLogsForTag("ads").drop(adsSeen).forEach { out.append("ad: ${it.msg}\n") }
        adsSeen = ShadowLog.getLogsForTag("ads").size
        outside.drop(outsideSeen).forEach { out.append("outside app: ${describe(it)}\n") }
        outsideSeen = outside.size
        return out.toString()
    }

    /**
     * Joins the parts present; a chooser's EXTRA_INTENT is described the same way inside
     * parentheses.
     */
    private fun describe(i: Intent): String = listOfNotNull(i.action, i.dataString, i.type,
        i.getStringExtra(Intent.EXTRA_TEXT), i.getParcelableExtra<android.os.Parcelable>(Intent.EXTRA_STREAM)?.toString(),
        i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.let { "(${describe(it)})" }).joinToString(" ")

    companion object {
        /** Drops each div styled display:none, with what it holds. */
        private fun hideHidden(html: String): String {
            val start = Regex("<div[^>]*display:\\s*none[^>]*>").find(html) ?: return html
            var depth = 0
            // Scanning starts at the hidden div's own tag; for <div
            // style='display:none'><div>a</div></div>b the depths run 1, 2, 1, 0, leaving b, and
            // the recursion then removes the next hidden div.
            for (tag in Regex("</?div[^>]*>").findAll(html, start.range.first)) {
                depth += if (tag.value.startsWith("</")) -1 else 1
                if (depth == 0) return hideHidden(html.removeRange(start.range.first, tag.range.last + 1))
            }
            // A hidden div that never closes hides everything after it.
            return html.substring(0, start.range.first)
        }

        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        // Group 1 is the quoted href and group 2 the inner HTML; the lazy match stops at the first
        // </a>, and only tags written as <a followed by a space match.
        private val link = Regex("(?s)<a [^>]*href=[\"']([^\"']*)[\"'][^>]*>(.*?)</a>")

        /** What of a page shows: no hidden divs, styles, scripts, head or comments. */
        private fun shown(html: String) = hideHidden(html)
            .replace(Regex("(?s)<(style|script|head)[^>]*>.*?</\\1>"), "")
            .replace(Regex("(?s)<!--.*?-->"), "")

        /** The targets of a page's links, in the order pageText lists them. */
        private fun links(html: String) = link.findAll(shown(html)).map { it.groupValues[1] }.toList()

        /** A page's text, its links shown as [text](target). */
        fun pageText(html: String): String = shown(html)
            .replace(Regex("<img [^>]*src=[\"']([^\"']*)[\"'][^>]*>"), "(image $1)")
            .replace(link) { "[${it.groupValues[2].replace(Regex("<[^>]*>"), " ").trim()}](${it.groupValues[1]})" }
            .replace(Regex("(?i)<br\\s*/?>|</(div|p|a)>"), "\n")
            .replace(Regex("<[^>]*>"), " ")
            .lines().map { it.trim().replace(Regex(" +"), " ") }.filter { it.isNotEmpty() }.joinToString("\n")
    }
}
