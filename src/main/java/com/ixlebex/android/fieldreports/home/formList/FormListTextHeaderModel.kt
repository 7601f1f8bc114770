/*
 * Binds a collapsible header row whose title is free text rather than a form status. Each bind
 * stores a fresh view binding on the holder, sets up the row click and the arrow rotation, and
 * formats the title from `textTitle` and `count`. The header format string is the same one the
 * status header uses.
 */
package com.ixlebex.android.fieldreports.home.formList

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormListHeaderTextBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

/**
 * Header row with a plain text title in the form list
 */
@EpoxyModelClass
abstract class FormListTextHeaderModel(
    // The text displayed to the user
    @EpoxyAttribute var textTitle: String,
    @EpoxyAttribute var showingList: Boolean,
    @EpoxyAttribute var count: Int,
    @EpoxyAttribute(DoNotHash) var titleClickListener: (formStatus: String) -> Unit
) : EpoxyModelWithHolder<FormListTextHeaderModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_list_header_text

    override fun bind(holder: FormListTextHeaderModel.Holder) {
        super.bind(holder)

        val binding = FormListHeaderTextBinding.bind(holder.view)
            .apply { holder.binding = this }

        with(binding) {
            rootLayout.setOnClickListener {
                // The listener receives the displayed `textTitle` as its string, so it has no
                // separate key to tell headers apart.
                titleClickListener(textTitle)
            }

            // The arrow is at 0 degrees while the list is shown and -90 degrees while it is
            // collapsed.
            arrow.rotation = if (showingList) 0f else -90f
            // `textTitle` and `count` fill the format string's two arguments directly, with no
            // label lookup.
            val params = arrayOf(textTitle, count)
            title.text = holder.context.getString(R.string.form_reference_selection_header, *params)
        }
    }

    class Holder : KotlinEpoxyVBHolder<FormListHeaderTextBinding>() {
        val rootLayout by bind { it.rootLayout }
        val arrow by bind { it.arrow }
        val title by bind { it.title }
    }
}
