/*
 * Renders a search bar whose text is owned by the caller: value is displayed and every edit goes
 * out through onSearch, so the field changes only when the caller passes a new value back. The
 * clear icon shows only while there is text.
 */
package com.ixlebex.android.forms.presentation.formsBrowser

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
fun FormsBrowserSearch(
    value: String?,
    onSearch: (String) -> Unit,
    onClearSearch: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Null is treated as an empty query, so the preview's null value shows an empty field with no
    // clear icon.
    val query = value ?: ""
    AlloyEditText.AlloyEditTextSearchBar(
        modifier = modifier.padding(
            horizontal = Dimens.spacingM
        ),
        value = query,
        onValueChange = onSearch,
        placeholder = stringResource(R.string.menu_search),
        leadingIcon = painterResource(id = R.drawable.ic_magnifying_glass),
        trailingIcon = if (query.isNotEmpty()) {
            painterResource(id = R.drawable.ic_x_circle_filled)
        } else null,
        onTrailingIconClick = onClearSearch
    )
}

@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "NightMode"
)
/**
 * Together with the night-mode annotation above, this renders the same preview in both day and
 * night modes.
 */
@Preview
@Composable
fun FormsBrowserSearchPreview() {
    AlloyPreviewTheme {
        FormsBrowserSearch(
            value = null,
            onSearch = { println("Search query: $it") },
            onClearSearch = { }
        )
    }
}
