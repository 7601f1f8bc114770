/*
 * Provides the outgoing navigation actions from the camera screen. Each private data class pairs
 * an action id from R.id with the arguments that action needs. The companion factories are the
 * only way to create these classes, and they expose them only as NavDirections. A fresh Bundle is
 * built each time the arguments property is read.
 */
package com.ixlebex.android.camera.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixlebex.android.camera.R
import com.ixlebex.android.core.photos.CameraFeatureMode
import java.io.File
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the sole entry point.
 */
class CameraFragmentDirections private constructor() {
    /**
     * Its only argument travels under the key "mediaDirectory", and the receiving screen must read
     * it by that same name.
     */
    private data class ActionCameraToGallery(
        val mediaDirectory: File
    ) : NavDirections
     {
        override val actionId: Int = R.id.action_camera_to_gallery

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // java.io.File is Serializable but not Parcelable, so the directory always goes
                // into the Bundle through putSerializable.
                if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                    result.putParcelable("mediaDirectory", this.mediaDirectory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                    result.putSerializable("mediaDirectory", this.mediaDirectory as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Builds exactly the same Bundle as ActionCameraToGallery; only the action id differs.
     */
    private data class ActionCameraFragmentToGalleryListFragment(
        val mediaDirectory: File
    ) : NavDirections
     {
        override val actionId: Int = R.id.action_cameraFragment_to_galleryListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                    result.putParcelable("mediaDirectory", this.mediaDirectory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                    result.putSerializable("mediaDirectory", this.mediaDirectory as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The directory travels here under "mediaDirectory", not under the "outputDirectory" key that
     * CameraFragmentArgs reads for the camera screen's own input.
     */
    private data class ActionCameraFragmentToCameraReviewFragment(
        val projectUid: String,
        val mediaDirectory: File,
        val cameraFeatureMode: CameraFeatureMode
    ) : NavDirections
     {
        override val actionId: Int = R.id.action_cameraFragment_to_cameraReviewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("projectUid", this.projectUid)
                if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                    result.putParcelable("mediaDirectory", this.mediaDirectory as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                    result.putSerializable("mediaDirectory", this.mediaDirectory as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // If the mode's type is neither Parcelable nor Serializable, each read of
                // arguments throws UnsupportedOperationException, while the factory call itself
                // still succeeds.
                if (Parcelable::class.java.isAssignableFrom(CameraFeatureMode::class.java)) {
                    result.putParcelable("cameraFeatureMode", this.cameraFeatureMode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CameraFeatureMode::class.java))
                        {
                    result.putSerializable("cameraFeatureMode", this.cameraFeatureMode as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(CameraFeatureMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Factories only store their parameters, and no Bundle exists until arguments is read.
         */
        fun actionCameraToGallery(mediaDirectory: File): NavDirections =
                ActionCameraToGallery(mediaDirectory)

        fun actionCameraFragmentToGalleryListFragment(mediaDirectory: File): NavDirections =
                ActionCameraFragmentToGalleryListFragment(mediaDirectory)

        fun actionCameraFragmentToCameraReviewFragment(
            projectUid: String,
            mediaDirectory: File,
            cameraFeatureMode: CameraFeatureMode
        ): NavDirections = ActionCameraFragmentToCameraReviewFragment(projectUid, mediaDirectory, cameraFeatureMode)
    }
}
