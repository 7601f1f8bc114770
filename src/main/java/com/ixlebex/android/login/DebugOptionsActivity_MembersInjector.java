/*
 * Sets the single injected field of a DebugOptionsActivity, its DaggerFragmentFactory. The
 * provider is kept at construction and resolved only when injectMembers runs. The value is written
 * by a public static setter that assigns the package-visible field directly.
 */
package com.ixlebex.android.login;

import com.ixlebex.android.components.di.DaggerFragmentFactory;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugOptionsActivity_MembersInjector implements MembersInjector<DebugOptionsActivity> {
  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  public DebugOptionsActivity_MembersInjector(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
  }

  public static MembersInjector<DebugOptionsActivity> create(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider) {
    return new DebugOptionsActivity_MembersInjector(daggerFragmentFactoryProvider);
  }

  @Override
  public void injectMembers(DebugOptionsActivity instance) {
    // The provider is resolved on each call, so injecting the same activity twice replaces the
    // field with whatever the provider returns the second time.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.login.DebugOptionsActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(DebugOptionsActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }
}
