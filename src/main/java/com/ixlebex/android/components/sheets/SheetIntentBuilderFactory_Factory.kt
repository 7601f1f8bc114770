/*
 * Dagger Factory for SheetIntentBuilderFactory that holds one Provider per constructor dependency.
 * get() resolves every provider on each call and hands the values to newInstance, so each call
 * builds a new SheetIntentBuilderFactory. create only wraps the providers, and newInstance calls
 * the constructor directly. Arguments are passed in the constructor's order.
 */
package com.ixlebex.android.components.sheets

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SheetIntentBuilderFactory_Factory(
  private val classProvider: Provider<SheetActivityClassProvider>,
  private val projectMode: Provider<ProjectMode>,
  private val projectUid: Provider<ProjectUid>,
  private val userFlags: Provider<UserFlags>,
  private val localFlags: Provider<LocalFlags>
) : Factory<SheetIntentBuilderFactory> {

  override fun get(): SheetIntentBuilderFactory {
    // Whether the values are the same instances each time depends on how each Provider is scoped.
    return newInstance(classProvider.get(), projectMode.get(), projectUid.get(), userFlags.get(), localFlags.get())
  }

  companion object {
    @JvmStatic
    fun create(
      classProvider: Provider<SheetActivityClassProvider>, projectMode: Provider<ProjectMode>,
      projectUid: Provider<ProjectUid>, userFlags: Provider<UserFlags>,
      localFlags: Provider<LocalFlags>
    ): SheetIntentBuilderFactory_Factory {
      return SheetIntentBuilderFactory_Factory(classProvider, projectMode, projectUid, userFlags, localFlags)
    }

    @JvmStatic
    fun newInstance(
      classProvider: SheetActivityClassProvider,
      projectMode: ProjectMode, projectUid: ProjectUid, userFlags: UserFlags, localFlags: LocalFlags
    ): SheetIntentBuilderFactory {
      return SheetIntentBuilderFactory(classProvider, projectMode, projectUid, userFlags, localFlags)
    }
  }
}
