/*
 * Exposes the link editing UI as a public object whose two composables pass every argument
 * unchanged to the same-named functions of AlloyTextEditorLinkFoundation. No state is kept here,
 * and defaults for modifier, the trailing icon handler and the button's enabled flag are applied
 * before forwarding.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions.link

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A public accessor to the link component. It uses the Foundation implementation of the link UI.
 * See [AlloyTextEditorLinkFoundation].
 */
public object AlloyTextEditorLink {

    /**
     * Shows a link label with two action texts; onTrailingIconClick defaults to null, which is
     * forwarded as null.
     */
    @Composable
    public fun AlloyLinkContent(
        label: String,
        firstActionText: String,
        secondActionText: String,
        modifier: Modifier = Modifier,
        onTrailingIconClick: (() -> Unit)? = null,
        onFirstActionClick: () -> Unit,
        onSecondActionClick: () -> Unit,
    ) {
        // Inside this receiver scope the unqualified call targets the Foundation's function, not
        // this one; removing the scope would make the call recurse into itself.
        with(AlloyTextEditorLinkFoundation) {
            AlloyLinkContent(
                label = label,
                firstActionText = firstActionText,
                secondActionText = secondActionText,
                modifier = modifier,
                onTrailingIconClick = onTrailingIconClick,
                onFirstActionClick = onFirstActionClick,
                onSecondActionClick = onSecondActionClick,
            )
        }
    }

    /**
     * Shows two labelled text fields and a button; buttonEnabled defaults to true.
     */
    @Composable
    public fun AlloyLinkSettingsContent(
        firstLabel: String,
        secondLabel: String,
        firstValue: String,
        secondValue: String,
        buttonText: String,
        onButtonClick: () -> Unit,
        onFirstValueChange: (String) -> Unit,
        onSecondValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        buttonEnabled: Boolean = true,
    ) {
        with(AlloyTextEditorLinkFoundation) {
            AlloyLinkSettingsContent(
                firstLabel = firstLabel,
                secondLabel = secondLabel,
                firstValue = firstValue,
                secondValue = secondValue,
                buttonText = buttonText,
                onButtonClick = onButtonClick,
                onFirstValueChange = onFirstValueChange,
                onSecondValueChange = onSecondValueChange,
                modifier = modifier,
                buttonEnabled = buttonEnabled,
            )
        }
    }
}
