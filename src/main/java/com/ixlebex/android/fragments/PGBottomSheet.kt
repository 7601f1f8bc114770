package com.ixlebex.android.fragments

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixlebex.android.genericviews.R
import timber.log.Timber

abstract class PGBottomSheet : BottomSheetDialogFragment() {

    /**
     * Hold a reference to the content view to expand the bottom sheet.
     */
    private lateinit var contentView: View

    /**
     * Sets the dialog width to [R.dimen.bottom_sheet_width], or matches the parent
     * if that dimension is not positive.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity().applicationContext
        dialog.window?.let { window ->
            val width = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
            // A non-positive width falls back to full width; height always matches the parent.
            window.setLayout(if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    /**
     * Expands the bottom sheet the full screen height.
     */
    override fun onResume() {
        super.onResume()
        try {
            // contentView must already be set through setContentView, or this lateinit read
            // throws, and only ClassCastException is caught below.
            val bottomSheet = contentView.parent as View
            val layoutParams = bottomSheet.layoutParams as ViewGroup.LayoutParams
            // These casts need the content's parent to sit inside a CoordinatorLayout; otherwise
            // the failure is logged and the sheet keeps its default state.
            val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior

            (behavior as? BottomSheetBehavior<*>)?.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (classCastException: ClassCastException) {
            val contentViewId = contentView.id
            val resourceName =
                try {
                    // A view without an id from resources has no name, so a placeholder is logged
                    // instead.
                    resources.getResourceName(contentViewId)
                } catch (exception: Resources.NotFoundException) {
                    "resourceNameNotFound"
                }

            Timber.w(
                classCastException,
                "${javaClass.name} with contentView: $resourceName id: $contentViewId"
            )
        }
    }

    /**
     * Sets the content view of the dialog and holds a reference to it for expanding.
     * @param dialog dialog to set the content view in.
     * @param contentView content view to display.
     */
    protected fun setContentView(dialog: Dialog, contentView: View) {
        this.contentView = contentView
        dialog.setContentView(contentView)
    }
}
