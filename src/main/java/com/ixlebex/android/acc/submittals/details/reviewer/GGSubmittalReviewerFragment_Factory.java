/*
 * Creates GGSubmittalReviewerFragment through constructor injection: get reads the project id, the
 * reviewer FactoryFactory and the document opener from their providers and hands them to
 * newInstance, which calls the fragment constructor in that order. Unlike the reviewer Mobius
 * factories, no value comes from the caller, so this class implements Dagger's Factory and can
 * serve as a plain provider of fragments.
 */
package com.ixlebex.android.acc.submittals.details.reviewer;

import com.ixlebex.android.components.documents.DocumentOpener2;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalReviewerFragment_Factory implements Factory<GGSubmittalReviewerFragment> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<GGSubmittalReviewerMobius.FactoryFactory> mobiusFactoryFactoryProvider;

  private final Provider<DocumentOpener2> documentOpener2Provider;

  public GGSubmittalReviewerFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<GGSubmittalReviewerMobius.FactoryFactory> mobiusFactoryFactoryProvider,
      Provider<DocumentOpener2> documentOpener2Provider) {
    this.projectUidProvider = projectUidProvider;
    this.mobiusFactoryFactoryProvider = mobiusFactoryFactoryProvider;
    this.documentOpener2Provider = documentOpener2Provider;
  }

  @Override
  public GGSubmittalReviewerFragment get() {
    // Every call builds a new fragment, while the three dependencies are whatever their providers
    // return at that moment; nothing here checks them for null.
    return newInstance(projectUidProvider.get(), mobiusFactoryFactoryProvider.get(), documentOpener2Provider.get());
  }

  public static GGSubmittalReviewerFragment_Factory create(
      Provider<ProjectUid> projectUidProvider,
      Provider<GGSubmittalReviewerMobius.FactoryFactory> mobiusFactoryFactoryProvider,
      Provider<DocumentOpener2> documentOpener2Provider) {
    return new GGSubmittalReviewerFragment_Factory(projectUidProvider, mobiusFactoryFactoryProvider, documentOpener2Provider);
  }

  public static GGSubmittalReviewerFragment newInstance(ProjectUid projectUid,
      GGSubmittalReviewerMobius.FactoryFactory mobiusFactoryFactory,
      DocumentOpener2 documentOpener2) {
    return new GGSubmittalReviewerFragment(projectUid, mobiusFactoryFactory, documentOpener2);
  }
}
