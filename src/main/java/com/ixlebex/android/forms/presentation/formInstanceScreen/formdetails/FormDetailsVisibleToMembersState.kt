/*
 * Holds the flag, the member count and the callback that the composable shows.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

data class FormDetailsVisibleToMembersState(
  val isInProgressOrReview: Boolean,
  val visibleToMembersCount: Int,
  val showMemberDialog: () -> Unit
)
