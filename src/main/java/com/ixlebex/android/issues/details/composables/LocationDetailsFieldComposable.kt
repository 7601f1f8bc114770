/*
 * Shows a multi-line outlined text field for location details that keeps its own copy of the
 * incoming TextFieldValue, selection included, and reports the edited text when it differs from
 * value.text. Reporting happens on focus loss or when the lifecycle of lifecycleOwner reaches
 * ON_STOP. The stopped flag suppresses focus-loss reports from ON_STOP until the next ON_START.
 * Only the text is compared and sent, so cursor or selection changes alone never trigger
 * onValueChanged.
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
 * Largest number of characters the location details field keeps.
 */
const val LOCATION_DETAILS_MAX_LENGTH = 250

@Composable
fun LocationDetailsField(
    value: TextFieldValue,
    onValueChanged: (String) -> Unit,
    isEnabled: Boolean,
    modifier: Modifier,
    lifecycleOwner: LifecycleOwner
) {

    // Seeded from value on first composition only, so later value arguments are used just for
    // comparison.
    val locationDetailValue =
        remember {
            mutableStateOf(
                value
            )
        }

    // Set once the lifecycle stops, so a later focus loss does not report the change again
    val isStopped = remember { mutableStateOf(false) }
    val currentValue = rememberUpdatedState(value)
    val currentOnValueChanged = rememberUpdatedState(onValueChanged)

    // The effect is keyed only on lifecycleOwner; the observer reads the latest value and
    // callback.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                isStopped.value = false
            } else if (event == Lifecycle.Event.ON_STOP) {
                isStopped.value = true
                // The comparison uses the latest value through currentValue, not the one captured
                // when the effect started.
                if (currentValue.value.text != locationDetailValue.value.text) {
                    currentOnValueChanged.value(locationDetailValue.value.text)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }

    AlloyEditText.AlloyEditTextOutline(
        value = locationDetailValue.value,
        onValueChange = {
            if (it.text.length <= LOCATION_DETAILS_MAX_LENGTH) {
                // Over-limit edits are discarded, so typing a 251st character leaves the previous
                // 250-character value in place.
                locationDetailValue.value = it
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { focusState ->
                if (!focusState.isFocused && value.text != locationDetailValue.value.text && !isStopped.value) {
                    onValueChanged(locationDetailValue.value.text)
                }
            },
        label = stringResource(R.string.issues_location_details),
        singleLine = false,
        maxLines = 5,
        enabled = isEnabled
    )
}
