/*
 * Injects fields into a MarkupPhotoActivity. injectMembers first sets the five fields inherited
 * from BaseUserScopedActivity through that class's static injectors, then the activity's own
 * DaggerFragmentFactory and MarkupPhotoFragmentEvents. Each provider is queried once per
 * injection. The two static inject methods here write the fields directly, so those fields must be
 * reachable from this package.
 */
package com.ixlebex.android.activities;

import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.fragments.MarkupPhotoFragmentEvents;
import com.ixlebex.android.helpers.UserAccountRepository;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MarkupPhotoActivity_MembersInjector implements MembersInjector<MarkupPhotoActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserAccountRepository> userAccountRepositoryInstanceProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<MarkupPhotoFragmentEvents> markupPhotoEventsProvider;

  public MarkupPhotoActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<MarkupPhotoFragmentEvents> markupPhotoEventsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userAccountRepositoryInstanceProvider = userAccountRepositoryInstanceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.markupPhotoEventsProvider = markupPhotoEventsProvider;
  }

  public static MembersInjector<MarkupPhotoActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<UserAccountRepository> userAccountRepositoryInstanceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<MarkupPhotoFragmentEvents> markupPhotoEventsProvider) {
    return new MarkupPhotoActivity_MembersInjector(preferencesProvider, userAccountRepositoryInstanceProvider, ioSchedulerProvider, uiSchedulerProvider, pgFoundationContextProvider, daggerFragmentFactoryProvider, markupPhotoEventsProvider);
  }

  @Override
  public void injectMembers(MarkupPhotoActivity instance) {
    // The parent class's injector is reused for the inherited fields, so any change to how
    // BaseUserScopedActivity is injected applies here too.
    BaseUserScopedActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUserAccountRepositoryInstance(instance, userAccountRepositoryInstanceProvider.get());
    // Both scheduler providers have the Scheduler type, so the IO and UI ones are kept apart only
    // by matching each provider to the right inject method.
    BaseUserScopedActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider.get());
    BaseUserScopedActivity_MembersInjector.injectPgFoundationContext(instance, pgFoundationContextProvider.get());
    // The fragment factory is set along with the other fields, before any use of the activity; a
    // fragment manager that relies on it must not create fragments before injection has run.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectMarkupPhotoEvents(instance, markupPhotoEventsProvider.get());
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.MarkupPhotoActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(MarkupPhotoActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.activities.MarkupPhotoActivity.markupPhotoEvents")
  public static void injectMarkupPhotoEvents(MarkupPhotoActivity instance,
      MarkupPhotoFragmentEvents markupPhotoEvents) {
    // The events object is assigned as given; whether it is shared with the markup fragment
    // depends on how its binding is scoped.
    instance.markupPhotoEvents = markupPhotoEvents;
  }
}
