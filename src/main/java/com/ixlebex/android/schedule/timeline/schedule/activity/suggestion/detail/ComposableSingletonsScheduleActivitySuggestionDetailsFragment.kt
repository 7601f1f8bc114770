package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Composable lambda drawing the back arrow icon, with an empty content description.
 **/
internal val lambda1: @Composable () -> Unit = @Composable {  
  // The description is empty rather than null, so the arrow has no spoken label.
  Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = ""
  )
}
