/*
 * Creates GGSubmittalV2DetailsFragment objects from eight providers: the details factory of
 * factories, the project uid, three flag sets, reference section dependencies, the project mode
 * and a document opener. The constructor stores the providers. get() reads each one once per call,
 * in the fragment constructor's parameter order, and newInstance() forwards the values unchanged.
 * No value is checked for null here, so whatever a provider returns reaches the fragment as it is.
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalV2DetailsFragment_Factory implements Factory<GGSubmittalV2DetailsFragment> {
  // As in the container factory, the fragment receives a FactoryFactory, so the submittal uid is
  // supplied later through that interface's create(String) and not here.
  private final Provider<GGSubmittalV2DetailsMobius.FactoryFactory> viewModelFactoryFactoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<ReferenceSectionsDependencies> dependenciesProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<DocumentOpener2> documentOpener2Provider;

  public GGSubmittalV2DetailsFragment_Factory(
      Provider<GGSubmittalV2DetailsMobius.FactoryFactory> viewModelFactoryFactoryProvider,
      Provider<ProjectUid> projectUidProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ReferenceSectionsDependencies> dependenciesProvider,
      Provider<ProjectMode> projectModeProvider, Provider<DocumentOpener2> documentOpener2Provider) {
    this.viewModelFactoryFactoryProvider = viewModelFactoryFactoryProvider;
    this.projectUidProvider = projectUidProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.projectModeProvider = projectModeProvider;
    this.documentOpener2Provider = documentOpener2Provider;
  }

  @Override
  public GGSubmittalV2DetailsFragment get() {
    // The three flag arguments have distinct types (LocalFlags, ProjectFlags, UserFlags), so a
    // swap would not compile, but the order must still follow newInstance's parameter list. Each
    // call pulls values from the providers again, so the result depends on how they are scoped.
    return newInstance(viewModelFactoryFactoryProvider.get(), projectUidProvider.get(), localFlagsProvider.get(), projectFlagsProvider.get(), userFlagsProvider.get(), dependenciesProvider.get(), projectModeProvider.get(), documentOpener2Provider.get());
  }

  public static GGSubmittalV2DetailsFragment_Factory create(
      Provider<GGSubmittalV2DetailsMobius.FactoryFactory> viewModelFactoryFactoryProvider,
      Provider<ProjectUid> projectUidProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<UserFlags> userFlagsProvider,
      Provider<ReferenceSectionsDependencies> dependenciesProvider,
      Provider<ProjectMode> projectModeProvider, Provider<DocumentOpener2> documentOpener2Provider) {
    return new GGSubmittalV2DetailsFragment_Factory(viewModelFactoryFactoryProvider, projectUidProvider, localFlagsProvider, projectFlagsProvider, userFlagsProvider, dependenciesProvider, projectModeProvider, documentOpener2Provider);
  }

  // It is public and static so that callers holding the values can build the fragment without
  // providers, and its argument order matches the fragment's constructor exactly.
  public static GGSubmittalV2DetailsFragment newInstance(GGSubmittalV2DetailsMobius.FactoryFactory viewModelFactoryFactory,
      ProjectUid projectUid, LocalFlags localFlags, ProjectFlags projectFlags,
      UserFlags userFlags, ReferenceSectionsDependencies dependencies, ProjectMode projectMode,
      DocumentOpener2 documentOpener2) {
    return new GGSubmittalV2DetailsFragment(viewModelFactoryFactory, projectUid, localFlags, projectFlags, userFlags, dependencies, projectMode, documentOpener2);
  }
}
