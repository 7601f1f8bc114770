/*
 * Declares one operation that takes a calling fragment, a transition name, a target RfiStatus and
 * a project uid, and returns a Fragment.
 */
package com.ixlebex.android.components.acsRfis.transitions

import androidx.fragment.app.Fragment
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus

interface TransitionDisplayer {

    /**
     * The Kotlin return type is non-null, so every implementation must return a Fragment.
     */
    fun displayMRTransition(
        callingFragment: Fragment,
        transitionName: AcsRfiNavigationViewModel.TransitionName,
        statusToTransitionTo: RfiStatus,
        projectUid: String
    ): Fragment
}
