/*
 * Wraps a ProjectHubNavigation_Factory behind the Factory interface and hands Dagger a provider
 * that returns one wrapper instance.
 */
package com.ixlebex.android.project.home;

import androidx.navigation.NavController;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

/**
 * Adapts the delegate to the ProjectHubNavigation.Factory interface. create() forwards the
 * NavController provider, so each call builds a separate navigation.
 */
public final class ProjectHubNavigation_Factory_Impl implements ProjectHubNavigation.Factory {
  private final ProjectHubNavigation_Factory delegateFactory;

  /**
   * Package-private, so outside this package an instance comes only from the two static methods
   * below.
   */
  ProjectHubNavigation_Factory_Impl(ProjectHubNavigation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProjectHubNavigation create(Function0<? extends NavController> navControllerProvider) {
    return delegateFactory.get(navControllerProvider);
  }

  /**
   * Both static methods build a new wrapper and fix it in an InstanceFactory, whose get() returns
   * that same wrapper each time. They differ only in the Provider type they return.
   */
  public static Provider<ProjectHubNavigation.Factory> create(
      ProjectHubNavigation_Factory delegateFactory) {
    return InstanceFactory.create(new ProjectHubNavigation_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProjectHubNavigation.Factory> createFactoryProvider(
      ProjectHubNavigation_Factory delegateFactory) {
    return InstanceFactory.create(new ProjectHubNavigation_Factory_Impl(delegateFactory));
  }
}
