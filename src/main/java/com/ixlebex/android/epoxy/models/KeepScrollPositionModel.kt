package com.ixlebex.android.epoxy.models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.genericviews.R

/**
 *  Transparent placeholder model that helps the RecyclerView keep its scroll position.
 */
abstract class KeepScrollPositionModel : EpoxyModelWithHolder<KeepScrollPositionModel.Holder>() {

    /**
     * The layout is transparent and the holder binds nothing.
     */
    override fun getDefaultLayout(): Int = R.layout.view_dummy_transparent_recyclerview_scroll_fix

    class Holder : EpoxyHolder() {
        /**
         * There is nothing to bind; the view only takes up a slot in the list.
         */
        override fun bindView(itemView: View) {}
    }
}
