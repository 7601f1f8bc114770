/*
 * Builds PhotoReferencesPresenter instances, one nested factory per kind of item that photos can
 * be linked to. Dependency injection supplies each factory with a thumbs controller, a repository,
 * navigation and a qualified effects handler. Each factory's create method wraps its item id in a
 * Referencer subtype and calls the shared default method in Factory. That method gets a
 * PhotoReferencesCreationMobius view model scoped to the fragment, wraps it in a progress
 * presenter and calls the private constructor. The presenter then reports its photo uids from
 * whatever the thumbs controller currently holds.
 */
package com.ixlebex.android.photos.references

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.di.FormPhotoCreationHandler
import com.ixlebex.android.photos.di.RelationshipLinkedPhotoCreationHandler
import com.ixlebex.android.photos.di.StampPhotoCreationHandler
import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.ScheduleUid
import javax.inject.Inject

/**
 * The constructor is private, so instances come only through the nested factories, which can reach
 * it because they are nested in this class.
 */
class PhotoReferencesPresenter private constructor(
    fragment: Fragment,
    referencer: Referencer,
    navigation: PhotoReferencesNavigation,
    controller: PhotoThumbsController,
    photoReferencesRepository: PhotoReferencesRepository,
    photoReferencesProgressPresenter: PhotoReferencesProgressPresenter
) : BasePhotoReferencesPresenter(
    fragment, referencer, navigation, controller, photoReferencesRepository, photoReferencesProgressPresenter) {

    /**
     * Returns the string uid of every item in the controller's current data, in the controller's
     * order, not a filtered subset. When the controller has no data yet, it returns an empty list
     * instead of null.
     */
    override fun getCurrentlySelectedPhotouids() =
            controller.currentData?.map { it.stringUid() } ?: emptyList()

    /**
     * An internal interface whose default method holds all the construction logic. Each public
     * factory implements it only to inherit that method and passes its own injected dependencies.
     */
    internal interface Factory {
        // onDataLoaded defaults to null, so callers that leave it out get a presenter with no load
        // callback.
        fun createPhotoReferencesPresenter(
                fragment: Fragment,
                creationHandler: PhotoReferencesEffectsHandler,
                referencer: Referencer,
                navigation: PhotoReferencesNavigation,
                controller: PhotoThumbsController,
                photoReferencesRepository: PhotoReferencesRepository,
                onDataLoaded: ((List<PhotoModel>) -> Unit)? = null): PhotoReferencesPresenter {
            // Scoping to the fragment's viewModelStore keeps one view model across configuration
            // changes for as long as that store lives.
            val viewModelStore = fragment.viewModelStore
            val photoReferencesEffectsHandler = creationHandler
            // ViewModelProvider calls this Mobius factory only when no
            // PhotoReferencesCreationMobius is in the store yet. If one exists, the handler passed
            // on a later call is not used.
            val mobiusFactory = PhotoReferencesCreationMobius.Factory(photoReferencesEffectsHandler)
            val viewModelProvider = ViewModelProvider(viewModelStore, mobiusFactory)
            // Looks the view model up by its class, so each fragment store holds at most one
            // PhotoReferencesCreationMobius for this path.
            val mobiusViewModel = viewModelProvider[PhotoReferencesCreationMobius::class.java]
            // The progress presenter is built from the view model, so it follows the view model's
            // lifetime rather than this presenter's.
            val photoReferencesProgressPresenter = PhotoReferencesProgressPresenter(mobiusViewModel)
            return PhotoReferencesPresenter(fragment, referencer, navigation, controller, photoReferencesRepository, photoReferencesProgressPresenter).also {
                // Adapts the caller's list callback to the presenter's callback type. The lambda
                // receives the loaded references and forwards only their items list. A null
                // callback stays null.
                it.onDataLoaded = onDataLoaded?.let { callback -> { refs -> callback(refs.items) } }
            }
        }
    }

    /**
     * The only factory that uses the form-specific repository and the
     * FormPhotoCreationHandler-qualified effects handler.
     */
    class PGFormFactory @Inject constructor(private val controller: PhotoThumbsController,
                                 private val photoReferencesRepository: PGFormPhotoReferenceRepository,
                                 private val navigation: PhotoReferencesNavigation,
                                 @FormPhotoCreationHandler
                                 private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * The referencer needs both ids, typeUid and instanceUid, passed through unchanged. No
         * load callback is set.
         */
        fun create(fragment: Fragment, typeUid: String, instanceUid: String): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.PGForm(typeUid, instanceUid),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository)
        }
    }

    /**
     * Uses the relationship repository and the RelationshipLinkedPhotoCreationHandler-qualified
     * handler, as the Rfi, MeetingItem, ScheduleActivity, AcsSubmittal and Asset factories do.
     */
    class IssueFactory @Inject constructor(private val controller: PhotoThumbsController,
                                private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
                                private val navigation: PhotoReferencesNavigation,
                                @RelationshipLinkedPhotoCreationHandler
                                private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * The typed GGIssueUid is reduced to its uidString before it goes into the referencer.
         */
        fun create(fragment: Fragment, issueUid: GGIssueUid): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.Issue(issueUid.uidString),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository)
        }
    }

    /**
     * Same wiring as IssueFactory, but it builds a Referencer.Rfi from the RFI's uid string.
     */
    class RfiFactory @Inject constructor(private val controller: PhotoThumbsController,
                              private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
                              private val navigation: PhotoReferencesNavigation,
                              @RelationshipLinkedPhotoCreationHandler
                              private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * No load callback is passed, so the presenter's onDataLoaded ends up null.
         */
        fun create(fragment: Fragment, rfiUid: RfiUid): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.Rfi(rfiUid.uidString),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository)
        }
    }

    /**
     * Pairs the annotation-linked repository with the StampPhotoCreationHandler-qualified handler,
     * a combination no other factory here uses.
     */
    class StampFactory @Inject constructor(private val controller: PhotoThumbsController,
                                private val photoReferencesRepository: AnnotationLinkedPhotoReferencesRepository,
                                private val navigation: PhotoReferencesNavigation,
                                @StampPhotoCreationHandler
                                private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * The stamp's AnnotationUid is converted to its uid string for Referencer.Stamp.
         */
        fun create(fragment: Fragment, stampUid: AnnotationUid): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.Stamp(stampUid.uidString),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository)
        }
    }

    /**
     * Same relationship wiring as the other relationship-linked factories, but the caller must
     * supply a load callback.
     */
    class MeetingItemFactory @Inject constructor(private val controller: PhotoThumbsController,
                                      private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
                                      private val navigation: PhotoReferencesNavigation,
                                      @RelationshipLinkedPhotoCreationHandler
                                      private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * onDataLoaded is non-null here, so the presenter always gets a callback that receives the
         * loaded photo models.
         */
        fun create(fragment: Fragment, meetingItemUid: MeetingItemUid,
                   onDataLoaded: (List<PhotoModel>) -> Unit): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.MeetingItem(meetingItemUid.uidString),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository,
                    onDataLoaded = onDataLoaded)
        }
    }

    /**
     * Relationship-linked factory whose referencer is identified by two values rather than one.
     */
    class ScheduleActivityFactory @Inject constructor(private val controller: PhotoThumbsController,
                                           private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
                                           private val navigation: PhotoReferencesNavigation,
                                           @RelationshipLinkedPhotoCreationHandler
                                           private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * Combines the schedule's uid string with the activity's own unique id. Like
         * MeetingItemFactory, it requires a non-null load callback.
         */
        fun create(fragment: Fragment, scheduleUid: ScheduleUid, scheduleActivityUniqueId: String,
                   onDataLoaded: (List<PhotoModel>) -> Unit): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.ScheduleActivity(scheduleUid.uidString, scheduleActivityUniqueId),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository,
                    onDataLoaded = onDataLoaded)
        }
    }

    /**
     * Relationship-linked factory for submittals that takes no load callback.
     */
    class AcsSubmittalFactory @Inject constructor(private val controller: PhotoThumbsController,
                                           private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
                                           private val navigation: PhotoReferencesNavigation,
                                           @RelationshipLinkedPhotoCreationHandler
                                           private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * Takes the submittal uid as a plain String and passes it to Referencer.Submittal without
         * conversion, unlike the typed-uid factories.
         */
        fun create(fragment: Fragment, submittalUid: String): PhotoReferencesPresenter {
            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.Submittal(submittalUid),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository)

        }
    }

    /**
     * Relationship-linked factory for assets, wired the same way as the Issue and Rfi factories.
     */
    class AssetFactory @Inject constructor(private val controller: PhotoThumbsController,
                                       private val photoReferencesRepository: RelationshipPhotoReferencesRepository,
                                       private val navigation: PhotoReferencesNavigation,
                                       @RelationshipLinkedPhotoCreationHandler
                                       private val photoReferencesCreationHandler: PhotoReferencesEffectsHandler) : Factory {

        /**
         * The typed AssetUid is reduced to its uidString for Referencer.Asset, and no load
         * callback is set.
         */
        fun create(fragment: Fragment, assetUid: AssetUid): PhotoReferencesPresenter {

            return createPhotoReferencesPresenter(fragment = fragment,
                    creationHandler = photoReferencesCreationHandler,
                    referencer = Referencer.Asset(assetUid.uidString),
                    navigation = navigation,
                    controller = controller,
                    photoReferencesRepository = photoReferencesRepository)

        }
    }

}
