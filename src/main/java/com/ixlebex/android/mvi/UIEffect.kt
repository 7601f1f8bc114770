package com.ixlebex.android.mvi

/**
 * Marks an effect that must be handled on the UI scheduler; all other effects are handled off the
 * main thread (see processedEffectsStream).
 */
interface UIEffect
