/*
 * Builds AcsRfiReferencePickerFragment for Dagger from five dependencies, each held as a Provider.
 * The providers are resolved only when get() is called, and get passes their values to
 * newInstance. create only wraps providers into a factory, while newInstance builds the fragment
 * directly from resolved values. Because get goes through newInstance, both paths construct the
 * fragment the same way, and each call creates a new fragment.
 */
package com.ixlebex.android.components.acsRfis.referencePicker

import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic
import kotlin.jvm.functions.Function0

class AcsRfiReferencePickerFragment_Factory(
  private val vmFactory: Provider<AcsRfiReferencePickerViewModel.Factory>,
  private val projectUid: Provider<ProjectUid>,
  private val flagBearer: Provider<AcsRfiFlagBearer>,
  private val ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
  private val getOxygenUid: Provider<() -> OxygenUid>,
) : Factory<AcsRfiReferencePickerFragment> {

  /**
   * The providers are read in constructor-parameter order. getOxygenUid yields a function that is
   * passed on without being called, so the fragment decides when the OxygenUid is computed.
   */
  override fun get(): AcsRfiReferencePickerFragment =
    newInstance(vmFactory.get(), projectUid.get(), flagBearer.get(), ptzRepo.get(), getOxygenUid.get())

  companion object {
    @JvmStatic
    fun create(
      vmFactory: Provider<AcsRfiReferencePickerViewModel.Factory>,
      projectUid: Provider<ProjectUid>,
      flagBearer: Provider<AcsRfiFlagBearer>,
      ptzRepo: Provider<AcsRfiProjectTimeZoneRepository>,
      getOxygenUid: Provider<() -> OxygenUid>,
    ): AcsRfiReferencePickerFragment_Factory =
      AcsRfiReferencePickerFragment_Factory(vmFactory, projectUid, flagBearer, ptzRepo, getOxygenUid)

    // Callers that already hold resolved dependencies can use this to skip the Provider
    // indirection.
    @JvmStatic
    fun newInstance(
      vmFactory: AcsRfiReferencePickerViewModel.Factory,
      projectUid: ProjectUid,
      flagBearer: AcsRfiFlagBearer,
      ptzRepo: AcsRfiProjectTimeZoneRepository,
      getOxygenUid: () -> OxygenUid,
    ): AcsRfiReferencePickerFragment =
      AcsRfiReferencePickerFragment(vmFactory, projectUid, flagBearer, ptzRepo, getOxygenUid)
  }
}
