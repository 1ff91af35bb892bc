/*
 * Data class pairing a Contact with a Recent, so equality compares both.
 */
package com.valdenix.phone.call.wifi.calling.model

data class RecentContact(
    var contact: Contact? = null,
    var recent: Recent? = null
)
