/*
 * Supplies the ViewModelProvider with MultiStatusSelectorMobius instances built from the injected
 * processor, UI scheduler and IO scheduler.
 */
package com.ixlebex.assets.bulk.mobius

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import io.reactivex.Scheduler
import javax.inject.Inject

class MultiStatusSelectorMobiusFactory @Inject constructor(
  private val processor: MultiStatusProcessor,
  @UiScheduler private val uiScheduler: Scheduler,
  @IoScheduler private val effectsScheduler: Scheduler,
) : ViewModelProvider.Factory {

  /**
   * modelClass is ignored, so every call builds a new view model that shares the same processor
   * and schedulers. The unchecked cast holds only when modelClass accepts a
   * MultiStatusSelectorMobius.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T =
      MultiStatusSelectorMobius(processor, uiScheduler, effectsScheduler) as T
}
