/*
 * Builds BarcodeScannerDialogFragment for Dagger from two providers. create only stores them. get
 * reads both and passes them to newInstance, which calls the constructor.
 * BarcodeScannerMobius.Factory has no import, so it resolves within this package.
 */
package com.ixlebex.android.components.locations.scanner

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

import dagger.internal.Factory

import javax.inject.Provider

public class BarcodeScannerDialogFragment_Factory(
  private val barcodeScannerMobiusFactory: Provider<BarcodeScannerMobius.Factory>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<BarcodeScannerDialogFragment> {
  /**
   * Both providers are read on every call, so each call returns a new dialog fragment.
   */
  public override fun `get`(): BarcodeScannerDialogFragment =
      newInstance(barcodeScannerMobiusFactory.get(), analytics.get())

  public companion object {
    @JvmStatic
    public fun create(
      barcodeScannerMobiusFactory: Provider<BarcodeScannerMobius.Factory>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>
    ): BarcodeScannerDialogFragment_Factory =
        BarcodeScannerDialogFragment_Factory(barcodeScannerMobiusFactory, analytics)

    @JvmStatic
    public fun newInstance(barcodeScannerMobiusFactory: BarcodeScannerMobius.Factory,
        analytics: ProjectScopedAnalyticsDatasource): BarcodeScannerDialogFragment =
        BarcodeScannerDialogFragment(barcodeScannerMobiusFactory, analytics)
  }
}
