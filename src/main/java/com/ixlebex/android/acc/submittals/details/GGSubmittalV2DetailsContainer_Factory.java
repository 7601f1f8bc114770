/*
 * Supplies GGSubmittalV2DetailsContainer objects by reading a FactoryFactory for
 * GGSubmittalV2DetailsMobius, plus project flags and local flags, from three providers and passing
 * them to the container's constructor. get() reads the providers again each time it runs. The
 * static newInstance() takes ready values, and the static create() wraps a set of providers into a
 * factory.
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalV2DetailsContainer_Factory implements Factory<GGSubmittalV2DetailsContainer> {
  // This is a provider of the factory of factories, not of a details factory, because building a
  // details factory needs a submittal uid and this class has none.
  private final Provider<GGSubmittalV2DetailsMobius.FactoryFactory> viewModelFactoryFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public GGSubmittalV2DetailsContainer_Factory(
      Provider<GGSubmittalV2DetailsMobius.FactoryFactory> viewModelFactoryFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public GGSubmittalV2DetailsContainer get() {
    return newInstance(viewModelFactoryFactoryProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get());
  }

  public static GGSubmittalV2DetailsContainer_Factory create(
      Provider<GGSubmittalV2DetailsMobius.FactoryFactory> viewModelFactoryFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    return new GGSubmittalV2DetailsContainer_Factory(viewModelFactoryFactoryProvider, projectFlagsProvider, localFlagsProvider);
  }

  public static GGSubmittalV2DetailsContainer newInstance(GGSubmittalV2DetailsMobius.FactoryFactory viewModelFactoryFactory,
      ProjectFlags projectFlags, LocalFlags localFlags) {
    return new GGSubmittalV2DetailsContainer(viewModelFactoryFactory, projectFlags, localFlags);
  }
}
