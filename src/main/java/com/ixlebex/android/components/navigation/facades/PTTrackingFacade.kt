/*
 * Declares the contract for a tracking component. It is opened with TrackingArgs, reports
 * navigation requests to its listener as Event values, and accepts replacement object and
 * annotation uid lists after creation.
 */
package com.ixlebex.android.components.navigation.facades

import java.io.Serializable
import java.util.ArrayList

interface PTTrackingFacade {

    data class TrackingArgs(
        val objectUids: ArrayList<String>,
        val annotationUids: ArrayList<String>,
        val hasConfigurePermission: Boolean,
        val hasTrackPermission: Boolean
    ) : Serializable

    /**
     * Because Event is sealed, a when expression over it must handle both navigation targets.
     */
    sealed interface Event {
        data class NavigateToActivity(val args: PTActivityFacade.PTActivityArgs) : Event
        data class NavigateToDetail(val args: PTDetailFacade.PTDetailArgs) : Event
    }

    fun interface Listener {
        fun onEvent(event: Event)
    }

    var listener: Listener

    fun updateObjectAndAnnotationUids(objectUids: ArrayList<String>, annotationUids: ArrayList<String>)
}
