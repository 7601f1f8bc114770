/*
 * Dagger factory that builds IssuesDrawerProvider from two injected providers. get() resolves both
 * providers, then hands the results to newInstance(), the single place that calls the constructor.
 * create() only wraps the providers and resolves nothing until get() runs.
 */
package com.ixlebex.android.issues.elephant

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.issues.IssuesViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class IssuesDrawerProvider_Factory(
  private val issuesViewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<IssuesDrawerProvider> {
  /**
   * Both providers are queried on every call, and each call constructs a new IssuesDrawerProvider.
   */
  public override fun get(): IssuesDrawerProvider =
      newInstance(issuesViewModelFactory.get(), projectFlags.get())

  public companion object {
    @JvmStatic
    public fun create(issuesViewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
        projectFlags: Provider<ProjectFlags>): IssuesDrawerProvider_Factory =
        IssuesDrawerProvider_Factory(issuesViewModelFactory, projectFlags)

    // Callable directly when both dependencies are already in hand.
    @JvmStatic
    public fun newInstance(issuesViewModelFactory: IssuesViewModel.FactoryFactory,
        projectFlags: ProjectFlags): IssuesDrawerProvider = IssuesDrawerProvider(issuesViewModelFactory,
        projectFlags)
  }
}
