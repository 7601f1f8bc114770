/*
 * Renders FormDetailsSupportingInfo with a fixed, multi-sentence placeholder paragraph. It has no
 * container, toggles or state, so its output never changes.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsSupportingInfo

/**
 * Unlike the other items, this lambda has no LazyItemScope receiver, so it can be called from any
 * composable context. Its paragraph is long enough to wrap across several lines at typical widths,
 * and it uses the same horizontal padding as the other items.
 */
private val FormDetailsSupportingInfoItem: @Composable () -> Unit = {
   FormDetailsSupportingInfo(
      text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Sed leo ipsum, faucibus at vehicula non, tempus at erat. Nulla facilisi. Vivamus in nibh a mauris tempus eleifend. Praesent nec semper felis, et euismod nibh. Pellentesque porta non erat vitae efficitur. Sed scelerisque quis turpis in mollis. Fusce finibus mattis metus sit amet semper. Integer consectetur laoreet velit sit amet hendrerit. Aliquam ac vestibulum magna, ut accumsan massa. Nam venenatis ut libero quis commodo. Aenean cursus nibh eu orci tempor, id aliquet enim euismod. Curabitur ornare purus eu ligula tempus tempus. Maecenas at risus metus. Vestibulum risus nunc, porttitor sit amet placerat ut, placerat quis diam.",
      modifier = Modifier.padding(horizontal = Dimens.spacingM)
   )
}
