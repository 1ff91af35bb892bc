/*
 * Shows call-history entries in a RecyclerView, with an optional trailing row that holds a
 * progress layout while more entries load. Each history row gets its contact on its first bind and
 * stores it back on the history object. Row taps and the call button go to a RecentClickListener
 * with that contact. For paging, call addLoading to append the loader row and removeLoading before
 * addItems, so new entries are not added after the placeholder.
 */
package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.TimeUtil
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

class RecentAdapter(
    var activity: Activity,
    postItems: ArrayList<ResponseModel.DATA.History>,
    var listener: RecentClickListener
) : RecyclerView.Adapter<RecentAdapter.BaseViewHolder>() {
    private val TAG = "RecentAdapter"
    /**
     * While true, getItemViewType renders the last position with the progress layout instead of as
     * a history row.
     */
    private var isLoaderVisible = false

    /**
     * Set in init to the list the caller passed, not a copy, so every change here also changes the
     * caller's list.
     */
    private val mPostItems: ArrayList<ResponseModel.DATA.History>

    /**
     * Appends to the end and refreshes every row; a null argument throws at the non-null
     * assertion.
     */
    fun addItems(postItems: List<ResponseModel.DATA.History>?) {
        mPostItems.addAll(postItems!!)
        notifyDataSetChanged()
    }

    interface RecentClickListener {
        fun onCallHistory(contact: Contact)
        fun onInitiateCall(contact: Contact)
    }

    abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var currentPosition = 0
        protected abstract fun clear()
        /**
         * Saves the position and calls clear before a subclass binds, so a recycled holder can
         * reset its state.
         */
        open fun onBind(position: Int) {
            currentPosition = position
            clear()
        }
    }

    inner class ViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        private val txtViewIcon: TextView = itemView!!.findViewById(R.id.txt_view_icon)
        private val txtViewDisplayName: TextView = itemView!!.findViewById(R.id.txt_view_display_name)
        private val txtViewTimestamp: TextView = itemView!!.findViewById(R.id.txt_view_timestamp)
        private val btnCall: ImageView = itemView!!.findViewById(R.id.btnCall)

        override fun onBind(position: Int) {
            super.onBind(position)
            val history = mPostItems[position]
            txtViewTimestamp.text = TimeUtil.timeAgo(history.createdAt)

            try {
                // The lookup runs only while contact is null; the result is stored on the history
                // object, so later binds reuse it. The second lookup builds a number from "+",
                // countryCode and mobileNo: countryCode "1" and mobileNo "5551234" give
                // "+15551234".
                if(history.contact==null){
                    val contact = Utils.getContactFromPhoneNumber(activity, history.mobileNo)
                    if(contact != null)
                        history.contact = contact
                    else
                        history.contact = Utils.getContactFromOnlyPhoneNumber(activity, "+"+history.countryCode+history.mobileNo)
                }

            }catch (e:Exception){
                e.printStackTrace()
            }

            // The contact's name is shown only when Utils.isEmptyVal rejects it as empty;
            // otherwise the row shows mobileNo. Only the named case passes the contact's theme to
            // UIUtil.setIcon.
            if (history.contact != null) {
                val name = history.contact?.name
                if (!Utils.isEmptyVal(name)) {
                    txtViewDisplayName.text = name
                    UIUtil.setIcon(
                        activity,
                        txtViewIcon,
                        name!!,
                        history.contact?.theme!!
                    )
                } else {
                    txtViewDisplayName.text = history.mobileNo
                    UIUtil.setIcon(
                        activity,
                        txtViewIcon,
                        history.mobileNo!!
                    )
                }
            } else {
                txtViewDisplayName.text = history.mobileNo
                UIUtil.setIcon(
                    activity,
                    txtViewIcon,
                    history.mobileNo!!
                )
            }

            // Listeners are set again on each bind, because recycled holders must capture this
            // row's history.
            itemView.setOnClickListener {
                listener.onCallHistory(history.contact!!)
            }

            btnCall.setOnClickListener {
                listener.onInitiateCall(history.contact!!)
            }

        }


        override fun clear() {}


    }

    init {
        mPostItems = postItems
    }

    /**
     * Any view type other than VIEW_TYPE_NORMAL gets the progress layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL -> ViewHolder(
                LayoutInflater.from(activity).inflate(
                    R.layout.item_recent,
                    parent,
                    false
                )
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
     * With 11 entries and the loader visible, positions 0 to 9 are normal and position 10 is
     * loading.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isLoaderVisible) {
            if (position == mPostItems.size - 1) {
                VIEW_TYPE_LOADING
            } else {
                VIEW_TYPE_NORMAL
            }
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    override fun getItemCount(): Int {
        return mPostItems.size
    }

    fun addLoading() {
        isLoaderVisible = true
        // An empty History stands in for the loader row, so getItemCount includes it.
        mPostItems.add(ResponseModel().DATA().History())
        notifyItemInserted(mPostItems.size - 1)
    }

    /**
     * Removes whatever entry is last, so it relies on addLoading having added the placeholder
     * last.
     */
    fun removeLoading() {
        isLoaderVisible = false
        val position = mPostItems.size - 1
        val item = getItem(position)
        if (item != null) {
            mPostItems.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        mPostItems.clear()
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): ResponseModel.DATA.History {
        return mPostItems[position]
    }

    inner class ProgressHolder(itemView: View?) : BaseViewHolder(itemView) {
        override fun clear() {}
    }

    companion object {
        private const val VIEW_TYPE_LOADING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }
}
