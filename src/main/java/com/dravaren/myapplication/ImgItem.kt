/*
 * Holds one grid cell; imageUrl is fixed at construction from prewGlideUrl.
 */
package com.dravaren.myapplication

data class ImgItem(
    val imID: Int,
    val tp: Int,
    val imgUrl: String,
    val imgId: String
) {
    val imageUrl: String = "$prewGlideUrl$imgUrl.jpg"
}
