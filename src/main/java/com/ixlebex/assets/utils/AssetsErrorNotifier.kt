/*
 * Shows modal Material error dialogs for failures while editing an asset field, creating or
 * deleting an asset reference, and loading a category's statuses. Each public method chooses a
 * title and a message string resource and passes them to one private builder. That builder
 * resolves both resources against the injected context and shows the dialog straight away, so each
 * call puts a new dialog on screen.
 */
package com.ixlebex.assets.utils

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.domain.di.ActivityContext
import com.ixlebex.assets.R
import javax.inject.Inject

/**
 * Both callers and the factory supply the activity Context under the ActivityContext qualifier,
 * as a dialog can only be shown from an activity.
 */
class AssetsErrorNotifier @Inject constructor(@ActivityContext val context: Context) {

    /**
     * Builds, shows and returns the dialog in one step. Its single OK button only dismisses it,
     * and the public methods here discard the returned dialog.
     */
    private fun showMaterialErrorDialog(
        @StringRes title: Int,
        @StringRes message: Int
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(title))
            .setMessage(context.getString(message))
            .setPositiveButton(context.getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The field-update, reference-creation and reference-deletion methods all use the same message
     * resource and differ only in their title.
     */
    fun showErrorUpdatingAssetField() {
        showMaterialErrorDialog(
            R.string.assets_error_updating_field_title,
            R.string.assets_error_loading_info_label
        )
    }

    fun showErrorCreatingAssetReference() {
        showMaterialErrorDialog(
            R.string.assets_error_creating_reference_title,
            R.string.assets_error_loading_info_label
        )
    }

    fun showErrorDeletingAssetReference() {
        showMaterialErrorDialog(
            R.string.assets_error_deleting_reference_title,
            R.string.assets_error_loading_info_label
        )
    }

    /**
     * Only this method uses the category-specific message resource alongside its title.
     */
    fun showErrorFetchingStatusSetByCategory() {
        showMaterialErrorDialog(
            R.string.assets_error_loading_category_title,
            R.string.assets_error_loading_category_label
        )
    }
}
