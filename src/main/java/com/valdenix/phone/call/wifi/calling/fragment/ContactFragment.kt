/*
 * Shows contacts from ContactViewModel in a RecyclerView through ContactAdapter. The list is
 * re-filtered on each new emission and on each query. Both the observer and searchContact end in
 * showContacts, which reads the latest allContacts and query. Pull-to-refresh and the import link
 * ask the view model to reload, and the next emission stops the spinner. Item taps open call
 * history or the call sheet.
 */
package com.valdenix.phone.call.wifi.calling.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdenix.phone.call.wifi.calling.activity.CallHistoryActivity
import com.valdenix.phone.call.wifi.calling.activity.SearchActivity
import com.valdenix.phone.call.wifi.calling.adapter.ContactAdapter
import com.valdenix.phone.call.wifi.calling.databinding.FragmentContactBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.viewmodel.ContactViewModel

/**
 * The phone's contacts, filtered by searchContact(query). Inside SearchActivity an empty result
 * shows the activity's empty view; elsewhere no contacts at all shows the no-contacts view.
 */
class ContactFragment : Fragment(), ContactAdapter.ContactClickListener {
    private lateinit var binding: FragmentContactBinding
    private var adapter: ContactAdapter? = null
    private var allContacts: List<Contact>? = null
    private var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentContactBinding.inflate(inflater, container, false)
        adapter = ContactAdapter(requireActivity(), ArrayList(), this)
        binding.recycleViewContacts.layoutManager = LinearLayoutManager(requireActivity())
        binding.recycleViewContacts.adapter = adapter
        binding.layoutNoContacts.visibility = View.GONE
        binding.noResult.visibility = View.GONE
        // Progress shows until the first list is observed; both empty views stay hidden so nothing
        // flashes before data exists.
        binding.layoutProgress.visibility = View.VISIBLE

        val viewModel = ContactViewModel.getInstance(requireActivity())
        binding.refresh.setOnRefreshListener { viewModel.reload() }
        binding.txtViewImportContacts.setOnClickListener {
            binding.layoutProgress.visibility = View.VISIBLE
            viewModel.reload()
        }
        // Tied to the view's lifecycle, so updates stop when the view is destroyed; each list ends
        // a pull-to-refresh and is re-filtered with the current query.
        viewModel.contacts().observe(viewLifecycleOwner) {
            binding.refresh.isRefreshing = false
            allContacts = it
            showContacts()
        }
        return binding.root
    }

    /** Keeps the contacts whose name or number contains [query] (all for an empty query). */
    fun searchContact(query: String) {
        this.query = query.trim()
        showContacts()
    }

    private fun showContacts() {
        val contacts = allContacts
        // searchContact can run before the view exists or the first list arrives; the query is
        // kept and applied when the observer calls back.
        if (!::binding.isInitialized || view == null || contacts == null) return
        // Name matches ignore case and the number is matched as typed. The query's digits are also
        // matched against the number's digits: "555-12" has digits "55512", found inside "+1 (555)
        // 123-4567" once stripped to "15551234567".
        val digits = query.filter { it.isDigit() }
        val list = if (query.isEmpty()) contacts else contacts.filter {
            it.name?.contains(query, true) == true || it.phoneNo?.contains(query) == true ||
                    (digits.isNotEmpty() && it.phoneNo?.filter { c -> c.isDigit() }?.contains(digits) == true)
        }
        adapter?.setItems(list)
        binding.layoutProgress.visibility = View.GONE
        binding.recycleViewContacts.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        val search = activity as? SearchActivity
        if (search != null) {
            if (list.isEmpty()) search.showNoMedia() else search.hideNoMedia()
        } else {
            // Outside search the two empty views exclude each other: layoutNoContacts only when
            // the source list is empty, noResult only when a non-empty list is filtered down to
            // nothing.
            binding.layoutNoContacts.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
            binding.noResult.visibility = if (list.isEmpty() && contacts.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCallHistory(contact: Contact) {
        CallHistoryActivity.run(requireActivity(), contact)
    }

    override fun onInitiateCall(contact: Contact) {
        // Uses childFragmentManager, so the call sheet belongs to this fragment.
        InitCallFragment.init(childFragmentManager, contact)
    }
}
