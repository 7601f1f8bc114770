/*
 * Builds FormCommentsBottomSheetDialog objects from three providers: the Mobius factory, the
 * fragment change events and the project uid. get resolves them in that order and passes them to
 * newInstance, which calls the dialog constructor; create only stores the providers, so nothing is
 * resolved until get runs.
 */
package com.ixlebex.android.fieldreports.comments.bottomsheet;

import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormCommentsBottomSheetDialog_Factory implements Factory<FormCommentsBottomSheetDialog> {
  private final Provider<CommentBottomSheetMobius.Factory> factoryProvider;

  private final Provider<FragmentChangeEvents> fragmentEventsProvider;

  private final Provider<ProjectUid> projectUidProvider;

  public FormCommentsBottomSheetDialog_Factory(
      Provider<CommentBottomSheetMobius.Factory> factoryProvider,
      Provider<FragmentChangeEvents> fragmentEventsProvider,
      Provider<ProjectUid> projectUidProvider) {
    this.factoryProvider = factoryProvider;
    this.fragmentEventsProvider = fragmentEventsProvider;
    this.projectUidProvider = projectUidProvider;
  }

  @Override
  public FormCommentsBottomSheetDialog get() {
    // Each call returns a new dialog, so every get gives a separate instance; the injected objects
    // are shared only if their providers hand back the same one.
    return newInstance(factoryProvider.get(), fragmentEventsProvider.get(), projectUidProvider.get());
  }

  public static FormCommentsBottomSheetDialog_Factory create(
      Provider<CommentBottomSheetMobius.Factory> factoryProvider,
      Provider<FragmentChangeEvents> fragmentEventsProvider,
      Provider<ProjectUid> projectUidProvider) {
    return new FormCommentsBottomSheetDialog_Factory(factoryProvider, fragmentEventsProvider, projectUidProvider);
  }

  public static FormCommentsBottomSheetDialog newInstance(CommentBottomSheetMobius.Factory factory,
      FragmentChangeEvents fragmentEvents, ProjectUid projectUid) {
    return new FormCommentsBottomSheetDialog(factory, fragmentEvents, projectUid);
  }
}
