/*
 * Supplies FormInstanceScreenViewModel.Factory objects through Dagger's Factory interface. The
 * class holds one Provider for each constructor argument. On every get() call it pulls a value
 * from each Provider and hands all three to newInstance, which calls the Factory constructor.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider

public class FormInstanceScreenViewModel_Factory_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val updater: Provider<FormInstanceScreenUpdater>,
  private val processor: Provider<FormInstanceScreenProcessor>,
) : Factory<FormInstanceScreenViewModel.Factory> {
  /**
   * Providers are read at call time rather than at construction, so repeated get() calls may
   * receive different dependency instances, depending on how each Provider is scoped.
   */
  public override fun `get`(): FormInstanceScreenViewModel.Factory = newInstance(projectUid.get(),
      updater.get(), processor.get())

  public companion object {
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      updater: Provider<FormInstanceScreenUpdater>,
      processor: Provider<FormInstanceScreenProcessor>,
    ): FormInstanceScreenViewModel_Factory_Factory =
        FormInstanceScreenViewModel_Factory_Factory(projectUid, updater, processor)

    // Takes already-resolved values, so callers can build the Factory directly without wrapping
    // arguments in Providers.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      updater: FormInstanceScreenUpdater,
      processor: FormInstanceScreenProcessor,
    ): FormInstanceScreenViewModel.Factory = FormInstanceScreenViewModel.Factory(projectUid,
        updater, processor)
  }
}
