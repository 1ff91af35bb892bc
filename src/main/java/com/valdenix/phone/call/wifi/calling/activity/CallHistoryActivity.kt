/*
 * Shows one contact's call history, fetched page by page from a web service and appended to a
 * scrolling list. The run helper passes the contact as JSON; onCreate decodes it and fills the
 * header, then getRecentCallLogs attaches the adapter and a pagination listener and asks for page
 * 1. The listener raises currentPage and calls loadCallHistoryLogs, whose callbacks add items, set
 * the last-page flag and move the loading footer, while failures step the page back through
 * onPageFailed. onResume reloads from page 1 when the shared Utils.isRefreshCallDetailHistory flag
 * is set, except on the first resume after creation.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.adapter.CallHistoryAdapter
import com.valdenix.phone.call.wifi.calling.databinding.ActivityCallHistoryBinding
import com.valdenix.phone.call.wifi.calling.fragment.InitCallFragment
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.retrofit.ApiCommon
import com.valdenix.phone.call.wifi.calling.retrofit.WebServiceTag
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PaginationListener
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

class CallHistoryActivity : AppCompatActivity() {
    lateinit var binding: ActivityCallHistoryBinding
    private lateinit var contact: Contact
    var callHistoryAdapter: CallHistoryAdapter? = null
    var arrRecentLogList = ArrayList<ResponseModel.DATA.History>()
    private val PAGE_START: Int = 1
    var currentPage = PAGE_START
    var isDataLastPage = false
    var isDataLoading = false
    private var isOnCreate: Boolean = false
    private val TAG = CallHistoryActivity::class.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCallHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reads the JSON that run writes under the same "contact" key, so the two must keep using
        // the same key and Gson mapping.
        contact = Gson().fromJson(intent.getStringExtra("contact"), Contact::class.java)
        initViews()
    }

    private fun initViews() {
        binding.textViewName.text = contact.name
        binding.textViewPhoneNo.text = contact.phoneNo

        try {
            // Both name and theme are forced non-null; if either is null the exception is caught
            // below and only the icon is skipped.
            UIUtil.setIcon(this, binding.textViewIcon, contact.name!!, contact.theme!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.btnCall.setOnClickListener {
            InitCallFragment.init(supportFragmentManager, contact)
        }

        binding.imgBack.setOnClickListener { onBackPressed() }
        getRecentCallLogs()
    }

    private fun getRecentCallLogs() {
        try {
            val manager = LinearLayoutManager(this)
            binding.listRecents.layoutManager = manager
            // Later pages reach the adapter through addItems and leave through clear, while
            // arrRecentLogList itself is replaced by new lists on page 1 and on reset, so those
            // lists are not the one passed here.
            callHistoryAdapter = CallHistoryAdapter(this, arrRecentLogList)
            binding.listRecents.adapter = callHistoryAdapter
            binding.listRecents.addOnScrollListener(object :
                PaginationListener(manager, FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM) {
                override fun loadMoreItems() {
                    // The loading flag is set before the page is raised, so the listener does not
                    // request another page until a response or onPageFailed clears it; passing
                    // false hides the progress dialog for later pages.
                    isDataLoading = true
                    currentPage += 1
                    loadCallHistoryLogs(false)
                }

                override fun isLastPage(): Boolean {
                    return isDataLastPage
                }

                override fun isLoading(): Boolean {
                    return isDataLoading
                }
            })

            // Marks the first load as started here, so the onResume right after onCreate does not
            // request page 1 again; that first onResume clears it.
            isOnCreate = true
            loadCallHistoryLogs(true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh flag lives in Utils and is cleared before reloading, so one setting of it
        // causes one reload from page 1.
        if (!isOnCreate && Utils.isRefreshCallDetailHistory) {
            Utils.isRefreshCallDetailHistory = false
            resetInitializeParams()
            loadCallHistoryLogs(true)
        }
        isOnCreate = false
    }

    fun loadCallHistoryLogs(isShowProgress: Boolean) {
        try {
            Log.e(TAG, "LOAD_CALL_HISTORY_CONTACTS")
            if (Utils.isNetworkAvailable(this)) {
                var dialCode = contact.dialCode
                // A dial code such as "91" becomes "+91" for phone number formatting only, while
                // the country code parameter below sends the raw value; a null dial code throws
                // here and ends in the outer catch without a request.
                if (!contact.dialCode!!.contains("+"))
                    dialCode = "+$dialCode"

                val mParam: HashMap<String, String> = HashMap<String, String>()

                val userModel =
                    PreferenceUtil.getUserLoginData(this)
                // A missing login record throws at these forced unwraps, which also ends in the
                // outer catch without any request being sent.
                mParam.put(WebServiceTag.P_USER_ID, userModel?.user_id!!)
                mParam.put(WebServiceTag.P_USER_TOKEN, userModel?.user_token!!)
                mParam.put(WebServiceTag.P_COUNTRY_CODE, contact.dialCode ?: "")
                mParam.put(WebServiceTag.P_MOBILE_NO, Utils.getPhoneNumber(this, contact.phoneNo, dialCode))
                mParam.put(WebServiceTag.P_PAGE_NO, "$currentPage")
                ApiCommon(this, WebServiceTag.M_CALLING_HISTORY_BY_NUMBER, mParam, isShowProgress,
                    { response, statusCode, _ ->
                        if (response != null) {
                            if (statusCode == 1) {
                                if (response.data != null && response.data!!.history != null) {
                                    Log.e(
                                        TAG,
                                        "RECENT >>> " + arrRecentLogList.size + " "
                                    )
                                    // Page 1 starts from a fresh list; any later page first
                                    // removes the loading footer added after the previous page.
                                    if (currentPage == PAGE_START) {

                                        arrRecentLogList = ArrayList()
                                        arrRecentLogList.clear()
                                    } else {
                                        callHistoryAdapter?.removeLoading()
                                    }
                                    // A page shorter than the page size means there is nothing more to load
                                    isDataLastPage =
                                        !(response.data?.history!!.size != 0 && response.data?.history!!.size >= FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM)
                                    // For a page size of 20, a reply of 20 items leaves
                                    // isDataLastPage false and adds a footer, while 7 or 0 items
                                    // mark the last page and add no footer.
                                    callHistoryAdapter?.addItems(response.data?.history)
                                    if (!isDataLastPage) {
                                        callHistoryAdapter?.addLoading()
                                    } else {
                                        Log.e(TAG, "LIST >>> SIZE >>> " + arrRecentLogList.size)
                                    }
                                    // Clearing the flag lets the pagination listener ask for the
                                    // next page on a later scroll.
                                    isDataLoading = false


                                } else {
                                    // A success status with no history is handled like a failure:
                                    // the server message is shown and the page is stepped back.
                                    Utils.showToastMessage(this, response.message)
                                    onPageFailed()
                                }
                            } else {
                                Utils.showToastMessage(this, response.message)
                                onPageFailed()
                            }
                        } else {
                            Utils.showToastMessage(
                                this,
                                getString(R.string.Msg_Something_Went_Wrong)
                            )
                            onPageFailed()
                        }
                    },
                    { _, _, _ ->
                        Utils.showToastMessage(
                            this,
                            getString(R.string.Msg_Something_Went_Wrong)
                        )
                        // A failed request shows a generic message and steps the page back in the
                        // same way as a bad response.
                        onPageFailed()
                    })
            } else {
                Utils.showToastMessage(this, getString(R.string.Msg_Internet_Connection))
                onPageFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A later page that did not come is asked for again on the next scroll. */
    private fun onPageFailed() {
        // Page 1 is never stepped back, and its loads never set the loading flag; for a failure on
        // page 3, currentPage returns to 2, so the next loadMoreItems asks for 3 again.
        if (currentPage == PAGE_START) return
        currentPage--
        isDataLoading = false
    }

    /**
     * Restores paging to page 1 and empties the adapter, both before a refresh and when the screen
     * is destroyed; it also clears isOnCreate so a later resume is not treated as the first one.
     */
    private fun resetInitializeParams() {
        currentPage = PAGE_START
        isDataLastPage = false
        isDataLoading = false
        arrRecentLogList = ArrayList()
        isOnCreate = false
        callHistoryAdapter?.clear()

    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "ON_DESTROY")
        resetInitializeParams()
    }
    companion object {
        @JvmStatic
        fun run(context: Context, contact: Contact) {
            val intent = Intent(context, CallHistoryActivity::class.java)
            intent.putExtra("contact", Gson().toJson(contact))
            context.startActivity(intent)
        }
    }

}
