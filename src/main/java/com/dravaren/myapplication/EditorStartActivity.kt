package com.dravaren.myapplication

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.net.URL

class EditorStartActivity : AppCompatActivity() {

    // Banner
    private var yaAdsBanner = YA_banner_50
    private var yAdView: BannerAdView? = null
    private var yAdRequest: AdRequest? = null
    //endBanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_start)

        //Banner
        if (showAds) {
            // The banner is set up only when showAds is true and adsRegion equals 2; otherwise
            // yAdView and yAdRequest stay null.
            if (adsRegion == 2) {
                yAdView = findViewById(R.id.banner_view)
                yAdView?.setAdUnitId(yaAdsBanner)
                // Width comes from displWidth and height is fixed at 50, as an inline banner size.
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 50))
                yAdRequest = AdRequest.Builder().build()
                yAdView?.loadAd(yAdRequest!!)
            }
        }
        //endBanner

        if (intent.getIntExtra("newServers",0) == 1) {
            serverImages = REserverImages
            serverPreview = REserverPreview
            serverPages = REserverPages
        }

        val mWebView = findViewById<WebView>(R.id.webEditor)
        mWebView.settings.run {
            javaScriptEnabled = true
            setSupportZoom(false)
        }
        mWebView.loadDataWithBaseURL(null, if (editorHTMLstr!="") sepHtml(editorHTMLstr) else myStyles + "<div class='ld'>Загрузка...</div> " +
        "<div class='hide_reload'><div>Ошибка загрузки данных :(</div><a href='reld://1'>ИСПРАВИТЬ</a></div> </body></html>", "text/html", "UTF-8", null)

        if (editorHTMLstr=="") {
            // Posting with zero delay defers the fetch until onCreate has returned, which is after
            // the WebViewClient below is set.
            Handler(Looper.getMainLooper()).postDelayed({
                doAsync {
                    // The query value is the first 7 digits of the millisecond clock. For example,
                    // 1234567890123 gives 1234567, so the URL changes every 1,000,000 ms (about 17
                    // minutes) and older cached copies are bypassed.
                    var urlT = System.currentTimeMillis().toString()
                    val url = URL(serverPages + editorDir + "pages/menu0.html?up=" + urlT.substring(0,7))
                    val text = url.readBytes().toString(Charsets.UTF_8)
                    uiThread {
                        val outA = text.split("<!--sep-->")
                        // A page without the separator keeps the loading page with its reload link.
                        if (outA.size < 2) return@uiThread
                        // The part before the first separator is the menu page, and the second
                        // part is kept for card pages; any further parts are dropped.
                        editorHTMLstr = outA[0]
                        editorHTMLcard = outA[1]
                        mWebView.loadDataWithBaseURL(null,  sepHtml(editorHTMLstr), "text/html", "UTF-8", null)
                    }
                }
            }, 0)
        }

        //повторная загрузка контента
        mWebView.setWebViewClient(object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // reld reuses this activity's own intent, so its extras are kept and newServers is
                // added for the restarted instance.
                if (Uri.parse(url).scheme == "reld") {
                    val launch = intent
                    finish()
                    launch.putExtra("newServers",1)
                    startActivity(launch)
                    return true
                }
                if (Uri.parse(url).scheme == "subed") {
                    val catId: String = Uri.parse(url).host.toString()
                    val intent1 = Intent(this@EditorStartActivity, EditorTextActivity::class.java)
                    intent1.putExtra("pid", catId)
                    startActivity(intent1)
                    return true;
                }
                if (Uri.parse(url).scheme == "rev") {
                    // If no store app handles the market URI, the exception is swallowed and the
                    // link still counts as handled.
                    val uri: Uri = Uri.parse("market://details?id=" + packageName)
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true;
                }
                // Any other scheme is left to the WebView to load normally.
                return false
            }
        })

    }

    // скрываем блок формы
    fun sepHtml(str: String): String{
        // Only the exact opening tag with a double-quoted id matches. Every occurrence gets
        // display:none, and markup without that tag is returned unchanged.
        return str.replace("<div id=\"hideform\">","<div id=\"hideform\" style=\"display:none;\">")
    }
}
