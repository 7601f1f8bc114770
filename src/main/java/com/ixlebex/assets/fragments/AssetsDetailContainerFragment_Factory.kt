/*
 * Builds AssetsDetailContainerFragment for Dagger. A factory instance holds six Providers. Each
 * call to get pulls a value from every provider in the order the fragment constructor takes them,
 * then hands them to newInstance, which calls that constructor directly. create only wraps the
 * providers, so no dependency is resolved until get runs.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.photos.references.PhotoReferencesPresenter
import com.ixlebex.assets.interfaces.AssetDetailsNavControllerResolver
import com.ixlebex.assets.providers.AssetTabsProvider
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "FunctionName",
    "RedundantVisibilityModifier",
    "RedundantModalityModifier",
    "RedundantCompanionReference",
    "PrivatePropertyName",
)
/**
 * Each field is a Provider rather than a resolved value, so resolution is put off until get runs,
 * and it happens again on every call.
 */
public class AssetsDetailContainerFragment_Factory(
  private val tabsProvider: Provider<AssetTabsProvider>,
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val projectFlags: Provider<ProjectFlags>,
  private val localFlags: Provider<LocalFlags>,
  private val photoReferencesPresenterFactory: Provider<PhotoReferencesPresenter.AssetFactory>,
  private val navControllerResolver: Provider<AssetDetailsNavControllerResolver>,
) : Factory<AssetsDetailContainerFragment> {
  /**
   * Resolves all six providers on each call and builds a new fragment every time. Nothing is
   * cached here.
   */
  public override fun `get`(): AssetsDetailContainerFragment =
      newInstance(tabsProvider.get(), viewModelFactory.get(), projectFlags.get(), localFlags.get(),
      photoReferencesPresenterFactory.get(), navControllerResolver.get())

  public companion object {
    // JvmStatic lets Java callers skip the Companion reference. It only stores the providers and
    // resolves nothing.
    @JvmStatic
    public fun create(
      tabsProvider: Provider<AssetTabsProvider>,
      viewModelFactory: Provider<AssetsHomeViewModelFactory>,
      projectFlags: Provider<ProjectFlags>,
      localFlags: Provider<LocalFlags>,
      photoReferencesPresenterFactory: Provider<PhotoReferencesPresenter.AssetFactory>,
      navControllerResolver: Provider<AssetDetailsNavControllerResolver>,
    ): AssetsDetailContainerFragment_Factory = AssetsDetailContainerFragment_Factory(
      tabsProvider, viewModelFactory, projectFlags, localFlags, photoReferencesPresenterFactory,
      navControllerResolver)

    // Lets a caller that already holds resolved dependencies build the fragment without Providers.
    // The argument order must match the fragment constructor.
    @JvmStatic
    public fun newInstance(
      tabsProvider: AssetTabsProvider,
      viewModelFactory: AssetsHomeViewModelFactory,
      projectFlags: ProjectFlags,
      localFlags: LocalFlags,
      photoReferencesPresenterFactory: PhotoReferencesPresenter.AssetFactory,
      navControllerResolver: AssetDetailsNavControllerResolver,
    ): AssetsDetailContainerFragment = AssetsDetailContainerFragment(tabsProvider, viewModelFactory,
        projectFlags, localFlags, photoReferencesPresenterFactory, navControllerResolver)
  }
}
