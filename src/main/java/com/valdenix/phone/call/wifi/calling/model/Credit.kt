/*
 * Mutable credit entry whose timestamp comes from TimeUtil when an instance is created.
 */
package com.valdenix.phone.call.wifi.calling.model

import com.valdenix.phone.call.wifi.calling.util.TimeUtil

class Credit {
    var id = 0
    var timestamp = TimeUtil.getTimestamp()
    var type = ""
    var name = ""
    var credit = 0L
}
