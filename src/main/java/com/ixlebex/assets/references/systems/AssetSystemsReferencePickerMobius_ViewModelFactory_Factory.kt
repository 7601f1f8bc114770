/*
 * Supplies AssetSystemsReferencePickerMobius.ViewModelFactory objects from four providers. create
 * only stores the providers, so nothing is resolved until get runs. get reads each provider once
 * per call, in the order updater, processor, UI scheduler and effects scheduler. It then passes
 * those values to newInstance, which calls the factory's constructor.
 */
package com.ixlebex.assets.references.systems

import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Both scheduler providers have the same type, so only their position in the constructor decides
 * which one becomes the UI scheduler and which one the effects scheduler.
 */
class AssetSystemsReferencePickerMobius_ViewModelFactory_Factory(
	private val updater: Provider<AssetSystemsReferencePickerUpdater>,
	private val processor: Provider<AssetSystemsReferencePickerProcessor>,
	private val uiScheduler: Provider<Scheduler>,
	private val effectsScheduler: Provider<Scheduler>
) : Factory<AssetSystemsReferencePickerMobius.ViewModelFactory> {
	/**
	 * Each call builds a new ViewModelFactory from whatever the providers return at that moment.
	 */
	override fun get(): AssetSystemsReferencePickerMobius.ViewModelFactory =
			AssetSystemsReferencePickerMobius_ViewModelFactory_Factory.Companion.newInstance(
			updater.get(), processor.get(), uiScheduler.get(), effectsScheduler.get())
	
	companion object {
		@JvmStatic
		fun create(
			updater: Provider<AssetSystemsReferencePickerUpdater>,
			processor: Provider<AssetSystemsReferencePickerProcessor>,
			uiScheduler: Provider<Scheduler>,
			effectsScheduler: Provider<Scheduler>
		): AssetSystemsReferencePickerMobius_ViewModelFactory_Factory =
				AssetSystemsReferencePickerMobius_ViewModelFactory_Factory(updater, processor, uiScheduler, effectsScheduler)
		
		@JvmStatic
		fun newInstance(
			updater: AssetSystemsReferencePickerUpdater,
			processor: AssetSystemsReferencePickerProcessor,
			uiScheduler: Scheduler,
			effectsScheduler: Scheduler
		): AssetSystemsReferencePickerMobius.ViewModelFactory =
				AssetSystemsReferencePickerMobius.ViewModelFactory(updater, processor, uiScheduler, effectsScheduler)
	}
}
