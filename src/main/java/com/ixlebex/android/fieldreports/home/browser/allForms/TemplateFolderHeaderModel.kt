/*
 * Renders a section header row whose text comes from a string resource. preBind creates the view
 * binding and stores it on the holder. The holder's sectionText delegate reads from that binding,
 * so bind depends on preBind having run first.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloySectionHeaderCompact
import com.ixlebex.android.R
import com.ixlebex.android.databinding.TemplateFolderHeaderModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

/**
 * Epoxy model class used to render a section header in the template folder browser.
 */
@EpoxyModelClass(layout = R.layout.template_folder_header_model)
abstract class TemplateFolderHeaderModel(@StringRes var title: Int) : EpoxyModelWithHolder<TemplateFolderHeaderModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.template_folder_header_model

    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        // A new binding is built from the holder's view before each bind, replacing any earlier
        // one.
        val binding = TemplateFolderHeaderModelBinding.bind(holder.view)
        holder.binding = binding
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        // The resource id is turned into text on every bind, using the holder's context.
        holder.sectionText.text = holder.context.getString(title)
    }

    class Holder : KotlinEpoxyVBHolder<TemplateFolderHeaderModelBinding>() {
        val sectionText by bind<AlloySectionHeaderCompact> { it.sectionText }
    }
}
