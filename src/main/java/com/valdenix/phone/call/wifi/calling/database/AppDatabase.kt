/*
 * Room database holding the Recent, Contact and Credit tables, reached through the companion's
 * invoke so every caller shares one instance. The first call builds it under a lock, and later
 * calls return the cached object. Each DAO accessor hands out Room's generated implementation for
 * that table's queries.
 */
package com.valdenix.phone.call.wifi.calling.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.valdenix.phone.call.wifi.calling.database.dao.ContactDao
import com.valdenix.phone.call.wifi.calling.database.dao.CreditDao
import com.valdenix.phone.call.wifi.calling.database.dao.RecentDao
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.Credit
import com.valdenix.phone.call.wifi.calling.model.Recent

@Database(entities = [Recent::class, Contact::class, Credit::class], version = 2, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun recentDao(): RecentDao
    abstract fun contactDao(): ContactDao
    abstract fun creditDao(): CreditDao

    companion object {
        private const val DATABASE_NAME = "db_wificall"

        @Volatile
        private var instance: AppDatabase? = null

        private val LOCK = Any()

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside stops two threads that both saw null from building two
         * databases.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }

        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java,
                DATABASE_NAME
            ).build()
    }
}
