/*
 * A dialog fragment that cannot be cancelled and shows a loading label built with view binding.
 * The label shows the constructor title, or the loading string resource when that title is empty.
 * The caller must dismiss it.
 */
package com.valdenix.phone.call.wifi.calling.consent

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.DialogLoadingBinding

class LoadingDialog(val title: String = "") : DialogFragment() {
    lateinit var fragmentActivity: FragmentActivity
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not a FragmentActivity.
        fragmentActivity = context as FragmentActivity
    }

    lateinit var binding: DialogLoadingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null) fragmentActivity = requireActivity()
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = DialogLoadingBinding.inflate(layoutInflater).run {
        binding = this

        title.text = if (this@LoadingDialog.title == "")  resources.getString(R.string.loading)
        else this@LoadingDialog.title
        binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = LoadingDialog()
    }
}
