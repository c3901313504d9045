package com.dravaren.myapplication

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.DisplayMetrics
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class EditorCard : AppCompatActivity() {

    /**
     * Exposed to page JavaScript under the name gosave; it only prints the received text to
     * standard output.
     */
    inner class MyJsSave {

        @JavascriptInterface
        fun saveUserText(usrTxt:String) {
            println("!!!!!!!!!! script: $usrTxt")
        }
    }

	fun dpToPx(dp: Int, displayMetrics: DisplayMetrics): Int {
		// Scales by screen density and truncates; for example, 100 dp at density 2.75 gives 275
		// px.
		return (dp * displayMetrics.density).toInt()
	}

	// - - - - - - - - - - - SAVE IMAGE FROM INTENET TO DISK:
	fun saveImgFromUrl(link:String, foldr:String, fp:String): String {
		// Relaxes the calling thread's StrictMode policy so the network and disk access below is
		// not flagged.
		val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
		StrictMode.setThreadPolicy(policy)
		val pat:File = File(foldr)
		val f: File = File(pat,fp)
		try {
			val url: URL = URL(link)
			// Streams the response body straight into foldr/fp, overwriting any earlier file; use
			// closes both streams. Any exception yields "ERORR", and callers only test for
			// "SAVED".
			url.openStream().use { input ->
				FileOutputStream(f).use { output -> input.copyTo(output) }
			}
			return "SAVED"
		} catch (e:Exception){
			return "ERORR"
		}
	}
	// - - - - - - - - - -  - - - - - - - - - - - - - - - SAVE IMAGE FROM INTENET TO DISK.


	fun saveMyWebView(webView: WebView, imHeight: Int){

		// Makes draw() render the whole page instead of only the visible part.
		WebView.enableSlowWholeDocumentDraw()
		// UNSPECIFIED specs let the WebView report its full content size, and it is then laid out
		// at that size.
		webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
		webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)
		webView.isDrawingCacheEnabled = true
		webView.buildDrawingCache()

		val b: Bitmap?
		if (webView.measuredWidth <= 0 || webView.measuredHeight <= 0) b = null
		else b = Bitmap.createBitmap(webView.measuredWidth,imHeight, Bitmap.Config.ARGB_8888)

		if (b != null) {
			val c: Canvas = Canvas(b)
			val paint = Paint()
			val iHeight = b.getHeight()
			c.drawBitmap(b, 0F, iHeight.toFloat(), paint)
			webView.draw(c)

			// Overwrites filesDir/screen.jpg with each capture.
			saveBitmapToFile(filesDir, "screen.jpg", b)
		}
	}


	fun saveBitmapToFile(directory: File, fileName: String, b: Bitmap) {
		// Creates missing directories and writes JPEG at quality 96; failures are only printed.
		if (!directory.exists()) directory.mkdirs()
		val f = File(directory, fileName)
		try {
			val fos = FileOutputStream(f)
			b.compress(Bitmap.CompressFormat.JPEG, 96, fos)
			fos.flush()
			fos.close()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}


	override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_card)



	    // pid and imgId build the download URL, and pid also tags the image path; imgFrom picks
	    // the image source and defaults to 0.
	    var pid:Int = intent.getIntExtra("pid",0)
		var imgId:String? = intent.getStringExtra("imgId")
		var imgFrom:Int = intent.getIntExtra("imgFrom",0)

		var webView:WebView = findViewById(R.id.webEditor)
		webView.settings.javaScriptEnabled = true
		webView.settings.setSupportZoom(false)
		webView.settings.allowFileAccess = true

		webView.addJavascriptInterface(MyJsSave(), "gosave")

		webView.webViewClient = object : WebViewClient() {
			override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

				if (Uri.parse(url).scheme.equals("save")) {
					var heightDp:Int = Uri.parse(url).getHost().toString().toInt()
					saveMyWebView(webView, dpToPx(heightDp, resources.displayMetrics))
					val intent = Intent(this@EditorCard, EditorShareActivity::class.java)
					startActivity(intent)
					return true
				}

				if (Uri.parse(url).scheme.equals("reld")) {
					var reloadCode:Int = Uri.parse(url).getHost().toString().toInt()

					// Both extras are written back into the same intent, so imgFrom is also kept
					// for the restarted activity.
					if (reloadCode == 1){
						val intent = getIntent()
						intent.putExtra("pid",pid)
						intent.putExtra("imgId",imgId)

						finish()
						startActivity(intent);
					}
					if (reloadCode == 2){
						onBackPressed()
					}
					// Returning true stops the WebView from trying to load the reld URL itself.
					return true
				}

				// Any other URL loads normally in the WebView.
				return false
			}
		}


		var resHtml:String
		resHtml = application.assets.open("load.html").bufferedReader().use{it.readText()}
		// The asset base URL lets relative paths in the page resolve to bundled assets.
		webView.loadDataWithBaseURL("file:///android_asset/", resHtml , "text/html", "UTF-8", null)

		var filesPath:String = filesDir.toString()


		if (imgFrom == 0){
			// Posting with zero delay runs this after onCreate returns; doAsync downloads off the
			// main thread, and uiThread comes back to update the WebView.
			Handler(Looper.getMainLooper()).postDelayed({
				doAsync {
                    val link:String = serverImages + editorDir + "imgs/v0/large/" + pid  + "/" + imgId + ".jpg"
                    val fp:String = "card_bg.jpg"
					var rez = saveImgFromUrl(link, filesPath ,fp)
					uiThread {
						if (rez == "SAVED"){
							resHtml = editorHTMLcard
							// For example, pid 7 gives <filesDir>/card_bg.jpg?up=7 in place of
							// {ReplaceImgBg}.
							resHtml = resHtml.replace("{ReplaceImgBg}", filesPath + "/" + fp + "?up=" + pid)
							resHtml = resHtml.replace("<!--sepText-->" , editorUserText)
							webView.loadDataWithBaseURL("file:///android_asset/", resHtml , "text/html", "UTF-8", null)
						} else {
							resHtml = application.assets.open("load-err.html").bufferedReader().use{it.readText()}
							webView.loadDataWithBaseURL("file:///android_asset/", resHtml , "text/html", "UTF-8", null)
						}
					}
				}

			}, 0)
		}

		// Reuses the existing card_bg.jpg without downloading it; any imgFrom other than 0 or 1
		// leaves load.html showing.
		if (imgFrom == 1){
			resHtml = editorHTMLcard
			resHtml = resHtml.replace("{ReplaceImgBg}", filesPath + "/" + "card_bg.jpg" + "?up=" + pid)
			resHtml = resHtml.replace("<!--sepText-->" , editorUserText)
			webView.loadDataWithBaseURL("file:///android_asset/", resHtml , "text/html", "UTF-8", null)
		}

    }
}
