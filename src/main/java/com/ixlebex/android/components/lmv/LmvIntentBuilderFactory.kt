package com.ixlebex.android.components.lmv

import javax.inject.Inject

// Hands out a new LmvIntentBuilder on every call to builder().
class LmvIntentBuilderFactory @Inject constructor(
    private val classProvider: LmvActivityClassProvider
) {
    /**
     * This way, fields set on one builder never carry into another intent.
     */
    fun builder() = LmvIntentBuilder(classProvider)
}
