/*
 * Runs the Google Play recharge screen: it loads coin packages from the server, matches them to
 * Play product details, and drives both one-off coin purchases and one subscription. At startup, a
 * purchase query and a package-list request lead to in-app product details, which then trigger the
 * subscription lookup, so the list fills before the subscription panel. A package tap first
 * creates a server order, stores its id, then opens the billing flow; Play callbacks then consume
 * or acknowledge the purchase and send it to the server for verification. The price, currency,
 * order id and clicked row are kept in fields between these asynchronous steps.
 */
package com.zalveren.miaolive.googleRecharge

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.app.ui.activity.TitleConfig
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.JsonParser
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.common.RxHttpFactory
import com.tg.base.common.ToastUtils
import com.tg.base.net.callback.GT0Predicate
import com.zalveren.googlepay.GooglePayManager
import com.zalveren.googlepay.PaymentListener
import com.zalveren.miaolive.analytics.StatsReporter
import com.zalveren.miaolive.databinding.ActivityRechargeNewBinding
import com.zalveren.miaolive.googleRecharge.adapter.RechargeAdapter
import com.zalveren.miaolive.model.Recharge
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.EventLoginCash
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.third.pay.PayType
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.view.CircleImageView
import com.zalveren.miaolive.ui.view.DividerItemDecoration
import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.Constants
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoogleRechargeActivity : BaseActivity(), PaymentListener {


    private lateinit var binding: ActivityRechargeNewBinding

    /**
     * Receives this activity as its PaymentListener, so all billing results come back through the
     * on… callbacks below; it is also a lifecycle observer.
     */
    private lateinit var googlePayManager: GooglePayManager

    /** Views bound by GoogleRechargeActivity_ViewBinding. */
    @JvmField var userHead: CircleImageView? = null
    @JvmField var coinNum: TextView? = null
    @JvmField var rechargeBanner: ViewPager2Banner? = null

    /**
     * Keyed by each package's channelStr, which must equal the Play product id, so product details
     * can be matched back to their server package.
     */
    private val rechargeMap: MutableMap<String, Recharge?> = mutableMapOf()
    /**
     * Backing list handed to the adapter; it only grows when in-app product details arrive in
     * onQuerySuccess.
     */
    private val rechargeList: MutableList<Recharge?> = mutableListOf()
    private var adapter: RechargeAdapter? = null

    /**
     * Subscription product details; the subscribe button does nothing until this is set.
     */
    private var subDetails: SkuDetails? = null
    /**
     * Server order id from the most recent initOrder; it stays 0 until an order is created and is
     * sent with every in-app verification.
     */
    private var orderId = 0
    /**
     * Price and currency of the last product chosen, read later by the purchase and subscription
     * analytics calls.
     */
    private var price: Float = 0f
    private var currencyCode = ""
    /**
     * One-based row of the last tapped package, used only to build analytics event names.
     */
    private var clickedRechargeId = 0


    override fun initTitle(): TitleConfig {
        return TitleConfig(R.string.recharge)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindingInflate(R.layout.activity_recharge_new)

        googlePayManager = GooglePayManager(this, this)
        // Registering as an observer lets the manager follow this activity's lifecycle without
        // extra calls here.
        lifecycle.addObserver(googlePayManager)


        initView()

    }

    fun initView() {
        val mRechargeRecyclerView = binding.moneyRecyclerView

        adapter = RechargeAdapter(rechargeList)
        adapter?.setOnItemClickListener { viewGroup, view, recharge, i ->
            onRechargeItemClick(viewGroup, view, recharge, i)
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mRechargeRecyclerView.layoutManager = layoutManager
        mRechargeRecyclerView.addItemDecoration(
            DividerItemDecoration(this, layoutManager.orientation)
        )
        mRechargeRecyclerView.adapter = adapter

        // Zero is ConnectionResult.SUCCESS; without Play services neither purchases nor packages
        // are loaded and the list stays empty.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            // Checks for purchases left unfinished earlier so they are handled before new ones
            // start.
            googlePayManager.queryPurchases()
            loadRechargeList()
        } else {
            ToastUtils.showToast(R.string.serviceUnabailble)
        }

        refreshLevel()
        bindClickListeners()

        eventBusRegister()
    }

    private fun onRechargeItemClick(
        parent: ViewGroup,
        itemView: View,
        item: Recharge,
        position: Int
    ) {
        val channelStr = item.channelStr
        val cash = item.cash
        val skuDetails = item.skuDetails
        // Row numbers are shifted to start at one, so the first package reports as 1 in analytics.
        googlePurchase(position + 1, channelStr, cash, skuDetails)
    }

    private fun refreshLevel() {
        binding.levelView.initLevelRes(User.get().level, User.get().gradeLevel)
    }

    private fun bindClickListeners() {
        binding.levelLayout.setOnClickListener {
            openLevelWeb(it)
        }

        binding.subscribeButton.setOnClickListener {
            onPayClick(it)
        }
    }

    private fun onPayClick(view: View) {
        val details = subDetails
        if (details != null) {
            StatsReporter.onSubscribeClick()
            // Play gives prices in micros, so 4990000 becomes 4.99.
            price = details.priceAmountMicros.toFloat() / 1000000

            currencyCode = details.priceCurrencyCode
            // The user id is passed as the account identifier for the billing flow; no server
            // order is created for subscriptions.
            googlePayManager.launchBillingFlow(this, details, "" + User.get().idx)
        }
    }

    private fun openLevelWeb(view: View) {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("web_type", "web_level")
        startActivity(intent)
    }


    private fun loadRechargeList() {
        // Asks the server for the coin packages; the GT0Predicate filter decides which responses
        // reach the handler, and lifeOnMain ties the request to this activity.
        RxHttpFactory.createGetRequest(Constants.getTW1("/Pay/Index"))
            .add("platform", "15")
            .add("typeId", "1")
            .asResponseList(Recharge::class.java)
            .filter(GT0Predicate())
            .lifeOnMain(this)
            .subscribe(
                { onRechargeListLoaded(it) },
                { false }
            )
    }

    private fun onRechargeListLoaded(list: List<Recharge>) {
        rechargeMap.clear()
        list.forEach {
            val channelStr = it.channelStr
            // Packages without a channelStr are skipped because they cannot be matched to a Play
            // product.
            if (channelStr != null && channelStr.isNotEmpty()) {
                rechargeMap[channelStr] = it
            }
        }
        // The product id list is taken from map keys, so duplicate channelStr values query once
        // and the later package wins.
        val skus = ArrayList(rechargeMap.keys)
        googlePayManager.querySkuDetails(skus)

    }


    override fun onResume() {
        super.onResume()
        // Returns early with no user, leaving avatar and balance unchanged.
        val currentUser = User.get() ?: return
        binding.avatarImage.setImage(currentUser.photo)
        binding.cashText.text = currentUser.cash.toString()
        //请求最新金额
        BaseSocket.getInstance().updateCash4Charge()
    }


    fun googlePurchase(position: Int, balSku: String, cash: Int, skuDetails: SkuDetails) {
        clickedRechargeId = position
        StatsReporter.logPayClick("click_pay_acfantastic_moreinlive" + position)
        // The loading view stays visible until an order error, a billing error, the end of
        // verification, or the back key hides it.
        setVisible(binding.loading, true)
        price = skuDetails.priceAmountMicros.toFloat() / 1000000
        currencyCode = skuDetails.priceCurrencyCode

        // Creates the order on the server before Play is opened, so the later verification can be
        // tied to it.
        LiveApi.initOrder(User.get().idx, cash, PayType.GOOGLE, balSku, String::class.java)
            .lifeOnMain(this)
            .subscribe(
                {
                    onOrderCreated(skuDetails,it)
                },
                {
                    onOrderError(it)
                }
            )
    }

    private fun onOrderCreated(sku:SkuDetails,data:String){
        //创建订单完成后,返回订单id
        val orderInfo = JsonParser.parseString(data)
        // The response is expected to be JSON with an orderId field; billing starts only if that
        // id passes the letters-or-digits check.
        val tempOrderId = orderInfo.asJsonObject["orderId"].asString
        if (TextFormat.isLettersOrDigitsOnly(tempOrderId)) {
            orderId = tempOrderId.toInt()
            googlePayManager.launchBillingFlow(this, sku, "" + User.get().idx)
        }
    }

    private fun onOrderError(throwable: Throwable) {
        closeDialog()
        val errorCode = throwable.localizedMessage
        val errorMsg = throwable.message

        // The throwable's localized message carries the server error code; known codes get a
        // code-prefixed message, e.g. "110" becomes 110 followed by its text, otherwise the raw
        // message or a generic failure text is shown.
        val errorText = if ("110" == errorCode) {
            "$errorCode${getString(R.string.PP_MsgOfPayment110)}"
        } else if ("111" == errorCode) {
            "$errorCode${getString(R.string.PP_MsgOfPayment111)}"
        } else if ("112" == errorCode) {
            "$errorCode${getString(R.string.PP_MsgOfPayment112)}"
        } else if ("130" == errorCode) {
            "$errorCode${getString(R.string.PP_MsgOfPayment113)}"
        } else if (CommonUtils.isNotEmpty(errorMsg)) {
            "${getString(R.string.OrderFailInfo)} $errorMsg"
        } else {
            getString(R.string.OrderFailInfo)
        }
        ToastUtils.showToast(errorText)
        StatsReporter.onOrderFailed()
    }



    fun closeDialog() {
        setVisible(binding.loading, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventLoginCash: EventLoginCash) {
        binding.cashText.text = eventLoginCash.cash.toString()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeDialog()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onQuerySuccess(skuDetailsList: List<SkuDetails>) {
        // Billing callbacks may arrive off the main thread, so views and lists are changed inside
        // lifecycleScope.
        lifecycleScope.launch {
            var isInApp = true
            for (skuDetails in skuDetailsList) {
                // The flag keeps the type of the last entry, so the follow-up subscription query
                // runs only when the final entry is in-app.
                isInApp = "inapp" == skuDetails.type
                if (isInApp) {
                    val recharge = rechargeMap[skuDetails.sku]
                    if (recharge != null) {
                        recharge.channelStr = skuDetails.sku
                        recharge.cashView = skuDetails.price
                        recharge.virtualCashView = skuDetails.description
                        recharge.skuDetails = skuDetails
                        // Packages are added in the order Play returns details, and only those the
                        // server listed.
                        rechargeList.add(recharge)
                    }
                } else {

                    subDetails = skuDetails
                    binding.subscribeLayout.visibility = View.VISIBLE
                    binding.subscribeButton.visibility = View.VISIBLE
                    binding.subscribeDescText.text = skuDetails.description
                    binding.subscribePriceText.text = skuDetails.price
                }
            }
            // Refreshing the list and asking for the subscription product happen once per in-app
            // batch; the subscription reply takes the else branch and fills the subscription
            // panel.
            if (isInApp) {
                adapter?.notifyDataSetChanged()
                //查询订阅商品详情
                googlePayManager.querySkuDetails(
                    listOf("acfantastic.submoreinlive1"),
                    BillingClient.SkuType.SUBS
                )
            }
        }
    }

    override fun onPurchasesUpdated(purchase: Purchase, isInApp: Boolean) {
        lifecycleScope.launch {
            if (isInApp) {
                inAppPurchase(purchase)
            } else if (!purchase.isAcknowledged) {
                subPurchase(purchase)
            }
        }
    }


    override fun onError(billingResult: BillingResult) {
        lifecycleScope.launch {
            closeDialog()

            ToastUtils.showToast(billingResult.debugMessage)
            // Code 7 is the Billing library's item-already-owned result; it re-queries purchases
            // so the owned item gets processed instead of counting as a cancel.
            if (billingResult.responseCode == 7) {
                googlePayManager.queryPurchases()
            } else {
                StatsReporter.onPayCanceled()
                StatsReporter.logPayCancel("cancel_pay_acfantastic_moreinlive" + clickedRechargeId)
            }
        }
    }

    override fun onQueryPurchases(
        purchases: List<Purchase>,
        isInApp: Boolean
    ) {
        // Each restored purchase goes through the same path as a new one.
        purchases?.forEach {
            onPurchasesUpdated(it, isInApp)
        }
        // After the in-app results, subscriptions are queried next, giving an
        // in-app-then-subscription order.
        if (isInApp) {
            googlePayManager.queryPurchases(BillingClient.SkuType.SUBS)
        }
    }


    private fun subPurchase(purchase: Purchase) {
        // Acknowledges the subscription with Play, then sends its token to the server, retrying up
        // to two more times on failure.
        googlePayManager.acknowledgePurchase(purchase)
        StatsReporter.logSubscribe(price, currencyCode)
        LiveApi.getGoogleSubToken(purchase)
            .retry(2)
            .to(RxLife.toMain<String>(this))
            .subscribe(
                {
                    onSubVerified(it)
                },
                {
                    onSubVerifyError(it)
                }
            )
    }

    private fun onSubVerified(string: String) {
        //重新请求最新金额
        BaseSocket.getInstance().updateCash4Charge()
        ToastUtils.showToast(getString(R.string.subscribe_success))
    }

    private fun onSubVerifyError(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
    }

    private fun inAppPurchase(purchase: Purchase) {

        // The purchase is consumed before server verification starts, so the same product can be
        // bought again.
        googlePayManager.consumePurchase(purchase)

        // Verification sends the Play purchase with the stored order id and retries twice, three
        // tries in all; the loading view is hidden however it ends.
        LiveApi.googlePayVerify(purchase, orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .retry(2)
            .doFinally { onVerifyFinally() }
            .lifeOnMain(this)
            .subscribe(
                { onInAppVerified(it) },
                { onVerifyRetryError(purchase, it) },
                {
                    //重新请求最新金额
                    refreshCashBalance()
                })


        // Logged once the verification request is set up, not when it succeeds.
        StatsReporter.logPurchase(price, purchase.orderId, currencyCode)
    }

    private fun onVerifyFinally() {
        closeDialog()
    }

    private fun onInAppVerified(string: String) {
        ToastUtils.showToast(getString(R.string.OrderSuccess))
        StatsReporter.onPaySuccess()
        // Puts the row number into the event name, e.g. row 3 gives
        // pay_acfantastic_moreinlive3_success.
        StatsReporter.logPaySuccess("pay_acfantastic_moreinlive999_success".replace("999", "$clickedRechargeId"))
    }

    private fun onVerifyRetryError(purchase: Purchase,throwable: Throwable): Boolean {
        val errorMessage = throwable.message
        val localizedMessage = throwable.localizedMessage

        val text = if (errorMessage != null) {
            errorMessage
        } else {
            getString(R.string.AddVirtualFail)
        }
        ToastUtils.showToast(text)

        StatsReporter.onVerifyFailed()
        // For server code 130 the purchase is consumed again.
        if ("130" == localizedMessage) {
            googlePayManager.consumePurchase(purchase)
        }
        return false
    }

    private fun refreshCashBalance(){
        //重新请求最新金额
        BaseSocket.getInstance().updateCash4Charge()
    }
}
