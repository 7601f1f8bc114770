/*
 * Shows and edits the photo references of one stamp annotation whose uid is passed in the fragment
 * arguments. Callers set that uid with attachArguments before the fragment is shown. In onCreate
 * the fragment reads the uid and builds a PhotoReferencesPresenter for it. In onViewCreated it
 * binds the presenter to the references section and sets what the user may do. It then passes
 * activity results and permission results to the presenter unchanged.
 */
package com.ixlebex.android.photos.gg

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.getStringNotNull
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentPhotoStampDetailsBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.photos.PhotoPermissions
import com.ixlebex.android.photos.references.PhotoReferencesPresenter
import com.ixlebex.pgfoundation.AnnotationUid
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(PhotoStampDetailsFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class PhotoStampDetailsFragment @Inject constructor(
    private val photoReferencesPresenterFactory: PhotoReferencesPresenter.StampFactory,
    private val projectFlags: ProjectFlags,
    private val entitlementsProvider: EntitlementsProvider
) : Fragment(R.layout.fragment_photo_stamp_details) {

    private val binding by viewBinding(FragmentPhotoStampDetailsBinding::bind)

    /**
     * Assigned in onCreate, so onViewCreated and both result callbacks need onCreate to have run
     * first, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var photoReferencesPresenter: PhotoReferencesPresenter

    /**
     * Read first in onCreate, which is why it is lazy: requireArguments throws
     * IllegalStateException if the fragment has no arguments, and the uid must be stored under
     * Args.PHOTO_STAMP_UID.
     */
    private val photoStampUid by lazy { AnnotationUid(requireArguments().getStringNotNull(Args.PHOTO_STAMP_UID)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One presenter is made per fragment instance, in onCreate, so it already exists when the
        // view is created and when any result arrives.
        photoReferencesPresenter = photoReferencesPresenterFactory.create(this, photoStampUid)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding to viewLifecycleOwner ties the section to the view's lifecycle rather than the
        // fragment's, and savedInstanceState is handed on unchanged.
        photoReferencesPresenter.bindView(viewLifecycleOwner, binding.photoReferencesSection, savedInstanceState)
        // Adding and editing are always allowed here (the other flags keep their default true).
        // Only picking from the gallery depends on the entitlement.
        photoReferencesPresenter.setPhotoPermissions(
            PhotoPermissions(
                canAdd = true,
                canSelectFromGallery = entitlementsProvider.isAddingPhotoGalleryEnabled()
            )
        )
    }

    /**
     * Every request code goes to the presenter without filtering, so the presenter decides which
     * codes are its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        photoReferencesPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        photoReferencesPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * This key is shared by attachArguments, which writes it, and photoStampUid, which reads it.
     */
    object Args {
        internal const val PHOTO_STAMP_UID = "photoStampUid"
    }

    companion object {
        /**
         * The call returns the same fragment through apply so it can be chained. A Bundle is
         * created only when none exists, and putAll merges into it: other arguments stay, and an
         * earlier uid is overwritten.
         */
        fun PhotoStampDetailsFragment.attachArguments(uid: String) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(bundleOf(Args.PHOTO_STAMP_UID to uid))
        }
    }
}
