/*
 * Declares the side effects of the status filter Mobius loop. FetchStatuses is the only one, and
 * it is issued as the loop's initial effect.
 */
package com.ixlebex.assets.filters.status

sealed class Effect {
    object FetchStatuses: Effect()
}
