package com.valdenix.phone.call.wifi.calling.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import com.valdenix.phone.call.wifi.calling.activity.LanguageActivity.LANGUAGE_TYPE
import java.util.Locale

/**
 * The app language: the LANGUAGE_TYPE name stored under PreferenceUtil.KEY_APP_LANGUAGE.
 */
class LanguageUtils {

    /**
     * Applies the stored language's locale to the activity's resources; with none stored (or an
     * unknown one) the resources keep their locale. Call it before inflating the layout.
     */
    fun changeLanguage(activity: Activity) {
        val type = LANGUAGE_TYPE.values().firstOrNull {
            it.name == PrefUtils.getString(PreferenceUtil.KEY_APP_LANGUAGE)
        } ?: return
        val locale = Locale.forLanguageTag(type.locale)
        val resources = activity.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /** The string resource named [name] (e.g. "korean"), or [name] itself when there is none. */
    fun getLanguageNameFromStringFile(context: Context, name: String): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) name else context.getString(id)
    }
}
