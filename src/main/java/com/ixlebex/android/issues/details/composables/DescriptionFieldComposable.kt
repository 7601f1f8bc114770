/*
 * Shows a multi-line outlined text field that edits a local copy of the description and reports
 * the edited text to the caller only when it differs from the description passed in. A report is
 * sent when the field loses focus, or when the lifecycle of lifecycleOwner reaches ON_STOP. After
 * ON_STOP, focus losses are ignored until ON_START. Edits that would make the text longer than
 * DESCRIPTION_MAX_LENGTH are rejected in onValueChange.
 */
package com.ixlebex.android.issues.details.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.android.issues.R

/**
 * Upper bound, in characters, on the text the description field accepts.
 */
const val DESCRIPTION_MAX_LENGTH = 1000

@Composable
fun DescriptionField(
    description: String,
    modifier: Modifier,
    valueChanged: (String) -> Unit,
    isEnabled: Boolean,
    lifecycleOwner: LifecycleOwner
) {
    // Created once with no key, so a later description argument does not replace the edited text.
    val descriptionValue =
        remember {
            mutableStateOf(
                TextFieldValue(
                    text = description
                )
            )
        }
    // Set once the lifecycle stops, so a later focus loss does not report the change again
    val isStopped = remember { mutableStateOf(false) }
    val currentDescription = rememberUpdatedState(description)
    val currentValueChanged = rememberUpdatedState(valueChanged)

    // The effect is keyed only on lifecycleOwner; the observer reads the latest description and
    // callback.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                isStopped.value = false
            } else if (event == Lifecycle.Event.ON_STOP) {
                isStopped.value = true
                // Reports only an unsaved difference, so text equal to the latest description
                // produces no callback.
                if (currentDescription.value != descriptionValue.value.text) {
                    currentValueChanged.value(descriptionValue.value.text)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            // Detaches the observer when lifecycleOwner changes or the field leaves composition.
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    AlloyEditText.AlloyEditTextOutline(
        value = descriptionValue.value,
        onValueChange = {
            if (it.text.length <= DESCRIPTION_MAX_LENGTH) {
                // A change that would pass the limit is dropped whole: pasting 20 characters into
                // 990 leaves the 990-character text unchanged.
                descriptionValue.value = it
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                if (!focusState.isFocused && !isStopped.value) {
                    if (description != descriptionValue.value.text) {
                        valueChanged(descriptionValue.value.text)
                    }
                }
            },
        label = stringResource(R.string.issues_description),
        singleLine = false,
        maxLines = 5,
        enabled = isEnabled
    )
}
