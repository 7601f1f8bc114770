/*
 * A closeable session that exposes a viewable collection loader and a validity flag, and creates
 * render contexts.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.interfaces.ViewableCollectionLoader

interface ElephantSession : AutoCloseable {
    val viewableCollectionLoader: ViewableCollectionLoader
    val isValid: Boolean

    fun createRenderContext(): RenderContext
}
