/*
 * Handles each loaded-viewable event, acting only for 2D viewables: it refreshes the row states of
 * the annotation filter child fragment when one is attached, then runs the owner's issue
 * backlinking check.
 */
package com.ixlebex.android.fragments

import com.ixlebex.android.features.annotations.AnnotationFilterFragment
import com.ixlebex.elephant.uistate.ElephantEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ViewableLoadedCollector(
    private val owner: ElephantMarkupsExtensionFragment,
) : FlowCollector<ElephantEvent.ViewableLoaded> {
    override suspend fun emit(value: ElephantEvent.ViewableLoaded) {
        // Events for viewables that are not 2D are ignored entirely.
        if (value.viewableInfo.is2d()) {
            (owner.childFragmentManager.findFragmentByTag(AnnotationFilterFragment.TAG)
                as? AnnotationFilterFragment)
                ?.updateFilterRowStates()
            // Runs even when no filter fragment was found, because the null check above only skips
            // the refresh.
            owner.checkForIssueBacklinking()
        }
    }
}
