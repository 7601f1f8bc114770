/*
 * Sealed set of Event payloads that set client-side values: locale, current project, surface and
 * user uids, screen and surface contexts, and a function from a PgbsAnnotation to an
 * EditElementsConfig. Being sealed, a `when` over them can be exhaustive.
 */
package com.ixlebex.av2foundation.state.managers.events

import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.ScreenContext
import com.ixlebex.av2foundation.scene.EditElementsConfig
import com.ixlebex.av2foundation.measurements.SurfaceContext

sealed class ClientAppEvent : Event {
    data class SetLocale(val locale: String) : ClientAppEvent()
    data class SetCurrentProjectUid(val projectUid: String) : ClientAppEvent()
    data class SetCurrentSurfaceUid(val surfaceUid: String) : ClientAppEvent()
    data class SetCurrentUserUid(val uid: String) : ClientAppEvent()
    data class SetScreenContext(val screenContext: ScreenContext) : ClientAppEvent()
    data class SetSurfaceContext(val surfaceContext: SurfaceContext) : ClientAppEvent()
    /**
     * A data class compares this function by its object's equals, usually identity, so separate
     * lambdas make unequal events.
     */
    data class SetDeriveEditElementsConfigFn(val deriveEditElementsConfigFn: (PgbsAnnotation) -> EditElementsConfig) : ClientAppEvent()
}
