/*
 * Runs a block against an ElephantViewModel's internal state only once that state is Initialized,
 * and otherwise returns a default supplied by the caller.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.ElephantViewModel

fun <R> ElephantViewModel.ifInitialized(
    default: R,
    block: (ElephantViewModel.ViewState) -> R
): R {
    return when (val state = internalState) {
        is ElephantViewModel.ViewState.Initialized -> block(state)
        else -> default
    }
}

/**
 * Before initialization the block is simply skipped.
 */
fun ElephantViewModel.ifInitialized(block: (ElephantViewModel.ViewState) -> Unit) =
    ifInitialized(Unit, block)
