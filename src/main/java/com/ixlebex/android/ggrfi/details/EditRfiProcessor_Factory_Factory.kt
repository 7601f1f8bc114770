/*
 * Builds EditRfiProcessor.Factory objects for Dagger from five providers. create stores the
 * providers, get resolves each once in order, and newInstance passes the results to the
 * EditRfiProcessor.Factory constructor. Every get call yields a new EditRfiProcessor.Factory
 * object.
 */
package com.ixlebex.android.ggrfi.details

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserMeRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds providers, not the repositories themselves, so the user, RFI and current-user repositories
 * are resolved only when get is called.
 */
public class EditRfiProcessor_Factory_Factory(
  private val rfiUserMeRepository: Provider<RfiUserMeRepository>,
  private val rfiRepository: Provider<AcsRfiRepository>,
  private val currentUserRepository: Provider<CurrentUserRepository>,
  private val analytics: Provider<AcsRfiAnalytics>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
) : Factory<EditRfiProcessor.Factory> {
  /**
   * Calls the five providers in constructor order. A provider that throws stops construction, and
   * the exception reaches the caller.
   */
  public override fun `get`(): EditRfiProcessor.Factory = newInstance(rfiUserMeRepository.get(),
      rfiRepository.get(), currentUserRepository.get(), analytics.get(), flagBearer.get())

  public companion object {
    // Stores the providers without invoking any of them.
    @JvmStatic
    public fun create(rfiUserMeRepository: Provider<RfiUserMeRepository>,
        rfiRepository: Provider<AcsRfiRepository>,
        currentUserRepository: Provider<CurrentUserRepository>,
        analytics: Provider<AcsRfiAnalytics>, flagBearer: Provider<AcsRfiFlagBearer>):
        EditRfiProcessor_Factory_Factory = EditRfiProcessor_Factory_Factory(rfiUserMeRepository,
        rfiRepository, currentUserRepository, analytics, flagBearer)

    // Skips the providers and passes already resolved objects straight to the
    // EditRfiProcessor.Factory constructor, in the same order get uses.
    @JvmStatic
    public fun newInstance(rfiUserMeRepository: RfiUserMeRepository,
        rfiRepository: AcsRfiRepository, currentUserRepository: CurrentUserRepository,
        analytics: AcsRfiAnalytics, flagBearer: AcsRfiFlagBearer): EditRfiProcessor.Factory = EditRfiProcessor.Factory(rfiUserMeRepository, rfiRepository, currentUserRepository, analytics, flagBearer)
  }
}
