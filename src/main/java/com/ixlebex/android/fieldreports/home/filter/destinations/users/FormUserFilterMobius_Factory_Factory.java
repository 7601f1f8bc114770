package com.ixlebex.android.fieldreports.home.filter.destinations.users;

import com.ixlebex.pgfoundation.OxygenUid;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Builds FormUserFilterMobius.Factory from a Function0<OxygenUid> and the user-filter processor.
 */
public final class FormUserFilterMobius_Factory_Factory implements Factory<FormUserFilterMobius.Factory> {
  private final Provider<Function0<OxygenUid>> getOxygenUidProvider;

  private final Provider<FormUserFilterMobius.FormUserFilterProcessor> processorProvider;

  public FormUserFilterMobius_Factory_Factory(Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<FormUserFilterMobius.FormUserFilterProcessor> processorProvider) {
    this.getOxygenUidProvider = getOxygenUidProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public FormUserFilterMobius.Factory get() {
    // The Function0 itself is passed on, not its result. The uid is therefore produced only
    // when the Function0 is invoked, not once at this point.
    return newInstance(getOxygenUidProvider.get(), processorProvider.get());
  }

  public static FormUserFilterMobius_Factory_Factory create(
      Provider<Function0<OxygenUid>> getOxygenUidProvider,
      Provider<FormUserFilterMobius.FormUserFilterProcessor> processorProvider) {
    return new FormUserFilterMobius_Factory_Factory(getOxygenUidProvider, processorProvider);
  }

  public static FormUserFilterMobius.Factory newInstance(Function0<OxygenUid> getOxygenUid,
      FormUserFilterMobius.FormUserFilterProcessor processor) {
    return new FormUserFilterMobius.Factory(getOxygenUid, processor);
  }
}
