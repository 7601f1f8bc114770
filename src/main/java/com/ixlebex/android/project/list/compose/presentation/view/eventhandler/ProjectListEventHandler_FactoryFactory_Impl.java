/*
 * Adapts ProjectListEventHandler_Factory_Factory to the ProjectListEventHandler.FactoryFactory
 * interface. A caller passes an Activity and the two callback objects and gets back a
 * ProjectListEventHandler.Factory with the injected services already filled in. Both static
 * methods wrap one Impl in an InstanceFactory, a provider that returns that same object on every
 * call.
 */
package com.ixlebex.android.project.list.compose.presentation.view.eventhandler;

import android.app.Activity;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProjectListEventHandler_FactoryFactory_Impl implements ProjectListEventHandler.FactoryFactory {
  private final ProjectListEventHandler_Factory_Factory delegateFactory;

  ProjectListEventHandler_FactoryFactory_Impl(
      ProjectListEventHandler_Factory_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * Forwards the three call-time arguments unchanged; the delegate adds the three injected
   * services.
   */
  @Override
  public ProjectListEventHandler.Factory create(Activity activity,
      ProjectListEventHandler.AccMobiusCallbacks accCallbacks,
      ProjectListEventHandler.IxlebexMobiusCallbacks ixlebexCallbacks) {
    return delegateFactory.get(activity, accCallbacks, ixlebexCallbacks);
  }

  public static Provider<ProjectListEventHandler.FactoryFactory> create(
      ProjectListEventHandler_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new ProjectListEventHandler_FactoryFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as dagger.internal.Provider for callers that need that type instead
   * of javax.inject.Provider.
   */
  public static dagger.internal.Provider<ProjectListEventHandler.FactoryFactory> createFactoryProvider(
      ProjectListEventHandler_Factory_Factory delegateFactory) {
    return InstanceFactory.create(new ProjectListEventHandler_FactoryFactory_Impl(delegateFactory));
  }
}
