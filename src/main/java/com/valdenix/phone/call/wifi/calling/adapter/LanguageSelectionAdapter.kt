/*
 * Lists the languages a user can pick, one row per LanguageData with its localized name, flag and
 * a check box. The current choice is held in languageSelectedItem and mirrored into the companion
 * value languageSelectedType, which outlives the adapter. A tap maps the row position to a
 * LANGUAGE_TYPE, records the tapped model as selected and rebinds every row so the check box
 * follows the new choice. setDefaultData lets the caller preselect a row before any tap.
 */
package com.valdenix.phone.call.wifi.calling.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valdenix.phone.call.wifi.calling.activity.LanguageActivity.LANGUAGE_TYPE
import com.valdenix.phone.call.wifi.calling.databinding.ItemLanguageBinding
import com.valdenix.phone.call.wifi.calling.model.LanguageData
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils

class LanguageSelectionAdapter(
    private var activity: Activity,
    private var context: Context?,
    private var languageList: ArrayList<LanguageData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var languageSelectedItem: LanguageData
    var TYPE_ITEM = 0
        private set
    val TYPE_AD = 1

    init {
        // The first entry is the initial selection, so the list must hold at least one item when
        // the adapter is built or this throws.
        languageSelectedItem= languageList[0]
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ItemLanguageBinding = ItemLanguageBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Always TYPE_ITEM, so every row is a language row.
     */
    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception while binding, such as a null context, name or flag hitting a non-null
        // assertion, is printed and the row stays partly bound.
        try {
            if (getItemViewType(position) == TYPE_ITEM) {
                val itemHolder: ViewHolder = holder as ViewHolder
                val languageModel = languageList[position]
                itemHolder.binding.txtLanguageName.text = LanguageUtils().getLanguageNameFromStringFile(context!!,
                    languageModel.name!!
                )
                itemHolder.binding.imgLanguageImage.setImageResource(languageModel.flagImage!!)

                // The selection is compared by equality; the check box is visible on every row and
                // only its checked state marks the choice.
                if (languageSelectedItem != languageModel) {
                    itemHolder.binding.imgCheck.setChecked(false)
                    itemHolder.binding.imgCheck.visibility = View.VISIBLE
                } else {
                    itemHolder.binding.imgCheck.setChecked(true)
                    itemHolder.binding.imgCheck.visibility = View.VISIBLE
                }


                // The listener captures this bind's position and model, and notifyDataSetChanged
                // below rebinds every row, so each listener is replaced with one for its current
                // position.
                itemHolder.binding.root.setOnClickListener {
                    // The mapping relies on list order, from English at 0 to Russian at 9, so
                    // languageList must be ordered to match; a tap at position 10 or later still
                    // moves the check mark but leaves languageSelectedType as it was.
                    when (position) {
                        0 -> {
                            languageSelectedType = LANGUAGE_TYPE.ENGLISH
                            languageModel.isChecked = true
                        }
                        1 -> {
                            //korean
                            languageSelectedType = LANGUAGE_TYPE.KOREAN
                            languageModel.isChecked = true
                        }
                        2 -> {
                            //french
                            languageSelectedType = LANGUAGE_TYPE.FRANCE
                            languageModel.isChecked = true
                        }
                        3 -> {
                            //spanish
                            languageSelectedType = LANGUAGE_TYPE.SPANISH
                            languageModel.isChecked = true
                        }
                        4 -> {
                            // Indian
                            languageSelectedType = LANGUAGE_TYPE.INDIA
                            languageModel.isChecked = true
                        }
                        5 -> {
                            // German
                            languageSelectedType = LANGUAGE_TYPE.GERMAN
                            languageModel.isChecked = true
                        }
                        6 -> {
                            // Polish
                            languageSelectedType = LANGUAGE_TYPE.POLISH
                            languageModel.isChecked = true
                        }
                        7 -> {
                            // Italian
                            languageSelectedType = LANGUAGE_TYPE.ITALIAN
                            languageModel.isChecked = true
                        }
                        8 -> {
                            // Malaysian or Malay
                            languageSelectedType = LANGUAGE_TYPE.MALAYSIAN
                            languageModel.isChecked = true
                        }
                        9 -> {
                            // Russian
                            languageSelectedType = LANGUAGE_TYPE.RUSSIAN
                            languageModel.isChecked = true
                        }
                        else -> {
                            //do nothing
                        }
                    }
                    languageSelectedItem = languageModel
                    notifyDataSetChanged()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }


    class ViewHolder(val binding: ItemLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }


    /**
     * Moves the check mark without changing languageSelectedType, so the shared value keeps its
     * old setting until a row is tapped.
     */
    fun setDefaultData(languageModel: LanguageData) {
        languageSelectedItem = languageModel
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Held in the companion object, so every adapter instance shares it; it stays set after
         * this adapter is gone and starts as English.
         */
        var languageSelectedType: LANGUAGE_TYPE = LANGUAGE_TYPE.ENGLISH
    }


}
