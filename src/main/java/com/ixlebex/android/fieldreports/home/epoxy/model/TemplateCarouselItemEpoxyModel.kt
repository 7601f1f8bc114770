/*
 * Epoxy model for one template card in a carousel. On bind it clears the card, subscribes to the
 * repository's view model stream for the placeholder's uid, and redraws the card on the main
 * thread for each emission. A native template shows a bundled image resource, while any other
 * template loads a PDF thumbnail through a second subscription. The holder owns both
 * subscriptions, and its setters dispose the old one on every assignment, so unbinding or
 * rebinding cancels pending work. A card click reaches the listener only after an emission that
 * carries an entity.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsTemplateCarouselItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder
import com.ixlebex.android.fieldreports.FormRepository
import com.ixlebex.android.fieldreports.home.viewmodel.TemplateCarouselItemViewModel
import com.ixlebex.android.genericviews.PicassoView
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.android.room.placeholder.FieldReportTypePlaceholder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import timber.log.Timber

abstract class TemplateCarouselItemEpoxyModel(
        var placeholder: FieldReportTypePlaceholder,
        var formRepository: FormRepository,
        var listener: (FieldReportTypeEntity) -> Unit
) : EpoxyModelWithHolder<TemplateCarouselItemEpoxyModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.forms_template_carousel_item
    }

    /**
     * Attaches a fresh view binding to the holder before bind reads any of its views.
     */
    override fun preBind(holder: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        val binding = FormsTemplateCarouselItemBinding.bind(holder.view)
        holder.binding = binding
    }

    override fun bind(holder: Holder) {
        // Draws the empty state first so that a recycled view does not show the previous template
        // while the repository query is pending.
        bind(holder, null)

        // Assigning here disposes any subscription the holder still had from an earlier bind.
        holder.viewModelJob = formRepository.getTemplateCarouselItemViewModel(placeholder.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    bind(holder, it)
                }, {
                    Timber.w(it)
                    // On error the card falls back to a default-constructed view model instead of
                    // staying in the cleared state.
                    bind(holder, TemplateCarouselItemViewModel())
                })
    }

    private fun bind(holder: Holder, viewModel: TemplateCarouselItemViewModel?) {
        with(holder) {
            when {
                viewModel == null -> {
                    // Clears everything and hides the pdf thumbnail
                    this.card.setOnClickListener { }
                    this.title.text = null
                    this.templateType.text = null
                    this.pdfThumbnail.visibility = View.INVISIBLE
                }
                viewModel.nativeTemplateResourceId != null -> {
                    // Binds native template, changes the thumbnail
                    this.pdfThumbnail.clear()
                    this.pdfThumbnail.visibility = View.INVISIBLE
                    // Setting this to null disposes any pending PDF load, so a late result cannot
                    // make the hidden PDF view show a file over the native image.
                    this.imageLoadJob = null
                    this.nativeThumbnail.setImageResource(viewModel.nativeTemplateResourceId)
                    this.nativeThumbnail.visibility = View.VISIBLE
                }
                else -> {
                    // Binds custom template, based on the fieldReportTypeEntity
                    // Starts thumbnail loading
                    val args = viewModel.imageLoadArgs
                    // The setter disposes any earlier load before this one starts. Without load
                    // arguments, no load starts.
                    this.imageLoadJob = if (args != null) {
                        formRepository.getPdfThumbnail(args)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    this.pdfThumbnail.setFile(it)
                                }, {
                                    Timber.w(it)
                                })
                    } else {
                        null
                    }
                    this.nativeThumbnail.setImageResource(R.drawable.ic_file_pdf)
                    this.nativeThumbnail.visibility = View.INVISIBLE
                    this.pdfThumbnail.visibility = View.VISIBLE
                }
            }

            // Common properties to all types of templates
            this.title.text = viewModel?.title
            this.templateType.text = viewModel?.templateTypeText

            // We need an entity object to do anything with a template, if we have an entity we create a listener
            val fieldReportTypeEntity = viewModel?.entity
            // The click listener captures the entity from this emission, so each new emission
            // points the click at the latest entity.
            if (fieldReportTypeEntity != null) {
                this.card.setOnClickListener {
                    listener(fieldReportTypeEntity)
                }
            }
        }
    }

    /**
     * Nulling both jobs disposes their subscriptions, so a recycled holder stops receiving updates
     * for this placeholder.
     */
    override fun unbind(holder: Holder) {
        holder.viewModelJob = null
        holder.imageLoadJob = null
    }

    class Holder : KotlinEpoxyVBHolder<FormsTemplateCarouselItemBinding>() {
        val rootLayout: FrameLayout by bind { it.rootLayout }
        val card: ConstraintLayout by bind { it.formsTemplateCarouselItemCard }
        val pdfThumbnail: PicassoView by bind { it.pdfThumbnail }
        val nativeThumbnail: ImageView by bind { it.nativeThumbnail }
        val title: AlloyTextView by bind { it.title }
        val templateType: AlloyTextView by bind { it.templateType }

        /**
         * Assigning any value, including null, disposes the previous subscription. Reassigning the
         * same instance would therefore dispose it.
         */
        var viewModelJob: Disposable? = null
            set(value) {
                field?.takeUnless { it.isDisposed }?.dispose()
                field = value
            }
        var imageLoadJob: Disposable? = null
            set(value) {
                field?.takeUnless { it.isDisposed }?.dispose()
                field = value
            }
    }
}
