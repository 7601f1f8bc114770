/*
 * Holds a composable lambda, created once as a singleton value, that draws the notes placeholder
 * string in the secondary text color. Every use shares that same lambda instance.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.android.schedule.R

internal object ComposableSingletons {
  // Placeholder text for the suggestion notes field
  val notesPlaceholder: @Composable () -> Unit = {
    AlloyText.AlloyTextView(
      stringResource(R.string.schedule_activity_suggest_updates_notes_placeholder),
      color = AlloyTextColor.secondary
    )
  }
}
