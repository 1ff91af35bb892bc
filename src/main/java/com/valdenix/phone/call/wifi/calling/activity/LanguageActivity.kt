/*
 * Builds one LanguageData per LANGUAGE_TYPE entry, pairs it by ordinal with a flag drawable, and
 * hands the list to LanguageSelectionAdapter. The choice lives in the adapter's static
 * languageSelectedType. It is seeded here from the stored name and read back when done is pressed,
 * so the stored value is an enum name such as KOREAN rather than its locale tag.
 * LanguageUtils().changeLanguage runs before the layout is inflated.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.adapter.LanguageSelectionAdapter
import com.valdenix.phone.call.wifi.calling.databinding.ActivityLanguageBinding
import com.valdenix.phone.call.wifi.calling.model.LanguageData
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.route

/**
 * The app language. Confirming stores it and goes on to the permissions screen; opened from the
 * settings ("fromSetting") it restarts the main screen in the new language instead.
 */
class LanguageActivity : AppCompatActivity() {

    /** The list order is the adapter's position order. [locale] is the language tag applied. */
    enum class LANGUAGE_TYPE(val locale: String) {
        ENGLISH("en"), KOREAN("ko"), FRANCE("fr"), SPANISH("es"), INDIA("hi"),
        GERMAN("de"), POLISH("pl"), ITALIAN("it"), MALAYSIAN("ms"), RUSSIAN("ru")
    }

    private lateinit var binding: ActivityLanguageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageUtils().changeLanguage(this)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow the enum's declaration order, because flags are picked by ordinal.
        val flags = listOf(
            R.drawable.flag_english, R.drawable.flag_korean, R.drawable.flag_france,
            R.drawable.flag_spanish, R.drawable.flag_india, R.drawable.flag_german,
            R.drawable.flag_polish, R.drawable.flag_italian, R.drawable.flag_malaysian,
            R.drawable.flag_russian
        )
        // The name is the language's string resource name (english, korean, ...).
        val languages = ArrayList(LANGUAGE_TYPE.values().map {
            LanguageData(it.ordinal, it.name.lowercase(), flags[it.ordinal], it.locale)
        })
        val adapter = LanguageSelectionAdapter(this, this, languages)
        // Starts on the stored language, or English.
        val current = LANGUAGE_TYPE.values().firstOrNull {
            // Matched by enum name, the form the done button stores. A missing or unknown value
            // falls back to English.
            it.name == PrefUtils.getString(PreferenceUtil.KEY_APP_LANGUAGE)
        } ?: LANGUAGE_TYPE.ENGLISH
        // The static selection is reset here, so a value left over from an earlier visit doesn't
        // carry into this list.
        LanguageSelectionAdapter.languageSelectedType = current
        adapter.setDefaultData(languages[current.ordinal])
        binding.listLanguage.layoutManager = LinearLayoutManager(this)
        binding.listLanguage.adapter = adapter

        binding.btnDone.setOnClickListener {
            PrefUtils.setString(
                PreferenceUtil.KEY_APP_LANGUAGE,
                LanguageSelectionAdapter.languageSelectedType.name
            )
            if (intent.getBooleanExtra("fromSetting", false)) {
                // NEW_TASK together with CLEAR_TASK empties the back stack, so no screen built in
                // the old language stays behind.
                startActivity(
                    Intent(this, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
            } else {
                route(PermissionActivity::class)
            }
            finish()
        }
    }
}
