/*
 * Builds the screen for moving an RFI to another status by creating an
 * AcsRfiComposeTransitionFragment and attaching the transition name, target status and project id
 * to it as arguments.
 */
package com.ixlebex.android.ggrfi.details.transitions.premr

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiComposeTransitionFragment.Companion.attachArguments
import androidx.fragment.app.Fragment
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.android.components.acsRfis.transitions.TransitionDisplayer
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiComposeTransitionFragment
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import javax.inject.Inject

class AcsRfiTransitionDisplayer @Inject constructor() : TransitionDisplayer {

    /**
     * The fragment comes from the calling fragment's child FragmentManager factory, so a custom
     * FragmentFactory can supply its dependencies. The cast assumes that factory returns this
     * exact class, and the class loader assertion throws if it is null. The fragment is returned
     * without being added or committed, so showing it is left to the caller.
     */
    override fun displayMRTransition(
        callingFragment: Fragment,
        transitionName: AcsRfiNavigationViewModel.TransitionName,
        statusToTransitionTo: RfiStatus,
        projectUid: String,
    ): Fragment = (callingFragment.childFragmentManager.fragmentFactory.instantiate(
            AcsRfiComposeTransitionFragment::class.java.classLoader!!,
            AcsRfiComposeTransitionFragment::class.java.name
        ) as AcsRfiComposeTransitionFragment).attachArguments(
        AcsRfiNavigationViewModel.TransitionDataMR(transitionName, statusToTransitionTo),
        projectUid,
    )
}
