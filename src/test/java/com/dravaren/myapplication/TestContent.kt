/*
 * Shared helpers for the Robolectric tests. They build a temporary content folder from
 * path-and-text pairs, an index page entry in the server's layout with swappable calendar, options
 * and HTML, the sample card list of category 11, and a viewer launch with the grid's extras.
 */
package com.dravaren.myapplication

import android.content.Intent
import host.AppHost
import java.io.File
import java.nio.file.Files

/** A content root for the server stand-in holding just the given files. */
fun contentRoot(vararg files: Pair<String, String>): File {
    // Every call makes a new folder, so hosts built from separate calls never share files.
    val root = Files.createTempDirectory("content").toFile()
    // Parent folders are made first, so nested paths such as otkrytki/app/index/v2.html can be
    // written.
    files.forEach { (path, text) -> File(root, path).apply { parentFile!!.mkdirs(); writeText(text) } }
    return root
}

/** The index page in the server's format: HTML, then calendar, catalog and options sections. */
fun index(
    calendar: List<String> = List(12) { "11|40|Нет" },
    options: String = "b50|b50_100|inter|big1|big2|",
    html: String = "<p>Главная</p>"
) = "otkrytki/app/index/v2.html" to "$html<!--{content}${calendar.joinToString("{month}")}{content}1|Раздел{cat}11|Подраздел{content}$options-->"

/** The sample content's card list of category 11. */
val sampleList11: String get() = File("stubs/content/otkrytki/dravaren/img/v1/11.html").readText()

/** Opens the card viewer with the extras the image grid passes. */
fun AppHost.viewer(pid: Int = 11, imgId: String = "b1.0", list: String = sampleList11, itFav: Int = 0) =
    launch(Intent(app, ImgActivity::class.java).putExtra("pid", pid).putExtra("imgId", imgId)
        .putExtra("imagesStr", list).putExtra("itFav", itFav)) as ImgActivity
