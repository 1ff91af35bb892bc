/*
 * Shows the user's call history as a paged list fetched from the calling-history web service. The
 * view setup in init wires a RecentAdapter and a PaginationListener, then asks for page 1. Each
 * scroll past the end raises currentPage and asks for the next page, and the reply handler appends
 * rows, adds or drops the loading row and decides whether more pages remain. isDataLoading and
 * isDataLastPage are shared between the listener and that handler, and isLaterPageFailed rolls the
 * page back when a later request fails. onResume reloads from page 1 when
 * Utils.isRefreshCallHistory is set.
 */
package com.valdenix.phone.call.wifi.calling.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.activity.CallHistoryActivity
import com.valdenix.phone.call.wifi.calling.adapter.RecentAdapter
import com.valdenix.phone.call.wifi.calling.databinding.FragmentRecentBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.retrofit.ApiCommon
import com.valdenix.phone.call.wifi.calling.retrofit.WebServiceTag
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PaginationListener
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.exchangeView
import java.util.ArrayList
import java.util.HashMap

class RecentFragment : Fragment(), RecentAdapter.RecentClickListener {

    private val TAG = "RecentFragment"
    lateinit var binding: FragmentRecentBinding
    var recentAdapter: RecentAdapter? = null

    var isDataLoading = false
    var isDataLastPage = false
    /**
     * Handed to RecentAdapter when it is built; the rows from each reply are passed to the adapter
     * with addItems.
     */
    var arrRecentList = ArrayList<ResponseModel.DATA.History>()
    /**
     * Page number sent as P_PAGE_NO; it starts at PAGE_START and is raised by loadMoreItems before
     * each later request.
     */
    var currentPage = 1
    private val PAGE_START = 1

