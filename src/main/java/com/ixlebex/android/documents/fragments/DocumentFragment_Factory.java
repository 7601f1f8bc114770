/*
 * Builds DocumentFragment instances for Dagger from six injected providers. The constructor, or
 * the static create method used by wiring code, stores the providers. get resolves every provider
 * and passes the values to newInstance, which calls the fragment's constructor directly. No
 * instance is cached, so each get call yields a new fragment built from whatever the providers
 * return at that moment.
 */
package com.ixlebex.android.documents.fragments;

import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.documents.viewmodels.DocumentFragmentViewModel;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentFragment_Factory implements Factory<DocumentFragment> {
  /**
   * Each provider is held unresolved until get runs, so its value is fetched lazily and once per
   * fragment.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<DocumentFragmentViewModel.Factory> viewModelFactoryProvider;

  private final Provider<DocumentOpener2> documentOpenerProvider;

  public DocumentFragment_Factory(
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<UserFlags> userFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<DocumentFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<DocumentOpener2> documentOpenerProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.documentOpenerProvider = documentOpenerProvider;
  }

  @Override
  public DocumentFragment get() {
    // Because get is called on each provider here, a provider that creates new objects gives every
    // fragment its own instance.
    return newInstance(projectUidProvider.get(), projectModeProvider.get(), userFlagsProvider.get(), localFlagsProvider.get(), viewModelFactoryProvider.get(), documentOpenerProvider.get());
  }

  public static DocumentFragment_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<UserFlags> userFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<DocumentFragmentViewModel.Factory> viewModelFactoryProvider,
      Provider<DocumentOpener2> documentOpenerProvider) {
    return new DocumentFragment_Factory(projectUidProvider, projectModeProvider, userFlagsProvider, localFlagsProvider, viewModelFactoryProvider, documentOpenerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a fragment without providers, bypassing
   * injection.
   */
  public static DocumentFragment newInstance(ProjectUid projectUid, ProjectMode projectMode,
      UserFlags userFlags, LocalFlags localFlags, DocumentFragmentViewModel.Factory viewModelFactory,
      DocumentOpener2 documentOpener) {
    return new DocumentFragment(projectUid, projectMode, userFlags, localFlags, viewModelFactory, documentOpener);
  }
}
