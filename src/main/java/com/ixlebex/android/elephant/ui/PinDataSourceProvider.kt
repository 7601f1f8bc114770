/*
 * Returns the same PinDataSourceShim for every render context and ignores the context argument.
 */
package com.ixlebex.android.elephant.ui

import com.ixlebex.elephant.RenderContext
import com.ixlebex.elephant.uistate.interfaces.PinDataSource

class PinDataSourceProvider(
    private val pinDataSource: PinDataSourceShim
) : (RenderContext) -> PinDataSource {
    override fun invoke(it: RenderContext): PinDataSource = pinDataSource
}
