/*
 * Epoxy model for a tile, inflated from camera_item_add, whose root view calls clickListener when
 * tapped.
 */
package com.ixlebex.android.photos.epoxy.models

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.photos.R

@EpoxyModelClass
abstract class UseCameraTileModel(
    var clickListener: () -> Unit
) : EpoxyModelWithHolder<UseCameraTileModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.camera_item_add

    /**
     * bind sets the listener again on every bind, so a recycled view calls the current model's
     * clickListener rather than the one from an earlier model.
     */
    override fun bind(holder: Holder) {
        with(holder.root) {
            setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val root by bind<ViewGroup>(R.id.root)
    }
}
