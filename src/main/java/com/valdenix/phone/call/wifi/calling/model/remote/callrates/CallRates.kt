/*
 * Wraps a single optional CallRate, which toString prints under the label callRates.
 */
package com.valdenix.phone.call.wifi.calling.model.remote.callrates

class CallRates {

    var callRatesNew: CallRate? = null

    override fun toString(): String {
        return "CallRates(callRates=$callRatesNew)"
    }
}
