/*
 * Answers every save-changes effect with Action.NoOp.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Action
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect

/**
 * Maps [Effect.SaveChanges] to [Action.NoOp]
 */
internal object SaveChangesToNoOp : (Effect.SaveChanges) -> Action {
    override fun invoke(effect: Effect.SaveChanges): Action {
        // No field of the effect affects the result.
        return Action.NoOp
    }
}
