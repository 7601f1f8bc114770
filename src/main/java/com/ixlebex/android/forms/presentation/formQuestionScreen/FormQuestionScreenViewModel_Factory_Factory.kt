/*
 * Builds a FormQuestionScreenViewModel.Factory from three providers: a ProjectUid, an updater and
 * a processor. The constructor only stores the providers. Nothing is resolved until get() runs,
 * which asks each provider once and passes the three values to newInstance, which calls the
 * Factory constructor directly.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.pgfoundation.ProjectUid

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class FormQuestionScreenViewModel_Factory_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val updater: Provider<FormQuestionScreenViewModel.FormQuestionScreenUpdater>,
  private val processor: Provider<FormQuestionScreenViewModel.FormQuestionScreenProcessor>,
) : Factory<FormQuestionScreenViewModel.Factory> {

  /**
   * Every call builds a new Factory. Whether the project id, updater and processor are shared
   * between calls depends on how the injected providers are scoped.
   */
  override fun get(): FormQuestionScreenViewModel.Factory {
    return newInstance(projectUid.get(), updater.get(), processor.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      updater: Provider<FormQuestionScreenViewModel.FormQuestionScreenUpdater>,
      processor: Provider<FormQuestionScreenViewModel.FormQuestionScreenProcessor>,
    ): FormQuestionScreenViewModel_Factory_Factory {
      return FormQuestionScreenViewModel_Factory_Factory(projectUid, updater, processor)
    }

    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      updater: FormQuestionScreenViewModel.FormQuestionScreenUpdater,
      processor: FormQuestionScreenViewModel.FormQuestionScreenProcessor,
    ): FormQuestionScreenViewModel.Factory {
      return FormQuestionScreenViewModel.Factory(projectUid, updater, processor)
    }
  }
}
