/*
 * Serializable snapshot of the grouped home list that observers receive.
 */
package com.ixlebex.alloydomain.components.home.component

import com.ixlebex.alloydomain.components.home.model.HomeListGroupModel
import kotlinx.serialization.Serializable

@Serializable
data class HomeListState(
    val groups: List<HomeListGroupModel>
) {
    companion object {
        /**
         * Starting state with no groups, which the handler replaces as soon as it maps data.
         */
        val EMPTY = HomeListState(
            groups = emptyList()
        )
    }
}