    private var isOnCreate = false
    /**
     * Guards the row taps so that only one tap in about a second opens a screen.
     */
    var isClick = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecentBinding.inflate(inflater, container, false)
        init()
        return binding.root
    }

    private fun init() {
        try {

            val linearLayoutManager = LinearLayoutManager(requireActivity())
            binding.listRecentCalls.layoutManager = linearLayoutManager

            recentAdapter = RecentAdapter(requireActivity(), arrRecentList, this@RecentFragment)
            binding.listRecentCalls.adapter = recentAdapter

            // isLastPage and isLoading read the fragment's own flags, so the reply handler decides
            // when the listener may ask for more.
            binding.listRecentCalls.addOnScrollListener(object : PaginationListener(linearLayoutManager, FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM) {
                override fun isLastPage(): Boolean {
                    return isDataLastPage
                }

                override fun isLoading(): Boolean {
                    return isDataLoading
                }

                // The loading flag is set before the request, so isLoading() keeps the scroll
                // listener from asking for the same page again until the reply clears it.
                override fun loadMoreItems() {
                    isDataLoading = true
                    currentPage++
                    loadRecentContacts(false)
                }

            })

            // While this is true, onResume skips the refresh check. The first onResume sets it
            // back to false.
            isOnCreate = true
            // The first page is fetched with the progress shown; pages asked for by scrolling pass
            // false.
            loadRecentContacts(true)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // init already loaded page 1 when the view was created, so only a later onResume may
        // reload.
        if (!isOnCreate) {
            // The shared flag is cleared before reloading, so one setting of it causes one reload:
            // the list is emptied and page 1 is fetched again.
            if (Utils.isRefreshCallHistory) {
                Utils.isRefreshCallHistory = false
                resetInitializeParams()
                loadRecentContacts(true)
            }
        }
        isOnCreate = false

    }

    fun loadRecentContacts(isShowProgress: Boolean) {
        try {
            Log.e(TAG, "LOAD_RECENT_CONTACTS >>>");
            if (Utils.isNetworkAvailable(requireActivity())) {

                val requestParams = HashMap<String, String>()
                val userLoginData = PreferenceUtil.getUserLoginData(requireActivity())
                // With no stored login data, or a null id or token, the !! throws, the catch below
                // prints it, and no request is sent.
                requestParams[WebServiceTag.P_USER_ID] = userLoginData?.user_id!!
                requestParams[WebServiceTag.P_USER_TOKEN] = userLoginData.user_token!!
                requestParams[WebServiceTag.P_PAGE_NO] = currentPage.toString()

                requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // The second lambda runs when the call itself fails; the first one gets the parsed
                // response and its status.
                ApiCommon(requireActivity(), WebServiceTag.M_CALLING_HISTORY, requestParams, isShowProgress, { response: ResponseModel?, status: Int, _: Boolean ->
                    if (response != null) {
                        if (status == 1) {
                            // Status 1 shows the list first; it is swapped back to the empty
                            // layout below if the adapter ends up with no items.
                            exchangeView(binding.listRecentCalls, binding.layoutNoRecents)
                            if (response.data != null && response.data!!.history != null) {
                                Log.e(TAG, "RECENT >>> " + arrRecentList.size + " ")
                                // Page 1 starts from a fresh list; a later page first takes away
                                // the loading row added after the previous page.
                                if (currentPage == PAGE_START) {
                                    arrRecentList = ArrayList()
                                    arrRecentList.clear()
                                } else {
                                    recentAdapter?.removeLoading()
                                }
                                // A page shorter than the page size ends paging: with a page size
                                // of 20, a reply of 20 rows leaves more to load, while 12 rows or
                                // 0 rows mark the last page.
                                isDataLastPage = response.data!!.history!!.size == 0 || response.data!!.history!!.size < FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM
                                recentAdapter?.addItems(response.data?.history)
                                // The loading row is only added while more pages may come, so the
                                // last page ends without it.
                                if (!isDataLastPage) {
                                    recentAdapter?.addLoading()
                                } else {
                                    Log.e(TAG, "LIST >>> SIZE_1 >>> " + arrRecentList.size)
                                }
                                isDataLoading = false
                                Log.e(TAG, "LIST >>> SIZE_2 >>> " + arrRecentList.size)

                                if (recentAdapter == null || recentAdapter!!.itemCount <= 0) {
                                    exchangeView(binding.layoutNoRecents, binding.listRecentCalls)
                                }
                            } else {
                                Utils.showToastMessage(requireActivity(), response.message);
                                // A failed later page keeps its rows and rolls currentPage back;
                                // only a failed page 1 shows the empty layout.
                                if (!isLaterPageFailed()) exchangeView(binding.layoutNoRecents, binding.listRecentCalls)
                            }
                        } else {
                            Utils.showToastMessage(requireActivity(), response.message);
                            if (!isLaterPageFailed()) exchangeView(binding.layoutNoRecents, binding.listRecentCalls)
                        }
                    } else {
                        Utils.showToastMessage(requireActivity(), resources.getString(R.string.Msg_Something_Went_Wrong))
                        if (!isLaterPageFailed()) exchangeView(binding.layoutNoRecents, binding.listRecentCalls)
                    }
                }, { _, _, _ ->
                    Utils.showToastMessage(requireActivity(), resources.getString(R.string.Msg_Something_Went_Wrong))
                    if (!isLaterPageFailed()) exchangeView(binding.layoutNoRecents, binding.listRecentCalls)
                })
            } else {
                Utils.showToastMessage(requireActivity(), resources.getString(R.string.Msg_Internet_Connection))
                // Without a network only the page roll-back happens, and the view shown stays as
                // it is.
                isLaterPageFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCallHistory(contact: Contact) {
        // Each tap posts its own reset after 1000 ms, so a second tap within a second of an
        // accepted one does nothing.
        if (isClick) {
            CallHistoryActivity.run(requireActivity(), contact)
            isClick = false
        }
        Handler(Looper.getMainLooper()).postDelayed({
            isClick = true
        }, 1000)
    }

    override fun onInitiateCall(contact: Contact) {
        // Uses the same isClick flag as onCallHistory, so a history tap also blocks a call tap for
        // a second.
        if (isClick) {
            InitCallFragment.init(childFragmentManager, contact)
            isClick = false
        }
        Handler(Looper.getMainLooper()).postDelayed({
            isClick = true
        }, 1000)
    }

    /**
     * A later page that did not come is asked for again on the next scroll, and the rows already
     * shown stay; true then. Page 1 has no rows to keep.
     */
    private fun isLaterPageFailed(): Boolean {
        // A failure on page 3 sets currentPage back to 2 and clears the loading flag, so the next
        // scroll asks for page 3 again.
        if (currentPage == PAGE_START) return false
        currentPage--
        isDataLoading = false
        return true
    }

    /**
     * Puts paging back at page 1 and empties the adapter; it runs before a refresh in onResume and
     * when the fragment is destroyed.
     */
    private fun resetInitializeParams() {
        currentPage = PAGE_START
        isDataLastPage = false
        isDataLoading = false
        isOnCreate = false
        arrRecentList = ArrayList()
        if (recentAdapter != null) recentAdapter!!.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "ON_DESTROY")
        resetInitializeParams()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.e(TAG, "ON_DESTROY_VIEW")
    }

}
