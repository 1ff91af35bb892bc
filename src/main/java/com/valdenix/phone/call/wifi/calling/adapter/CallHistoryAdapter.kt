/*
 * Shows a paged call history in a RecyclerView, with an extra placeholder entry at the end that
 * draws as a loading spinner while another page is fetched. The caller appends pages with addItems
 * and wraps each fetch in addLoading and removeLoading. The isLoaderVisible flag and the
 * placeholder in mPostItems must change together, because getItemViewType treats the last position
 * as the spinner only while the flag is set. Both holder kinds extend BaseViewHolder, whose onBind
 * stores the position and calls clear before the subclass fills its views.
 */
package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.TimeUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

class CallHistoryAdapter(
    var activity: Activity,
    private val mPostItems: ArrayList<ResponseModel.DATA.History>
) : RecyclerView.Adapter<CallHistoryAdapter.BaseViewHolder>() {
    private val TAG = "CallHistoryAdapter"

    private var isLoaderVisible = false

    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        /**
         * Any view type other than VIEW_TYPE_NORMAL inflates the progress row in
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_LOADING = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> {
                ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_call_history, parent, false))
            }

            else -> {
                ProgressHolder(LayoutInflater.from(activity).inflate(R.layout.raw_progressbar_layout, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.onBind(position)
    }

    /**
     * Example: with 10 entries and the loader visible, positions 0 to 8 are normal and position 9
     * is the spinner; once the flag is cleared, all 10 are normal.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == mPostItems.size - 1) VIEW_TYPE_LOADING else VIEW_TYPE_NORMAL
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    /**
     * New items go to the end of the list, so removeLoading should run first to keep the
     * placeholder last.
     */
    fun addItems(postItems: List<ResponseModel.DATA.History>?) {
        mPostItems.addAll(postItems!!)
        notifyDataSetChanged()
    }

    fun addLoading() {
        isLoaderVisible = true
        // The placeholder is an empty History built through the nested inner-class constructors;
        // its position maps to the loading type, so it is never bound as data.
        mPostItems.add(ResponseModel().DATA().History())
        notifyItemInserted(mPostItems.size - 1)
    }

    /**
     * Whatever entry is last is removed, on the assumption that it is the placeholder added by
     * addLoading.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position = mPostItems.size - 1
        if (getItem(position) != null) {
            mPostItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        mPostItems.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mPostItems.size
    }

    private fun getItem(position: Int): ResponseModel.DATA.History {
        return mPostItems[position]
    }

    abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var currentPosition = 0

        /**
         * Subclasses call this first so that stale values are reset before new ones are written.
         */
        open fun onBind(position: Int) {
            currentPosition = position
            clear()
        }

        protected abstract fun clear()
    }

    inner class ViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val textViewTimestamp = itemView!!.findViewById(R.id.textViewTimestamp) as TextView
        val textViewCreditUsed = itemView!!.findViewById(R.id.textViewCreditUsed) as TextView
        val textViewDuration = itemView!!.findViewById(R.id.textViewDuration) as TextView

        override fun onBind(position: Int) {
            super.onBind(position)
            val item = mPostItems[position]
            textViewTimestamp.text = TimeUtil.timeAgo(item.createdAt)
            // The text is the localized credit label, a colon and the formatted coin amount; when
            // coinUsed is empty, the value set by clear remains.
            if (!Utils.isEmptyVal(item.coinUsed)) {
                textViewCreditUsed.text = activity.getString(R.string.credit) + ": " +
                        Utils.getCoinEmojiWithValue(item.coinUsed!!.toLong())
            }
            textViewDuration.text = item.totalTime
        }

        override fun clear() {
            // An entry with no credit used shows none, not the credit of the row bound here before.
            textViewCreditUsed.text = ""
        }
    }

    /**
     * The spinner layout needs no data, so binding here only records the position.
     */
    inner class ProgressHolder(itemView: View?) : BaseViewHolder(itemView) {
        override fun onBind(position: Int) {
            super.onBind(position)
        }

        override fun clear() {
        }
    }
}
