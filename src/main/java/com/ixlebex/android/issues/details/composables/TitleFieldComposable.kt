/*
 * Keeps a local, length-capped copy of the title and passes edits to valueChanged when the field
 * loses focus or when the lifecycle stops. The local text is seeded from title once and keeps its
 * own edits until a commit or a revert. On ON_STOP, unsaved text is committed and isStopped is
 * set, so the focus loss that follows is ignored. A later ON_START clears the flag.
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
 * Edits that would exceed this length are dropped whole, not truncated: pasting 30 characters into
 * an 80-character title gives 110, so the field keeps the 80.
 */
const val TITLE_MAX_LENGTH = 100

@Composable
fun TitleField(
    title: String,
    modifier: Modifier,
    valueChanged: (String) -> Unit,
    isEnabled: Boolean,
    lifecycleOwner: LifecycleOwner
) {

    // Remembered with no key, so a new title from the caller doesn't replace text being edited.
    // Only the focus-loss revert reloads it.
    val titleValue = remember { mutableStateOf(TextFieldValue(title)) }
    // Set once the lifecycle stops, so the focus loss that follows doesn't commit again
    val isStopped = remember { mutableStateOf(false) }
    // The observer is created once per lifecycleOwner, so it reads the title and the callback
    // through these holders to see their latest values, not those of the first composition.
    val currentTitle = rememberUpdatedState(title)
    val currentValueChanged = rememberUpdatedState(valueChanged)

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                isStopped.value = false
            } else if (event == Lifecycle.Event.ON_STOP) {
                isStopped.value = true
                // Empty or unchanged text isn't committed on stop, and unlike the focus path
                // nothing is reverted here.
                if (titleValue.value.text.isNotEmpty() && currentTitle.value != titleValue.value.text) {
                    currentValueChanged.value(titleValue.value.text)
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    AlloyEditText.AlloyEditTextOutline(
        value = titleValue.value,
        onValueChange = {
            if (it.text.length <= TITLE_MAX_LENGTH) {
                titleValue.value = it
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged {
                if (!it.isFocused && !isStopped.value) {
                    // Empty or unchanged text reverts to the current title, so clearing the field
                    // and moving away restores the saved title.
                    if (titleValue.value.text.isNotEmpty() && title != titleValue.value.text) {
                        valueChanged(titleValue.value.text)
                    } else {
                        titleValue.value = TextFieldValue(title)
                    }
                }
            },
        label = stringResource(id = R.string.issues_title),
        enabled = isEnabled
    )
}
