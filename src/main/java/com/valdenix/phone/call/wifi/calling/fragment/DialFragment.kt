/*
 * Keeps the typed number in a StringBuilder and re-renders through showNumber after each edit and
 * after each contact list from ContactViewModel. The country list is built once in
 * initCountryPicker from the phone utility's supported regions. The picker overlay filters that
 * list as its search text changes, and tapping a row calls setCountry, which stores dialCode and
 * closes the overlay. call combines dialCode and number and passes a contact built from them to
 * InitCallFragment, as taps on a matched contact do.
 */
package com.valdenix.phone.call.wifi.calling.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.activity.CallHistoryActivity
import com.valdenix.phone.call.wifi.calling.adapter.ContactAdapter
import com.valdenix.phone.call.wifi.calling.databinding.FragmentDialBinding
import com.valdenix.phone.call.wifi.calling.databinding.ItemCountryBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.contact.ContactLoader
import com.valdenix.phone.call.wifi.calling.util.exchangeView
import com.valdenix.phone.call.wifi.calling.util.toast
import com.valdenix.phone.call.wifi.calling.viewmodel.ContactViewModel
import java.util.Locale

/**
 * The dial pad (full screen): keys build the number, backspace and clear edit it, the country
 * picker sets the dial code (the SIM's or locale's country at first), contacts whose number holds
 * the typed digits are listed, and call opens the call sheet for "+<dial code><number>" (or for the
 * number as typed when it starts with "+", long-pressing 0).
 */
class DialFragment : DialogFragment(), ContactAdapter.ContactClickListener {
    private lateinit var binding: FragmentDialBinding
    private lateinit var contactAdapter: ContactAdapter
    /**
     * Holds only what the keys typed: digits, *, # and a leading +; the dial code is kept apart in
     * dialCode.
     */
    private val number = StringBuilder()
    /**
     * Country calling code without the "+", for example "44"; set by setCountry before the first
     * showNumber.
     */
    private var dialCode = ""
    private var contacts: List<Contact> = emptyList()
    private var countries: List<Country> = emptyList()

