/*
 * Builds InProjectSyncMenuIconPresenter instances by combining four dependencies taken from
 * providers with two values the caller supplies at creation time: a lifecycle owner and an
 * optional completion callback. The class holds only the providers. get resolves them and forwards
 * everything to newInstance, which is the single place the presenter constructor is called. create
 * wraps the providers without resolving any of them.
 */
package com.ixlebex.android.components.sync

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.pgfoundation.ProjectContext
import javax.inject.Provider

@Suppress(
  "KotlinInternal",
  "KotlinInternalInJava",
  "UNCHECKED_CAST",
  "RedundantVisibilityModifier"
)
public class InProjectSyncMenuIconPresenter_Factory(
  private val context: Provider<Context>,
  private val inProjectSyncStarter: Provider<InProjectSyncStarter>,
  private val localFlags: Provider<LocalFlags>,
  private val projectContext: Provider<ProjectContext>
) {
  /**
   * Every call asks each provider again, so whether presenters share dependencies depends on how
   * those providers are scoped. A null callback is passed through unchanged.
   */
  public operator fun get(lifecycleOwner: LifecycleOwner, onProjectSyncFinished: (() ->
      Unit)?): InProjectSyncMenuIconPresenter = newInstance(context.get(), inProjectSyncStarter.get(),
      localFlags.get(), projectContext.get(), lifecycleOwner, onProjectSyncFinished)

  public companion object {
    @JvmStatic
    public fun create(
      context: Provider<Context>,
      inProjectSyncStarter: Provider<InProjectSyncStarter>,
      localFlags: Provider<LocalFlags>,
      projectContext: Provider<ProjectContext>
    ): InProjectSyncMenuIconPresenter_Factory = InProjectSyncMenuIconPresenter_Factory(context,
        inProjectSyncStarter, localFlags, projectContext)

    @JvmStatic
    public fun newInstance(
      context: Context,
      inProjectSyncStarter: InProjectSyncStarter,
      localFlags: LocalFlags,
      projectContext: ProjectContext,
      lifecycleOwner: LifecycleOwner,
      onProjectSyncFinished: (() -> Unit)?
    ): InProjectSyncMenuIconPresenter = InProjectSyncMenuIconPresenter(context, inProjectSyncStarter,
        localFlags, projectContext, lifecycleOwner, onProjectSyncFinished)
  }
}
