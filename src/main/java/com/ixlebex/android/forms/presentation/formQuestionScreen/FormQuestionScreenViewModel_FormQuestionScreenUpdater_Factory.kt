/*
 * Provides FormQuestionScreenUpdater instances, which need no dependencies. The factory is
 * therefore a single object, and create() returns that object itself. Each get() still constructs
 * a new updater.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

public object FormQuestionScreenViewModel_FormQuestionScreenUpdater_Factory : Factory<FormQuestionScreenViewModel.FormQuestionScreenUpdater> {
  override fun get(): FormQuestionScreenViewModel.FormQuestionScreenUpdater {
    return newInstance()
  }

  @JvmStatic
  public fun create(): FormQuestionScreenViewModel_FormQuestionScreenUpdater_Factory {
    return this
  }

  @JvmStatic
  public fun newInstance(): FormQuestionScreenViewModel.FormQuestionScreenUpdater {
    return FormQuestionScreenViewModel.FormQuestionScreenUpdater()
  }
}
