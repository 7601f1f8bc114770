/*
 * Dagger module that gives the form instance screen the current user's name, tagged @UserName and
 * possibly null, along with a PhotoReferencesCreationMobius.
 */
package com.ixlebex.android.fieldreports.instanceV2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.photos.di.FormPhotoCreationHandler
import com.ixlebex.android.photos.references.PhotoReferencesCreationMobius
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler

import dagger.Module
import dagger.Provides

@Module
object FormInstanceModule {
    @Provides
    @UserName
    fun provideCurrentUserName(preferences: Preferences): String? {
        return preferences.currentUserName
    }

    @Provides
    fun providePhotoReferencesCreationMobius(
        activity: AppCompatActivity,
        @FormPhotoCreationHandler formPhotoReferencesCreationHandler: PhotoReferencesEffectsHandler
    ): PhotoReferencesCreationMobius {
        // Going through ViewModelProvider with the activity returns the same instance on every
        // injection while the activity lives. The factory and its handler are used only when that
        // first instance is created.
        return ViewModelProvider(
            activity,
            PhotoReferencesCreationMobius.Factory(formPhotoReferencesCreationHandler)
        ).get(PhotoReferencesCreationMobius::class.java)
    }
}
