/*
 * Adapts WhatsNewListViewModel_Factory_Factory to the WhatsNewListViewModel.FactoryFactory
 * interface. Callers choose a project uid and mode at run time, and every other dependency of the
 * view-model Factory comes from the delegate's providers.
 */
package com.ixlebex.android.features.whatsnew;

import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WhatsNewListViewModel_FactoryFactory_Impl implements WhatsNewListViewModel.FactoryFactory {
  private final WhatsNewListViewModel_Factory_Factory delegateFactory;

  WhatsNewListViewModel_FactoryFactory_Impl(WhatsNewListViewModel_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WhatsNewListViewModel.Factory create(ProjectUid projectUid, ProjectMode projectMode) {
    // Both arguments pass straight through in the same order, and the delegate supplies everything
    // else.
    return delegateFactory.get(projectUid, projectMode);
  }

  public static Provider<WhatsNewListViewModel.FactoryFactory> create(WhatsNewListViewModel_Factory_Factory delegateFactory) {
    // InstanceFactory wraps a single Impl, so every get() on the returned provider yields that
    // same object; createFactoryProvider does the same but returns Dagger's internal Provider
    // type.
    return InstanceFactory.create(new WhatsNewListViewModel_FactoryFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WhatsNewListViewModel.FactoryFactory> createFactoryProvider(WhatsNewListViewModel_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new WhatsNewListViewModel_FactoryFactory_Impl(delegateFactory));
  }
}
