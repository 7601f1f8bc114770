/*
 * Builds MemberPickerMobius.Factory instances by combining injected scheduler and
 * processor-factory providers with a configuration supplied at call time. create stores the
 * providers, and newInstance calls the Factory constructor directly.
 */
package com.ixlebex.android.memberpicker.mobius

import com.ixlebex.android.memberpicker.model.MemberPickerConfiguration

import io.reactivex.Scheduler

import javax.inject.Provider

class MemberPickerMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<MemberPickerProcessor.Factory>
) {

  fun get(configuration: MemberPickerConfiguration): MemberPickerMobius.Factory {
    // The three providers are read on each get, so every call returns a new Factory; the
    // configuration is passed through unchanged.
    return newInstance(uiScheduler.get(), effectsScheduler.get(), processorFactory.get(), configuration)
  }

  companion object {
    @JvmStatic
    fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<MemberPickerProcessor.Factory>
    ): MemberPickerMobius_Factory_Factory {
      return MemberPickerMobius_Factory_Factory(uiScheduler, effectsScheduler, processorFactory)
    }

    @JvmStatic
    fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: MemberPickerProcessor.Factory,
      configuration: MemberPickerConfiguration
    ): MemberPickerMobius.Factory {
      return MemberPickerMobius.Factory(uiScheduler, effectsScheduler, processorFactory, configuration)
    }
  }
}
