package com.ixlebex.android.mvi

/**
 * One render of a Mobius loop: the data to show and the dispatcher that sends the view's actions
 * back into the loop.
 */
data class Renderable<RenderData, Action>(
    val data: RenderData,
    val actionDispatcher: Action.() -> Unit
)
