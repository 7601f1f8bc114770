/*
 * Renders a list of form items, or a centered empty-state placeholder when there are none. With
 * items, an optional heading sits above a lazy column of FormListItem rows, each told whether it
 * is last and given the click callback.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.domain.models.common.FormListItemDisplayModel
import com.ixlebex.android.forms.presentation.formsBrowser.FormsBrowserEmptyItem
import com.ixlebex.pgfoundation.FormInstanceUid

@Composable
fun FormsList(
  modifier: Modifier = Modifier,
  formsList: List<FormListItemDisplayModel> = emptyList(),
  onFormInstanceClick: (FormInstanceUid) -> Unit = {},
  formsListTitle: String,
) {
  // An empty list takes this branch even when a title is given, so the title never shows without
  // items.
  if (formsList.isEmpty()) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
      FormsBrowserEmptyItem()
    }
  } else {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // An empty title skips the heading entirely, leaving no padded blank space.
      if (formsListTitle.isNotEmpty()) {
        AlloyText.AlloyTextView(
          text = formsListTitle,
          modifier = modifier.padding(Dimens.spacingM, Dimens.spacingM),
          style = AlloyTextStyle.h2,
        )
      }
      // The caller's modifier goes on both the heading and this column, not on the enclosing
      // Column or Box.
      LazyColumn(modifier = modifier.fillMaxWidth()) {
        formsList.forEachIndexed { index, formListItemDisplayModel ->
          item {
            // For three items only index 2 equals lastIndex, so only that row gets isLastItem
            // true.
            FormListItem(
              displayModel = formListItemDisplayModel,
              isLastItem = index == formsList.lastIndex,
              onFormInstanceClick = onFormInstanceClick,
            )
          }
        }
      }
    }
  }
}
