/*
 * Fills a LazyListScope with one ReviewerItem row per entry of list and draws a ListDivider
 * between neighbouring rows. Each row gets its index plus the shared copy, toast, attachment and
 * project values. Every row reads and writes the same expandedItem state, which holds a single row
 * index.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import android.content.Context

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.ReviewersResponseData
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.ggrfi.data.AttachmentComponentParams
import com.ixlebex.pgfoundation.ProjectUid

@Suppress("LongParameterList")
internal class AcsRfiReviewersItemsBuilder(
  private val list: List<ReviewersResponseData>,
  private val copyResponseClick: (ReviewersResponseData, String) -> Unit,
  private val showCopy: Boolean,
  private val context: Context,
  private val toastMessage: String,
  private val attachmentComponentParams: AttachmentComponentParams,
  private val onAttachmentClicked: () -> Unit,
  private val projectUid: ProjectUid,
  private val expandedItem: MutableState<Int>
) : (LazyListScope) -> Unit {

  override fun invoke(lazyListScope: LazyListScope) = lazyListScope.run {
    // With key = null, Compose keys rows by position, so a row's state follows its index.
    items(
      list.size,
      key = null,
      contentType = { index ->
        list[index]
        null
      }
    ) { index ->
      val item = list[index]
      // An expandedItem of -1 means no row is expanded: with row 2 expanded, tapping row 2 sets -1
      // and tapping row 3 sets 3.
      ReviewerItem(
        item,
        index,
        copyResponseClick,
        showCopy,
        context,
        toastMessage,
        isPending = item.isPending,
        // Tapping the expanded item collapses it, otherwise it becomes the expanded one
        onItemClicked = { expandedItem.value = if (expandedItem.value == index) -1 else index },
        expandedItem = expandedItem.value,
        attachmentComponentParams,
        onAttachmentClicked,
        projectUid
      )

      // With 3 items, dividers follow rows 0 and 1 but not the last row.
      if (index < list.size - 1) {
        ListDivider(
          modifier = Modifier.padding(horizontal = Dimens.spacingXS)
        )
      }
    }
  }
}
