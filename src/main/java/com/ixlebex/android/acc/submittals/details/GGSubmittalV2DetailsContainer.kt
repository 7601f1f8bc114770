/*
 * Hosts a submittal item's details in a two-tab pager. The details tab is always present, and an
 * activity tab appears once the view model's render stream supplies a user role. Callers must pass
 * arguments through attachArguments before the view is created. onViewCreated sets up the toolbar
 * back button, the pager, the tab titles and the render subscription, which stays alive until
 * onDestroyView. Tab clicks are forwarded to the view model as ClickOnTab actions only between
 * onStart and onStop.
 */
package com.ixlebex.android.acc.submittals.details

import android.os.Bundle
import android.view.View
import androidx.annotation.BoolRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evrinex.analyticslib.SubmittalsUserRole
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.submittals.R
import com.ixlebex.android.submittals.databinding.FragmentGgSubmittalV2DetailsContainerBinding
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.ixlebex.android.alloy.R as AlloyR
import javax.inject.Inject

class GGSubmittalV2DetailsContainer @Inject constructor(
    private val viewModelFactoryFactory: GGSubmittalV2DetailsMobius.FactoryFactory,
    val projectFlags: ProjectFlags,
    val localFlags: LocalFlags
) : Fragment(R.layout.fragment_gg_submittal_v2_details_container) {

    /**
     * Reads the key written by attachArguments; the view model factory below depends on it.
     */
    private val itemUid: String by FragmentStringArgument("ARG_ITEM_UID")

    /**
     * Holds a boolean resource id rather than a boolean; 0 means no resource was given.
     */
    private val showBackBooleanRes: Int by FragmentIntArgument("ARG_SHOW_BACK_BOOLEAN_RES")

    /**
     * The view model is built per item by passing itemUid to the factory, so the arguments must be
     * set before first access.
     */
    private val viewModel by viewModels<GGSubmittalV2DetailsMobius> { viewModelFactoryFactory.create(itemUid) }

    private val binding by viewBinding(FragmentGgSubmittalV2DetailsContainerBinding::bind)

    private val disposables = CompositeDisposable()

    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Position 0 maps to DETAILS and any other non-negative position maps to ACTIVITY.
            if (tab != null && tab.position >= 0) {
                viewModel.action(
                    GGSubmittalV2DetailsMobius.Action.ClickOnTab(
                        if (tab.position == 0) GGSubmittalV2DetailsMobius.Tab.DETAILS
                        else GGSubmittalV2DetailsMobius.Tab.ACTIVITY
                    )
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Merges the two values into the existing bundle instead of replacing it, so other arguments
     * are kept; returns this so it can be chained after instantiation.
     */
    fun attachArguments(itemUid: String, @BoolRes showBackBooleanRes: Int): GGSubmittalV2DetailsContainer {
        if (this.arguments == null) {
            this.arguments = Bundle()
        }

        this.requireArguments().putAll(
            Bundle().apply {
                putString("ARG_ITEM_UID", itemUid)
                putInt("ARG_SHOW_BACK_BOOLEAN_RES", showBackBooleanRes)
            }
        )

        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the back icon when no resource is given (0) or the resource resolves to false; a
        // resource that resolves to true leaves the toolbar without navigation.
        if (showBackBooleanRes == 0 || !this.resources.getBoolean(showBackBooleanRes)) {
            this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setNavigationIcon(R.drawable.ic_material_back_button)
            this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setNavigationOnClickListener { activity?.onBackPressed() }
        }

        // The adapter starts with one page until a user role is assigned.
        val adapter = SubmittalDetailsPagerAdapter(this, itemUid)
        binding.viewPager.adapter = adapter

        // Titles follow the same rule as the click listener: position 0 is details and every other
        // position is activity.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = if (position == 0) getString(GGSubmittalV2DetailsMobius.Tab.DETAILS.titleRes)
                else getString(GGSubmittalV2DetailsMobius.Tab.ACTIVITY.titleRes)
        }.attach()

        // Render data is ignored while it is loading or has no submittal details.
        viewModel.renderDataStream.subscribe { renderData ->
            when {
                !renderData.isLoading && renderData.submittalDetails != null -> {
                    // With custom numbering enabled, the title comes from the custom identifier;
                    // otherwise it is formatted from the item and spec identifiers.
                    val title = if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.SUBMITTALS_CUSTOM_NUMBERING)) {
                        renderData.submittalDetails.customIdentifier.displayString(resources)
                    } else {
                        getString(
                            R.string.acs_submittals_log_item_number,
                            renderData.submittalDetails.detailsItem.identifier,
                            renderData.submittalDetails.detailsItem.specIdentifier
                        )
                    }

                    this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.title = title
                    // A null role falls back to OTHER, so the first completed render always adds
                    // the activity tab.
                    adapter.currentUserRole = renderData.currentUserRole ?: SubmittalsUserRole.OTHER
                }
            }
        }.addTo(disposables)
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached only while the fragment is started, so tab changes made during
        // setup are not sent to the view model.
        binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
    }

    override fun onStop() {
        binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        super.onStop()
    }

    override fun onDestroyView() {
        // clear() disposes the subscription but leaves the container usable, so a recreated view
        // can subscribe again.
        disposables.clear()
        super.onDestroyView()
    }

    class SubmittalDetailsPagerAdapter(
        private val fragment: Fragment,
        private val itemUid: String
    ) : FragmentStateAdapter(fragment) {

        // The activity tab is only added once the user role is known; later updates are ignored.
        var currentUserRole: SubmittalsUserRole? = null
            set(value) {
                // Only the first assignment is stored, and it notifies the insertion at position 1
                // to match getItemCount going from 1 to 2.
                if (field == null) {
                    field = value
                    notifyItemInserted(1)
                }
            }

        override fun getItemCount(): Int {
            return if (currentUserRole == null) 1 else 2
        }

        /**
         * Children are created through the child fragment manager's factory. The details page
         * receives R.bool.is_master_detail_split as its back-button resource.
         */
        override fun createFragment(position: Int): Fragment = if (position == 0) {
            fragment.childFragmentManager.fragmentFactory.instantiate(
                GGSubmittalV2DetailsFragment::class.java.classLoader!!,
                GGSubmittalV2DetailsFragment::class.java.name
            ).let {
                (it as GGSubmittalV2DetailsFragment).attachArguments(
                    itemUid, R.bool.is_master_detail_split
                )
            }
        } else {
            // The activity page receives the role that is current when the page is created.
            fragment.childFragmentManager.fragmentFactory.instantiate(
                GGSubmittalsActivityLogFragment::class.java.classLoader!!,
                GGSubmittalsActivityLogFragment::class.java.name
            ).let { (it as GGSubmittalsActivityLogFragment).attachArguments(itemUid, currentUserRole) }
        }
    }
}
