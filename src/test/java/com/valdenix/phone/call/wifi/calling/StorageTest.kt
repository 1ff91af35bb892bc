/*
 * Stores and reads contacts, recents and credits through one AppDatabase, checking row ids,
 * ordering, the recent-to-contact join and lookups of absent names.
 */
package com.valdenix.phone.call.wifi.calling

import com.valdenix.phone.call.wifi.calling.database.AppDatabase
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.Credit
import com.valdenix.phone.call.wifi.calling.model.Recent
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The local database: recents (the given RecentDao_Impl), contacts and credits. */
@RunWith(RobolectricTestRunner::class)
class StorageTest : AppTest() {

    @Test
    fun recentsContactsAndCreditsStoreAndRead() = runBlocking {
        val db = AppDatabase(RuntimeEnvironment.getApplication())
        val contacts = db.contactDao()
        contacts.insert(Contact().apply { name = "Ann"; phoneNo = "555"; dialCode = "+1"; theme = "blue" })
        val ann = contacts.getAll().single()
        assertEquals(listOf("Ann", "555", "+1", "blue"), listOf(ann.name, ann.phoneNo, ann.dialCode, ann.theme))

        val recents = db.recentDao()
        fun recent(no: String, min: Long) = Recent().apply { phoneNo = no; dialCode = "+1"; duration = "$min:00"; credit = min }
        // Inserts into the empty table return row ids 1, 2 and 3 in insertion order.
        assertEquals(listOf(1L, 2L, 3L), listOf(recent("555", 1), recent("777", 2), recent("555", 3)).map { recents.insert(it) })
        assertEquals(listOf("1:00", "2:00", "3:00"), recents.getRecent().map { it.duration })
        assertEquals(listOf(1L, 3L), recents.getRecentByPhoneNo("555").map { it.credit })
        // One row per number, each with the contact of that number, if any.
        assertEquals(mapOf("555" to "Ann", "777" to null),
            recents.getRecentContacts().associate { it.recent!!.phoneNo to it.contact?.name })
        // Deleting the one 777 row leaves both 555 rows.
        recents.deleteRecent(recents.getRecentByPhoneNo("777").single())
        assertEquals(listOf("555", "555"), recents.getRecent().map { it.phoneNo })
        contacts.delete(ann)
        assertEquals(emptyList<Contact>(), contacts.getAll())

        val credits = db.creditDao()
        credits.insert(Credit().apply { name = "2"; type = "1"; credit = 10; timestamp = 100 })
        credits.insert(Credit().apply { name = "2"; type = "1"; credit = 20; timestamp = 200 })
        credits.insert(RemoteCredit("4", "500"))
        // The two name "2" rows hold 10 then 20, so the last is 20; an unknown name gives null.
        assertEquals(20L, credits.getLastCreditByName("2")!!.credit)
        assertNull(credits.getLastCreditByName("9"))
        val local = credits.getLocalCredits()
        // The remote credit lists first; the values are compared as a set, so the order of the two
        // "2" rows is not checked.
        assertEquals(listOf("4", "2", "2"), local.map { it.name })
        assertEquals(setOf("500", "10", "20"), local.map { it.value }.toSet())
        assertEquals(3, credits.getCredits().size)
    }
}
