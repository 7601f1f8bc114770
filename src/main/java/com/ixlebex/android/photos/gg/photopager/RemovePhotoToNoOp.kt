/*
 * Answers every remove-photo effect with Action.NoOp.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Action
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect

/**
 * Maps [Effect.RemovePhoto] to [Action.NoOp]
 */
internal object RemovePhotoToNoOp : (Effect.RemovePhoto) -> Action {
    override fun invoke(effect: Effect.RemovePhoto): Action {
        // The effect is not inspected, so any remove-photo effect maps to the same action.
        return Action.NoOp
    }
}
