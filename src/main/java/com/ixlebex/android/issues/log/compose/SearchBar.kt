/*
 * Draws a 56dp search bar: a Topbar fills a box and a rounded search text field sits on top of it.
 * The caller owns the query text and passes it in as searchQuery, while the composable reports
 * changes and clear clicks back through the lambdas. The composable only releases focus, through
 * the passed FocusRequester and FocusManager, when the user submits a search or taps clear.
 */
package com.ixlebex.android.issues.log.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.alloy.compose.widget.edittext.AlloyEditTextColorsDefault
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.locations.lbs.core.compose.Topbar
import com.ixlebex.android.issues.R

/**
 * searchAction receives the whole new text on every edit, not just on submit, because it is passed
 * straight as onValueChange. focusRequester is attached to the field, so the caller can request
 * focus on it with the same instance.
 */
@Composable
fun SearchBar(
  searchAction: (String) -> Unit = {},
  onClearSearchClick: () -> Unit = {},
  focusRequester: FocusRequester,
  focusManager: FocusManager,
  searchQuery: String
) {
  // The fixed 56dp height bounds both children, and TopStart stacks the field over the Topbar.
  Box(
    modifier = Modifier
      .height(56.dp)
      .fillMaxWidth(),
    contentAlignment = Alignment.TopStart
  ) {
    // Drawn first, so it sits behind the field as its backdrop.
    Topbar(Modifier.fillMaxSize())

    // Padding comes before background, so the rounded background is inset by spacingXS at the
    // sides and bottom but not at the top. The field's own colors are transparent so that
    // background shows through. The close icon appears only for a non-empty query: "" gives null
    // and "ab" shows Close.
    AlloyEditText.AlloyEditTextSearchBar(
      value = searchQuery,
      onValueChange = searchAction,
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          start = Dimens.spacingXS,
          end = Dimens.spacingXS,
          top = 0.dp,
          bottom = Dimens.spacingXS
        )
        .background(
          color = AlloyTheme.colors.tertiary_07_100,
          shape = RoundedCornerShape(Dimens.spacingS)
        )
        .focusRequester(focusRequester),
      placeholder = stringResource(R.string.issues_search_hint),
      colors = AlloyEditTextColorsDefault.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
      ),
      keyboardActions = KeyboardActions(onSearch = {
        focusRequester.freeFocus()
        focusManager.clearFocus()
      }),
      contentPadding = PaddingValues(top = 0.dp, bottom = 0.dp),
      leadingIcon = rememberVectorPainter(
        image = Icons.Rounded.Search
      ),
      trailingIcon = if (searchQuery.isEmpty()) null else rememberVectorPainter(
        image = Icons.Rounded.Close
      ),
      onTrailingIconClick = {
        onClearSearchClick()
        focusManager.clearFocus()
      }
    )
  }
}
