package com.valdenix.phone.call.wifi.calling.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.contact.ContactLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One per process: the phone's contacts, read by ContactLoader off the main thread on the first
 * contacts() and again on each reload().
 */
class ContactViewModel private constructor(private val context: Context) {
    private val contacts = MutableLiveData<List<Contact>>()
    private var isLoaded = false

    fun contacts(): LiveData<List<Contact>> {
        if (!isLoaded) reload()
        return contacts
    }

    fun reload() {
        isLoaded = true
        CoroutineScope(Dispatchers.IO).launch {
            contacts.postValue(ContactLoader.load(context))
        }
    }

    companion object {
        private var instance: ContactViewModel? = null

        /** The instance of this application (a new application, as in each test, gets its own). */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ContactViewModel {
            val app = context.applicationContext
            return instance?.takeIf { it.context === app } ?: ContactViewModel(app).also { instance = it }
        }
    }
}
