/*
 * Implements Dagger's Factory for MaintenanceModeHelper: get() fetches all seven typed
 * dependencies from their providers and passes them to newInstance, which forwards them to the
 * constructor. create is the static way to build the factory from the same providers.
 */
package com.ixlebex.android.helpers;

import com.ixlebex.android.domain.maintenance.MaintenanceModeRunState;
import com.ixlebex.android.io.network.ApiStatus;
import com.ixlebex.android.io.network.maintenanceMode.ValidateMaintenanceModeResponse;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MaintenanceModeHelper_Factory implements Factory<MaintenanceModeHelper> {
  private final Provider<ApiStatus> apiStatusProvider;

  private final Provider<MaintenanceModeHelper.Listener> listenerProvider;

  private final Provider<ValidateMaintenanceModeResponse> responseValidatorProvider;

  private final Provider<MaintenanceModeScheduler> schedulerProvider;

  private final Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public MaintenanceModeHelper_Factory(Provider<ApiStatus> apiStatusProvider,
      Provider<MaintenanceModeHelper.Listener> listenerProvider,
      Provider<ValidateMaintenanceModeResponse> responseValidatorProvider,
      Provider<MaintenanceModeScheduler> schedulerProvider,
      Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.apiStatusProvider = apiStatusProvider;
    this.listenerProvider = listenerProvider;
    this.responseValidatorProvider = responseValidatorProvider;
    this.schedulerProvider = schedulerProvider;
    this.maintenanceModeRunStateProvider = maintenanceModeRunStateProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MaintenanceModeHelper get() {
    // The io and ui schedulers share one type and are told apart only by position. Swapping their
    // providers would compile but hand the helper the wrong threads.
    return newInstance(apiStatusProvider.get(), listenerProvider.get(), responseValidatorProvider.get(), schedulerProvider.get(), maintenanceModeRunStateProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static MaintenanceModeHelper_Factory create(Provider<ApiStatus> apiStatusProvider,
      Provider<MaintenanceModeHelper.Listener> listenerProvider,
      Provider<ValidateMaintenanceModeResponse> responseValidatorProvider,
      Provider<MaintenanceModeScheduler> schedulerProvider,
      Provider<MaintenanceModeRunState> maintenanceModeRunStateProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new MaintenanceModeHelper_Factory(apiStatusProvider, listenerProvider, responseValidatorProvider, schedulerProvider, maintenanceModeRunStateProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static MaintenanceModeHelper newInstance(ApiStatus apiStatus,
      MaintenanceModeHelper.Listener listener,
      ValidateMaintenanceModeResponse responseValidator, MaintenanceModeScheduler scheduler,
      MaintenanceModeRunState maintenanceModeRunState, Scheduler ioScheduler,
      Scheduler uiScheduler) {
    // The argument order must match the MaintenanceModeHelper constructor, especially for the two
    // Scheduler parameters.
    return new MaintenanceModeHelper(apiStatus, listener, responseValidator, scheduler, maintenanceModeRunState, ioScheduler, uiScheduler);
  }
}
