/*
 * Shows a loading placeholder in the promo WebView at once, then reads the page named by the
 * htmlPage extra off the main thread and replaces the placeholder with it.
 */
package com.dravaren.myapplication

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import java.net.URL
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Promo page from a promo:// link: the page named by "htmlPage" under promoDir.
 */
class PromoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo)

        val htmlPage = intent.getStringExtra("htmlPage")
        val webView = findViewById<WebView>(R.id.webPromo)
        webView.settings.setSupportZoom(false)
        webView.loadDataWithBaseURL(null, "$myStyles<div class='ld'>Загрузка...</div></body></html>", "text/html", "UTF-8", null)

        doAsync {
            // The address is serverPages, then promoDir, then the page name, joined with nothing
            // between them.
            val text = URL(serverPages + promoDir + htmlPage).readText()
            uiThread {
                // The same myStyles prefix and closing tags as the placeholder wrap the fetched
                // text, set back on the UI thread.
                webView.loadDataWithBaseURL(null, "$myStyles$text</body></html>", "text/html", "UTF-8", null)
            }
        }
    }
}
