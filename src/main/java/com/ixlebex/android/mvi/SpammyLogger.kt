package com.ixlebex.android.mvi

import timber.log.Timber

/**
 * A MobiusViewModel logger that writes every state the loop reaches under the given tag.
 */
class SpammyLogger<State>(private val tag: String) : (State) -> Unit {
    override fun invoke(state: State) {
        Timber.tag(tag).d("State: $state")
    }
}
