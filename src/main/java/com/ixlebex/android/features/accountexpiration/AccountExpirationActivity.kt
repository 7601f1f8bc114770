/*
 * Shows the purchase screen for an expired account. It injects dependencies, builds a view model
 * keyed by the project mode from the launch intent, and collects three view-model flows while the
 * activity is started. Product details fill an Epoxy list, and choosing an item enables the
 * upgrade button. Purchase data fills the header and inflates a layout that depends on the app
 * flavor. A sync state of PURCHASED closes the screen, and ERROR shows a toast. Callers build the
 * intent with getLaunchIntent, which stores enum ordinals that the lazy properties read back.
 */
package com.ixlebex.android.features.accountexpiration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.alloy.widget.toast.AlloyToast
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.components.team.ExternalCommunication
import com.ixlebex.android.databinding.AccountExpirationScreenBinding
import com.ixlebex.android.domain.account.PurchaseOrigin
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.android.domain.model.AppFlavor
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.features.accountexpiration.model.PurchaseState
import com.ixlebex.android.features.accountexpiration.model.PurchaseSyncState
import com.ixlebex.android.features.accountexpiration.view.BasePurchaseController
import com.ixlebex.android.features.accountexpiration.view.PurchaseController
import com.ixlebex.android.features.accountexpiration.viewmodel.AccountExpirationViewModel
import com.ixlebex.pgfoundation.PGFoundationContext
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AccountExpirationActivity : AppCompatActivity() {
    @Inject
    lateinit var accountExpirationDependencies: AccountExpirationViewModel.BillingDependencies
    @Inject
    lateinit var analytics: AnalyticsFacade
    @Inject
    lateinit var accountAnalytics: AccountAnalytics
    @Inject
    lateinit var appVersionHelper: AppVersionHelper
    @Inject
    lateinit var externalCommunication: ExternalCommunication
    @Inject
    lateinit var pgFoundationContext: PGFoundationContext
    private val disposables = CompositeDisposable()
    private lateinit var epoxyController: BasePurchaseController

    /**
     * Reads the ordinal written by getLaunchIntent. A missing extra defaults to 0, which selects
     * the first enum entry.
     */
    val projectMode: Lazy<ProjectMode> = lazy { ProjectMode.entries[intent.getIntExtra(ARG_PROJECT_MODE, 0)] }
    /**
     * The factory uses the injected dependencies, so the view model must not be read before inject
     * runs in onCreate.
     */
    val viewModel: AccountExpirationViewModel by viewModels {
        accountExpirationDependencies.create(projectMode.value)
    }
    /**
     * Decodes the origin ordinal the same way as projectMode, with 0 as the default.
     */
    private val origin: PurchaseOrigin by lazy { PurchaseOrigin.entries[intent.getIntExtra(ARG_ORIGIN, 0)] }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before any use of viewModel, analytics or the
        // other lateinit fields.
        IxleBexApp.getApp(this).userComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Creates epoxyController before the product-details collection starts, because
        // bindInAppProducts and the click listener depend on it.
        setupEpoxyRecycler()
        setupProductDetails()
        // These calls only start loading. Results arrive through the flows collected below once
        // the lifecycle reaches STARTED.
        viewModel.getProductDetails()
        viewModel.getPurchaseState()
        observePurchaseState()
        lifecycleScope.launchWhenStarted {
            viewModel.expirationState.collect { bindData(it) }
        }
    }

    override fun onDestroy() {
        // clear() disposes every held subscription but leaves the composite usable.
        disposables.clear()
        super.onDestroy()
    }

    private fun observePurchaseState() {
        // The toast config is built once and reused for every ERROR emission.
        val errorToastConfig = AlloyToast.Config(isDismissible = false)
        errorToastConfig.subtitle = getString(R.string.purchase_failure_toast_message)
        lifecycleScope.launchWhenStarted {
            viewModel.purchaseState.collect {
                when (it) {
                    // Any other sync state leaves the screen unchanged.
                    PurchaseSyncState.PURCHASED -> finish()
                    PurchaseSyncState.ERROR -> AlloyToast.make(binding.root, errorToastConfig).show()
                    else -> {
                    }
                }
            }
        }
    }

    private fun setupProductDetails() {
        lifecycleScope.launchWhenStarted {
            viewModel.productDetails.collect { bindInAppProducts(it) }
        }
    }

    /**
     * Inflated on first access, which is setContentView in onCreate. No synchronization is used,
     * so it must be read on the main thread.
     */
    private val binding: AccountExpirationScreenBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountExpirationScreenBinding.inflate(layoutInflater)
    }

    internal fun bindData(purchaseState: PurchaseState) {
        // Loading leaves the views as they are. Only PurchaseData changes the screen.
        when (purchaseState) {
            is PurchaseState.Loading -> {}
            is PurchaseState.PurchaseData -> bindPurchaseData(purchaseState)
        }
    }

    private fun bindPurchaseData(purchaseState: PurchaseState.PurchaseData) {
        binding.closeIcon.visibility = View.VISIBLE
        binding.restorePurchase.visibility = View.GONE
        binding.benefitsAndSupportView.visibility = View.GONE
        binding.epoxyPurchase.visibility = View.VISIBLE
        binding.accountExpirationHeaderTitle.text = purchaseState.title
        binding.accountExpirationHeaderSubtitle.text = purchaseState.subtitle
        // The purchase view is logged only in BUILD mode, once for each PurchaseData emission.
        if (projectMode.value == ProjectMode.BUILD) {
            analytics.licenseAnalytics.purchaseView(
                purchaseState.licenseKey.name,
                purchaseState.purchaseType,
                origin,
                pgFoundationContext.globalContext.subscriptionStore.sheetCount
            )
        }

        // After a ViewStub inflates, it removes itself from the hierarchy. A later emission
        // therefore finds null here and does not inflate the layout again.
        getViewStub()?.let {
            it.layoutResource = getLayoutResId()
            it.inflate()
        }
        // If the inflated layout has no upgrade_account view, this lookup returns null and the
        // button setup is skipped. Each emission disables the button again until an item is
        // selected.
        getAccountButton()?.apply {
            text = getString(R.string.upgrade_your_account)
            isEnabled = false
            setOnClickListener {
                if (epoxyController.getSelectedItem() != null) {
                    // The selected item's productId is sent to analytics, then the same item's
                    // details start the billing flow.
                    val productId = epoxyController.getSelectedItem()!!.details.productId
                    accountAnalytics.accountUpgradeStarted(productId)
                    viewModel.launchBillingFlow(this@AccountExpirationActivity, epoxyController.getSelectedItem()!!.details)
                }
            }
        }

        binding.closeIcon.setOnClickListener {
            finish()
        }
    }

    private fun getViewStub() = findViewById<ViewStub>(R.id.content_view_stub)

    private fun getAccountButton() = findViewById<AlloyButtonSolid>(R.id.upgrade_account)

    private fun getLayoutResId(): Int {
        // The STORE flavor gets the button layout. Every other flavor gets the banner layout.
        return if (appVersionHelper.appFlavor == AppFlavor.STORE) {
            R.layout.account_expiration_screen_button
        } else {
            R.layout.account_expiration_screen_banner
        }
    }

    private fun dialSupport(salesPhoneNumber: String) {
        externalCommunication.phone(this, salesPhoneNumber)
    }

    private fun openWebAccount(url: String) {
        externalCommunication.openWebPage(this, url)
    }

    private fun setupEpoxyRecycler(): AcsEpoxyRecyclerView {
        // Passes onPurchaseItemListener as the callback, so a tap on a list item updates the
        // selection and the button state.
        epoxyController = PurchaseController(::onPurchaseItemListener)
        return binding.epoxyPurchase.apply {
            layoutManager =
                LinearLayoutManager(binding.epoxyPurchase.context)
            adapter = epoxyController.adapter
            setController(epoxyController)
        }
    }

    internal fun bindInAppProducts(purchaseItems: List<ProductDetailItem>) {
        // Makes the list visible even if no purchase data has arrived yet.
        binding.epoxyPurchase.visibility = View.VISIBLE
        epoxyController.setData(purchaseItems)
    }

    internal fun onPurchaseItemListener(item: ProductDetailItem) {
        // Selection changes first, then the button reflects it. For example, tapping an item
        // leaves a non-null selection, so the button becomes enabled.
        epoxyController.updateSelectedItem(item)
        getAccountButton()?.isEnabled = epoxyController.getSelectedItem() != null
    }

    companion object {
        private const val ARG_PROJECT_MODE = "ARG_PROJECT_MODE"
        private const val ARG_ORIGIN = "ARG_ORIGIN"
        private const val ARG_PURCHASE_TYPE = "ARG_PURCHASE_TYPE"
        fun getLaunchIntent(
            context: Context,
            projectMode: ProjectMode,
            origin: PurchaseOrigin = PurchaseOrigin.LICENSING_REQUEST,
        ): Intent {
            val intent = Intent(context, AccountExpirationActivity::class.java)
            intent.putExtra(ARG_PROJECT_MODE, projectMode.ordinal)
            intent.putExtra(ARG_ORIGIN, origin.ordinal)
            return intent
        }
    }
}
