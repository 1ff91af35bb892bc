/*
 * Fills a RecyclerView with credit packs from the list it is given, one raw_buy_credits row per
 * entry. Each row shows the pack's title, its price and its coin amount as formatted by
 * Utils.getCoinEmojiWithValue. Tapping a row's buy text passes that row's model and position to
 * the callback supplied at construction, so the caller decides what happens on purchase.
 */
package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.model.BuyCreditsModel
import com.valdenix.phone.call.wifi.calling.util.Utils

class BuyCreditsAdapter(
    val activity: Activity,
    private val arrBuyCreditsList: ArrayList<BuyCreditsModel>,
    val onBuyCreditSelectedClick: (BuyCreditsModel, position: Int) -> Unit
) : RecyclerView.Adapter<BuyCreditsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.raw_buy_credits, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val buyCreditModel = arrBuyCreditsList[position]
        holder.txtTitle.text = buyCreditModel.title
        holder.txtValue.text = buyCreditModel.price
        // The coin value must be non-null here and is turned into a Long before formatting.
        holder.txtCoinsValue.text = Utils.getCoinEmojiWithValue(buyCreditModel.coin!!.toLong())

        // The listener is set again on every bind, so a recycled row reports the model and
        // position of its latest binding.
        holder.txtBuy.setOnClickListener {
            onBuyCreditSelectedClick(buyCreditModel, position)
        }

    }

    override fun getItemCount(): Int {
        return arrBuyCreditsList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val loutMain = view.findViewById(R.id.loutMain) as LinearLayout
        val txtTitle = view.findViewById(R.id.txtTitle) as TextView
        val txtValue = view.findViewById(R.id.txtValue) as TextView
        val txtCoinsValue = view.findViewById(R.id.txtCoinsValue) as TextView
        val txtBuy = view.findViewById(R.id.txtBuy) as TextView
    }
}
