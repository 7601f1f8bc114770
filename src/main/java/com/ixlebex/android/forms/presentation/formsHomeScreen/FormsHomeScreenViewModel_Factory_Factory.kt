/*
 * Builds a FormsHomeScreenViewModel.Factory from a project uid, an updater and a processor for
 * Dagger's dependency graph. An instance holds three providers and resolves them on each get()
 * call. The companion's static create and newInstance serve callers that hold providers or plain
 * values.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class FormsHomeScreenViewModel_Factory_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val updater: Provider<FormsHomeScreenUpdater>,
  private val processor: Provider<FormsHomeScreenProcessor>,
) : Factory<FormsHomeScreenViewModel.Factory> {
  /**
   * Each call asks every provider again, so a new Factory is built per request unless the
   * providers themselves cache.
   */
  public override fun `get`(): FormsHomeScreenViewModel.Factory = newInstance(projectUid.`get`(),
      updater.`get`(), processor.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      updater: Provider<FormsHomeScreenUpdater>,
      processor: Provider<FormsHomeScreenProcessor>,
    ): FormsHomeScreenViewModel_Factory_Factory = FormsHomeScreenViewModel_Factory_Factory(projectUid,
        updater, processor)

    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      updater: FormsHomeScreenUpdater,
      processor: FormsHomeScreenProcessor,
    ): FormsHomeScreenViewModel.Factory = FormsHomeScreenViewModel.Factory(projectUid, updater,
        processor)
  }
}
