/*
 * Binds ImgItems to item_image cells in the grid. A cell whose imID equals adsPosition + 1 hides
 * its image and shows a Yandex banner, fillers with imID -1 get a local drawable, and the other
 * cells load their picture through Glide. Binding reads adsPosition, imgNewSize, bannerZagruzen
 * and yAdView5, which ImagesActivity must set before the adapter is attached. Clicks reach the
 * Callback with the item at the holder's current position.
 */
package com.dravaren.myapplication

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

class ImagesAdapter(
    private val context: Context,
    private val kartinki: List<ImgItem>,
    val callback: Callback
): RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {
    interface Callback {
        fun onItemClicked(item: ImgItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImagesAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return kartinki.size
    }

    override fun onBindViewHolder(holder: ImagesAdapter.ViewHolder, position: Int) {
        holder.bind(kartinki[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(imga: ImgItem) {
            val image = itemView.findViewById<ImageView>(R.id.ivProfile)
            val imgTp = itemView.findViewById<TextView>(R.id.imgtp)
            val adsLayout = itemView.findViewById<LinearLayout>(R.id.insAds)
            val bannerView = itemView.findViewById<BannerAdView>(R.id.banner_view)
            // Holders are reused, so every bind resizes the image to the square side that
            // imgRazmer computed.
            image.layoutParams.width=imgNewSize
            image.layoutParams.height=imgNewSize
            // This is the same test the click handler uses to skip the ad cell.
            if (imga.imID == adsPosition+1) {
                image.visibility = View.GONE
                adsLayout.visibility = View.VISIBLE
                imgTp.visibility = View.GONE
                // The in-list banner loads once per grid, and again when the ad row is rebound into
                // a holder other than the one whose banner loaded last.
                if ((bannerZagruzen==false || yAdView5 != bannerView) && adsRegion == 2 && showAds) {
                    yAdView5 = bannerView
                    yAdView5?.setAdUnitId(YA_banner_50_100)
                    yAdView5?.setAdSize(BannerAdSize.inlineSize(context, displWidth, 100))
                    yAdRequest5 = AdRequest.Builder().build()
                    yAdView5?.loadAd(yAdRequest5!!)
                    bannerZagruzen=true
                }
            } else {
                // This restores a holder that last showed the ad cell.
                image.visibility = View.VISIBLE
                adsLayout.visibility = View.GONE
            }
            // Runs after the branch above, so for the ad cell, whose tp is 0, the label stays
            // hidden.
            if (imga.tp == 0) {
                imgTp.visibility = View.GONE
            } else {
                imgTp.visibility = View.VISIBLE
            }
            // Заглушка для рекламы
            if (imga.imID == -1) {
                Glide.with(context).load(R.drawable.w350).into(image)
            } else {
                val imgurl=imga.imageUrl
                // An entry containing "http" is used whole as the address. Otherwise imageUrl is
                // used, such as the preview base followed by "7/a.jpg".
                val loadUrl=if (imga.imgId.contains("http")) imga.imgId else imgurl
                Glide.with(context)
                    .load(loadUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.imgpre2)
                            .error(R.drawable.noimg)
                    )
                    .centerCrop()
                    .into(image)
            }
            // The listener is replaced on every bind, so it always reads the holder's current
            // position.
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is detached or its layout is
                // pending, and indexing with it would throw.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    callback.onItemClicked(kartinki[adapterPosition])
                }
            }
        }
    }
}
