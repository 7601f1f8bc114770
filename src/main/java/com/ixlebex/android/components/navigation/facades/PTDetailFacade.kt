/*
 * Declares the detail screen's serializable arguments and its single event, navigation to an
 * object type, which is reported through a listener.
 */
package com.ixlebex.android.components.navigation.facades

import java.io.Serializable

interface PTDetailFacade {

    data class PTDetailArgs(
        val ptObjectUid: String,
        val annotationUid: String
    ) : Serializable

    sealed interface Event {
        data class NavigateToObjectType(
            val args: PTObjectTypeFacade.PTObjectTypeArgs
        ): Event
    }

    interface Listener {
        fun onEvent(event: Event)
    }

    var listener: Listener
}
