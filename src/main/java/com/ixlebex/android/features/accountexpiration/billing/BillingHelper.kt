/*
 * Connects to Google Play Billing, loads in-app product details and turns completed purchases into
 * purchases that are synced with the server and then consumed. init builds the client and starts
 * the connection. A successful setup queries product details, which fill the state flow read by
 * the UI and by analytics, and also queries existing purchases. Purchases from that query or from
 * a billing flow go through handlePurchases, which launches consumePurchase for purchased
 * consumable items. consumePurchase posts the token to the server before consuming it with Play,
 * and reports progress on a shared flow; dispose cancels the coroutine scope and ends the
 * connection.
 */
package com.ixlebex.android.features.accountexpiration.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import com.ixlebex.android.domain.di.IoDispatcher
import com.ixlebex.android.domain.di.MainDispatcher
import com.ixlebex.android.features.accountexpiration.AccountAnalytics
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.features.accountexpiration.model.PurchaseSyncState
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.parsers.json.TokenJson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import javax.inject.Inject

/**
 * Acts as its own listener for connection, product-detail, purchase-update and purchase-query
 * callbacks, so every Play response comes back into this class. init must run before any other
 * member, because billingClient is lateinit and reading it earlier throws
 * UninitializedPropertyAccessException.
 */
class BillingHelper @Inject constructor(
    private val application: Application,
    private val userAccountRepository: UserAccountRepository,
    private val accountAnalytics: AccountAnalytics,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher mainDispatcher: CoroutineDispatcher
) : PurchasesUpdatedListener,
    BillingClientStateListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {

    companion object {
        /**
         * Delay in milliseconds before trying to reconnect after a disconnect.
         */
        private const val RETRY_CONNECTION_TIME = 1000L
        /**
         * The keys and values below build the request body that createPurchaseBody sends to the
         * server.
         */
        private const val CURRENT_KEY = "current"
        private const val RECEIPT_KEY = "receipt"
        private const val PAYMENT_KEY = "payment"
        private const val PAYMENT_TYPE_KEY = "payment_type"
        private const val PLAN_KEY = "plan"
        private const val PLAN_DURATION_KEY = "plan_duration"
        private const val PLAN_DURATION = "monthly_31"
        private const val PAYMENT_TYPE = "playstore"
    }

    private lateinit var billingClient: BillingClient
    /**
     * Runs on the main dispatcher; consumption work switches to ioDispatcher inside each launched
     * coroutine.
     */
    private val defaultScope = CoroutineScope(mainDispatcher)

    /**
     *   Products with product details to display in UI
     */
    private val productWithProductDetails =
        MutableStateFlow(mapOf<String, ProductDetailItem>())

    /**
     *  Since we are consuming consumables purchases the purchase state can change between queryPurchases and onPurchasesUpdated
     *  this can process the purchase in more than one moment so we need to make sure the consumption will happen just once
     */
    private val purchaseConsumptionInProcess = mutableSetOf<Purchase>()

    /**
     * With replay 0, a collector only sees states emitted after it subscribes. The one-slot extra
     * buffer lets tryEmit succeed without suspending, so emitting from non-suspending code works.
     * Emissions made while no collector is active are dropped.
     */
    private val purchaseSyncState =
        MutableSharedFlow<PurchaseSyncState>(
            replay = 0,
            extraBufferCapacity = 1
        )

    /**
     * Reads the lateinit client, so it throws if init has not run yet.
     */
    private val isBillingClientReady: Boolean
        get() = billingClient.isReady

    fun getProductDetails(): StateFlow<Map<String, ProductDetailItem>> = productWithProductDetails

    fun getSyncTokenState(): SharedFlow<PurchaseSyncState> = purchaseSyncState.asSharedFlow()

    /**
     *  Init Connection and
     *  resume the connection and re-start pending transaction
     */
    fun init() {
        // Builds a fresh client on every call, replacing any earlier one. Pending purchases are
        // enabled, so purchases can arrive in a state other than PURCHASED; handlePurchases
        // ignores those.
        billingClient = BillingClient.newBuilder(application)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // A freshly built client is normally not ready yet, so the connection starts here and its
        // result arrives in onBillingSetupFinished.
        if (!isBillingClientReady) {
            Timber.d("BillingClient is starting connection...")
            billingClient.startConnection(this)
        }
    }

    /**
     * Trigger when Google Play Billing APIs are available
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        // Both queries run only after a successful setup. A failed setup is only logged and is not
        // retried here; retries happen only through onBillingServiceDisconnected.
        if (responseCode == BillingResponseCode.OK) {
            Timber.d("onBillingSetupFinished: BillingResponseCode.OK $debugMessage")
            queryProductDetails()
            queryPurchases()
        } else {
            Timber.d("onBillingSetupFinished: $debugMessage")
        }
    }

    /**
     * Trigger when the connection to Google Play is lost
     */
    override fun onBillingServiceDisconnected() {
        retryBillingServiceConnection()
    }

    /**
     * Attempting again the initial connection to Google Play
     */
    private fun retryBillingServiceConnection() {
        // Posts one reconnect attempt to the main thread after RETRY_CONNECTION_TIME. If that
        // attempt also disconnects, the callback schedules another attempt, so retries continue
        // once per second while disconnects keep happening.
        Handler(Looper.getMainLooper()).postDelayed({
            billingClient.startConnection(this)
        }, RETRY_CONNECTION_TIME)
    }

    /**
     * Getting all the Product detail from Google Play
     */
    private fun queryProductDetails() {
        Timber.d("queryProductDetails: Initialize Builder")

        // Every id in BillingProduct.allProducts is requested as an INAPP (one-time) product.
        val productList = BillingProduct.allProducts.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(ProductType.INAPP)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        billingClient.queryProductDetailsAsync(params, this)
    }

    /**
     * Analyze Product details from Google Play
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        processProductDetails(billingResult, productDetailsList)
    }

    private fun processProductDetails(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        if (responseCode == BillingResponseCode.OK) {
            // A null list from the library still counts as a successful response and clears the
            // map. On an error response the previous map is kept.
            if (productDetailsList == null) {
                productWithProductDetails.tryEmit(emptyMap())
            } else {
                val productDetailsItemMap = createDetailItemMap(productDetailsList)
                productWithProductDetails.tryEmit(productDetailsItemMap)
            }
        } else {
            Timber.d("ProductDetailsResponse ERROR: $responseCode $debugMessage")
        }
    }

    /**
     * Create a Map<> using ProductId as Key and ProductDetailItem wrapper as Value
     */
    private fun createDetailItemMap(
        productDetailsList: MutableList<ProductDetails>
    ): Map<String, ProductDetailItem> {
        // The map keeps insertion order, so iterating it goes from lowest to highest
        // priceAmountMicros. Products without one-time offer details have a null price and sort
        // first. Example: prices 990000, null, 4990000 iterate as null, 990000, 4990000.
        return productDetailsList
            .sortedBy { it.oneTimePurchaseOfferDetails?.priceAmountMicros }
            .associate { it.productId to ProductDetailItem(it) }
    }

    /**
     * Trigger BillingFlow for choosing payment method
     */
    fun launchBillingFlow(
        activity: Activity,
        billingFlowParams: BillingFlowParams
    ): Int {
        // Returns without calling the library when the connection is not ready. The outcome of a
        // launched flow arrives later in onPurchasesUpdated, not in this return value.
        if (!isBillingClientReady) {
            Timber.d("BillingClient is not ready")
            return BillingResponseCode.BILLING_UNAVAILABLE
        }

        val result = billingClient.launchBillingFlow(activity, billingFlowParams)
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        Timber.d("BillingFlow: $responseCode $debugMessage")

        return responseCode
    }

    /**
     * Handle Purchase Update
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        // Failure analytics fire only when Play still returns purchases with a non-OK code.
        // Purchases whose product details were not loaded produce no analytics event.
        if (responseCode != BillingResponseCode.OK && purchases != null) {
            purchases.forEach { purchase ->
                purchase.productDetails()?.apply {
                    accountAnalytics.accountUpgradeFailed(this)
                }
            }
        }

        when (responseCode) {
            BillingResponseCode.OK -> {
                purchases?.forEach { purchase ->
                    purchase.productDetails()?.apply {
                        accountAnalytics.accountUpgradeSucceeded(this)
                    }
                }

                // Success analytics fire for every returned purchase with known details before the
                // consumption attempt, so they do not depend on the server sync succeeding.
                handlePurchases(purchases)
            }

            BillingResponseCode.USER_CANCELED -> {
                Timber.d("onPurchasesUpdated: User canceled $debugMessage")
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.d("onPurchasesUpdated: Item already owned $debugMessage")
            }

            else -> {
                Timber.d("Response Code: $responseCode  - $debugMessage")
            }
        }
    }

    /**
     * Looks up details by the first product id only. first() throws NoSuchElementException if the
     * purchase has no products. The result is null until the product details have been loaded.
     */
    private fun Purchase.productDetails(): ProductDetailItem? =
        productWithProductDetails.value[this.products.first()]

    /**
     * Get all purchases and handle if any purchase needs to be consume
     */
    private fun queryPurchases() {
        if (isBillingClientReady.not()) {
            Timber.d("BillingClient is not ready")
            return
        }

        Timber.d("BillingClient available and doing queryPurchasesAsync")
        // Results arrive in onQueryPurchasesResponse and go through the same handlePurchases path
        // as new purchases, so purchases left unconsumed in an earlier session are retried.
        billingClient.queryPurchasesAsync(ProductType.INAPP, this)
    }

    /**
     * Handle the query purchase response, handling to consume if it is needed
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: MutableList<Purchase>
    ) {
        // The response code is not checked; the library's list is passed on whatever the result.
        handlePurchases(purchasesList)
    }

    private fun handlePurchases(purchases: List<Purchase>?) {
        if (purchases == null) {
            return
        }

        // Only PURCHASED purchases are handled, so PENDING ones are skipped until a later update
        // reports them as purchased. Each qualifying purchase gets its own coroutine.
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                purchase.products.isConsumable()
            ) {
                defaultScope.launch {
                    withContext(ioDispatcher) {
                        consumePurchase(purchase)
                    }
                }
            }
        }
    }

    /**
     * A known product makes the list consumable, unless an unknown product follows it
     */
    private fun List<String>.isConsumable(): Boolean {
        // Unknown ids before the first known id are ignored. Examples, with k known and u unknown:
        // [u, k] gives true, [k, u] gives false, [k, k] gives true, and an empty list gives false.
        var consumable = false
        for (product in this) {
            if (product in BillingProduct.allProducts) {
                consumable = true
                continue
            }
            if (consumable) return false
        }
        return consumable
    }

    /**
     * Sync the purchase token with the server and consume the purchase
     */
    suspend fun consumePurchase(purchase: Purchase) {
        // Guards against the same purchase arriving from both the query response and
        // onPurchasesUpdated while its consumption is still running.
        if (purchaseConsumptionInProcess.contains(purchase)) return

        purchaseConsumptionInProcess.add(purchase)

        Timber.d("Token synchronization begins")
        purchaseSyncState.tryEmit(PurchaseSyncState.BEGIN_PURCHASE_SYNC)
        // The server sync must succeed first. When syncToken returns null, the purchase is not
        // consumed with Play, so it stays owned and a later query can offer it again.
        val token = syncToken(purchase)

        if (token == null) {
            Timber.d("Error syncing purchase token")
            purchaseSyncState.tryEmit(PurchaseSyncState.ERROR)
            return
        }

        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        // Suspending consume call from the billing ktx library; it returns a result holding the
        // BillingResult checked below.
        val result = billingClient.consumePurchase(consumeParams)

        if (result.billingResult.responseCode == BillingResponseCode.OK) {
            Timber.d("Product was consumed correctly")
            purchaseSyncState.tryEmit(PurchaseSyncState.PURCHASED)
        } else {
            Timber.d("Error trying to consume the current purchase : ${result.billingResult.debugMessage}")
            purchaseSyncState.tryEmit(PurchaseSyncState.ERROR)
        }

        // Releases the purchase after a consume attempt, whether it succeeded or failed, so a
        // later query can process it again.
        purchaseConsumptionInProcess.remove(purchase)
    }

    private suspend fun syncToken(
        purchase: Purchase
    ): TokenJson? = userAccountRepository.syncPurchase(createPurchaseBody(purchase))

    /**
     * Builds a nested map: the plan comes from the first product id through
     * BillingProduct.mapToServerPlan, or an empty string when there is no product or no mapping.
     * The duration is fixed, and the payment entry holds the payment type, current = true and the
     * Play purchase token as the receipt.
     */
    private fun createPurchaseBody(
        purchase: Purchase
    ) = mapOf(
        PLAN_KEY to
            purchase.products.firstOrNull()?.let { with(BillingProduct) { it.mapToServerPlan() } }.orEmpty(),
        PLAN_DURATION_KEY to PLAN_DURATION,
        PAYMENT_KEY to mapOf(
            PAYMENT_TYPE_KEY to PAYMENT_TYPE,
            CURRENT_KEY to true,
            RECEIPT_KEY to purchase.purchaseToken
        )
    )

    /**
     * End connection to GooglePlay
     */
    fun dispose() {
        Timber.d("ON_DESTROY")

        // Cancelling the scope stops consumption coroutines that are still running. The scope
        // cannot be reused afterwards, so handlePurchases launches nothing on this instance once
        // dispose has run.
        defaultScope.cancel()
        if (isBillingClientReady) {
            Timber.d("Closing current connection")
            billingClient.endConnection()
        }
    }
}
