/*
 * Declares an activity-scoped source of EditPhotoTitleDialogFragment instances, each obtained
 * through get().
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.fragments.EditPhotoTitleDialogFragment

@ActivityScope
interface EditPhotoTitleDialogFragmentFactory {
    fun get(): EditPhotoTitleDialogFragment
}
