/*
 * Supplies AccProjectListItemMapper instances through a dagger Factory. Each get() call resolves
 * UserFlags from the stored provider and passes it to newInstance, which runs the constructor.
 */
package com.ixlebex.android.project.list.compose.domain.acc;

import com.ixlebex.android.domain.flags.UserFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccProjectListItemMapper_Factory implements Factory<AccProjectListItemMapper> {
  private final Provider userFlagsProvider;

  public AccProjectListItemMapper_Factory(Provider userFlagsProvider) {
    this.userFlagsProvider = userFlagsProvider;
  }

  @Override
  public AccProjectListItemMapper get() {
    // The raw Provider is cast to UserFlags here, so a binding of another type fails only at this
    // point, with ClassCastException.
    return newInstance((UserFlags) userFlagsProvider.get());
  }

  public static AccProjectListItemMapper_Factory create(Provider userFlagsProvider) {
    return new AccProjectListItemMapper_Factory(userFlagsProvider);
  }

  public static AccProjectListItemMapper newInstance(UserFlags userFlags) {
    return new AccProjectListItemMapper(userFlags);
  }
}
