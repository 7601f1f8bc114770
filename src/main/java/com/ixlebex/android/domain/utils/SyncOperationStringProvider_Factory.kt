/*
 * Builds SyncOperationStringProvider instances for Dagger by holding one Provider per constructor
 * dependency. Each get() call reads all three providers and hands the values to newInstance, which
 * calls the constructor directly. create only wraps providers in a new factory, and newInstance
 * skips providers entirely.
 */
package com.ixlebex.android.domain.utils

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class SyncOperationStringProvider_Factory(
  private val context: Provider<Context>,
  private val identifierNameProvider: Provider<IdentifierNameProvider>,
  private val operationDescriptionRepository: Provider<OperationDescriptionRepository>,
) : Factory<SyncOperationStringProvider> {
  /**
   * Whether the three dependencies are shared or new on each call depends on how each Provider is
   * bound.
   */
  public override fun `get`(): SyncOperationStringProvider = newInstance(context.get(),
      identifierNameProvider.get(), operationDescriptionRepository.get())

  public companion object {
    // @JvmStatic lets Java callers use create and newInstance as static methods on the class.
    @JvmStatic
    public fun create(
      context: Provider<Context>,
      identifierNameProvider: Provider<IdentifierNameProvider>,
      operationDescriptionRepository: Provider<OperationDescriptionRepository>,
    ): SyncOperationStringProvider_Factory = SyncOperationStringProvider_Factory(context,
        identifierNameProvider, operationDescriptionRepository)

    @JvmStatic
    public fun newInstance(
      context: Context,
      identifierNameProvider: IdentifierNameProvider,
      operationDescriptionRepository: OperationDescriptionRepository,
    ): SyncOperationStringProvider = SyncOperationStringProvider(context, identifierNameProvider,
        operationDescriptionRepository)
  }
}
