/*
 * Dagger factory that builds FormsHomeScreenProcessor from ten injected dependencies. The
 * constructor keeps only Provider wrappers, and nothing is resolved until get() runs. get() reads
 * every provider and hands the values to newInstance, which calls the processor constructor.
 * create and newInstance are static entry points for generated component code. Both keep the same
 * argument order, which must match the processor constructor's parameter order.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import android.content.res.Resources

import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormCommentsRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormFolderRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import com.ixlebex.pgfoundation.feature.forms.repositories.FormTemplateRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * Each Provider is stored unresolved, so building the factory creates no repository, downloader,
 * resources or network state object.
 */
public class FormsHomeScreenProcessor_Factory(
    private val formInstanceRepository: Provider<FormInstanceRepository>,
    private val userRepository: Provider<UserRepository>,
    private val currentUserRepository: Provider<CurrentUserRepository>,
    private val formTemplateRepository: Provider<FormTemplateRepository>,
    private val formFolderRepository: Provider<FormFolderRepository>,
    private val locationsRepository: Provider<GGLocationRepository>,
    private val binaryResourceDownloader: Provider<BinaryResourceDownloader>,
    private val resources: Provider<Resources>,
    private val formCommentRepository: Provider<FormCommentsRepository>,
    private val networkState: Provider<NetworkState>
) : Factory<FormsHomeScreenProcessor> {
  /**
   * Calls get() on all ten providers on every invocation, so each call constructs a new processor.
   * Whether the dependencies themselves are shared depends on how each provider is scoped.
   */
  override fun get(): FormsHomeScreenProcessor = newInstance(formInstanceRepository.get(),
      userRepository.get(), currentUserRepository.get(), formTemplateRepository.get(),
      formFolderRepository.get(), locationsRepository.get(), binaryResourceDownloader.get(),
      resources.get(), formCommentRepository.get(), networkState.get())

  public companion object {
    // @JvmStatic exposes create as a static method to Java callers. It only wraps the providers in
    // a new factory and resolves none of them.
    @JvmStatic
    public fun create(formInstanceRepository: Provider<FormInstanceRepository>,
        userRepository: Provider<UserRepository>,
        currentUserRepository: Provider<CurrentUserRepository>,
        formTemplateRepository: Provider<FormTemplateRepository>,
        formFolderRepository: Provider<FormFolderRepository>,
        locationsRepository: Provider<GGLocationRepository>,
        binaryResourceDownloader: Provider<BinaryResourceDownloader>, resources: Provider<Resources>,
        formCommentRepository: Provider<FormCommentsRepository>,
        networkState: Provider<NetworkState>): FormsHomeScreenProcessor_Factory =
        FormsHomeScreenProcessor_Factory(formInstanceRepository, userRepository,
        currentUserRepository, formTemplateRepository, formFolderRepository, locationsRepository,
        binaryResourceDownloader, resources, formCommentRepository, networkState)

    // Builds the processor directly from already resolved values, so callers can skip providers.
    // get() routes through here, so construction happens in one place.
    @JvmStatic
    public fun newInstance(formInstanceRepository: FormInstanceRepository,
        userRepository: UserRepository, currentUserRepository: CurrentUserRepository,
        formTemplateRepository: FormTemplateRepository,
        formFolderRepository: FormFolderRepository, locationsRepository: GGLocationRepository,
        binaryResourceDownloader: BinaryResourceDownloader, resources: Resources,
        formCommentRepository: FormCommentsRepository, networkState: NetworkState):
        FormsHomeScreenProcessor = FormsHomeScreenProcessor(formInstanceRepository, userRepository,
        currentUserRepository, formTemplateRepository, formFolderRepository, locationsRepository,
        binaryResourceDownloader, resources, formCommentRepository, networkState)
  }
}
