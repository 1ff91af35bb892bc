/*
 * Searches contacts by hosting ContactFragment in the contactFragment container and passing each
 * change in the search box to its searchContact. onResume clears the box, which fires an empty
 * search. showNoMedia and hideNoMedia switch between the list and the no-media view, and the list
 * is shown at start.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.adapter.ContactAdapter
import com.valdenix.phone.call.wifi.calling.databinding.ActivitySearchBinding
import com.valdenix.phone.call.wifi.calling.fragment.ContactFragment
import com.valdenix.phone.call.wifi.calling.util.toast
import com.valdenix.phone.call.wifi.calling.viewmodel.ContactViewModel

class SearchActivity : AppCompatActivity() {
    lateinit var binding: ActivitySearchBinding
    private lateinit var contactFragment: ContactFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        hideNoMedia()

        contactFragment = ContactFragment()
        ContactViewModel.getInstance(this).contacts().observe(this) {
            ContactAdapter(this, ArrayList(it), null)
        }
        val transaction = supportFragmentManager.beginTransaction()
        // replace puts the fragment into the container view with id contactFragment, the same view
        // whose visibility the no-media methods toggle.
        transaction.replace(R.id.contactFragment, contactFragment).commit()

    }

    override fun onResume() {
        super.onResume()
        // Clearing the text fires onTextChanged with an empty string, so each resume resets the
        // search to all results.
        binding.editTextSearch.setText("")
    }

    private fun init() {
        binding.editTextSearch.addTextChangedListener(getTextWatcher())
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }


    private fun getTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing " a" shows the toast and clears the box; setText("") fires this
                // callback again with "", so searchContact("") runs twice.
                if (s.toString().startsWith(" ")) {
                    toast(this@SearchActivity, getString(R.string.at_starting_not_allow_space))
                    binding.editTextSearch.setText("")
                    contactFragment.searchContact("")
                } else {
                    contactFragment.searchContact(s.toString())
                }
            }
            override fun afterTextChanged(s: Editable?) {
            }

        }
    }

    /**
     * The exact opposite of hideNoMedia: hides the contact list and shows the no-media view.
     */
    fun showNoMedia() {
        binding.contactFragment.visibility = View.GONE
        binding.noMedia.visibility = View.VISIBLE
    }

    fun hideNoMedia() {
        binding.contactFragment.visibility = View.VISIBLE
        binding.noMedia.visibility = View.GONE
    }
}
