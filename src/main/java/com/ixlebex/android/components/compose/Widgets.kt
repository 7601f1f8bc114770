/*
 * Jetpack Compose building blocks for search and list screens, drawn with Alloy widgets.
 * SearchView is a controlled field: it shows the query string passed in and sends every edit,
 * clear and focus event to SearchViewMobius, so the caller must pass back the updated text for a
 * change to appear. ListHeader draws a full-width tinted title row from either a string resource
 * id or a plain string. ListDivider draws a horizontal rule with either default or caller-supplied
 * padding.
 */
package com.ixlebex.android.components.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
fun SearchView(
    modifier: Modifier = Modifier,
    searchTextState: String,
    mobius: SearchViewMobius,
    focusOnLaunch: Boolean = false,
    leadingIcon: VectorPainter? = null,
    placeholder: String
) {
    // remember keeps the same FocusRequester across recompositions; it only works once the
    // focusRequester modifier further down has attached it to the field.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    if (focusOnLaunch) {
        // Keyed on mobius, so focus is requested on first composition and again only if a
        // different mobius instance is passed; the effect runs after composition, when the
        // requester is already attached.
        LaunchedEffect(mobius) {
            focusRequester.requestFocus()
        }
    }

    // Clearing an already empty query closes the search bar.
    val onTrailingIconClick = {
        if (searchTextState.isEmpty()) {
            mobius.isSearchBarOpen.postValue(false)
        }
        mobius.clearQuery()
    }

    // Transparent background and indicator colours take away the field's fill and indicator line,
    // both focused and unfocused.
    val colors = AlloyEditTextColorsDefault.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )

    AlloyEditText.AlloyEditTextSolid(
        modifier = modifier
            .fillMaxSize()
            .onFocusChanged {
                // onFocusChanged also fires when focus is lost, so only a gain of focus is
                // reported; each new gain reports again.
                if (it.hasFocus) {
                    mobius.searchBarTappedAnalytics()
                }
            }
            .focusRequester(focusRequester),
        value = searchTextState,
        onValueChange = {
            if (it.isNotEmpty()) {
                // An emptied field goes to clearQuery instead of setQuery with an empty string, so
                // deleting the last character ends the same way as tapping the close icon.
                mobius.setQuery(it)
            } else {
                mobius.clearQuery()
            }
        },
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = if (searchTextState.isNotEmpty()) {
            // The close icon is offered only while the query has text.
            rememberVectorPainter(Icons.Default.Close)
        } else
            null,
        onTrailingIconClick = onTrailingIconClick,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
        colors = colors,
    )
}

@Composable
fun ListHeader(@StringRes listTitleStringId: Int, useNumber: Boolean = false, numberSelected: Int = 0) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.tertiary_07_050),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // With useNumber, numberSelected is passed as a format argument, so the resource needs a
        // placeholder: "Selected (%d)" with 3 gives "Selected (3)".
        AlloyText.AlloyTextView(
            style = AlloyTextStyle.h2,
            modifier = Modifier.padding(13.dp),
            text = if (useNumber) stringResource(
                id = listTitleStringId,
                numberSelected
            ) else stringResource(id = listTitleStringId)
        )
    }
}

@Composable
fun ListHeader(listTitleString: String, useNumber: Boolean = false, numberSelected: Int = 0) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AlloyTheme.colors.tertiary_07_050),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Unlike the resource overload, the number is appended by plain concatenation with no
        // separator: "Items" and 4 give "Items4", so the title must carry its own trailing space.
        AlloyText.AlloyTextView(
            style = AlloyTextStyle.h2,
            modifier = Modifier.padding(13.dp),
            text = if (useNumber) listTitleString + numberSelected else listTitleString
        )
    }
}

@Composable
fun ListDivider() {
    // Default divider, inset by Dimens.spacingM on both left and right.
    AlloyDivider.AlloyHorizontalDivider(
        modifier = Modifier.padding(horizontal = Dimens.spacingM)
    )
}

@Composable
fun ListDivider(modifier: Modifier) {
    // The caller's modifier replaces the default inset entirely, so pass padding here if it is
    // still wanted.
    AlloyDivider.AlloyHorizontalDivider(modifier = modifier)
}
