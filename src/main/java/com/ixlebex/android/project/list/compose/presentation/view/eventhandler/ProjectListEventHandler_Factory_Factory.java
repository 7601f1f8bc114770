/*
 * Builds ProjectListEventHandler.Factory objects by joining three injected services with three
 * values passed in at call time: an Activity and the Acc and Ixlebex Mobius callbacks. Its get
 * takes arguments, so it does not implement Dagger's Factory interface.
 * ProjectListEventHandler_FactoryFactory_Impl calls this get on behalf of callers of
 * ProjectListEventHandler.FactoryFactory.create.
 */
package com.ixlebex.android.project.list.compose.presentation.view.eventhandler;

import android.app.Activity;

import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.project.list.compose.presentation.model.BackgroundServicesInitializer;
import com.ixlebex.pgfoundation.PGFoundationContext;

import javax.inject.Provider;

public final class ProjectListEventHandler_Factory_Factory {
  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<BackgroundServicesInitializer> backgroundServicesInitializerProvider;

  private final Provider<UserFlags> userFlagsProvider;

  public ProjectListEventHandler_Factory_Factory(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BackgroundServicesInitializer> backgroundServicesInitializerProvider,
      Provider<UserFlags> userFlagsProvider) {
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.backgroundServicesInitializerProvider = backgroundServicesInitializerProvider;
    this.userFlagsProvider = userFlagsProvider;
  }

  /**
   * Pulls the three services from their providers on each call, then joins them with the caller's
   * Activity and callbacks; each call builds a separate ProjectListEventHandler.Factory.
   */
  public ProjectListEventHandler.Factory get(Activity activity,
      ProjectListEventHandler.AccMobiusCallbacks accCallbacks,
      ProjectListEventHandler.IxlebexMobiusCallbacks ixlebexCallbacks) {
    return newInstance(pgFoundationContextProvider.get(), backgroundServicesInitializerProvider.get(), userFlagsProvider.get(), activity, accCallbacks, ixlebexCallbacks);
  }

  public static ProjectListEventHandler_Factory_Factory create(
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<BackgroundServicesInitializer> backgroundServicesInitializerProvider,
      Provider<UserFlags> userFlagsProvider) {
    return new ProjectListEventHandler_Factory_Factory(pgFoundationContextProvider, backgroundServicesInitializerProvider, userFlagsProvider);
  }

  /**
   * The injected services come first and the call-time values last, matching the
   * ProjectListEventHandler.Factory constructor.
   */
  public static ProjectListEventHandler.Factory newInstance(
      PGFoundationContext pgFoundationContext,
      BackgroundServicesInitializer backgroundServicesInitializer, UserFlags userFlags,
      Activity activity, ProjectListEventHandler.AccMobiusCallbacks accCallbacks,
      ProjectListEventHandler.IxlebexMobiusCallbacks ixlebexCallbacks) {
    return new ProjectListEventHandler.Factory(pgFoundationContext, backgroundServicesInitializer, userFlags, activity, accCallbacks, ixlebexCallbacks);
  }
}
