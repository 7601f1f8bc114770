package com.ixlebex.android.epoxy

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * An epoxy recycler view that doesn't share its view pool with other recycler views in the same context.
 */
class AcsEpoxyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyle) {

    // Keeps a view pool of its own instead of the one shared across the context.
    override fun shouldShareViewPoolAcrossContext() = false
}
