/*
 * Constructs AccountDetailsFragment instances through constructor injection, so the fragment
 * receives its collaborators as arguments. The factory stores eight providers: the user view model
 * factory, file system, app mode, Picasso image loader, local flags, avatar submission, invite
 * request and network state. On each get it reads one value from every provider in declaration
 * order and forwards them to newInstance, which calls the fragment constructor. Nothing is cached,
 * so each get returns a new fragment.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.controllers.user.UserViewModel;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.io.auth.RequestBuildInvite;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.push.tasks.AvatarSubmission;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountDetailsFragment_Factory implements Factory<AccountDetailsFragment> {
  /**
   * Provides UserViewModel.Factory, so what reaches the fragment is a factory type, not a view
   * model instance.
   */
  private final Provider<UserViewModel.Factory> userViewModelFactoryProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<AvatarSubmission> avatarSubmissionProvider;

  private final Provider<RequestBuildInvite> requestBuildInviteProvider;

  private final Provider<NetworkState> networkStateProvider;

  public AccountDetailsFragment_Factory(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<FileSystem> fileSystemProvider, Provider<AppMode> appModeProvider,
      Provider<Picasso> picassoProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<AvatarSubmission> avatarSubmissionProvider,
      Provider<RequestBuildInvite> requestBuildInviteProvider,
      Provider<NetworkState> networkStateProvider) {
    this.userViewModelFactoryProvider = userViewModelFactoryProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.appModeProvider = appModeProvider;
    this.picassoProvider = picassoProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.avatarSubmissionProvider = avatarSubmissionProvider;
    this.requestBuildInviteProvider = requestBuildInviteProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public AccountDetailsFragment get() {
    // Each provider's get runs once per call, in the same order as the constructor parameters. An
    // exception from any provider stops construction and propagates to the caller.
    return newInstance(userViewModelFactoryProvider.get(), fileSystemProvider.get(), appModeProvider.get(), picassoProvider.get(), localFlagsProvider.get(), avatarSubmissionProvider.get(), requestBuildInviteProvider.get(), networkStateProvider.get());
  }

  public static AccountDetailsFragment_Factory create(
      Provider<UserViewModel.Factory> userViewModelFactoryProvider,
      Provider<FileSystem> fileSystemProvider, Provider<AppMode> appModeProvider,
      Provider<Picasso> picassoProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<AvatarSubmission> avatarSubmissionProvider,
      Provider<RequestBuildInvite> requestBuildInviteProvider,
      Provider<NetworkState> networkStateProvider) {
    return new AccountDetailsFragment_Factory(userViewModelFactoryProvider, fileSystemProvider, appModeProvider, picassoProvider, localFlagsProvider, avatarSubmissionProvider, requestBuildInviteProvider, networkStateProvider);
  }

  /**
   * Can be called directly with ready values. Its argument order mirrors the fragment constructor
   * and must stay in step with get and create, because get forwards values purely by position.
   */
  public static AccountDetailsFragment newInstance(
      UserViewModel.Factory userViewModelFactory, FileSystem fileSystem, AppMode appMode,
      Picasso picasso, LocalFlags localFlags, AvatarSubmission avatarSubmission,
      RequestBuildInvite requestBuildInvite, NetworkState networkState) {
    return new AccountDetailsFragment(userViewModelFactory, fileSystem, appMode, picasso, localFlags, avatarSubmission, requestBuildInvite, networkState);
  }
}
