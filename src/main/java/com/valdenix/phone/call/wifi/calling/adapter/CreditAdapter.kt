/*
 * Shows a paged list of coin history entries, with an optional loading row at the bottom. All rows
 * come from mPostItems, which callers fill with addItems, empty with clear, and bracket with
 * addLoading and removeLoading while a page loads. The loading row is a blank History added to
 * that same list. The isLoaderVisible flag gives the last position the progress layout, while
 * ViewHolder turns the entry codes into labels and colors.
 */
package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.TimeUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

class CreditAdapter(
    var activity: Activity,
    private val mPostItems: ArrayList<ResponseModel.DATA.History>
) : RecyclerView.Adapter<CreditAdapter.BaseViewHolder>() {
    private val TAG = "CreditAdapter"
    /**
     * True between addLoading and removeLoading; while set, the last list position is the
     * placeholder and is drawn as the progress row.
     */
    private var isLoaderVisible = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.item_credit_history, parent, false)
            )
            else -> ProgressHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.raw_progressbar_layout, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Example: three real entries plus the placeholder give size 4, so position 3 is
     * VIEW_TYPE_LOADING and 0 to 2 are normal; with the flag off every position is normal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == mPostItems.size - 1) {
                VIEW_TYPE_LOADING
            } else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun getItemCount(): Int {
        return mPostItems.size
    }

    fun addItems(postItems: List<ResponseModel.DATA.History>?) {
        // A null argument throws through the non-null assertion, and the whole list is redrawn
        // rather than only the appended range.
        mPostItems.addAll(postItems!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        isLoaderVisible = true
        // The placeholder is a blank History, so getItemCount includes it; removeLoading must run
        // before addItems, or it later removes the last real entry instead.
        mPostItems.add(ResponseModel().DATA().History())
        notifyItemInserted(mPostItems.size - 1)
    }

    fun removeLoading() {
        isLoaderVisible = false
        // On an empty list this position is -1 and getItem throws.
        val position = mPostItems.size - 1
        if(getItem(position)!=null) {
            mPostItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        mPostItems.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val textViewType: TextView
        val textViewName: TextView
        val textViewCredits: TextView
        val textViewTimestamp: TextView
        override fun onBind(position: Int) {
            super.onBind(position)
            val model = mPostItems[position]
            textViewTimestamp.text = TimeUtil.timeAgo(model.createdAt)
            Log.d(TAG, "onBind: ====> time : " + model.createdAt)
            textViewName.text = getName(model)
            textViewCredits.text = Utils.getCoinEmojiWithValue(model.coin ?: 0L)
            textViewType.text = getType(model.entryType)
            // Both branches set colors because a recycled holder keeps the colors of the row it
            // showed before.
            if (model.entryType == "2") {
                textViewType.setTextColor(ContextCompat.getColor(activity, R.color.colorRed))
                textViewCredits.setTextColor(ContextCompat.getColor(activity, R.color.colorRed))
            } else {
                textViewType.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                textViewCredits.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
            }
        }

        override fun clear() {}

        init {
            textViewType = itemView!!.findViewById(R.id.textViewType)
            textViewName = itemView.findViewById(R.id.textViewName)
            textViewCredits = itemView.findViewById(R.id.textViewCredits)
            textViewTimestamp = itemView.findViewById(R.id.textViewTimestamp)
        }
    }

    inner class ProgressHolder(itemView: View?) : BaseViewHolder(itemView) {
        override fun onBind(position: Int) {
            super.onBind(position)
        }

        override fun clear() {}
    }

    private fun getItem(pos: Int): ResponseModel.DATA.History {
        return mPostItems[pos]
    }

    /**
     * entryType "2" gives Debit and "1" gives Credit; any other value, including null, gives an
     * empty label.
     */
    private fun getType(type: String?): String {
        var label = ""
        if (type == "2") {
            label = activity.resources.getString(R.string.Debit)
        } else if (type == "1") {
            label = activity.resources.getString(R.string.Credit)
        }
        return label
    }

    private fun getName(item: ResponseModel.DATA.History): String {
        var label = ""
        // A debit with coinFor "5" shows the dialed number instead of a source, e.g. countryCode
        // 91 and mobileNo 98 give the called text followed by " +9198".
        if (item.entryType == "2" && item.coinFor == "5") {
            return activity.getString(R.string.called)+" +"+item.countryCode+item.mobileNo
        }
        // Codes "1" to "4" name where the coins came from; any other code, including "5" on a
        // credit, leaves the label empty.
        when (item.coinFor) {
            "1" -> {
                label = activity.resources.getString(R.string.welcome_bonus)
            }
            "2" -> {
                label = activity.resources.getString(R.string.watch_ads)
            }
            "3" -> {
                label = activity.resources.getString(R.string.in_app_purchase)
            }
            "4" -> {
                label = activity.resources.getString(R.string.referral_bonus)
            }
        }
        return label
    }

    abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    ) {
        var currentPosition = 0

        /**
         * Remembers the bound position and resets the holder before binding.
         */
        open fun onBind(position: Int) {
            currentPosition = position
            clear()
        }

        protected abstract fun clear()
    }



    companion object {
        /**
         * onCreateViewHolder checks only for VIEW_TYPE_NORMAL, so this value and any other create
         * a ProgressHolder.
         */
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
