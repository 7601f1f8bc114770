/*
 * Supplies FormUiTestScreenViewModel.Factory to Dagger from three providers: the current user uid,
 * the updater and the processor. The create method only stores the providers. The get method
 * resolves them when it is called and passes the results to newInstance, which calls the Factory
 * constructor.
 */
package com.ixlebex.android.forms.presentation.uiTestScreen

import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.FormUiTestScreenProcessor
import com.ixlebex.android.forms.presentation.uiTestScreen.FormUiTestScreenViewModel.FormUiTestScreenUpdater
import com.ixlebex.pgfoundation.UserUid
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class FormUiTestScreenViewModel_Factory_Factory(
    private val currentUserUid: Provider<UserUid>,
    private val updater: Provider<FormUiTestScreenUpdater>,
    private val processor: Provider<FormUiTestScreenProcessor>
) : Factory<FormUiTestScreenViewModel.Factory> {
  /**
   * Each call reads all three providers again, so whether instances are shared depends on how
   * those providers are scoped.
   */
  override fun `get`(): FormUiTestScreenViewModel.Factory = newInstance(currentUserUid.get(), updater.get(), processor.get())

  public companion object {
    @JvmStatic
    public fun create(
      currentUserUid: Provider<UserUid>,
      updater: Provider<FormUiTestScreenUpdater>,
      processor: Provider<FormUiTestScreenProcessor>
    ): FormUiTestScreenViewModel_Factory_Factory =
        FormUiTestScreenViewModel_Factory_Factory(currentUserUid, updater, processor)

    // Takes values that are already resolved, so callers can build the Factory without any
    // providers.
    @JvmStatic
    public fun newInstance(
      currentUserUid: UserUid,
      updater: FormUiTestScreenUpdater,
      processor: FormUiTestScreenProcessor
    ): FormUiTestScreenViewModel.Factory = FormUiTestScreenViewModel.Factory(currentUserUid, updater, processor)
  }
}
