/*
 * Mutable record of a phone number, dial code and duration; the timestamp is read from TimeUtil
 * when an instance is created.
 */
package com.valdenix.phone.call.wifi.calling.model

import com.valdenix.phone.call.wifi.calling.util.TimeUtil

class Recent {
    var recentId = 0
    var phoneNo = ""
    var dialCode = ""
    var contactId = 0
    var timestamp = TimeUtil.getTimestamp()
    var credit = 0L
    var duration = ""
}
