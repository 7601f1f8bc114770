package com.ixlebex.android.annotations.mobius

import com.ixlebex.av2foundation.annotations.PgbsText
import com.ixlebex.av2foundation.geometry.RectangularArea

/**
 * Stateless singleton passed as the text-bounds callback, so every registration hands over the
 * same instance.
 */
internal object AnnotationParentUpdaterTextBounds : (PgbsText) -> (RectangularArea) {
    override fun invoke(text: PgbsText): RectangularArea = text.getTextBounds()
}
