package com.ixlebex.pgfoundation.wire_internal.models.viewpoints

// Missing components default to 0.0; extra components are ignored.
internal fun List<Double>.toVector3(): Vector3 =
    take(3).let {
        // For example, [1.0, 2.0] becomes (1.0, 2.0, 0.0).
        Vector3(it.getOrNull(0) ?: 0.0, it.getOrNull(1) ?: 0.0, it.getOrNull(2) ?: 0.0)
    }

/**
 * Same padding with four components: [5.0] gives (5.0, 0.0, 0.0, 0.0).
 */
internal fun List<Double>.toVector4(): Vector4 =
    take(4).let {
        Vector4(
            it.getOrNull(0) ?: 0.0,
            it.getOrNull(1) ?: 0.0,
            it.getOrNull(2) ?: 0.0,
            it.getOrNull(3) ?: 0.0
        )
    }
