/*
 * Holds shared composable content for the delete-confirmation dialog: the confirm and cancel
 * button labels, the title text and one rendering of ConfirmDeleteMediaDialog. Each block is
 * created once, on first access to the object, and reused across compositions. Both button labels
 * use the default style with the interactive color, so they match each other, while only the title
 * uses the h6 style.
 */
package com.ixlebex.android.camera.mediaReview.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.camera.R

internal object ConfirmDeleteMediaDialogSingletons {
    // Content of the confirm TextButton
    internal val lambda_1: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = 1908282371,
        tracked = false,
        block = @Composable fun RowScope.() {
            // The label comes from the string resource R.string.delete_file, so the text shown
            // follows the device's localization.
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.delete_file),
                style = AlloyTextStyle.default,
                color = AlloyTextColor.interactive
            )
        },
    )
    // Content of the cancel TextButton
    internal val lambda_2: Function3<RowScope, Composer, Int, Any?> = composableLambdaInstance(
        key = -982815739,
        tracked = false,
        block = @Composable fun RowScope.() {
            AlloyText.AlloyTextView(
                text = stringResource(id = R.string.camera_cancel),
                style = AlloyTextStyle.default,
                color = AlloyTextColor.interactive
            )
        },
    )
    internal val lambda_3: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = 168003721,
        tracked = false,
        block = @Composable {
            // The title sets only a style and no color, so AlloyTextView's default color applies
            // here.
            AlloyText.AlloyTextView(text = stringResource(id = R.string.delete_file_dialog_title), style = AlloyTextStyle.h6)
        },
    )
    internal val lambda_4: Function2<Composer, Int, Any?> = composableLambdaInstance(
        key = -991792846,
        tracked = false,
        block = @Composable {
            // Renders the dialog with 3 as its only argument.
            ConfirmDeleteMediaDialog(3)
        },
    )
}
