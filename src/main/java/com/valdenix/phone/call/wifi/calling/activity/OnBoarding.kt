/*
 * A ViewPager2 shows the pages list through PageAdapter, one page per Triple of resources. The
 * page callback swaps the button text on the last page. The button either advances one page or, on
 * the last page, calls finishSetup, which skip also calls from any page. finishSetup records
 * IS_SETUP_COMPLETE, which LoginActivity reads to skip this screen later, and starts App.startSync
 * before routing.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valdenix.phone.call.wifi.calling.App
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.ActivityOnBoardingBinding
import com.valdenix.phone.call.wifi.calling.databinding.ItemOnboardingBinding
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.route

/**
 * Introduction pages. Finishing them (or skipping) marks the setup complete, starts the sync and
 * goes to login, or to the main screen when a login is stored.
 */
class OnBoarding : AppCompatActivity() {

    private lateinit var binding: ActivityOnBoardingBinding

    /** Title, description and image of each page. */
    private val pages = listOf(
        Triple(R.string.onboarding_title_call, R.string.onboarding_desc_call, R.drawable.img_onboarding_call),
        Triple(R.string.onboarding_title_credits, R.string.onboarding_desc_credits, R.drawable.img_onboarding_credits),
        Triple(R.string.onboarding_title_contacts, R.string.onboarding_desc_contacts, R.drawable.img_onboarding_contacts)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageUtils().changeLanguage(this)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = PageAdapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.btnNext.setText(
                    if (position == pages.lastIndex) R.string.onboarding_get_started else R.string.onboarding_next
                )
            }
        })
        binding.btnNext.setOnClickListener {
            // Below the last index the button moves forward by one. With three pages it goes 0 to
            // 1 to 2, and the next press finishes.
            if (binding.viewPager.currentItem < pages.lastIndex) {
                binding.viewPager.currentItem += 1
            } else {
                finishSetup()
            }
        }
        binding.btnSkip.setOnClickListener { finishSetup() }
    }

    private fun finishSetup() {
        // Stored before routing, so a later login goes straight to the main screen.
        PrefUtils.setBoolean("IS_SETUP_COMPLETE", true)
        App.startSync()
        // A stored login skips the login screen.
        if (PreferenceUtil.isUserLogin()) {
            route(MainActivity::class)
        } else {
            route(LoginActivity::class)
        }
        finish()
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageHolder>() {

        inner class PageHolder(val binding: ItemOnboardingBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val item = ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // ViewPager2 requires pages that fill it.
            item.root.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            return PageHolder(item)
        }

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            // Unpacks the Triple into its title, description and image resources.
            val (title, description, image) = pages[position]
            holder.binding.title.setText(title)
            holder.binding.description.setText(description)
            holder.binding.image.setImageResource(image)
        }

        override fun getItemCount() = pages.size
    }
}
