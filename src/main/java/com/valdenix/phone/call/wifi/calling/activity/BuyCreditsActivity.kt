/*
 * Lists the in-app credit packages and runs their purchase. On create it reads the page type from
 * the intent, picks the back or close icon, shows the coin balance and builds a BillingProcessor.
 * When billing is ready, it fetches store details for the product ids in
 * Utils.V_IN_APP_PURCHASE_ARRAY, and each package with a matching store entry becomes a tile in a
 * two-column grid. Tapping a tile stores its title and coin amount and starts the purchase. A
 * successful purchase is consumed, then creditObserver reports the coins to the server and shows a
 * reward dialog that refreshes the balance.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import com.anjlab.android.iab.v3.SkuDetails
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.adapter.BuyCreditsAdapter
import com.valdenix.phone.call.wifi.calling.databinding.ActivityBuyCreditsBinding
import com.valdenix.phone.call.wifi.calling.model.BuyCreditsModel
import com.valdenix.phone.call.wifi.calling.util.AppEnum
import com.valdenix.phone.call.wifi.calling.util.CustomProgressDialog
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.route

class BuyCreditsActivity : AppCompatActivity(),
    BillingProcessor.IBillingHandler {

    /**
     * Set in onCreate before any other method reads it; every view access in this class goes
     * through it.
     */
    lateinit var binding: ActivityBuyCreditsBinding
    private var customProgressDialog: CustomProgressDialog? = null
    private lateinit var billingProcessor: BillingProcessor
    private val TAG = "BuyCreditsActivity"

    /**
     * Coin amount of the package last tapped, kept between buyPackage and onProductPurchased;
     * while null, a purchase is consumed but no coins are reported.
     */
    private var packageValue: Long? = null
    private var buyPackageTitle: String = ""

    /**
     * Stays at IS_FLOATING_SCREEN when the intent carries no BUY_CREDIT_PAGE_TYPE extra; it
     * decides both the icon shown and how back navigation behaves.
     */
    private var buyCreditPageType: AppEnum.BuyCreditsPageType = AppEnum.BuyCreditsPageType.IS_FLOATING_SCREEN
    private var arrBuyCreditsList = ArrayList<BuyCreditsModel>()
    /**
     * Store details from the latest successful fetch; it is empty until the store responds, and
     * setBuyCreditsList does nothing while it is empty.
     */
    private var arrSkuDetailsList = ArrayList<SkuDetails>()
    /**
     * Product ids sent to the store query, filled from the local package array before billing
     * starts.
     */
    private var arrLocalSKUSList = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyCreditsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customProgressDialog = CustomProgressDialog(this)
        // Must run before initView, because initView reads buyCreditPageType to choose between the
        // back and close icons.
        initIntentParams()
        initView()
    }

    /*GETTING INTENT DATA*/
    private fun initIntentParams() {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("BUY_CREDIT_PAGE_TYPE")) {
                // The cast throws if the extra holds anything other than a BuyCreditsPageType.
                buyCreditPageType =
                    intent.extras!!.getSerializable("BUY_CREDIT_PAGE_TYPE") as AppEnum.BuyCreditsPageType
            }
        }
    }

    /**
     * Public so it can be called again after a reward is granted; it re-reads the stored coin
     * balance rather than computing a new one.
     */
    fun getCurrentBalance() {
        binding.layoutBalance.txtViewCurrentBalance.text =
            Utils.getCoinEmojiWithValue(Utils.getCoinBalance())
    }

    /**
     * ::::::::::::::::::::::::::::::::::::::::::::
     * To initialize to Initial view or widget
     * ::::::::::::::::::::::::::::::::::::::::::::
     */
    private fun initView() {
        // Only IS_FROM_CREDIT shows the back arrow; every other page type, including the default,
        // shows the close icon instead.
        if (buyCreditPageType == AppEnum.BuyCreditsPageType.IS_FROM_CREDIT) {
            binding.imgBack.visibility = View.VISIBLE
            binding.imgClose.visibility = View.GONE
        } else {
            binding.imgBack.visibility = View.GONE
            binding.imgClose.visibility = View.VISIBLE
        }
        getCurrentBalance()
        initBillingProcessor()
        // Both icons go through onBackPressed, so the splash-specific routing there applies to
        // them too.
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        binding.imgClose.setOnClickListener {
            onBackPressed()
        }
    }

    private fun initBillingProcessor() {
        // The id list must exist before the processor is built, since onBillingInitialized may
        // then trigger the store query that reads it.
        setLocalList()
        billingProcessor = BillingProcessor(this, null, this)
    }

    private fun setLocalList() {
        arrLocalSKUSList = arrayListOf()
        for (i in Utils.V_IN_APP_PURCHASE_ARRAY.indices) {
            // The !! throws if any local package has a null dev_key, which aborts screen setup.
            arrLocalSKUSList.add(Utils.V_IN_APP_PURCHASE_ARRAY[i].dev_key!!)
            // Runs inside the loop, so the growing list is logged once per entry.
            Log.e(TAG, "LOCAL_CREDIT_LIST >>> $arrLocalSKUSList")
        }
    }

    private fun setBuyCreditsList() {
        if (arrSkuDetailsList.isNotEmpty()) {
            arrBuyCreditsList = arrayListOf()
            if (Utils.V_IN_APP_PURCHASE_ARRAY.size > 0) {
                Log.e(
                    TAG,
                    "LOCAL_CREDIT_LIST >>> ${Utils.V_IN_APP_PURCHASE_ARRAY.size} ARRAY >>> ${Utils.V_IN_APP_PURCHASE_ARRAY}"
                )
                // Tiles follow the order of the local array, not the store's response order. For
                // example, if the local keys are A, B and C and the store returns only C and A,
                // two tiles appear in the order A, C.
                for (i in Utils.V_IN_APP_PURCHASE_ARRAY.indices) {
                    val skuDetails = getSkuDetailsByDevKey(
                        Utils.V_IN_APP_PURCHASE_ARRAY[i].dev_key
                    )
                    Log.d(
                        TAG,
                        "setBuyCreditsList: =====> dev key : ${Utils.V_IN_APP_PURCHASE_ARRAY[i].dev_key}"
                    )
                    // Local packages that have no store match are skipped, so prices always come
                    // from the store and never from local data.
                    if (skuDetails != null) {
                        arrBuyCreditsList.add(
                            BuyCreditsModel(
                                Utils.V_IN_APP_PURCHASE_ARRAY[i].title,
                                Utils.V_IN_APP_PURCHASE_ARRAY[i].dev_key,
                                Utils.V_IN_APP_PURCHASE_ARRAY[i].coin,
                                skuDetails.priceText
                            )
                        )
                    }
                }

                // If nothing matched, no adapter is set and the grid stays empty without any
                // message.
                if (arrBuyCreditsList.size > 0) {
                    val adapter = BuyCreditsAdapter(
                        this@BuyCreditsActivity,
                        arrBuyCreditsList
                    ) { model, _ ->
                        buyPackage(model)
                    }
                    // The grid has two columns, so four packages fill two rows.
                    binding.rvBuyCredits.layoutManager = GridLayoutManager(this, 2)
                    binding.rvBuyCredits.adapter = adapter
                }
            }
        }
    }

    private fun getSkuDetailsByDevKey(devKey: String?): SkuDetails? {
        if (arrSkuDetailsList.isNotEmpty()) {
            for (i in arrSkuDetailsList.indices) {
                // Matching ignores case and returns the first hit; if no id matches, or the list
                // is empty, the method returns null and the caller skips that package.
                if (arrSkuDetailsList[i].productId.equals(devKey, ignoreCase = true)) {
                    return arrSkuDetailsList[i]
                }
            }
        }
        return null
    }

    /**
     * ::::::::::::::::::::::::::::::::::::::::::::
     * CALLING TO BUY CREDIT
     * ::::::::::::::::::::::::::::::::::::::::::::
     */
    private fun buyPackage(model: BuyCreditsModel) {
        // Purchase results arrive later through onProductPurchased or onBillingError, which is why
        // the title and coin amount are kept in fields here.
        billingProcessor.purchase(this@BuyCreditsActivity, model.dev_key)
        // Throws if the tapped model has no title.
        buyPackageTitle = model.title!!
        packageValue = model.coin?.toLong()
    }


    /**
     * ::::::::::::::::::::::::::::::::::::::::::::
     * CREDIT_PURCHASE_OBSERVER FROM BUY_CREDIT
     * CALL UPDATE_COIN_API AND POP A "REWARD_DIALOG"
     * ::::::::::::::::::::::::::::::::::::::::::::
     */
    private fun creditObserver(
        name: String,
        generatedCredits: Long,
        type: String,
        callback: () -> Unit
    ) {
        // Runs after the purchase has been consumed; the progress dialog opened in
        // onProductPurchased is closed on each branch below.
        Utils.callUpdateCoinAPI(
            this,
            generatedCredits,
            "1",
            "3",
            false,
            { response, statusCode, _ ->
                if (response != null) {
                    // Only status 1 counts as success; any other status shows the server's own
                    // message instead of the reward.
                    if (statusCode == 1) {
                        dismissProgressDialog()
                        val bodyMessage = resources.getString(
                            R.string.string_buy_credits_reward_message,
                            Utils.getCoinEmojiWithValue(generatedCredits)
                        )
                        // The balance is refreshed and the callback is run only when the user acts
                        // on the reward dialog, not when the server call returns.
                        UIUtil.popReward(this, bodyMessage, object : UIUtil.DialogActionListener {
                            override fun onAction() {
                                getCurrentBalance()
                                callback()
                            }
                        })
                    } else {
                        dismissProgressDialog()
                        Utils.showToastMessage(this, response.message)
                    }
                } else {
                    dismissProgressDialog()
                    Utils.showToastMessage(
                        this,
                        this.resources.getString(R.string.Msg_Something_Went_Wrong)
                    )
                }
            },
            { _, _, _ ->
                dismissProgressDialog()
                // Transport failure: the details are ignored and a generic message is shown.
                Utils.showToastMessage(
                    this,
                    resources.getString(R.string.Msg_Something_Went_Wrong)
                )
            })
    }


    /**
     ****************************************************
     * IN-APP PURCHASE INITIATE
     ****************************************************
     */
    private fun initiatePurchase() {
        Log.e(TAG, "INITIATE_PURCHASE >>> FETCH")
        billingProcessor.getPurchaseListingDetailsAsync(
            arrLocalSKUSList,
            object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsResponse(products: List<SkuDetails>?) {
                    Log.d(TAG, "onSkuDetailsResponse: ===> product : $products")
                    if (products != null && products.isNotEmpty()) {
                        Log.e(TAG, "INITIATE_PURCHASE SKU_LIST >>> $products")
                        // The list is replaced rather than appended to, so a repeated response
                        // does not duplicate packages.
                        arrSkuDetailsList = ArrayList()
                        arrSkuDetailsList.addAll(products)
                        // Skips building the grid when the activity is closing; runOnUiThread puts
                        // the adapter work on the main thread whichever thread delivers the
                        // response.
                        if (!isFinishing) {
                            runOnUiThread {
                                setBuyCreditsList()
                            }
                        }
                    } else
                        Utils.showToastMessage(
                            this@BuyCreditsActivity,
                            resources.getString(R.string.faild_to_load_sku_details)
                        )
                }

                override fun onSkuDetailsError(error: String) {
                    Log.e(TAG, "ON_SKU_DETAILS_ERROR >>> $error")
                    // Store query errors are shown raw to the user, and the grid stays empty.
                    Utils.showToastMessage(this@BuyCreditsActivity, error)
                }
            }
        )
    }

    override fun onBillingInitialized() {
        try {
            // The details fetch starts only once billing reports it is ready; an exception here is
            // only logged, leaving the screen without packages.
            initiatePurchase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        Log.e(TAG, "ON_PRODUCT_PURCHASED >>> $productId")
        if (details?.purchaseData != null) {
            // Only a purchase in the PurchasedSuccessfully state is credited; other states are
            // ignored without any message.
            if (details.purchaseData.purchaseState == PurchaseState.PurchasedSuccessfully) {
                showProgressDialog()
                // Consuming the purchase lets the same package be bought again, and coins are
                // granted only after consumption succeeds.
                billingProcessor.consumePurchaseAsync(
                    productId,
                    object : BillingProcessor.IPurchasesResponseListener {
                        override fun onPurchasesSuccess() {
                            // The coin amount comes from the tile tapped in buyPackage, not from
                            // productId; the empty callback means nothing extra runs after the
                            // reward dialog.
                            packageValue?.let {
                                creditObserver(
                                    buyPackageTitle,
                                    it,
                                    "1"
                                ) {}
                            }
                        }

                        override fun onPurchasesError() {
                            // Consumption failed, so no coins are reported and the dialog is
                            // closed here.
                            dismissProgressDialog()
                            Toast.makeText(
                                this@BuyCreditsActivity,
                                getString(R.string.msg_something_went_wrong),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                )
            }
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.e(TAG, "ON_BILLING_ERROR >>> $errorCode")
        error?.printStackTrace()
        // Each listed code maps to its own toast; any other code is only logged, with no message
        // shown to the user.
        when (errorCode) {
            -3 -> {
                Toast.makeText(this, getString(R.string.service_time_out), Toast.LENGTH_LONG)
                    .show()
            }
            2 -> {
                Toast.makeText(
                    this,
                    getString(R.string.network_connection_down),
                    Toast.LENGTH_LONG
                ).show()
            }
            5 -> {
                Toast.makeText(this, getString(R.string.developer_error), Toast.LENGTH_LONG).show()
            }
            6 -> {
                Toast.makeText(this, getString(R.string.error_fatal), Toast.LENGTH_LONG).show()
            }
            3 -> {
                Toast.makeText(
                    this,
                    getString(R.string.billing_API_version_is_not_supported),
                    Toast.LENGTH_LONG
                ).show()
            }
            7 -> {
                Toast.makeText(this, getString(R.string.already_owned), Toast.LENGTH_LONG).show()
            }
            -2 -> {
                Toast.makeText(
                    this,
                    getString(R.string.requested_feature_not_supported),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onPurchaseHistoryRestored() {
    }


    /**
     * ::::::::::::::::::::::::::::::::::::::::::::::::
     * To initialize progress dialog for showing
     * ::::::::::::::::::::::::::::::::::::::::::::::::
     */
    private fun showProgressDialog() {
        try {
            // Exceptions are caught so that a failure to show the dialog cannot interrupt the
            // purchase flow.
            if (customProgressDialog != null) customProgressDialog!!.showProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ::::::::::::::::::::::::::::::::::::::::::::::::
     * To dismiss progress dialog from Screen
     * ::::::::::::::::::::::::::::::::::::::::::::::::
     */
    private fun dismissProgressDialog() {
        try {
            if (customProgressDialog != null) {
                // Dismisses only while the dialog is showing, so each failure path can call this
                // without checking first.
                if (customProgressDialog!!.isShowing()) {
                    customProgressDialog!!.dismissProgressDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        try {
            // Releases the billing connection before the activity is torn down; an exception here
            // is only logged so that super.onDestroy still runs.
            billingProcessor.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        try {
            // Opened from splash, there is no screen behind this one, so it routes to MainActivity
            // and finishAffinity clears this task; every other page type uses normal back
            // behavior.
            if (buyCreditPageType == AppEnum.BuyCreditsPageType.IS_FROM_SPLASH) {
                route(MainActivity::class)
                finishAffinity()
            } else {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
