package com.ixlebex.elephant

/**
 * Function reference to [RenderContext.Companion.nativeDestroy], used to release a native handle.
 */
internal class RenderContextNativeDestroy(
    private val receiver: RenderContext.Companion,
) : (Long) -> Unit {
    /**
     * Forwards the packed handle unchanged to the companion's native destroy.
     */
    override fun invoke(packed: Long) = receiver.nativeDestroy(packed)
}
