/*
 * Shows confirm dialogs built from Alloy widgets. Dialog can be called directly, while the private
 * wrapper used by the previews draws an anchor and opens the dialog when the anchor's click
 * handler runs. Both Dialog overloads reduce the message to a nullable AnnotatedString and pass
 * everything to DialogContent, which lays out the title, message, extra content and a button row
 * inside a Material3 dialog. DialogDismissState decides whether back press and outside clicks may
 * close it. ButtonState values with null text or color fall back to default strings and flat
 * colors.
 */
package com.ixlebex.android.components.compose.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.textfield.AlloyMultilineTextField
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.DialogProperties
import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonColors
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R

@Preview(backgroundColor = 0x808080)
@Composable
fun PreviewAlertDialog() {
    AlloyTheme {
        Column(Modifier.padding(20.dp)) {
            // Each anchor gets the handler that sets the wrapper's isShowing flag, so tapping its
            // button opens that dialog.
            AlertDialog(
                onConfirmClick = { },
                onCancelClick = { },
                confirmText = "Delete",
                title = "Are you sure you want to delete this item?",
                message = "This action cannot be undone.",
                anchor = { clickHandler ->
                    AlloyButton.AlloyButtonSolid(
                        text = "Destructive Alert Dialog", onClick = clickHandler)
                })

            AlertDialog(
                onConfirmClick = { },
                onCancelClick = { },
                confirmText = "Done",
                title = "Awesome Feature",
                message = "This feature is awesome!",
                anchor = { clickHandler ->
                    AlloyButton.AlloyButtonSolid(text = "Alert Dialog", onClick = clickHandler)
                })
        }
    }
}

@Preview(backgroundColor = 0x808080)
@Composable
fun PreviewAlertDialogWithAdditionalContent() {
    AlloyTheme {
        Column(Modifier.padding(20.dp)) {
            // Passes a text field as content, which DialogContent places between the message and
            // the button row; the destructive flag switches confirm to the alert row colors.
            AlertDialog(
                confirmText = "Destructive Action",
                onConfirmClick = { },
                title = "Delete this item?",
                message = "This action cannot be undone.",
                isConfirmDestructive = true,
                onCancelClick = { },
                content = {
                    AlloyMultilineTextField(
                        value = "", onValueChange = {},
                        hint = "Enter a reason for your actions."
                    )
                },
                anchor = { clickHandler ->
                    AlloyButton.AlloyButtonSolid(
                        text = "Destructive Alert Dialog",
                        onClick = clickHandler
                    )
                })
        }
    }
}

/**
 * Draws [anchor] and opens an [AlertDialog.Dialog] when the anchor's click handler runs; confirm
 * and cancel call their callbacks and close it. A destructive confirm uses the alert row colors.
 */
@Composable
private fun AlertDialog(
    confirmText: String,
    onConfirmClick: () -> Unit,
    title: String? = null,
    message: String = "",
    isConfirmDestructive: Boolean = false,
    onCancelClick: () -> Unit,
    content: (@Composable () -> Unit)? = null,
    anchor: @Composable (clickHandler: () -> Unit) -> Unit,
) {
    // Held with remember rather than rememberSaveable, so an open dialog is not restored after
    // recreation.
    var isShowing by remember { mutableStateOf(false) }
    // The anchor stays composed while the dialog is open; calling the handler again only sets the
    // flag that is already true.
    anchor { isShowing = true }
    if (isShowing) {
        AlertDialog.Dialog(
            title = title,
            message = message,
            dialogDismissState = AlertDialog.DialogDismissState.Dismissible { isShowing = false },
            confirmButton = AlertDialog.ButtonState(
                text = confirmText,
                color = if (isConfirmDestructive) AlloyButtonDefaultColors.rowAlert else null,
                onClick = { isShowing = false; onConfirmClick() }
            ),
            negativeButtonState = AlertDialog.ButtonState(onClick = { isShowing = false; onCancelClick() }),
            additionalContent = content
        )
    }
}

/**
 * Groups the button and dismiss types with the public Dialog entry points; the private wrapper
 * above shares its name but has a different parameter list.
 */
object AlertDialog {

    /**
     * Null text or color means DialogContent uses a default string (neutral, cancel or ok by slot)
     * and AlloyButtonDefaultColors.flat.
     */
    data class ButtonState(
        val text: String? = null,
        val color: AlloyButtonColors? = null,
        val onClick: () -> Unit,
    )

    /**
     * Dismissible carries the callback that runs when the dialog asks to be dismissed;
     * NonDismissible has none, so only the buttons can react.
     */
    sealed class DialogDismissState {
        data object NonDismissible : DialogDismissState()
        data class Dismissible(val onClick: () -> Unit) : DialogDismissState()

        /**
         * Drives both DialogProperties flags in DialogContent, so back press and outside clicks
         * are enabled or disabled together.
         */
        fun isDismissible(): Boolean {
            return this is Dismissible
        }
    }

