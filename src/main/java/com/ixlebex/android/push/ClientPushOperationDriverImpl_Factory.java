/*
 * Builds ClientPushOperationDriverImpl objects for Dagger from seven providers, covering
 * maintenance mode, push item storage, success and failure handling, push task creation, field
 * report storage and the application object. The constructor and create() only store the
 * providers. Each get() then resolves all seven and hands them to newInstance(), so every call
 * builds a new driver. Whether the dependencies themselves are shared depends on how each provider
 * is scoped.
 */
package com.ixlebex.android.push;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.helpers.MaintenanceModeHelper;
import com.ixlebex.android.push.tasks.PushTaskFactory;
import com.ixlebex.android.room.daos.FieldReportInstanceDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientPushOperationDriverImpl_Factory implements Factory<ClientPushOperationDriverImpl> {
  // Each provider field is resolved only inside get(), never in the constructor, so building the
  // factory does not build any dependency.
  private final Provider<MaintenanceModeHelper> maintenanceModeHelperProvider;

  private final Provider<PushItemDao> pushItemDaoProvider;

  private final Provider<PushItemSuccessHandler> pushItemSuccessHandlerProvider;

  private final Provider<PushItemFailureHandler> pushItemFailureHandlerProvider;

  private final Provider<PushTaskFactory> pushTaskFactoryProvider;

  private final Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider;

  private final Provider<IxleBexApp> appProvider;

  // Keeps the providers in the same order as the driver's constructor parameters; swapping two
  // providers of the same type would compile but wire them wrongly.
  public ClientPushOperationDriverImpl_Factory(
      Provider<MaintenanceModeHelper> maintenanceModeHelperProvider,
      Provider<PushItemDao> pushItemDaoProvider,
      Provider<PushItemSuccessHandler> pushItemSuccessHandlerProvider,
      Provider<PushItemFailureHandler> pushItemFailureHandlerProvider,
      Provider<PushTaskFactory> pushTaskFactoryProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<IxleBexApp> appProvider) {
    this.maintenanceModeHelperProvider = maintenanceModeHelperProvider;
    this.pushItemDaoProvider = pushItemDaoProvider;
    this.pushItemSuccessHandlerProvider = pushItemSuccessHandlerProvider;
    this.pushItemFailureHandlerProvider = pushItemFailureHandlerProvider;
    this.pushTaskFactoryProvider = pushTaskFactoryProvider;
    this.fieldReportInstanceDaoProvider = fieldReportInstanceDaoProvider;
    this.appProvider = appProvider;
  }

  @Override
  public ClientPushOperationDriverImpl get() {
    // The providers are called in argument order, left to right, so any side effects of building a
    // dependency happen in that order on every call.
    return newInstance(maintenanceModeHelperProvider.get(), pushItemDaoProvider.get(), pushItemSuccessHandlerProvider.get(), pushItemFailureHandlerProvider.get(), pushTaskFactoryProvider.get(), fieldReportInstanceDaoProvider.get(), appProvider.get());
  }

  // Static entry point for the component; it gives the same result as calling the constructor
  // directly and is kept so callers need not use new.
  public static ClientPushOperationDriverImpl_Factory create(
      Provider<MaintenanceModeHelper> maintenanceModeHelperProvider,
      Provider<PushItemDao> pushItemDaoProvider,
      Provider<PushItemSuccessHandler> pushItemSuccessHandlerProvider,
      Provider<PushItemFailureHandler> pushItemFailureHandlerProvider,
      Provider<PushTaskFactory> pushTaskFactoryProvider,
      Provider<FieldReportInstanceDao> fieldReportInstanceDaoProvider,
      Provider<IxleBexApp> appProvider) {
    return new ClientPushOperationDriverImpl_Factory(maintenanceModeHelperProvider, pushItemDaoProvider, pushItemSuccessHandlerProvider, pushItemFailureHandlerProvider, pushTaskFactoryProvider, fieldReportInstanceDaoProvider, appProvider);
  }

  // Lets code that already holds the seven dependencies build a driver without any providers, for
  // example a test passing in fakes.
  public static ClientPushOperationDriverImpl newInstance(
      MaintenanceModeHelper maintenanceModeHelper, PushItemDao pushItemDao,
      PushItemSuccessHandler pushItemSuccessHandler,
      PushItemFailureHandler pushItemFailureHandler, PushTaskFactory pushTaskFactory,
      FieldReportInstanceDao fieldReportInstanceDao, IxleBexApp app) {
    return new ClientPushOperationDriverImpl(maintenanceModeHelper, pushItemDao, pushItemSuccessHandler, pushItemFailureHandler, pushTaskFactory, fieldReportInstanceDao, app);
  }
}
