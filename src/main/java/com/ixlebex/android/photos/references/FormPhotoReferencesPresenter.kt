/*
 * Drives the photo-reference picker section for a form or a form item, building on the base
 * presenter with a quick-select mode and required/suggested-reference hints. Both factories obtain
 * a PhotoReferencesCreationMobius view model from the fragment's ViewModelStore, wrap it in a
 * progress presenter, and hand it with a referencer to the private constructor. isQuickSelecting
 * decides whether the thumbnails already shown count as the current selection. Hint flags set from
 * outside and the controller's emptiness after each model build are combined in handleViewUpdates,
 * while the build listener is attached and detached through setModelBuildListener and
 * removeModelBuildListener.
 */
package com.ixlebex.android.photos.references

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.components.references.ReferencePickerSectionView
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.photos.di.FormPhotoCreationHandler
import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import javax.inject.Inject

class FormPhotoReferencesPresenter private constructor(
    fragment: Fragment,
    referencer: Referencer,
    navigation: PhotoReferencesNavigation,
    controller: PhotoThumbsController,
    repository: PhotoReferencesRepository,
    presenter: PhotoReferencesProgressPresenter,
    eventListener: ((BasePhotoReferencesPresenter.Event) -> Unit)? = null
) :
    BasePhotoReferencesPresenter(
        fragment,
        referencer,
        navigation,
        controller,
        repository,
        presenter,
        eventListener
    ) {

    /**
     * Sets the item schema uid on the referencer. Only applicable to [Referencer.Form] referencers,
     * any other referencer throws an [IllegalArgumentException].
     */
    fun setItemSchemaUid(uid: String?) {
        if (referencer is Referencer.Form) {
            referencer.itemSchemaUid = uid
        } else {
            throw IllegalArgumentException("Only applicable to Form Referencers. Referencer: $referencer")
        }
    }

    /**
     * True from showPhotoSelection until the add button is clicked; while true,
     * getCurrentlySelectedPhotouids reports nothing as preselected.
     */
    var isQuickSelecting = false

    override fun bindView(
        lifecycleOwner: LifecycleOwner,
        view: ReferencePickerSectionView,
        savedInstanceState: Bundle?
    ) {
        // The base binding runs first, then the add button gets its listener here.
        super.bindView(lifecycleOwner, view, savedInstanceState)

        view().setAddClickListener {
            navigation.showSourceSelection()
            // The add-button path always leaves the flag false, so the shown thumbnails are
            // reported as the selection afterwards.
            isQuickSelecting = false
        }
    }

    /**
     * Example: the controller shows photos with uids "a" and "b"; with the flag false the result
     * is ["a", "b"], with it true it is empty, and null controller data also gives an empty list.
     */
    override fun getCurrentlySelectedPhotouids(): List<String> {
        val photoUids =
            controller.currentData?.map { photo -> photo.stringUid() }

        return if (isQuickSelecting || photoUids == null) {
            emptyList()
        } else {
            photoUids
        }
    }

    fun showPhotoSelection() {
        // The flag is set before navigating, so any selection query during source selection
        // already sees the empty list.
        isQuickSelecting = true
        navigation.showSourceSelection()
    }

    private val modelBuildFinishedListener = OnModelBuildFinishedListener {
        // Runs after every model build; null controller data compares unequal to true, so it
        // counts as not empty.
        handleViewUpdates(controller.currentData?.isEmpty() == true)
    }

    fun setModelBuildListener() {
        controller.addModelBuildListener(modelBuildFinishedListener)
    }

    fun removeModelBuildListener() {
        controller.removeModelBuildListener(modelBuildFinishedListener)
    }

    private var hasActionReferenceMatch: Boolean = false
    private var isActionReferenceMatchRequired: Boolean = false

    fun setHasActionReferenceMatch(isMatching: Boolean, isRequired: Boolean) {
        hasActionReferenceMatch = isMatching
        isActionReferenceMatchRequired = isRequired
        // Refreshes the hints at once instead of waiting for the next model build.
        handleViewUpdates(isControllerEmpty = controller.currentData?.isEmpty() == true)
    }

    /**
     * Example: match and required both true with no photos shows the text in its required form and
     * no asterisk; after a photo is added the text hides and the asterisk shows. With null data
     * the text stays hidden and the asterisk follows the required flag alone.
     */
    private fun handleViewUpdates(isControllerEmpty: Boolean) {
        view().shouldShowRequiredOrSuggestedReferenceText(
            hasActionReferenceMatch && isControllerEmpty,
            isActionReferenceMatchRequired
        )
        view().shouldShowAsteriskOnTitle(
            isActionReferenceMatchRequired && !isControllerEmpty
        )
    }

    /**
     * Builds presenters for a whole form: a Referencer.Form over the relationship repository,
     * passing the caller's event listener through.
     */
    class FormFactory @Inject constructor(
        private val controller: PhotoThumbsController,
        private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
        private val navigation: PhotoReferencesNavigation,
        @FormPhotoCreationHandler
        private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler,
        private val referenceProgressEvents: PhotoReferencesProgressPresenterEvents
    ) : Factory {

        fun create(
            fragment: Fragment,
            typeUid: String,
            instanceUid: String,
            eventListener: ((BasePhotoReferencesPresenter.Event) -> Unit)
        ): FormPhotoReferencesPresenter = createFormPhotoReferencesPresenter(
            fragment,
            photoReferencesCreationHandler,
            Referencer.Form(typeUid, instanceUid),
            navigation,
            controller,
            photoReferencesRepository,
            referenceProgressEvents,
            eventListener
        )
    }

    /**
     * Builds presenters for one form field: a Referencer.FormItem over the form-item repository,
     * with no event listener, so the default null applies.
     */
    class FormItemFactory @Inject constructor(
        private val controller: PhotoThumbsController,
        private val photoReferencesRepository: FormItemPhotoReferenceRepository,
        private val navigation: PhotoReferencesNavigation,
        @FormPhotoCreationHandler
        private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler,
        private val referenceProgressEvents: PhotoReferencesProgressPresenterEvents
    ) : Factory {

        fun create(
            fragment: Fragment,
            typeUid: String,
            formFieldSchemaUid: String,
            formUid: String
        ): FormPhotoReferencesPresenter = createFormPhotoReferencesPresenter(
            fragment,
            photoReferencesCreationHandler,
            Referencer.FormItem(typeUid, formFieldSchemaUid, formUid),
            navigation,
            controller,
            photoReferencesRepository,
            referenceProgressEvents
        )
    }

    interface Factory {
        fun createFormPhotoReferencesPresenter(
            fragment: Fragment,
            creationHandler: PhotoReferencesEffectsHandler,
            referencer: Referencer,
            navigation: PhotoReferencesNavigation,
            controller: PhotoThumbsController,
            photoReferencesRepository: PhotoReferencesRepository,
            referenceProgressEvents: PhotoReferencesProgressPresenterEvents? = null,
            eventListener: ((BasePhotoReferencesPresenter.Event) -> Unit)? = null
        ): FormPhotoReferencesPresenter {
            // ViewModelProvider keys by class within the fragment's store, so repeated calls for
            // the same fragment get back the same view model instance; the value held here is that
            // instance.
            val viewModelFactory = ViewModelProvider(
                fragment.viewModelStore,
                PhotoReferencesCreationMobius.Factory(creationHandler)
            ).get(PhotoReferencesCreationMobius::class.java)

            // referenceProgressEvents may be null, since the default argument applies when a
            // caller leaves it out.
            val presenter = PhotoReferencesProgressPresenter(
                viewModelFactory,
                referenceProgressEvents
            )

            return FormPhotoReferencesPresenter(
                fragment,
                referencer,
                navigation,
                controller,
                photoReferencesRepository,
                presenter,
                eventListener
            )
        }
    }
}
