package com.dravaren.myapplication

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class EditorTextActivity : AppCompatActivity() {

    private val pickImage = 100
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_text)
        var pid: String? = intent.getStringExtra("pid")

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
        // Methods of MyJsSave become callable from the page's JavaScript as gosave.saveUserText.
        mWebView.addJavascriptInterface(MyJsSave(), "gosave");
        mWebView.loadDataWithBaseURL(null, myStyles + "<div class='ld'>Загрузка...</div> " +
                "<div class='hide_reload'><div>Ошибка загрузки данных :(</div><a href='reld://1'>ИСПРАВИТЬ</a></div> </body></html>", "text/html", "UTF-8", null)

        Handler(Looper.getMainLooper()).postDelayed({
            doAsync {
                // The file's content is placed between brackets below, so it must read as the body
                // of a JavaScript array.
                val url = URL(serverPages + editorDir + "texts/v0/" + pid + ".html")
                val text = url.readBytes().toString(Charsets.UTF_8)
                uiThread {
                    // The page is built from editorHTMLstr, so it depends on EditorStartActivity
                    // having loaded it. The placeholder comment becomes a script: for example, pid
                    // 12 and text "a","b" give tx = ["a","b"]; catID = 12;.
                    mWebView.loadDataWithBaseURL(null,
                            editorHTMLstr
                                .replace("<div id=\"hidemenu\">","<div id=\"hidemenu\" style=\"display:none;\">")
                                .replace("/*{insArray}*/","tx = [" + text + "]; catID = " + pid + ";")
                            , "text/html", "UTF-8", null)
                }
            }
        }, 0)

        //повторная загрузка контента
        mWebView.setWebViewClient(object : WebViewClient(){
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (Uri.parse(url).scheme == "reld") {
                    // pid is put back explicitly so the restarted instance fetches the same
                    // category from the switched servers.
                    val launch = intent
                    finish()
                    launch.putExtra("newServers",1)
                    launch.putExtra("pid",pid)
                    startActivity(launch)
                    return true
                }
                if (Uri.parse(url).scheme == "cat") {
                    val code = Uri.parse(url).host.toString().toIntOrNull()
                    if (code!=null) if (code==1) {
                        val intent1 = Intent(this@EditorTextActivity, EditorCatImgsActivity::class.java)
                        intent1.putExtra("pid",pid?.toInt())
                        startActivity(intent1)
                    }
                    if (code!=null) if (code==2) {
                        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(galleryIntent, pickImage)
                    }
                    // Every cat link is consumed whatever its code, while schemes other than reld
                    // and cat load normally.
                    if (code!=null) {
                        return true;
                    } else {
                        return true;
                    }
                } else
                    return false
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled picks and other request codes are ignored without a message.
        if (resultCode == RESULT_OK && requestCode == pickImage) {
            // Копируем выбранное фото в кэш, поворачиваем по EXIF и сохраняем как фон карточки
            if (data != null && data.data != null) {
                val selectedImage: Uri = data.data!!
                var imageStream = this.contentResolver.openInputStream(selectedImage)

                // use closes both the input stream and the cursor. Each return inside exits
                // onActivityResult itself, because these lambdas are inline.
                imageStream.use { this.contentResolver.query(selectedImage, null, null, null, null)?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // An empty cursor, an unusable name or an undecodable image shows error 1; a
                    // result without data shows error 2.
                    if (cursor.moveToFirst() == false) { showErrorImg(1); return }
                    val name = cursor.getString(nameIndex)
                    if (imageStream == null) return
                    val file = cacheFileFor(name) ?: run { showErrorImg(1); return }
                    // The stream is copied to a cache file first because BitmapFactory and
                    // ExifInterface below read from a file path.
                    FileOutputStream(file).use { output ->
                        imageStream?.copyTo(output)
                    }
                    val pathS = filesDir.toString()


                    var bmp = BitmapFactory.decodeFile(file.getAbsolutePath()) ?: run { showErrorImg(1); return }
                    val ei = ExifInterface(file.getAbsolutePath())
                    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED)
                    var rotatedBitmap: Bitmap? = null
                    // Only the three plain rotations are applied; normal, undefined and mirrored
                    // orientations keep the decoded bitmap as it is.
                    when(orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotatedBitmap = ImageRotationUtility.rotateBitmap(bmp, 90f);
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotatedBitmap = ImageRotationUtility.rotateBitmap(bmp, 180f);
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotatedBitmap = ImageRotationUtility.rotateBitmap(bmp, 270f);

                        ExifInterface.ORIENTATION_NORMAL -> rotatedBitmap = bmp;
                        else -> rotatedBitmap = bmp;
                    }

                    val destination = File(pathS, "card_bg.jpg")
                    val fo = FileOutputStream(destination)
                    // JPEG quality is 99 of 100, and card_bg.jpg is overwritten on every pick.
                    rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 99, fo)
                    fo.flush()
                    fo.close()
                    var intentMain = Intent(this@EditorTextActivity, EditorCard::class.java)
                    // The random pid is drawn from 0 to 9999999 inclusive, sent with imgFrom 1 and
                    // an empty imgId.
                    intentMain.putExtra("pid",(0..9999999).random())
                    intentMain.putExtra("imgFrom",1)
                    intentMain.putExtra("imgId","")
                    startActivity(intentMain)
                } }
            } else {
                showErrorImg(2)
            }
        }
    }
    /**
     * Keeps only the last path element of the display name and accepts the result only if it sits
     * directly in cacheDir. For example, a/b/photo.jpg becomes <cache>/photo.jpg, while ..
     * resolves to cacheDir's parent and gives null, as does a null name.
     */
    private fun cacheFileFor(name: String?): File? {
        if (name == null) return null
        val base = this.cacheDir.canonicalFile
        val file = File(base, File(name).name).canonicalFile
        return if (file.parentFile == base) file else null
    }
    fun showErrorImg(id: Int){
        Toast.makeText(this, "Ошибка " + id + ", попробуйте выбрать другое фото.", Toast.LENGTH_LONG).show()
    }
    /**
     * Its methods run on a WebView background thread when the page calls them, and each call
     * replaces editorUserText with the page's string.
     */
    inner class MyJsSave {
        @JavascriptInterface
        fun saveUserText(strUser:String){
            editorUserText = strUser
        }
    }
    object ImageRotationUtility {
        /**
         * Rotates about the origin, and createBitmap shifts the result back into view, so 90 or
         * 270 degrees swaps the sides: 4000x3000 becomes 3000x4000. Filtering is on for smoother
         * pixels.
         */
        fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, true
            )
        }
    }
}
