/*
 * Dagger factory for IdentifierNameProvider that holds a provider for its repository. Each get
 * call resolves the provider and builds a new IdentifierNameProvider through newInstance. create
 * only wraps the provider, and nothing is resolved until get runs.
 */
package com.ixlebex.android.domain.utils

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class IdentifierNameProvider_Factory(
    private val operationDescriptionRepository: Provider<OperationDescriptionRepository>
) : Factory<IdentifierNameProvider> {
    /**
     * A fresh repository lookup and a new instance on every call.
     */
    override fun get(): IdentifierNameProvider = IdentifierNameProvider_Factory.newInstance(
            operationDescriptionRepository.get()
    )

    companion object {
        @JvmStatic
        fun newInstance(operationDescriptionRepository: OperationDescriptionRepository): IdentifierNameProvider {
            return IdentifierNameProvider(
                operationDescriptionRepository = operationDescriptionRepository
            )
        }

        @JvmStatic
        fun create(operationDescriptionRepository: Provider<OperationDescriptionRepository>):
                IdentifierNameProvider_Factory {
            return IdentifierNameProvider_Factory(operationDescriptionRepository = operationDescriptionRepository
            )
        }
    }
}
