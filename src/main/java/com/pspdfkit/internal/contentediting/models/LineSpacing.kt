/*
 * Holds two immutable float values, bottom and top, for serialization.
 */
package com.pspdfkit.internal.contentediting.models

import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding input missing either fails.
 */
@Serializable
internal class LineSpacing(
    val bottom: Float,
    val top: Float
)
