/*
 * Builds a new ElephantView from the given Context each time it is invoked.
 */
package com.ixlebex.elephant.compose

import android.content.Context
import com.ixlebex.elephant.ElephantView

internal object ElephantViewFactory : Function1<Context, ElephantView> {
    override fun invoke(context: Context): ElephantView = ElephantView(context)
}
