/*
 * Base view model for purchase screens. It starts the billing helper when created and disposes of
 * it when cleared, and exposes product details and purchase sync state as flows. Product details
 * come from the helper's map of all products, filtered to the product IDs for the current project
 * mode. Nothing is collected until a caller invokes getPurchaseState or getProductDetails, and
 * each call launches another collector on the IO dispatcher.
 */
package com.ixlebex.android.features.accountexpiration.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.billing.BillingHelper
import com.ixlebex.android.features.accountexpiration.billing.BillingProduct
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.features.accountexpiration.model.PurchaseSyncState
import com.ixlebex.android.nettasks.UserAccountDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

abstract class PurchaseViewModel(
    private val localFlags: LocalFlags,
    private val projectMode: ProjectMode,
    private val billingHelper: BillingHelper,
    private val userAccountDownloader: UserAccountDownloader,
) : ViewModel() {

    init {
        billingHelper.init()
    }

    private val _productDetails = MutableStateFlow<List<ProductDetailItem>>(listOf())
    val productDetails: StateFlow<List<ProductDetailItem>> = _productDetails

    /**
     * There is no replay and one buffer slot, so a late subscriber never sees earlier states, and
     * a state emitted while nobody collects is dropped.
     */
    private val _purchaseState = MutableSharedFlow<PurchaseSyncState>(0, 1)
    val purchaseState: MutableSharedFlow<PurchaseSyncState> = _purchaseState

    fun getPurchaseState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Consecutive equal sync states are collapsed so subscribers only see changes.
            billingHelper.getSyncTokenState()
                .distinctUntilChanged()
                .collect {
                    _purchaseState.tryEmit(it)
                }
        }
    }

    fun getProductDetails() {
        viewModelScope.launch(Dispatchers.IO) {
            getProductDetailsWithFlag(projectMode)
        }
    }

    private suspend fun getProductDetailsWithFlag(
        projectMode: ProjectMode,
    ) {
        getProductDetailList(projectMode).collect {
            _productDetails.emit(it)
        }
    }

    /**
     * The IDs for the mode are kept as map keys and the matching values become the list; in BUILD
     * mode only buildProducts keys survive, and any mode besides IXLEBEX and BUILD gives an empty
     * ID list, so every emitted list is empty.
     */
    protected fun getProductDetailList(projectMode: ProjectMode) =
        getProductDetailsByProjectMode(projectMode).let { products ->
            billingHelper.getProductDetails()
                .map { productDetailMap ->
                    productDetailMap.filterKeys { products.contains(it) }
                }.map { products ->
                    products.values.toList()
                }
        }

    private fun getProductDetailsByProjectMode(projectMode: ProjectMode): List<String> =
        when (projectMode) {
            ProjectMode.IXLEBEX -> BillingProduct.pgProducts
            ProjectMode.BUILD -> BillingProduct.buildProducts
            else -> emptyList()
        }

    fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails
    ): Int {
        // Exactly one product is passed to each billing flow.
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // Returns the result code from the helper unchanged.
        return billingHelper.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Bridges the Rx download into a coroutine Flow for subclasses to collect.
     */
    protected fun updateUserAccount(): Flow<Unit> =
        userAccountDownloader.download().toFlowable<Unit>().asFlow()


    override fun onCleared() {
        // Billing resources are released before the base class clears the view model.
        billingHelper.dispose()
        super.onCleared()
    }
}
