/*
 * Every field is nullable with a default, so a no-argument constructor exists.
 */
package com.valdenix.phone.call.wifi.calling.model

class LanguageData(
    var id: Int? = 0,
    var name: String? = null,
    var flagImage: Int? = 0,
    var languageCode: String? = null,
    var isChecked: Boolean? = false
)
