package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdenix.phone.call.wifi.calling.databinding.ItemContactBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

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
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ItemContactBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemContactBinding.inflate(LayoutInflater.from(activity), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = items[position]
        val binding = holder.binding
        val name = if (Utils.isEmptyVal(contact.name)) contact.phoneNo ?: "" else contact.name!!
        binding.txtViewDisplayName.text = name
        binding.txtViewPhoneNo.text = contact.phoneNo
        if (contact.theme != null) UIUtil.setIcon(activity, binding.txtViewIcon, name, contact.theme!!)
        else UIUtil.setIcon(activity, binding.txtViewIcon, name)

        binding.imgViewDisplayPicture.setImageDrawable(null)
        if (!Utils.isEmptyVal(contact.displayPicture)) {
            binding.imgViewDisplayPicture.setImageURI(Uri.parse(contact.displayPicture))
        }
        // The initial icon stands in for a photo that is absent or cannot be read.
        val hasPicture = binding.imgViewDisplayPicture.drawable != null
        binding.imgViewDisplayPicture.visibility = if (hasPicture) View.VISIBLE else View.GONE
        binding.txtViewIcon.visibility = if (hasPicture) View.GONE else View.VISIBLE

        binding.root.setOnClickListener { listener?.onCallHistory(contact) }
        binding.btnCall.setOnClickListener { listener?.onInitiateCall(contact) }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
