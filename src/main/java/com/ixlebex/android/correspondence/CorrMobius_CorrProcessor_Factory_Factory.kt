/*
 * Supplies CorrProcessor.Factory instances to Dagger. The companion's create wraps the providers
 * for the uid lambda and the repository, and get takes the current value of each provider and
 * passes both to newInstance, which calls the constructor.
 */
package com.ixlebex.android.correspondence

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.correspondence.repositories.CorrespondenceRepository

import dagger.internal.Factory

import javax.inject.Provider

class CorrMobius_CorrProcessor_Factory_Factory(
  private val getOxygenUid: Provider<() -> OxygenUid>,
  private val corrRepo: Provider<CorrespondenceRepository>
) : Factory<CorrMobius.CorrProcessor.Factory> {
  override fun get(): CorrMobius.CorrProcessor.Factory {
    // A new CorrProcessor.Factory is built on every get, with no caching.
    return newInstance(getOxygenUid.get(), corrRepo.get())
  }

  companion object {
    @JvmStatic
    fun create(getOxygenUid: Provider<() -> OxygenUid>, corrRepo: Provider<CorrespondenceRepository>): CorrMobius_CorrProcessor_Factory_Factory {
      return CorrMobius_CorrProcessor_Factory_Factory(getOxygenUid, corrRepo)
    }

    @JvmStatic
    fun newInstance(getOxygenUid: () -> OxygenUid, corrRepo: CorrespondenceRepository): CorrMobius.CorrProcessor.Factory {
      return CorrMobius.CorrProcessor.Factory(getOxygenUid, corrRepo)
    }
  }
}
