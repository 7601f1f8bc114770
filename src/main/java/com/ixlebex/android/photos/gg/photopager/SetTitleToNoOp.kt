/*
 * Answers every set-title effect with Action.NoOp.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Action
import com.ixlebex.android.photos.gg.photopager.PhotoPagerMobius.Effect

/**
 * Maps [Effect.SetTitle] to [Action.NoOp]
 */
internal object SetTitleToNoOp : (Effect.SetTitle) -> Action {
    override fun invoke(effect: Effect.SetTitle): Action {
        // The result never depends on the effect's title or photo.
        return Action.NoOp
    }
}
