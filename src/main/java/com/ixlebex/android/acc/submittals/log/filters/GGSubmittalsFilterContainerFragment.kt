/*
 * Hosts the submittal filters screen as a child fragment and passes back presses and filter
 * navigation events on to it. When the view is created, the child is placed into the log container
 * only if that container is empty. The child reference is captured in onAttachFragment, which also
 * runs for children the fragment manager restores. Until that reference exists, back returns false
 * and navigation events are dropped.
 */
package com.ixlebex.android.acc.submittals.log.filters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixlebex.android.acc.submittals.log.GGSubmittalMasterDetailViewModel
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.core.logdetails.NavigatableFragment
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.submittals.R
import com.ixlebex.android.submittals.databinding.FragmentGgSubmittalsLogContainerBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GGSubmittalsFilterContainerFragment @Inject constructor(
    private val masterDetailViewModel: GGSubmittalMasterDetailViewModel
) : NavigatableFragment(R.layout.fragment_gg_submittals_log_container) {

    val binding by viewBinding(FragmentGgSubmittalsLogContainerBinding::bind)
    private var filtersFragment: GGSubmittalsFiltersFragment? = null

    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skips this step when the container already holds a fragment, for example one restored
        // after a configuration change.
        if (childFragmentManager.findFragmentById(R.id.logContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.logContainer,
                    childFragmentManager.fragmentFactory.instantiate(
                        GGSubmittalsFiltersFragment::class.java.classLoader!!,
                        GGSubmittalsFiltersFragment::class.java.name
                    ) as GGSubmittalsFiltersFragment
                )
                .commit()
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)

        if (childFragment is GGSubmittalsFiltersFragment) {
            filtersFragment = childFragment
        }
    }

    override fun onBack(): Boolean {
        // False tells the caller that the back press was not handled here.
        return filtersFragment?.onBack() ?: false
    }

    override fun onNavigationEvent(event: FiltersNavigationViewModel.NavigationEvent.NavigateTo) {
        filtersFragment?.onNavigationEvent(event)
    }
}
