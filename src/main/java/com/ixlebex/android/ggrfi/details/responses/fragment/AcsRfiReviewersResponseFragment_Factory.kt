/*
 * Builds AcsRfiReviewersResponseFragment objects for Dagger from four dependencies: attachments
 * component dependencies, the flag bearer, analytics and the repository. create wraps the four
 * Providers in a factory. get resolves each provider when it is called and hands the values to
 * newInstance. newInstance calls the fragment constructor positionally, in the same order as the
 * fields.
 */
package com.ixlebex.android.ggrfi.details.responses.fragment

import com.ixlebex.android.components.acsRfis.AcsRfiRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.components.attachments.component.AttachmentsComponentDependencies
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Stores Providers rather than resolved values, so no dependency is fetched until get runs.
 */
class AcsRfiReviewersResponseFragment_Factory(
    private val attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>,
    private val flagBearer: Provider<AcsRfiFlagBearer>,
    private val acsRfiAnalytics: Provider<AcsRfiAnalytics>,
    private val acsRfiRepository: Provider<AcsRfiRepository>,
) : Factory<AcsRfiReviewersResponseFragment> {

  /**
   * Each call resolves all four providers, left to right, and returns a new fragment. Nothing is
   * cached here, and an exception from any provider ends the call before a fragment exists.
   */
  override fun get(): AcsRfiReviewersResponseFragment {
    return newInstance(attachmentsComponentDependencies.get(), flagBearer.get(), acsRfiAnalytics.get(), acsRfiRepository.get())
  }

  companion object {
    @JvmStatic
    fun create(
        attachmentsComponentDependencies: Provider<AttachmentsComponentDependencies>,
        flagBearer: Provider<AcsRfiFlagBearer>,
        acsRfiAnalytics: Provider<AcsRfiAnalytics>,
        acsRfiRepository: Provider<AcsRfiRepository>,
    ): AcsRfiReviewersResponseFragment_Factory {
      return AcsRfiReviewersResponseFragment_Factory(attachmentsComponentDependencies, flagBearer, acsRfiAnalytics, acsRfiRepository)
    }

    /**
     * Takes values that are already resolved, so a caller holding the four dependencies can build
     * the fragment without Providers.
     */
    @JvmStatic
    fun newInstance(
        attachmentsComponentDependencies: AttachmentsComponentDependencies, flagBearer: AcsRfiFlagBearer,
        acsRfiAnalytics: AcsRfiAnalytics, acsRfiRepository: AcsRfiRepository,
    ): AcsRfiReviewersResponseFragment {
      return AcsRfiReviewersResponseFragment(attachmentsComponentDependencies, flagBearer, acsRfiAnalytics, acsRfiRepository)
    }
  }
}
