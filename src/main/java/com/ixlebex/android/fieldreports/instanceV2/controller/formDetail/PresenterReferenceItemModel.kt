/*
 * Builds the reference row view in code instead of from a layout: a padded ConstraintLayout that
 * hosts the view model's single ReferencePickerSectionView. That one section view instance belongs
 * to the view model, so each build moves it into the new container. It then applies the add-button
 * flag to it.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithView
import com.ixlebex.android.extensions.dpToPx

@EpoxyModelClass
internal abstract class PresenterReferenceItemModel(
    var viewModel: PresenterReferenceDetailViewModel,
    @EpoxyAttribute var addButtonEnabled: Boolean
) : EpoxyModelWithView<View>() {
    /**
     * Epoxy reuses views only within a view type, so the type here is taken from the view model's
     * detailIndex.
     */
    override fun getViewType() = viewModel.detailIndex()

    override fun buildView(parent: ViewGroup): View {
        val containerView = ConstraintLayout(parent.context)
        // Each side gets 16 dp of padding, converted to pixels.
        containerView.setPadding(
            REFERENCE_PADDING.dpToPx,
            TOP_REFERENCE_PADDING.dpToPx,
            REFERENCE_PADDING.dpToPx,
            REFERENCE_PADDING.dpToPx
        )

        // Detach the shared section view from any previous container before re-adding it
        (viewModel.referencePickerSectionView.parent as? ViewGroup)
            ?.removeView(viewModel.referencePickerSectionView)

        containerView.addView(viewModel.referencePickerSectionView)
        viewModel.referencePickerSectionView.setAddEnabled(addButtonEnabled)

        return containerView
    }

    companion object {
        const val REFERENCE_PADDING = 16
        const val TOP_REFERENCE_PADDING = 16
    }
}
