/*
 * Holds the client session settings as an immutable value and answers each ClientAppEvent with a
 * ClientAppTransition. event() routes to a private handler that returns a copied next state plus
 * side effects for the caller to apply. The context handlers read GlobalState's annotations and
 * emit Upsert effects so stored annotations follow the new context.
 */
package com.ixlebex.av2foundation.state.managers.clientappmanager

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PropertyEdit
import com.ixlebex.av2foundation.annotations.project3dAnnotations
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.av2foundation.scene.EditElementsConfig
import com.ixlebex.av2foundation.state.GlobalState
import com.ixlebex.av2foundation.state.SideEffect
import com.ixlebex.av2foundation.state.managers.events.ClientAppEvent

data class ClientAppManager(
    val currentUserUid: String = "",
    val currentProjectUid: String = "",
    val currentSurfaceUid: String = "",
    val locale: String = "en",
    val surfaceContext: SurfaceContext = SurfaceContext.defaultContext,
    val screenContext: ScreenContext = ScreenContext(1f),
    val deriveEditElementsConfigFn: (PgbsAnnotation) -> EditElementsConfig = { EditElementsConfig() },
) {
    companion object {
        fun default() = ClientAppManager()
    }

    // The when covers every ClientAppEvent subtype; each branch returns a non-null nextState, even
    // for an unchanged value, except SetSurfaceContext, which can return an empty transition.
    internal fun event(event: ClientAppEvent, globalState: GlobalState): ClientAppTransition = when (event) {
        is ClientAppEvent.SetCurrentUserUid -> setCurrentUserUid(event.uid)
        is ClientAppEvent.SetCurrentProjectUid -> setProjectUid(event.projectUid)
        is ClientAppEvent.SetCurrentSurfaceUid -> setSurfaceUid(event.surfaceUid)
        is ClientAppEvent.SetLocale -> ClientAppTransition(nextState = copy(locale = event.locale))
        is ClientAppEvent.SetSurfaceContext -> setSurfaceContext(event.surfaceContext, globalState)
        is ClientAppEvent.SetScreenContext -> setScreenContext(event.screenContext, globalState)
        is ClientAppEvent.SetDeriveEditElementsConfigFn -> setDeriveEditElementsConfigFn(event.deriveEditElementsConfigFn)
    }

    private fun setCurrentUserUid(uid: String): ClientAppTransition =
        ClientAppTransition(nextState = copy(currentUserUid = uid))

    private fun setProjectUid(projectUid: String): ClientAppTransition =
        ClientAppTransition(nextState = copy(currentProjectUid = projectUid))

    private fun setSurfaceUid(surfaceUid: String): ClientAppTransition {
        val sideEffects = mutableListOf<SideEffect>()

        // Switching to another surface resets the paste offset
        if (currentSurfaceUid != surfaceUid) sideEffects.add(SideEffect.SetPasteOffsetCount(0))

        // Setting the same uid again still yields a new state, but the side-effect list stays
        // empty.
        return ClientAppTransition(nextState = copy(currentSurfaceUid = surfaceUid), sideEffects = sideEffects.toList())
    }

    private fun setSurfaceContext(surfaceContext: SurfaceContext, globalState: GlobalState): ClientAppTransition {
        // Picks every annotation whose own surface context differs from the requested one,
        // whatever this manager currently holds.
        val mismatchedSurfaceContexts = globalState.allAnnotations
            .filter { it.surfaceContext != surfaceContext }

        // Nothing happens only when the manager and all annotations already match; for example, a
        // matching manager with two stale annotations still produces an Upsert of those two.
        return if (this.surfaceContext == surfaceContext && mismatchedSurfaceContexts.isEmpty()) {
            ClientAppTransition()
        } else {
            ClientAppTransition(
                nextState = copy(surfaceContext = surfaceContext),
                sideEffects = listOf(
                    SideEffect.Upsert(mismatchedSurfaceContexts.mapAnnotationSet {
                        it.applyEdit(PropertyEdit.SurfaceContext(surfaceContext))
                    })
                )
            )
        }
    }

    private fun setScreenContext(screenContext: ScreenContext, globalState: GlobalState): ClientAppTransition {
        // Unlike the surface context, a screen context change always yields a transition and
        // re-projects annotations with a 3D placement, even when the context is unchanged.
        val current3dAnnotations = globalState.allAnnotations.filter { it.placement3d != null }

        return ClientAppTransition(
            nextState = copy(screenContext = screenContext),
            sideEffects = listOf(
                SideEffect.Upsert(current3dAnnotations.project3dAnnotations(screenContext))
            )
        )
    }

    private fun setDeriveEditElementsConfigFn(deriveEditElementsConfigFn: (PgbsAnnotation) -> EditElementsConfig): ClientAppTransition =
        ClientAppTransition(nextState = copy(deriveEditElementsConfigFn = deriveEditElementsConfigFn))
}