    /**
     * A blank message such as "   " becomes null, which drops the message block and its trailing
     * spacer entirely.
     */
    @Composable
    fun Dialog(
        title: String? = null,
        message: String = "",
        isScrollable: Boolean = false,
        dialogDismissState: DialogDismissState,
        confirmButton: ButtonState,
        negativeButtonState: ButtonState? = null,
        neutralButtonState: ButtonState? = null,
        additionalContent: (@Composable () -> Unit)? = null,
    ) {
        // isScrollable is passed by position and lines up with DialogContent's third parameter.
        DialogContent(
            title = title,
            message = if (message.isBlank()) null else AnnotatedString(message),
            isScrollable,
            dialogDismissState = dialogDismissState,
            neutralButtonState = neutralButtonState,
            negativeButtonState = negativeButtonState,
            confirmButton = confirmButton,
            additionalContent = additionalContent
        )
    }

    /**
     * Lets callers pass styled text; a null message is omitted just like a blank string in the
     * other overload.
     */
    @Composable
    fun Dialog(
        title: String? = null,
        message: AnnotatedString? = null,
        isScrollable: Boolean = false,
        dialogDismissState: DialogDismissState,
        confirmButton: ButtonState,
        negativeButtonState: ButtonState? = null,
        neutralButtonState: ButtonState? = null,
        additionalContent: (@Composable () -> Unit)? = null,
    ) {
        DialogContent(
            title = title,
            message = message,
            isScrollable,
            dialogDismissState = dialogDismissState,
            neutralButtonState = neutralButtonState,
            negativeButtonState = negativeButtonState,
            confirmButton = confirmButton,
            additionalContent = additionalContent
        )
    }

    /**
     * Calls the Material3 AlertDialog that takes only a content slot, so the whole layout below is
     * drawn here; the opt-in covers that experimental API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun DialogContent(
        title: String?,
        message: AnnotatedString?,
        isScrollable: Boolean,
        dialogDismissState: DialogDismissState,
        neutralButtonState: ButtonState?,
        negativeButtonState: ButtonState?,
        confirmButton: ButtonState,
        additionalContent: (@Composable () -> Unit)?
    ) {
        // For NonDismissible the request is ignored, and the properties below also turn off back
        // press and outside clicks.
        AlertDialog(
            onDismissRequest = {
                if (dialogDismissState is DialogDismissState.Dismissible) {
                    dialogDismissState.onClick()
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = dialogDismissState.isDismissible(),
                dismissOnClickOutside = dialogDismissState.isDismissible()
            )
        ) {
            // Background and vertical padding come only from this column; each child adds its own
            // horizontal padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(top = Dimens.spacingM, bottom = Dimens.spacingXXS),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and the spacer under it appear only when a title was given.
                title?.let {
                    AlloyText.AlloyTextView(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.spacingM),
                        style = AlloyTextStyle.h2
                    )

                    Spacer(modifier = Modifier.size(Dimens.spacingM))
                }
                message?.let {
                    // The scrollable form caps height at half the screen, for example 400dp on an
                    // 800dp-tall screen, then scrolls the rest and draws a divider under it.
                    // Unlike the other branch, it does not request full width.
                    if (isScrollable) {
                        AlloyText.AlloyTextView(
                            text = it,
                            modifier = Modifier
                                .heightIn(max = (LocalConfiguration.current.screenHeightDp * 0.5).dp)
                                .padding(horizontal = Dimens.spacingM)
                                .verticalScroll(rememberScrollState()),
                        )
                        Spacer(modifier = Modifier.size(Dimens.spacingXS))
                        AlloyDivider.AlloyHorizontalDivider()
                    } else {
                        AlloyText.AlloyTextView(
                            text = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = Dimens.spacingM)
                        )
                    }

                    // This gap follows the message in both branches, before any additional
                    // content.
                    Spacer(modifier = Modifier.size(Dimens.spacingM))
                }
                // Extra content gets no padding or spacing here; it must supply its own.
                additionalContent?.invoke()

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.spacingXS),
                    horizontalArrangement = if (neutralButtonState == null) {
                        Arrangement.End
                    } else {
                        Arrangement.SpaceBetween
                    },
                    verticalAlignment = Alignment.Top,
                ) {
                    // The default text comes from this module's neutral_button_default string.
                    neutralButtonState?.let {
                        AlloyButton.AlloyButtonFlat(
                            text = it.text ?: stringResource(id = R.string.neutral_button_default),
                            onClick = it.onClick,
                            colors = it.color ?: AlloyButtonDefaultColors.flat
                        )
                    }

                    // The default text is the platform cancel string.
                    negativeButtonState?.let {
                        AlloyButton.AlloyButtonFlat(
                            text = it.text ?: stringResource(id = android.R.string.cancel),
                            onClick = it.onClick,
                            colors = it.color ?: AlloyButtonDefaultColors.flat
                        )
                        // This spacer is added only when all three buttons are shown. As a row
                        // child, it also takes part in the SpaceBetween gaps.
                        if (neutralButtonState != null) Spacer(modifier = Modifier.size(Dimens.spacingM))
                    }

                    // The confirm button is always present and always last, with the platform ok
                    // string as its default text.
                    AlloyButton.AlloyButtonFlat(
                        text = confirmButton.text ?: stringResource(id = android.R.string.ok),
                        onClick = confirmButton.onClick,
                        colors = confirmButton.color ?: AlloyButtonDefaultColors.flat
                    )
                }
            }
        }
    }

}
