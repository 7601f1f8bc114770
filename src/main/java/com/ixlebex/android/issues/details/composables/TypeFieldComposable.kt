/*
 * Shows the issue type in a read-only outline field and opens a searchable type dialog whenever
 * the field gains focus. A picked type goes to valueChanged. Both picking and cancelling clear
 * focus, so focusing the field again reopens the dialog. The shown text changes only when the
 * caller passes a new typeValue.
 */
package com.ixlebex.android.issues.details.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue

import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.details.dialogs.IssueTypesDialog
import com.ixlebex.android.issues.details.dialogs.showSearchDialog

@Composable
fun TypeField(
    typeValue: TextFieldValue,
    typesAvailable: List<IssueTypeDisplay>,
    issueStatus: String?,
    modifier: Modifier,
    valueChanged: (IssueTypeDisplay) -> Unit,
    isEnabled: Boolean,
    featureFlag: IssuesFeatureFlag,
    focusManager: FocusManager
) {

    val context = LocalContext.current
    // Built once, with the context and search flag of the first composition. Later flag changes
    // don't rebuild it, but each opening passes the current types and status to build.
    val typesDialog = remember { mutableStateOf(IssueTypesDialog(context, featureFlag.isTypeSearchEnabled)) }

    AlloyEditText.AlloyEditTextOutline(
        value = typeValue,
        onValueChange = {
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                // This callback also runs on focus loss, including the clearFocus calls below, so
                // the dialog opens only on gaining focus.
                if (it.isFocused) {
                    typesDialog.value.build(
                        typesAvailable,
                        issueStatus,
                        onTypeSelected = {
                            focusManager.clearFocus()
                            valueChanged(it)
                        },
                        onCancel = {
                            focusManager.clearFocus()
                        }
                    ).showSearchDialog()
                }
            },
        trailingIcon = painterResource(id = R.drawable.ic_chevron_down),
        label = stringResource(id = R.string.issues_type),
        readOnly = true,
        enabled = isEnabled
    )
}
