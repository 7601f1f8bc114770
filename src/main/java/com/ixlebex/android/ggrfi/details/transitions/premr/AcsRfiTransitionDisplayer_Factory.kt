/*
 * Dagger factory for AcsRfiTransitionDisplayer, kept as a singleton object because the displayer
 * needs no dependencies.
 */
package com.ixlebex.android.ggrfi.details.transitions.premr

import dagger.internal.Factory

public object AcsRfiTransitionDisplayer_Factory : Factory<AcsRfiTransitionDisplayer> {
    /**
     * Each get builds a new displayer through newInstance.
     */
    override fun get(): AcsRfiTransitionDisplayer = newInstance()

    @JvmStatic
    public fun create(): AcsRfiTransitionDisplayer_Factory = this

    @JvmStatic
    public fun newInstance(): AcsRfiTransitionDisplayer = AcsRfiTransitionDisplayer()
}
