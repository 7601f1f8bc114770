/*
 * Epoxy list row for a fixed option with a caller-supplied label and drawable resource. Binding
 * sets both and sends taps anywhere on the row to the no-argument clickListener. Unlike the data
 * center row, it has no selected state.
 */
package com.ixlebex.android.login

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class LandingSpecialOptionModel(
    var name: String,
    var drawableResId: Int,
    var clickListener: () -> Unit
) : EpoxyModelWithHolder<LandingSpecialOptionModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.landing_special_option_item

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.root.setOnClickListener { clickListener.invoke() }
        holder.textView.text = name
        // drawableResId must be a drawable resource id that the image view can load.
        holder.imageView.setImageResource(drawableResId)
    }

    class Holder : KotlinEpoxyHolder() {
        val root by bind<View>(R.id.root)
        val textView by bind<AlloyTextView>(R.id.textView)
        val imageView by bind<AlloyImageView>(R.id.imageView)
    }
}
