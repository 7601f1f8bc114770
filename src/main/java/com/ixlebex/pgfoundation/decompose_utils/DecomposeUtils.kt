package com.ixlebex.pgfoundation.decompose_utils

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry

class DecomposeUtils {

    /**
     * Each read builds a new registry, so two reads never share one lifecycle.
     */
    val lifecycleRegistry: LifecycleRegistry
        get() = LifecycleRegistry()

    val defaultComponentContext: DefaultComponentContext
        get() = DefaultComponentContext(
            lifecycle = lifecycleRegistry
        )
}
