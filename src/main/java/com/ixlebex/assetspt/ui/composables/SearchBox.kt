/*
 * Renders a search input that shows the query held in a StateFlow of SearchState, passes each
 * accepted edit to a callback, and hides the soft keyboard when Enter or the IME search action is
 * used. The field keeps no text of its own. Its value always comes from the flow, so typed text
 * only appears once the caller's onValueChange updates that flow's searchQuery.
 */
package com.ixlebex.assetspt.ui.composables

import android.view.KeyEvent
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.SearchState

import kotlinx.coroutines.flow.StateFlow

/**
 * searchHint is a string resource id used only as the placeholder, which shows while the field is
 * empty.
 */
@Composable
fun SearchBox(
    @StringRes searchHint: Int,
    searchQueryState: StateFlow<SearchState>,
    onValueChange: (String) -> Unit,
) {

    // Each emission of the flow triggers recomposition, and a null searchQuery is shown as an
    // empty field through orEmpty.
    val state by searchQueryState.collectAsState()
    // The controller can be null when no soft keyboard is available, which is why the hide calls
    // below use safe calls.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Modifier order matters here: the first background fills the whole padded row, then padding
    // insets the content, and clip rounds only that inset area, so the second background appears
    // as a rounded box inside the outer colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.background)
            .padding(Dimens.spacingM)
            .clip(RoundedCornerShape(Dimens.spacingS))
            .background(AlloyTheme.colors.tertiary_07_100)
            .onSizeChanged {
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // An edit that contains the platform line separator is dropped whole rather than trimmed,
        // so pasting two lines leaves the field unchanged.
        TextField(
            value = state.searchQuery.orEmpty(),
            onValueChange = { newValue ->
                if (!newValue.contains(System.lineSeparator()))
                    onValueChange(newValue)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .onKeyEvent {
                    //Need to detect key events in case on device keyboard
                    if (it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                        keyboardController?.hide()
                        // Returning true consumes Enter so the field does not act on it further.
                        true
                    } else {
                        // Every other key returns false, so the field still handles it normally.
                        false
                    }
                },
            singleLine = true,
            isError = false,
            leadingIcon = { },
            placeholder = { Text(text = stringResource(searchHint)) },
            visualTransformation = VisualTransformation.None,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    keyboardController?.hide()
                }
            ),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color.Gray,
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
            )
        )
    }
}
