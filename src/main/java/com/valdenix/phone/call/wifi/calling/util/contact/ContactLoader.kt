/*
 * Turns the phone's contact rows into Contact objects with normalised international numbers. load
 * queries the Phone table and parses each number with parseNo. parseNo uses the cached phoneUtil
 * and the region from defaultRegion.
 */
package com.valdenix.phone.call.wifi.calling.util.contact

import android.content.Context
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.util.Log
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

/**
 * Reads the phone's contacts (one Contact per contact and number) and parses numbers with
 * libphonenumber, numbers without a country code taking the SIM's country (else the locale's).
 */
object ContactLoader {
    private const val TAG = "ContactLoader"
    private var phoneUtil: PhoneNumberUtil? = null

    @Synchronized
    fun phoneUtil(context: Context): PhoneNumberUtil {
        // Created once and cached. @Synchronized stops two threads from each building one, and the
        // application context keeps no activity alive.
        return phoneUtil ?: PhoneNumberUtil.createInstance(context.applicationContext).also { phoneUtil = it }
    }

    /** Upper-case region code of the SIM, else of the default locale. */
    fun defaultRegion(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val sim = tm?.simCountryIso
        // For example, a SIM country "us" becomes "US". When both the SIM and the locale give an
        // empty country, numbers without "+" fail to parse.
        return (if (sim.isNullOrEmpty()) Locale.getDefault().country else sim).uppercase(Locale.ROOT)
    }

    /** Throws NumberParseException when the number cannot be parsed. */
    @JvmStatic
    fun parseNo(context: Context, number: String): Phonenumber.PhoneNumber {
        // A number starting with "+" keeps its own country code; only the others take the region.
        return phoneUtil(context).parse(number, defaultRegion(context))
    }

    /** The contacts sorted by name; empty when contacts cannot be read (e.g. no permission). */
    fun load(context: Context): List<Contact> {
        val list = ArrayList<Contact>()
        // Keys of the form "contactId/number", used to drop duplicate rows.
        val seen = HashSet<String>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI
        )
        // A failing query, such as a missing contacts permission, ends here and returns whatever
        // was collected, which may be nothing.
        try {
            // The Phone table has one row per number, so a contact with two numbers yields two
            // Contacts.
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
            )?.use { cursor ->
                val idCol = cursor.getColumnIndex(projection[0])
                val nameCol = cursor.getColumnIndex(projection[1])
                val numberCol = cursor.getColumnIndex(projection[2])
                // getColumnIndex gives -1 for an absent column; only the photo column is checked
                // for this.
                val photoCol = cursor.getColumnIndex(projection[3])
                while (cursor.moveToNext()) {
                    val number = cursor.getString(numberCol) ?: continue
                    try {
                        val parsed = parseNo(context, number)
                        // INTERNATIONAL keeps punctuation other than spaces, so "+1 650-253-0000"
                        // becomes "+1650-253-0000".
                        val phoneNo = phoneUtil(context)
                            .format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
                            .replace(" ", "")
                        // The long row id is narrowed to fit Contact's Int field.
                        val contactId = cursor.getLong(idCol).toInt()
                        // A contact saved with the same number twice is listed once.
                        if (!seen.add("$contactId/$phoneNo")) continue
                        val contact = Contact()
                        contact.contactId = contactId
                        // With no display name, the raw number is used as the name.
                        contact.name = cursor.getString(nameCol) ?: number
                        contact.phoneNo = phoneNo
                        contact.displayPicture = if (photoCol >= 0) cursor.getString(photoCol) else null
                        // The country code without "+", for example "1".
                        contact.dialCode = parsed.countryCode.toString()
                        // Picked at random on every load, so the same contact can get a different
                        // colour each time.
                        contact.theme = UIUtil.theme
                        list.add(contact)
                    } catch (e: Exception) {
                        // One bad number is logged and skipped, and the loop goes on to the next
                        // row.
                        Log.e(TAG, "SKIP_NUMBER >>> $number ${e.message}")
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "READ_CONTACTS >>> ${e.message}")
        }
        return list
    }
}
