/*
 * Single shared factory that ignores the render context and builds a new NoOpPinDataSource on
 * every call.
 */
package com.ixlebex.android.sheets

import com.ixlebex.elephant.RenderContext
import com.ixlebex.elephant.uistate.interfaces.PinDataSource
import com.ixlebex.elephant.uistate.markups.NoOpPinDataSource

internal object NoOpPinDataSourceFactory : (RenderContext) -> PinDataSource {
    override fun invoke(context: RenderContext) = NoOpPinDataSource()
}
