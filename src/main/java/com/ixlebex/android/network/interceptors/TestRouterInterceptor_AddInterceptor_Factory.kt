/*
 * A Dagger factory for AddInterceptor. get() reads both providers on each call, so every call
 * builds a new instance from their current values. create only wraps the providers, while
 * newInstance builds directly from plain values.
 */
package com.ixlebex.android.network.interceptors

import com.ixlebex.android.io.offlinetests.TestMode
import dagger.internal.Factory
import javax.inject.Provider

class TestRouterInterceptor_AddInterceptor_Factory(
    private val isReleaseBuild: Provider<Boolean>,
    private val testMode: Provider<TestMode>
) : Factory<TestRouterInterceptor.AddInterceptor> {
    override fun get(): TestRouterInterceptor.AddInterceptor {
        return newInstance(isReleaseBuild.get(), testMode.get())
    }

    companion object {
        @JvmStatic
        fun create(
            isReleaseBuild: Provider<Boolean>,
            testMode: Provider<TestMode>
        ): TestRouterInterceptor_AddInterceptor_Factory {
            return TestRouterInterceptor_AddInterceptor_Factory(isReleaseBuild, testMode)
        }

        @JvmStatic
        fun newInstance(isReleaseBuild: Boolean, testMode: TestMode): TestRouterInterceptor.AddInterceptor {
            return TestRouterInterceptor.AddInterceptor(isReleaseBuild, testMode)
        }
    }
}
