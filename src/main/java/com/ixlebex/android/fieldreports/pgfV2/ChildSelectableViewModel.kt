/*
 * Base for view models that share one selection relay.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.jakewharton.rxrelay2.BehaviorRelay

abstract class ChildSelectableViewModel<T>(
    val selectedRelay: BehaviorRelay<T>
)
