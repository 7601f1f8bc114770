/*
 * Holds one LifecycleRegistry and hands out Decompose component contexts that are driven by it.
 */
package com.ixlebex.pgfoundation.decompose_utils

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry

class DecomposeUtils {

    /**
     * Built once, so every read shares one lifecycle.
     */
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry()

    /**
     * Each read builds a new DefaultComponentContext object around the shared registry, so keep
     * the result if one context is needed.
     */
    val defaultComponentContext: DefaultComponentContext
        get() = DefaultComponentContext(
            lifecycle = lifecycleRegistry
        )
}
