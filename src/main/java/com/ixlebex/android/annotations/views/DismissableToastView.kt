/*
 * Draws a full-width, rounded, dark banner with a message at its start and a flat close button at
 * its end, wrapped in the app theme so theme colors resolve. Tapping the button only invokes the
 * onClose callback. Removing the banner is up to the caller, since the composable holds no
 * visibility state.
 */
package com.ixlebex.android.annotations.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.button.AlloyButton
import com.ixlebex.alloy.compose.widget.button.AlloyButtonDefaultColors
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.android.annotations.R

/**
 * displayText must be a string resource id; it is resolved with stringResource at composition.
 */
@Composable
internal fun DismissableToastView(
  @StringRes displayText: Int,
  onClose: () -> Unit,
) {
  AlloyTheme {
    // Clip comes before background so the fill is drawn inside the rounded 6dp corners.
    Box(
      modifier = Modifier
        .clip(RoundedCornerShape(6.dp))
        .background(AlloyTheme.colors.tertiary_07_900)
        .fillMaxWidth()
        .wrapContentHeight(),
      contentAlignment = Alignment.TopStart,
    ) {
      // main text
      AlloyText.AlloyTextView(
        text = stringResource(id = displayText),
        modifier = Modifier
          .align(alignment = Alignment.CenterStart)
          .padding(start = 16.dp, end = 8.dp),
        color = AlloyTextColor.contrast,
      )

      // The container color matches the banner so the button blends in, and it darkens to the 800
      // shade while pressed.
      AlloyButton.AlloyButtonFlat(
        onClick = { onClose() },
        modifier = Modifier.align(alignment = Alignment.CenterEnd),
        leadingIcon = painterResource(id = R.drawable.ic_shape_x),
        size = 1,
        colors = AlloyButtonDefaultColors.buttonColors(
          containerColor = AlloyTheme.colors.tertiary_07_900,
          pressedContainerColor = AlloyTheme.colors.tertiary_07_800,
          contentColor = Color.White,
        ),
      )
    }
  }
}
