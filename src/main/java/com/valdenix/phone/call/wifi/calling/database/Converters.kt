package com.valdenix.phone.call.wifi.calling.database

/**
 * Named by AppDatabase's @TypeConverters. Every column of Recent, Contact and Credit is a String, Int
 * or Long, which SQLite stores as it is, so no converter method is needed.
 */
class Converters
