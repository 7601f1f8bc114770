package com.ixlebex.systems.viewmodel.details

import com.ixlebex.pgfoundation.AssetSystemUid

/**
 * One-off events the system details screen handles: refresh, navigation and the removal prompt.
 */
sealed interface Event {
    data object SystemUpdated : Event

    data class NavigateToSubComponents(val systemUid: AssetSystemUid) : Event

    data class AskConfirmationToRemoveReference(val systemName: String) : Event

    data object NavigateBack : Event
}
