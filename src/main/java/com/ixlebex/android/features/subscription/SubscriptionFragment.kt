/*
 * Shows a user's subscription details and a list of in-app products for the navigation argument's
 * project mode, driven by two SubscriptionViewModel flows. When the view is created it builds the
 * list controller and registers a collector for the subscription state, then asks the view model
 * for subscription and purchase information and registers a collector for purchase sync events.
 * Loading events hide the banner, trial message and support text and show the progress bar, while
 * a Success state hides progress and rebinds every section. A completed purchase asks the view
 * model to reload, and tapping a product other than the selected one starts the billing flow.
 */
package com.ixlebex.android.features.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentSubscriptionBinding
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem
import com.ixlebex.android.features.accountexpiration.model.PurchaseSyncState
import com.ixlebex.android.features.accountexpiration.view.BasePurchaseController
import com.ixlebex.android.features.subscription.model.SubscriptionModel
import com.ixlebex.android.features.subscription.model.SubscriptionState
import com.ixlebex.android.features.subscription.view.SubscriptionController
import com.ixlebex.android.features.subscription.viewmodel.SubscriptionViewModel
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(SubscriptionFragment::class)
@ContributesMultibinding(UserScope::class, boundType = Fragment::class)
class SubscriptionFragment @Inject constructor() : Fragment() {

    private val args: SubscriptionFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentSubscriptionBinding::bind)
    /**
     * Assigned in setupEpoxyRecycler; the tap listener and both product binders read it, so
     * setupUI must run before any of them.
     */
    private lateinit var epoxyController: BasePurchaseController

    @Inject
    lateinit var subscriptionDependencies: SubscriptionViewModel.SubscriptionDependencies
    /**
     * Built lazily through the injected factory with the navigation project mode, so
     * subscriptionDependencies must be injected and the arguments present before the first access.
     */
    val viewModel: SubscriptionViewModel by viewModels { subscriptionDependencies.create(args.projectMode) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_subscription, container, false)

    /**
     * The controller and the state collector are set up before data is requested. Both collectors
     * run only while the fragment is at least started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
        viewModel.getSubscriptionInformation()
        viewModel.getPurchaseState()
        observePurchaseState()
    }

    override fun onResume() {
        super.onResume()
        // The title lives on the hosting activity's action bar, not in this fragment's view, so it
        // is reapplied on every resume.
        setTitle()
    }

    private fun setupUI() {
        binding.setupEpoxyRecycler()
        setupSubscription()
    }

    private fun setTitle() {
        (requireActivity() as AppCompatActivity).supportActionBar?.title = when (args.projectMode) {
            ProjectMode.IXLEBEX -> getString(R.string.account_details_ixlebex_subscription)
            ProjectMode.BUILD -> getString(R.string.account_details_build_subscription)
        }
    }

    private fun FragmentSubscriptionBinding.setupEpoxyRecycler() =
        subscriptions.also { subscriptionsView ->
            epoxyController = SubscriptionController(::onPurchaseItemListener)
            subscriptionsView.layoutManager = LinearLayoutManager(subscriptionsView.context)
            subscriptionsView.adapter = epoxyController.adapter
            subscriptionsView.setController(epoxyController)
        }

    private fun FragmentSubscriptionBinding.setupSupportText(value: SubscriptionModel) =
        supportWeb.also {
            // Hidden when the plan came from an in-app purchase. IXLEBEX gets its own website text
            // and every other mode gets the build website text.
            it.isVisible = !value.wasPlanPurchasedFromIAP
            it.text = getString(if (args.projectMode == ProjectMode.IXLEBEX) R.string.visit_pg_website else R.string.visit_build_website)
        }

    /**
     * When a new product is selected, we launch the billing flow with that product's details
     */
    @VisibleForTesting
    internal fun onPurchaseItemListener(value: ProductDetailItem) {
        // Product ids are compared, so tapping the already selected product does nothing. When
        // nothing is selected the comparison is against null, and any tap launches billing.
        if (value.details.productId != epoxyController.getSelectedItem()?.details?.productId) {
            viewModel.launchBillingFlow(requireActivity(), value.details)
        }
    }

    private fun setupSubscription() {
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect { value ->
                when (value) {
                    is SubscriptionState.Loading -> showLoading()
                    is SubscriptionState.Success -> refreshUI(value.model)
                    else -> Unit
                }
            }
        }
    }

    private fun observePurchaseState() {
        lifecycleScope.launchWhenStarted {
            viewModel.purchaseState.collect {
                when (it) {
                    PurchaseSyncState.BEGIN_PURCHASE_SYNC -> showLoading()
                    // Reloads subscription information after a purchase completes. All other sync
                    // states are ignored.
                    PurchaseSyncState.PURCHASED -> viewModel.refreshInformation()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Manages the UI visibility state during loading
     */
    @VisibleForTesting
    internal fun showLoading() =
        binding.run {
            // Shared by both collectors, so a purchase sync and a subscription reload produce the
            // same loading screen.
            banner.isVisible = false
            trialMessage.isVisible = false
            supportWeb.isVisible = false
            progress.isVisible = true
        }

    /**
     * Updates the UI visibility state after subscription data has been loaded
     */
    @VisibleForTesting
    internal fun refreshUI(value: SubscriptionModel) =
        binding.run {
            progress.isVisible = false
            bindSubscriptionBanner(value)
            bindTrialMessage(value)
            bindInAppProducts(value.products)
            // Runs after bindInAppProducts, so the current plan is matched against the products
            // just set.
            updateSelectionByProduct(value.currentPlan)
            setupSupportText(value)
        }

    private fun FragmentSubscriptionBinding.bindSubscriptionBanner(value: SubscriptionModel) =
        banner.also {
            // Hidden first so that a model without bannerText clears a banner shown by an earlier
            // state. A null bannerType keeps whatever type the banner already had.
            it.isVisible = false
            value.bannerText?.let { text ->
                it.isVisible = true
                it.setPrimaryText(text)
                value.bannerType?.let { bannerType ->
                    it.alloyBannerType = bannerType
                }
            }
        }

    private fun FragmentSubscriptionBinding.bindTrialMessage(value: SubscriptionModel) =
        trialMessage.also {
            it.isVisible = value.isTrial
            // Cleared to null when not on trial, so no stale trial text remains.
            it.text = if (value.isTrial) getString(R.string.trial_message) else null
        }

    /**
     * Loads the In-App items
     */
    private fun bindInAppProducts(value: List<ProductDetailItem>) =
        epoxyController.setData(value)

    /**
     * Marks the In-App item matching the current plan's product as "selected"
     */
    private fun updateSelectionByProduct(value: String?) =
        value?.let {
            // A null currentPlan leaves the existing selection unchanged.
            epoxyController.updateSelectedItemByProduct(it)
        }
}