    private class Country(val region: String, val name: String, val code: Int) {
        // Maps each letter of the region code onto the Unicode regional indicator symbols, which
        // start at U+1F1E6 for 'A'. For "US", 'U' gives U+1F1FA and 'S' gives U+1F1F8, and that
        // pair displays as the flag. Expects upper-case letters.
        val flag: String
            get() = region.map { Character.toChars(0x1F1E6 + (it - 'A')).concatToString() }.joinToString("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialBinding.inflate(inflater, container, false)
        val keys = listOf(
            binding.dial0, binding.dial1, binding.dial2, binding.dial3, binding.dial4,
            binding.dial5, binding.dial6, binding.dial7, binding.dial8, binding.dial9
        )
        // The index is the digit, so the list must stay in order from dial0 to dial9.
        keys.forEachIndexed { digit, key -> key.setOnClickListener { type(digit.toString()) } }
        binding.layoutAsterik.setOnClickListener { type("*") }
        binding.layoutHash.setOnClickListener { type("#") }
        binding.btnBackspace.setOnClickListener {
            if (number.isNotEmpty()) number.setLength(number.length - 1)
            showNumber()
        }
        binding.btnBackspace.setOnLongClickListener {
            clear()
            // Returning true consumes the long press, so the click listener does not also delete a
            // character.
            true
        }
        binding.btnClear.setOnClickListener { clear() }
        binding.btnCall.setOnClickListener { call() }
        binding.imgBack.setOnClickListener { dismiss() }
        // Long-pressing 0 starts a number with its own "+<country code>".
        binding.dial0.setOnLongClickListener {
            if (number.isEmpty()) type("+")
            // Consumed even when the number is not empty, so a long press then types nothing
            // rather than a 0.
            true
        }
        // Dragging the matching contacts folds the keypad away; the floating button brings it back.
        binding.listContacts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    exchangeView(binding.floatBtnDial, binding.layoutDail)
                }
            }
        })
        binding.floatBtnDial.setOnClickListener { exchangeView(binding.layoutDail, binding.floatBtnDial) }

        contactAdapter = ContactAdapter(requireActivity(), ArrayList(), this)
        binding.listContacts.layoutManager = LinearLayoutManager(requireActivity())
        binding.listContacts.adapter = contactAdapter
        // Runs before showNumber and the observer so dialCode and the country label are set by the
        // first render.
        initCountryPicker()
        showNumber()
        ContactViewModel.getInstance(requireActivity()).contacts().observe(viewLifecycleOwner) {
            contacts = it
            showNumber()
        }
        return binding.root
    }

    private fun initCountryPicker() {
        val phoneUtil = ContactLoader.phoneUtil(requireActivity())
        // Sorted by display name in the device's default locale, which Locale("",
        // region).displayCountry uses.
        countries = phoneUtil.supportedRegions
            .map { Country(it, Locale("", it).displayCountry, phoneUtil.getCountryCodeForRegion(it)) }
            .sortedBy { it.name }
        val picker = binding.layoutCountry
        val countryAdapter = CountryAdapter(countries)
        picker.listCountries.layoutManager = LinearLayoutManager(requireActivity())
        picker.listCountries.adapter = countryAdapter
        picker.root.visibility = View.GONE
        picker.btnClosePicker.setOnClickListener { picker.root.visibility = View.GONE }
        picker.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A leading "+" is dropped, so "+4" matches calling codes that start with 4, such
                // as 44 and 49. Names match case-insensitively, and an empty query keeps every
                // country.
                val query = s.toString().trim().removePrefix("+")
                countryAdapter.setItems(countries.filter {
                    it.name.contains(query, true) || it.code.toString().startsWith(query)
                })
            }
        })
        val openPicker = View.OnClickListener {
            // Clearing the text runs the watcher with an empty query, so the full list returns
            // each time the picker opens.
            picker.editTextSearch.setText("")
            picker.root.visibility = View.VISIBLE
        }
        binding.layoutSelectCountry.setOnClickListener(openPicker)
        binding.imageButton.setOnClickListener(openPicker)
        val region = ContactLoader.defaultRegion(requireActivity())
        // Starts with the country from ContactLoader.defaultRegion. If no listed country has that
        // region it falls back to "US", and first throws NoSuchElementException when that is
        // absent too.
        setCountry(countries.firstOrNull { it.region == region } ?: countries.first { it.region == "US" })
    }

    private fun setCountry(country: Country) {
        dialCode = country.code.toString()
        binding.textViewDialCode.text = "+$dialCode"
        binding.txtViewCountry.text = "${country.flag} ${country.name}"
        // Hiding the overlay here means a row tap both sets the code and closes the picker.
        binding.layoutCountry.root.visibility = View.GONE
    }

    private fun type(key: String) {
        number.append(key)
        showNumber()
    }

    private fun clear() {
        number.setLength(0)
        showNumber()
    }

    /** Shows the number and the contacts whose number holds its digits. */
    private fun showNumber() {
        binding.textViewPhoneNo.text = number
        // The mask greys the call button while there is nothing to call.
        binding.viewCallMask.visibility = if (number.isEmpty()) View.VISIBLE else View.GONE
        // Only digits are matched, so "*12#" searches for "12", and a number of only "+", "*" or
        // "#" hides both the list and the no-result text.
        val digits = number.filter { it.isDigit() }.toString()
        if (digits.isEmpty()) {
            binding.listContacts.visibility = View.GONE
            binding.noResult.visibility = View.GONE
            return
        }
        // Contact numbers are stripped to digits too, so "2071" matches "+44 20 7123 4567".
        val matches = contacts.filter { it.phoneNo?.filter { c -> c.isDigit() }?.contains(digits) == true }
        contactAdapter.setItems(matches)
        binding.listContacts.visibility = if (matches.isEmpty()) View.GONE else View.VISIBLE
        binding.noResult.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun call() {
        if (number.isEmpty()) {
            toast(requireActivity(), getString(R.string.calls_enter_number))
            return
        }
        // With dialCode "44" and number "2071234567" this gives "+442071234567" with code "44";
        // any * or # typed stays in the string.
        var phoneNo = "+$dialCode$number"
        var code = dialCode
        // A number starting with "+" carries its own country code. For "+14155550100" the code
        // comes from parseNo's countryCode, and if parsing throws, the selected dialCode is used
        // instead.
        if (number.startsWith("+")) {
            phoneNo = number.toString()
            code = try {
                ContactLoader.parseNo(requireActivity(), phoneNo).countryCode.toString()
            } catch (e: Exception) {
                dialCode
            }
        }
        InitCallFragment.init(parentFragmentManager, Utils.createContact(requireActivity(), phoneNo, code))
    }

    override fun onCallHistory(contact: Contact) {
        CallHistoryActivity.run(requireActivity(), contact)
    }

    override fun onInitiateCall(contact: Contact) {
        // Uses parentFragmentManager, the manager that holds this dialog, as call() does.
        InitCallFragment.init(parentFragmentManager, contact)
    }

    private inner class CountryAdapter(private var items: List<Country>) :
        RecyclerView.Adapter<CountryAdapter.Holder>() {

        inner class Holder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)

        fun setItems(list: List<Country>) {
            items = list
            /**
             * Replaces the whole list and redraws every row; the search filter builds a new list
             * on each keystroke.
             */
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val country = items[position]
            holder.binding.tvFlag.text = country.flag
            holder.binding.tvCountryName.text = country.name
            holder.binding.tvCountryCode.text = "+${country.code}"
            // The listener is set again on each bind so a recycled row selects the country it now
            // shows.
            holder.binding.root.setOnClickListener { setCountry(country) }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
