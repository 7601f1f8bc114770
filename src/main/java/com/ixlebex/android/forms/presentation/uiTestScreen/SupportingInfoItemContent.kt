/*
 * Lazy-list item content that renders FormDetailsSupportingInfo inside a UiTestContainer and feeds
 * it preview data: PreviewImageLoader for avatars, a fixed annotated title, entry 0 from
 * PreviewSampleData for every creator slot, empty mention lists and fixed content descriptions.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString

import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSupportingInfo
import com.ixlebex.android.forms.presentation.util.PreviewImageLoader
import com.ixlebex.android.forms.presentation.util.PreviewSampleData

@Suppress("ktlint:standard:class-naming")
internal object SupportingInfoItemContent : @Composable LazyItemScope.() -> Unit {
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    UiTestContainer(name = "Form Details Supporting Info") {
      // All four creator arguments receive the same index-0 visitor, and score holds the index-0
      // canvas thumbnail sample wrapped in a MutableState.
      FormDetailsSupportingInfo(
          timelineAvatarImageLoader = PreviewImageLoader,
          formattedSupportingInfoTitle = AnnotatedString("Department Supporting Info title"),
          creator = PreviewSampleData.Text.getFormDetailsVisitor(0),
          creator2 = PreviewSampleData.Text.getFormDetailsVisitor(0),
          creator3 = PreviewSampleData.Text.getFormDetailsVisitor(0),
          creator4 = PreviewSampleData.Text.getFormDetailsVisitor(0),
          drawingMentions = listOf(),
          formMentions = listOf(),
          score = mutableStateOf(PreviewSampleData.Text.getFormDetailsCanvasThumbnail(0)),
          contentDescription = "Form Details Supporting Info",
          contentDescription2 = "Form Details Supporting Info",
          contentDescription3 = "Form Details Supporting Info"
      )
    }
  }
}
