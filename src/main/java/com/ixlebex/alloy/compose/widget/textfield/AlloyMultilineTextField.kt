package com.ixlebex.alloy.compose.widget.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText

/**
 * Outlined text field that wraps onto as many lines as its text needs; [hint] shows while it is
 * empty.
 */
@Composable
fun AlloyMultilineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
) = AlloyEditText.AlloyEditTextOutline(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    placeholder = hint,
    singleLine = false,
    maxLines = Int.MAX_VALUE,
)
