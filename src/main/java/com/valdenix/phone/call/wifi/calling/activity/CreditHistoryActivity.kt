/*
 * Shows the signed-in user's coin credit history as a list that loads one page at a time from the
 * server. onCreate sets up the list and asks for page 1 with a progress indicator. After that, a
 * scroll listener asks for each next page while the isDataLoading and isDataLastPage flags allow
 * it. Each reply either appends rows to the adapter, with a loading footer while more pages may
 * follow, or shows the empty-result layout. A later page that fails rolls currentPage back so the
 * same page is asked for on the next scroll, and onDestroy resets all paging state.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.adapter.CreditAdapter
import com.valdenix.phone.call.wifi.calling.databinding.ActivityCreditHistoryBinding
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.retrofit.ApiCommon
import com.valdenix.phone.call.wifi.calling.retrofit.WebServiceTag
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PaginationListener
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.exchangeView

class CreditHistoryActivity : AppCompatActivity() {
    private val TAG = CreditHistoryActivity::class.java.simpleName
    lateinit var binding: ActivityCreditHistoryBinding
    /**
     * Handed to CreditAdapter when the list is set up; rows from replies reach the screen through
     * the adapter's addItems, not through this field.
     */
    var arrCreditHistoryList: ArrayList<ResponseModel.DATA.History> = ArrayList()
    var creditHistoryAdapter: CreditAdapter? = null
    /**
     * Page numbers start at 1, and comparing currentPage with this tells a first load, which has
     * no rows to keep, from a later one.
     */
    private val PAGE_START = 1
    var currentPage = PAGE_START
    /**
     * These two flags are read by the scroll listener through isLoading and isLastPage to decide
     * whether another page may be asked for.
     */
    var isDataLoading = false
    var isDataLastPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
        getCreditsHistory()
    }

    private fun init() {
        binding.noResult.txtViewMessage.text = getString(R.string.no_credit_history)
        binding.imgBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Attaches the layout manager, adapter and pagination listener before the first request, so
     * page 1's rows land in an adapter already bound to the view; any exception is only printed.
     */
    private fun getCreditsHistory() {
        try {
            val linearLayoutManager = LinearLayoutManager(this)
            binding.listCreditHistory.layoutManager = linearLayoutManager
            creditHistoryAdapter = CreditAdapter(this, arrCreditHistoryList)
            binding.listCreditHistory.adapter = creditHistoryAdapter

            binding.listCreditHistory.addOnScrollListener(object :
                PaginationListener(linearLayoutManager, FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM) {
                override fun loadMoreItems() {
                    // Set before the request so the scroll listener stops asking for more pages
                    // while this one is in flight; the reply clears it.
                    isDataLoading = true
                    // The page number goes up before the request, and isLaterPageFailed takes it
                    // back down if that page does not arrive.
                    currentPage += 1
                    // Passing false means later pages show no progress indicator; the footer row
                    // from addLoading stands in while they load.
                    loadCoinCreditHistoryLogs(false)
                }

                override fun isLastPage(): Boolean {
                    return isDataLastPage
                }

                override fun isLoading(): Boolean {
                    return isDataLoading
                }
            })
            // The first page is requested with the progress indicator shown.
            loadCoinCreditHistoryLogs(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests currentPage from the coin history service with the stored user id and token, then
     * merges the reply into the adapter; isShowProgress is passed straight on to ApiCommon.
     */
    fun loadCoinCreditHistoryLogs(isShowProgress: Boolean) {
        try {
            Log.e(TAG, "LOAD_CREDIT_HISTORY")
            if (Utils.isNetworkAvailable(this))
            {
                val args: HashMap<String, String> = HashMap()
                val userLoginData = PreferenceUtil.getUserLoginData(this)
                // If the login record or its id is missing, !! throws here, the catch below prints
                // it, and no request is sent.
                args[WebServiceTag.P_USER_ID] = userLoginData?.user_id!!
                args[WebServiceTag.P_USER_TOKEN] = userLoginData.user_token!!
                args[WebServiceTag.P_PAGE_NO] = currentPage.toString()

                ApiCommon(
                    this,
                    WebServiceTag.M_COIN_HISTORY,
                    args,
                    isShowProgress,
                    { responseModel, statusCode, _ ->
                        if (responseModel != null) {
                            // Status 1 shows the list before the rows are known; if no rows end up
                            // in the adapter, the code after the branches swaps back to the empty
                            // layout.
                            if (statusCode == 1) {
                                exchangeView(
                                    binding.listCreditHistory,
                                    binding.layoutNoCreditHistory
                                )

                                if (responseModel.data != null && responseModel.data?.history != null) {
                                    Log.e(TAG, "RECENT >>> " + arrCreditHistoryList.size + " ")
                                    // Page 1 starts a fresh backing list, while a later page first
                                    // drops the loading footer added after the previous page.
                                    if (currentPage == PAGE_START) {
                                        arrCreditHistoryList = ArrayList()
                                        arrCreditHistoryList.clear()
                                    } else {
                                        creditHistoryAdapter?.removeLoading()
                                    }

                                    // The last page is one with fewer rows than a full page: if a
                                    // page holds 20, a reply of 20 rows keeps paging open, while
                                    // 15 or 0 rows ends it.
                                    isDataLastPage =
                                        !(responseModel.data?.history!!.size != 0 && responseModel.data?.history!!.size >= FirebaseUtils.PAGINATION_SHOW_PER_PAGE_ITEM)

                                    creditHistoryAdapter?.addItems(responseModel.data?.history)

                                    if (!isDataLastPage) {
                                        creditHistoryAdapter?.addLoading()
                                    } else {
                                        Log.e(TAG, "LIST >>> SIZE >>> " + arrCreditHistoryList.size)
                                    }
                                    isDataLoading = false

                                    // With rows on screen, returning here skips the swap to the
                                    // empty-result layout below.
                                    if (creditHistoryAdapter != null && creditHistoryAdapter!!.itemCount > 0) {
                                        return@ApiCommon
                                    }
                                } else {
                                    Utils.showToastMessage(this, responseModel.message)
                                }
                            } else {
                                Utils.showToastMessage(this, responseModel.message)
                            }
                        } else {
                            Utils.showToastMessage(
                                this,
                                getString(R.string.Msg_Something_Went_Wrong)
                            )
                        }
                        // Reached on a failed or empty reply: page 1 shows the empty-result
                        // layout, while a later page keeps its rows and only rolls back.
                        if (!isLaterPageFailed()) exchangeView(binding.layoutNoCreditHistory, binding.listCreditHistory)
                    },
                    { _, _, _ ->
                        Utils.showToastMessage(
                            this,
                            getString(R.string.Msg_Something_Went_Wrong)
                        )
                        if (!isLaterPageFailed()) exchangeView(binding.layoutNoCreditHistory, binding.listCreditHistory)
                    })
            } else {
                Utils.showToastMessage(this, getString(R.string.Msg_Internet_Connection))
                // Without a network, the page number and loading flag are rolled back for a later
                // page; the return value is not needed here.
                isLaterPageFailed()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A later page that did not come is asked for again on the next scroll, and the rows already
     * shown stay; true then. Page 1 has no rows to keep.
     */
    private fun isLaterPageFailed(): Boolean {
        if (currentPage == PAGE_START) return false
        currentPage--
        isDataLoading = false
        return true
    }

    /**
     * Puts paging back to page 1 with no pending load and clears the adapter's rows.
     */
    private fun resetInitializeParams() {
        currentPage = PAGE_START
        isDataLastPage = false
        isDataLoading = false
        arrCreditHistoryList = ArrayList()
        creditHistoryAdapter?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(TAG, "ON_DESTROY")
        resetInitializeParams()
    }
}
