/*
 * Builds ProjectListEventHandler objects from six providers. Three supply services:
 * PGFoundationContext, BackgroundServicesInitializer and UserFlags. The other three supply an
 * Activity and the Acc and Ixlebex Mobius callback objects. get resolves every provider on each
 * call and hands the results to newInstance, which calls the handler constructor with them.
 * ProjectListEventHandler_Factory_Factory in this package takes the Activity and callbacks as call
 * arguments, but this class expects them to be bound as providers too.
 */
package com.ixlebex.android.project.list.compose.presentation.view.eventhandler;

import android.app.Activity;

import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.project.list.compose.presentation.model.BackgroundServicesInitializer;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get call builds a new handler; none is kept between calls.
 */
public final class ProjectListEventHandler_Factory implements Factory<ProjectListEventHandler> {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<BackgroundServicesInitializer> backgroundServicesInitializerProvider;

  private final Provider<UserFlags> userFlagsProvider;

  /**
   * The Activity comes from a provider here, so the binding behind it decides which Activity the
   * handler is tied to.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Both callback providers are resolved again on each get, so the handler gets whatever those
   * bindings return at that moment.
   */
  private final Provider<ProjectListEventHandler.AccMobiusCallbacks> accCallbacksProvider;

  private final Provider<ProjectListEventHandler.IxlebexMobiusCallbacks> ixlebexCallbacksProvider;

  public ProjectListEventHandler_Factory(Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BackgroundServicesInitializer> backgroundServicesInitializerProvider,
      Provider<UserFlags> userFlagsProvider, Provider<Activity> activityProvider,
      Provider<ProjectListEventHandler.AccMobiusCallbacks> accCallbacksProvider,
      Provider<ProjectListEventHandler.IxlebexMobiusCallbacks> ixlebexCallbacksProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.backgroundServicesInitializerProvider = backgroundServicesInitializerProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.activityProvider = activityProvider;
    this.accCallbacksProvider = accCallbacksProvider;
    this.ixlebexCallbacksProvider = ixlebexCallbacksProvider;
  }

  /**
   * All six providers are called in constructor order before the handler is built; if any provider
   * throws, no handler is created and the later providers are not called.
   */
  @Override
  public ProjectListEventHandler get() {
    return newInstance(pgFoundationContextProvider.get(), backgroundServicesInitializerProvider.get(), userFlagsProvider.get(), activityProvider.get(), accCallbacksProvider.get(), ixlebexCallbacksProvider.get());
  }

  /**
   * Stores the six providers without calling any of them, so no dependency is built when this
   * factory is created.
   */
  public static ProjectListEventHandler_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BackgroundServicesInitializer> backgroundServicesInitializerProvider,
      Provider<UserFlags> userFlagsProvider, Provider<Activity> activityProvider,
      Provider<ProjectListEventHandler.AccMobiusCallbacks> accCallbacksProvider,
      Provider<ProjectListEventHandler.IxlebexMobiusCallbacks> ixlebexCallbacksProvider) {
    return new ProjectListEventHandler_Factory(pgFoundationContextProvider, backgroundServicesInitializerProvider, userFlagsProvider, activityProvider, accCallbacksProvider, ixlebexCallbacksProvider);
  }

  /**
   * Argument order must match the ProjectListEventHandler constructor: the injected services come
   * first, then the Activity, the Acc callbacks and the Ixlebex callbacks.
   */
  public static ProjectListEventHandler newInstance(PGFoundationContext pgFoundationContext,
      BackgroundServicesInitializer backgroundServicesInitializer, UserFlags userFlags,
      Activity activity, ProjectListEventHandler.AccMobiusCallbacks accCallbacks,
      ProjectListEventHandler.IxlebexMobiusCallbacks ixlebexCallbacks) {
    return new ProjectListEventHandler(pgFoundationContext, backgroundServicesInitializer, userFlags, activity, accCallbacks, ixlebexCallbacks);
  }
}
