/*
 * Contract for toggling photo details menu items; each setter updates a State published through
 * the relay.
 */
package com.ixlebex.android.photos.photodetails

import android.view.Menu
import com.jakewharton.rxrelay2.BehaviorRelay

interface PhotoDetailsMenu {

    fun setDetailsVisibility(isVisible: Boolean)

    fun setEditTitleVisibility(isVisible: Boolean)

    fun setAnnotateVisibility(isVisible: Boolean)

    fun setRemoveVisibility(isVisible: Boolean)

    val menuState: BehaviorRelay<State>

    /**
     * menu is null until the options menu exists; details shows by default, while the other items
     * start hidden.
     */
    data class State(
        val menu: Menu? = null,
        val showDetails: Boolean = true,
        val showEditDetails: Boolean = false,
        val showAnnotate: Boolean = false,
        val showRemove: Boolean = false
    )
}
