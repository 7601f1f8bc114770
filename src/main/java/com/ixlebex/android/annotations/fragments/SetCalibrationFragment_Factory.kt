/*
 * Creates SetCalibrationFragment instances for Dagger from two providers, one for the screen's
 * events and one for the calibration view-model factory. Dagger can build it through create() and
 * then call get() for each new fragment, while newInstance() builds one directly from ready
 * values.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.calibration.domain.SetCalibrationFragmentEvents
import com.ixlebex.android.annotations.mobius.CalibrationViewModel
import dagger.internal.Factory
import javax.inject.Provider

public class SetCalibrationFragment_Factory(
  private val events: Provider<SetCalibrationFragmentEvents>,
  private val viewModelFactory: Provider<CalibrationViewModel.FactoryFactory>,
) : Factory<SetCalibrationFragment> {
  /**
   * Each call asks both providers again, so whether events or viewModelFactory are shared between
   * fragments depends on how their bindings are scoped.
   */
  public override fun `get`(): SetCalibrationFragment = newInstance(events.get(),
      viewModelFactory.get())

  public companion object {
    // Only stores the providers; no fragment is built until get() is called.
    @JvmStatic
    public fun create(events: Provider<SetCalibrationFragmentEvents>,
        viewModelFactory: Provider<CalibrationViewModel.FactoryFactory>):
        SetCalibrationFragment_Factory = SetCalibrationFragment_Factory(events, viewModelFactory)

    // Plain constructor call with no Dagger involvement, usable wherever both dependencies are
    // already available.
    @JvmStatic
    public fun newInstance(events: SetCalibrationFragmentEvents,
        viewModelFactory: CalibrationViewModel.FactoryFactory): SetCalibrationFragment =
        SetCalibrationFragment(events, viewModelFactory)
  }
}
