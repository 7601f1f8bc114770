/*
 * Defines the selection results a drill-down list publishes through the Events helper: either a
 * set of item ids or users with roles and companies.
 */
package com.ixlebex.android.core.drillDownViews

import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import javax.inject.Inject

class DrillDownItemListFragmentEvents @Inject constructor() : Events<DrillDownItemListFragmentEvents.SelectionEvent>() {

    /**
     * Each subclass overrides source so listeners can read it from the sealed parent. It defaults
     * to null when no source is given.
     */
    sealed class SelectionEvent(open val source: UserListSource?) {
        data class OnSelectionDone(
            val selectionItems: Set<String>,
            override val source: UserListSource? = null
        ) : SelectionEvent(source)

        data class OnSelectionWithRolesAndCompaniesDone(
            val selectionItems: UsersRolesAndCompanies,
            override val source: UserListSource? = null
        ) : SelectionEvent(source)
    }
}
