/*
 * Renders one row of a template folder browser as an Epoxy model. It picks a title and drawable
 * for a folder, the archived-templates entry or a template, and passes row taps to the listener
 * along with the bound item. For templates it subscribes to a draft-count stream on the main
 * thread and shows a pluralized label only when the count is nonzero. The subscription is kept in
 * the holder's CompositeDisposable, and unbind hides the label and clears it, so a recycled view
 * stops receiving counts from an earlier item.
 */
package com.ixlebex.android.fieldreports.home.browser.allForms

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.TemplateFolderItemModelBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import timber.log.Timber

abstract class TemplateFolderItemModel(var data : TemplateFolderData.ItemData, var listener: (TemplateFolderData.ItemData) -> Unit)
    : EpoxyModelWithHolder<TemplateFolderItemModel.Holder>(){

    override fun getDefaultLayout(): Int {
       return R.layout.template_folder_item_model
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Copying data into a local val lets the when smart-cast it, and the click lambda keeps
        // this item even if data is reassigned later.
        val item = data
        val (itemName,iconColor) = when (item) {
            is TemplateFolderData.ItemData.FolderData -> {
                item.folderEntity.name to R.drawable.ic_folder
            }
            is TemplateFolderData.ItemData.ArchivedFolder -> {
                val archivedFolderName = holder.context.getString(R.string.forms_archived_templates)
               archivedFolderName to R.drawable.ic_archive_delete_folder
            }
            is TemplateFolderData.ItemData.TemplateData -> {
                 item.fieldReportTypeEntity.name to R.drawable.ic_field_report_icon
            }
        }

        // The binding is stored on the holder before the holder's view properties below are read.
        val binding = TemplateFolderItemModelBinding.bind(holder.view)
        holder.binding = binding

        holder.icon.setImageResource(iconColor)
        holder.title.text = itemName

        if (item is TemplateFolderData.ItemData.TemplateData) {
            item.draftCountFlowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count ->
                    holder.draftCount.visibility = if (count != 0) View.VISIBLE else View.GONE
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument, so 1 selects the singular text.
                    holder.draftCount.text = holder.context.resources.getQuantityString(item.pluralStringResId, count!!, count)
                }, {
                    Timber.e(it)
                })
                .addTo(holder.compositeDisposable)
        }

        holder.rootLayout.setOnClickListener {
            listener(item)
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.draftCount.visibility = View.GONE
        // clear disposes the subscriptions but leaves the container usable, so the next bind can
        // add to it.
        holder.compositeDisposable.clear()
    }

    class Holder : KotlinEpoxyVBHolder<TemplateFolderItemModelBinding>() {
        val rootLayout : ConstraintLayout by bind { it.rootLayout }
        val icon : ImageView by bind { it.icon }
        val title : AlloyTextView by bind { it.title }
        val draftCount: AlloyTextView by bind { it.draftCount }
        val compositeDisposable = CompositeDisposable()
    }

}
