/*
 * Holds its own copy of the contact list, replaced wholesale by setItems, and binds each row
 * through UIUtil.showContact. Clicks go through the public listener field, which is read at click
 * time, so assigning a new listener also affects rows already shown.
 */
package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdenix.phone.call.wifi.calling.databinding.ItemContactBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.UIUtil

/**
 * Contact rows: the photo when it loads, else the initial icon; the row and its call button go to
 * the listener (none: rows do nothing).
 */
class ContactAdapter(
    var activity: Activity,
    private var items: ArrayList<Contact>,
    var listener: ContactClickListener?
) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    interface ContactClickListener {
        fun onCallHistory(contact: Contact)
        fun onInitiateCall(contact: Contact)
    }

    fun setItems(list: List<Contact>) {
        // Copies the list, so later changes to the caller's list reach the adapter only through
        // another setItems. Every row is then redrawn.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflates with the activity's inflater rather than the parent's context.
         */
        return ViewHolder(ItemContactBinding.inflate(LayoutInflater.from(activity), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = items[position]
        val binding = holder.binding
        UIUtil.showContact(activity, contact, binding.txtViewDisplayName, binding.txtViewPhoneNo,
            binding.txtViewIcon, binding.imgViewDisplayPicture)

        binding.root.setOnClickListener { listener?.onCallHistory(contact) }
        binding.btnCall.setOnClickListener { listener?.onInitiateCall(contact) }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
