/*
 * Logs failures of the section-assignee push at error level through Timber.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import timber.log.Timber

class PushFormSectionAssigneeErrorLogger(
  private val forest: Timber.Forest
) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    forest.e(throwable)
  }
}
