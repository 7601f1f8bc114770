/*
 * Dagger factory that builds the dialog fragment, handing it the Mobius factory that its provider
 * supplies. get asks the provider again on each call and builds a new fragment each time. create
 * wraps a provider, while newInstance takes a ready Mobius factory and skips the provider.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormUserRoleCompanyDialogFragment_Factory
    implements Factory<FormUserRoleCompanyDialogFragment> {
  private final Provider<FormUserRoleCompanyMobius.Factory> mobiusFactoryProvider;

  public FormUserRoleCompanyDialogFragment_Factory(
      Provider<FormUserRoleCompanyMobius.Factory> mobiusFactoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public FormUserRoleCompanyDialogFragment get() {
    // Resolves the dependency lazily at each call, so the provider's own scoping decides whether
    // fragments share a Mobius factory.
    return newInstance(mobiusFactoryProvider.get());
  }

  public static FormUserRoleCompanyDialogFragment_Factory create(
      Provider<FormUserRoleCompanyMobius.Factory> mobiusFactoryProvider) {
    return new FormUserRoleCompanyDialogFragment_Factory(mobiusFactoryProvider);
  }

  public static FormUserRoleCompanyDialogFragment newInstance(
      FormUserRoleCompanyMobius.Factory mobiusFactory) {
    return new FormUserRoleCompanyDialogFragment(mobiusFactory);
  }
}
