package com.dravaren.myapplication

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class EditorSavedsActivity  : AppCompatActivity() {
    //УКАЗАТЕЛЬ НА GOOGLE БАННЕР
    lateinit var mAdView : AdView
    private var yaAdsBanner = YA_banner_50
    //УКАЗАТЕЛЬ НА ЯНДЕКС БАННЕР
    private var yAdView: BannerAdView? = null
    private var yAdRequest: AdRequest? = null

    val htmlBt =
        "    <div style=\"text-align: center; padding-bottom: 20px; padding-top: 20px;\"><a href=\"goedit://1\" style=\"display: inline-block;text-decoration: none;padding: 10px;padding-left: 40px;margin: 10px;background-color: #056c8e;color: #FFFFFF;border-radius: 5px;background-position: 10px center;background-size: 20px 20px;font-size: 18px;background-repeat: no-repeat;background-image:url('data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAABoAAAAaCAYAAACpSkzOAAACxklEQVRIibWWS2hUWRCGv07CGBV0xAe6EBRUjCDYCD4R1CTDoAvBlVtXgw4u3bkS1JHZDepGcOFGXCgouvBBVBSEBKMzQVAQRYZBkhiN8RFNnHyzuOdOqm+6ExOwoOg+9Z9T/626f9dpVNQl6jn1tfpW7R3HB9TH6up0Nvoa9Wnasz9iqIvVbidvRwska9X3hT2/5ngDcAZYQGYCXUA9UKK6TQOeA6dDbB3QBsws7D2Rcp5CHUrs/erG9AR1an0NbyxUskH9FKroUi8VKtuH2pcWdx3b84l8vToYEnarixJ2MTLVASOpzB9qtKqWrQNuAY1p/QrYkj6XAkvC3m7MlKTaPolKyuqH8MD/qCsSttJKcQ2o5akQNaovQqJX6vKENRVI3pupkYmIGqrEFoZEveGdNKk9AfuYk6jUhT5GOa8FzgOPgPvAoYCNAAPpe096J6uBO8D8FP8EbAUe/H+qSkWt6rBj7X6qcLqjch5Sn6mfC+0qp1x71L/UI5HorNnvKFqR8HBKUMvehFaivsyBSPTSSiV1qMvUHSH2Lp3ZazYXe8zE8EZtU+ep8wPRk3SuLxJFa1dnhAMtAbuulqwUyCJ1rro77fkjxdvSurehyg+xPb3IwRC7CbQAN4DWJIArwGdgFtnsWwj8kvYfAPqTKMaIIW/XdMdKOvft6r+F6jtSRXPUk1W6o9obiZ4X2lXLm9WvIcmFAv77RES3v4Ek958KZA/UHwN+fDyijkkQof5sZRs71dkBP6aOVCOazFDNfWfhyTsLlXXlRHEEWUWBE9lVYFdYl8lu2vzKGcqBOkZn3JcpEAFcBpqB4QLZDKA7xepx9CrvU1dNoX25b7Nyev9pNgdVB0vqPWBzYv4IdKbSS6HaONlLNbC/gY3AvCpVXyupTcBDsn8338P6gXJJBVgD/AZsIuv1yDgHv8XqgQayO+og8OQ/59NGkv0t6sMAAAAASUVORK5CYII=');\">Создать открытку</a></div>"

    //ФЛАГ ОДНОКРАТНОЙ ИНИЦИАЛИЗАЦИИ РЕКЛАМЫ
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    //Проверим согласие на показ рекламы
    private lateinit var consentInformation: ConsentInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor_saveds)

        //-------------------------------------------------------------------------------- РЕКЛАМА
        if (showAds) {
            if (adsRegion == 2) {
                //взаимодействуем с яндексовской рекламой
                findViewById<LinearLayout>(R.id.ads2).setVisibility(View.VISIBLE)
                //работаем с баннером
                yAdView = findViewById(R.id.banner_view)
                yAdView?.setAdUnitId(yaAdsBanner) //задаём идентификатор рекламного блока
                // The banner is as wide as displWidth and at most 100 high.
                yAdView?.setAdSize(BannerAdSize.inlineSize(this, displWidth, 100)) //делаем баннер
                //запрашиваем баннер и грузим его
                yAdRequest = AdRequest.Builder().build()
                // yAdRequest is set on the line above, so the !! cannot fail here.
                yAdView?.loadAd(yAdRequest!!)
            }
            else {
                //взаимодействуем с гугловской рекламой
                findViewById<LinearLayout>(R.id.ads1).setVisibility(View.VISIBLE)
                //проврека на согласие
                val params = ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()
                consentInformation = UserMessagingPlatform.getConsentInformation(this)
                // If the request fails, nothing happens, and only the check below can start the
                // ads.
                consentInformation.requestConsentInfoUpdate(this@EditorSavedsActivity, params, {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this@EditorSavedsActivity
                    ) { formError ->
                        if (consentInformation.canRequestAds()) {
                            initializeMobileAdsSdk()
                        }
                    }
                }, { requestConsentError ->
                })
                // Consent saved in an earlier session can already allow ads, so the banner starts
                // here without waiting for the update callback.
                if (consentInformation.canRequestAds()) {
                    initializeMobileAdsSdk()
                }
            }
        }
        //Если передан флаг showSavedText - покажем пользователю надпись "сохранено"
        if (this.getIntent().getIntExtra("showSavedText",0) == 1) {
            // The extra defaults to 0, so the toast shows only when a caller passes exactly 1.
            val toast = Toast.makeText(this, "Сохранено.", Toast.LENGTH_SHORT)
            toast.show()
        }


        //Задаём стили для нашей ХТМЛки с данными
        var htmlStr = ""
        //Цепляем стили к Хтмл
        htmlStr += myStyles
        //Цепляем массив отркыток к Хтмл и возвращаем на проверку готовый текст для закачки на страницу
        var htmlPage = crateFavHtml(htmlStr)
        //Вебвью со списком открыток
        val webImg = findViewById<WebView>(R.id.webFav)
        val webSet = webImg.settings
        //Разрешаем на вебвью использование js
        webSet.javaScriptEnabled = true
        webSet.setSupportZoom(false)
        //разрешаем доступ к файлам
        webImg.getSettings().setAllowFileAccess(true);

        // ------------------------------------------ ВОТ ТУТ ОТСЛЕЖИВАЕМ НАЖАТИЕ НА КНОПКОЙ В ПОЛЕ НА ВЕБВЬЮ
        //Отлавливаем клики на открытках
        webImg.webViewClient = object : WebViewClient() {
            // Returning true for loc, goedit and delete keeps the WebView from trying to load
            // these custom schemes. Any other URL returns false and the WebView loads it itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                //нажали на картинку открытки
                if (Uri.parse(url).scheme == "loc") {
                    var ancUrl = Uri.parse(url).path.toString()
                    //запустим в активити картинки по клику
                    val intent = Intent(this@EditorSavedsActivity, EditorShareActivity::class.java)
                    //передаём в шару картинку для показа
                    intent.putExtra("imgSaved", ancUrl);
                    startActivity(intent)
                    return true
                } else if (Uri.parse(url).scheme == "goedit") {
                    //запустим в активити с выбором шаблона
                    val intent = Intent(this@EditorSavedsActivity, EditorStartActivity::class.java)
                    startActivity(intent)
                    return true
                } else if (Uri.parse(url).scheme == "delete") {
                    //нажали кнопку удаления открытки
                    val builder = AlertDialog.Builder(this@EditorSavedsActivity)
                    // The dialog is not cancelable, so it closes only through one of its two
                    // buttons.
                    builder.setMessage("Удалить открытку?")
                        .setCancelable(false)
                        .setPositiveButton("Удалить") { dialog, id ->
                            dialog.cancel()
                            //Получим путь к файлу открытки
                            var ancUrl = Uri.parse(url).path.toString()
                            //удаляем файл
                            File(ancUrl).delete()
                            // The page is built again from the styles alone, so the list is read
                            // from disk afresh and the deleted card is gone.
                            htmlPage = crateFavHtml(htmlStr)
                            //Закачиваем в вебвью наш ХТМЛ код с открытками
                            webImg.loadDataWithBaseURL(
                                "file:///android_asset/",
                                htmlPage,
                                "text/html",
                                "UTF-8",
                                null
                            )
                            val toast = Toast.makeText(applicationContext, "Открытка удалена", Toast.LENGTH_SHORT)
                            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                            toast.show()
                        }
                        .setNegativeButton("Оставить") { dialog, id ->
                            dialog.cancel()
                        }
                    val alert = builder.create()
                    alert.show()
                    return true
                } else {
                    return false
                }
            }
        }
        webImg.loadDataWithBaseURL(
            "file:///android_asset/",
            htmlPage,
            "text/html",
            "UTF-8",
            null
        )
    // ТУТ ЗАВЕРШАЕТСЯ ОТСЛЕЖИВАЕМ НАЖАТИЕ НА КНОПКОЙ В ПОЛЕ НА ВЕБВЬЮ ------------------------------------------
    }
    //Функци добавляет к хтмл код открыток, которые получим списком
    fun crateFavHtml(html: String): String {
        //берём путь к файлам
        val path = this.getFilesDir().toString() + "/my_cards/"

        //берём только файлы с расширением "jpg" - остальное не обрабатываем
        var data = ArrayList<String>()
        File(path)
            .walk()
            .forEach {
                //приведём путь с файлом к строке
                var f: String = ""
                // Adding "###" and then checking for ".jpg###" matches only paths that end in
                // ".jpg". For example, "1.jpg.tmp" and "1.JPG" are both skipped. walk() also
                // yields the folder itself and any subfolders, and those never match. If my_cards
                // is missing, nothing matches and the empty message is shown.
                f = it.toString()
                //приведём путь в стоку приклеив к ней три символа
                var fName = f + "###"
                //проверяем, что путь оканчивается на ".jpg"
                if (fName.contains(".jpg###")) {
                    //если нашли jpg, то добавим в список массива
                    data.add(f)
                }
            }
        //отсортируем список "убывание"
        data.sortDescending()
        // The sort is a reverse string order of the full paths, so the card order depends only on
        // the file names.
        var linkList: String = ""
        //для каждого файла делаем ссылку на просмотр и ссылку на удаление
        for (i in data) {
            var uriStr = i
            var cardHtml = "<div class=\"itms-list\"><a href=\"loc:" + "//ok" + uriStr + "\" class=\"a-img\"><img src=\"" + uriStr + "\"></a><a class=\"a-fav\" href=\"delete:" + "//ok" + uriStr + "\"></a></div>"
            linkList += cardHtml
        }
        //если открыток нет, покажем сообщение об этом
        if (linkList == "") {
            return html + "<div style='font-size:20px; padding:30px;' align='center'><br><br><br>Вы еще не создали открытки.</div>" + htmlBt + "</body></html>"
        } else {
            //добавим в хтмл стили, кнопку и список открыток
            return html + htmlBt + "<div class=\"wrp-img-list\">" + linkList + "</div> <div style=\"width:90%; height:105px; overflow:hidden;\"></div>" + "</body></html>"
        }
    }
        //функция инициализации рекламы
    private fun initializeMobileAdsSdk() {
        // initializeMobileAdsSdk can be called from the consent callback and from the direct check
        // below. getAndSet makes sure the banner is loaded only once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        mAdView = findViewById(R.id.adView)
        val adRequest = com.google.android.gms.ads.AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
    //функция при нажатии на кнопку назад на андроиде
    override fun onBackPressed() {
        // super is not called, so Back opens MainActivity with the ad counter and the saved main
        // page instead of closing this screen. noReload=1 is passed along with them.
        val i = Intent(this, MainActivity::class.java)
        i.putExtra("adsCounter", adsCounter);
        i.putExtra("noReload", 1);
        //передаём сохранённую главную страницу
        i.putExtra("saveHtml", htmlIndexPage);
        startActivity(i)
    }
}
