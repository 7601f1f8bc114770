/*
 * Binds a checkbox row: the title, the checkbox state and a click handler on the whole row, all
 * read from the model's mutable properties each time bind runs.
 */
package com.ixlebex.android.epoxy.models.list

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.genericviews.R

abstract class CheckableTextModel(
        var listener: () -> Unit,
        var text: String,
        var checked: Boolean
) : EpoxyModelWithHolder<CheckableTextModel.Holder>() {

    override fun getDefaultLayout() = R.layout.listitem_checkbox_text

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.text.text = text
        // Clicks on the row only call listener; checked is not updated here and is applied again
        // only on the next bind.
        holder.root.setOnClickListener { listener() }
        holder.checkbox.isChecked = checked
    }

    class Holder : KotlinEpoxyHolder() {
        val root by bind<View>(R.id.root)
        val checkbox by bind<CheckBox>(R.id.checkBox)
        val text by bind<TextView>(R.id.title)
    }
}
