package com.ixlebex.android.photos.references

/**
 * View contract for showing the progress of photo reference creation.
 */
interface PhotoReferencesProgressView {

    /**
     * Displays a loading indicator to the user if [isLoading] is true.
     */
    fun showLoading(isLoading: Boolean)

    /**
     * Shows the user an error that corresponds to the given [photoCreationFailure].
     */
    fun showError(photoCreationFailure: PhotoReferencesCreationMobius.State.PhotoCreationFailure)
}
