/*
 * A shared ViewModel that carries navigation requests and screen state for RFI screens as RxRelay
 * streams. Each navigateTo method wraps its arguments in a NavigateTo subtype and pushes it to
 * onNavigation, whose subscribers act on the event. Selection, has-RFIs, filter, banner and
 * maintenance-screen state live in BehaviorRelays, which start from a default and replay their
 * latest value to each new subscriber. The nested factory builds the ViewModel from an injected
 * flag bearer and repository. navigateToEditableDetails is the only navigate method that also
 * updates the selected log item.
 */
package com.ixlebex.android.components.acsRfis.navigation

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evrinex.analyticslib.RfiEditOrigin
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.acsRfis.AcsRfiResponseStatus
import com.ixlebex.android.components.acsRfis.enums.TransitionFragmentType
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.drillDownViews.UserListSource
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiMaintenanceMode
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository

import io.reactivex.Observable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import javax.inject.Inject

/**
 * Implements BaseLogDetailsFragment.NavigationViewModel through deselectLogItem. The repository is
 * read once, at construction, to seed maintenanceMode.
 */
class AcsRfiNavigationViewModel(
        val flagBearer: AcsRfiFlagBearer,
        val rfiRepository: RfiRepository
) : ViewModel(), BaseLogDetailsFragment.NavigationViewModel {
    /**
     * Parcelize generates parcel code only for the constructor properties. Because isPending is
     * ignored on parcel, it is recomputed from responseType and state each time an instance is
     * rebuilt from a Parcel.
     */
    @Parcelize
    data class ReviewersResponseData(
        val photoUrl: String,
        val responseCreatorName: String,
        val response: String,
        val responseType: AcsRfiResponseStatus,
        val submittedDate: String,
        val onBehalfName: String = "",
        val company: String = "",
        val initials: String = "",
        val responseId: String,
        val rfiDueDate: String = "",
        val currentUserOxygen: String,
        val responseCreatorOxygen: String,
        val onBehalfOxygen: String = "",
        val rfiCustomId: String = "",
        val state: RfiResponseState?
    ): Parcelable {
        // Pending when no status has been given yet or the response is still a draft
        @IgnoredOnParcel
        val isPending: Boolean = responseType.status.isEmpty() || state == RfiResponseState.DRAFT
        /**
         * Uses the on-behalf name when it is set and falls back to the creator otherwise. For
         * example, creator "Lee", company "Co" and response "Yes" give "\nLee (Co): Yes\n". The
         * leading and trailing newlines keep several responses apart when their strings are
         * joined.
         */
        fun toResponseString() : String {
            val senderName = if (onBehalfName.isEmpty()) responseCreatorName else onBehalfName
            var message = "\n$senderName"

            // The company is added only when it is non-empty, so no empty "()" appears.
            if (company.isNotEmpty()) {
                message += " ($company)"
            }

            message += ": $response\n"
            return message
        }
    }

    @Parcelize
    data class OfficialResponseData(
            val orActors: @RawValue List<UserModel.Build.User>,
            val responseType: AcsRfiResponseStatus,
            val date: String,
            val officialResponse: String,
            val initials: String = "",
            val currentUserOxygen: String,
            val hasORAttachments: Boolean
    ): Parcelable

    /**
     * Each subtype names one destination and carries the arguments that destination needs.
     * RemoveDetailFragment and CreateRfi are objects and carry none.
     */
    sealed class NavigateTo {
        data class EditableDetails(val rfiId: AcsRfiUid,
                                   val editOrigin: RfiEditOrigin,
                                   val isAfterCreate: Boolean = false) : NavigateTo()
        data class Comments(val rfiId: String) : NavigateTo()
        data class ResponseDetails(val responseData: ReviewersResponseData) : NavigateTo()
        /**
         * userIds and selectedUserId may be null. When respondedUserIds is not given, each
         * instance gets its own new empty list.
         */
        data class UsersListSingleSelect(val projectUid: String,
                                         val userIds: java.util.ArrayList<String>?,
                                         val title: String,
                                         val selectedUserId: String?,
                                         val source: UserListSource = UserListSource.UNSPECIFIED,
                                         val respondedUserIds: java.util.ArrayList<String> = ArrayList()

        ) : NavigateTo()

        /**
         * displayRolesAndCompanies has no default, so every caller must pass it. maxAssignees
         * defaults to 0 when it is omitted.
         */
        data class UsersListMultiSelect(
            val projectUid: String,
            val userIds: java.util.ArrayList<String>?,
            val title: String,
            val selectedUserIds: java.util.ArrayList<String>?,
            val source: UserListSource = UserListSource.UNSPECIFIED,
            val respondedUserIds: java.util.ArrayList<String> = ArrayList(),
            val maxAssignees: Int = 0,
            val displayRolesAndCompanies: Boolean
        ) : NavigateTo()

        data class UsersList(val projectUid: String,
                             val userIds: java.util.ArrayList<String>,
                             val title: String) : NavigateTo()

        /**
         * statusToTransitionTo falls back to RfiStatus.VOID when the caller gives no target
         * status.
         */
        data class TransitionMR(
            val transitionName: TransitionName,
            val statusToTransitionTo: RfiStatus = RfiStatus.VOID
        ) : NavigateTo()

        object RemoveDetailFragment : NavigateTo()
        object CreateRfi : NavigateTo()

        data class Locations(val rfiId: String,
                             val customId: String,
                             val selectedLocations: List<String>
        ) : NavigateTo()
    }

    /**
     * A Parcelable form of the same two fields as NavigateTo.TransitionMR, with the same VOID
     * default.
     */
    @Parcelize
    data class TransitionDataMR(
        val transitionName: TransitionName,
        val statusToTransitionTo: RfiStatus = RfiStatus.VOID
    ) : Parcelable

    /**
     * Each transition is a parcelized singleton object, so it can travel in a Bundle as one value
     * of the sealed type.
     */
    sealed class TransitionName : Parcelable {
        @Parcelize
        object SubmitResponse : TransitionName()
        @Parcelize
        object SubmitToManager : TransitionName()
        @Parcelize
        object SubmitOfficialResponse : TransitionName()
        @Parcelize
        object ReturnForReview : TransitionName()
        @Parcelize
        object ReturnToCoordinator : TransitionName()
        @Parcelize
        object SubmitReview : TransitionName()
        @Parcelize
        object ForwardToReviewers : TransitionName()
        @Parcelize
        object Close : TransitionName()
        @Parcelize
        object Reopen : TransitionName()
        @Parcelize
        object None : TransitionName()
    }

    // Public APIs
    val filtersOpen: PublishRelay<Any> = PublishRelay.create()

    fun navigateToLocations(rfiId: String,
                            customId: String,
                            selectedLocations: List<String>) =
            onNavigation.accept(NavigateTo.Locations(rfiId, customId, selectedLocations))

    fun navigateToShortCreateRfiForm() = onNavigation.accept(NavigateTo.CreateRfi)

    fun navigateToComments(rfiId: String) = onNavigation.accept(NavigateTo.Comments(rfiId))

    fun navigateToResponseDetails(responseData: ReviewersResponseData) =
            onNavigation.accept(NavigateTo.ResponseDetails(responseData))

    /**
     * Defaults to the RFI module origin. The selection is published before the navigation event,
     * and relays deliver on the calling thread, so selection subscribers already see this rfiId
     * when the navigation event arrives.
     */
    fun navigateToEditableDetails(
        rfiId: AcsRfiUid,
        rfiEditOrigin: RfiEditOrigin = RfiEditOrigin.RFI_MODULE,
        isAfterCreate: Boolean = false
    ) {
        logItemSelection.accept(SelectedItem(rfiId))
        onNavigation.accept(
                NavigateTo.EditableDetails(
                        rfiId = rfiId,
                        editOrigin = rfiEditOrigin,
                        isAfterCreate = isAfterCreate
                )
        )
    }

    /**
     * Forwards both values unchanged. VOID is used when no status is given.
     */
    fun navigateToTransitionMR(transitionName: TransitionName,
                               statusToTransitionTo: RfiStatus = RfiStatus.VOID) =
            onNavigation.accept(NavigateTo.TransitionMR(transitionName, statusToTransitionTo))


    /**
     * The caller's selectedItem becomes selectedUserId in the event. source has no default here,
     * even though it has one on the event class.
     */
    fun navigateToUsersListSingleSelect(projectUid: String,
                                        userIds: java.util.ArrayList<String>?,
                                        title: String,
                                        selectedItem: String?,
                                        source: UserListSource,
                                        respondedUserIds: java.util.ArrayList<String> = ArrayList()
            ) = onNavigation.accept(NavigateTo.UsersListSingleSelect(
            projectUid = projectUid,
            userIds = userIds,
            title = title,
            selectedUserId = selectedItem,
            source = source,
            respondedUserIds = respondedUserIds
    ))

    /**
     * selectedItems becomes selectedUserIds in the event. All other arguments are copied through
     * by name.
     */
    fun navigateToUsersListMultiSelect(
        projectUid: String,
        userIds: java.util.ArrayList<String>?,
        title: String,
        selectedItems: java.util.ArrayList<String>?,
        source: UserListSource,
        respondedUserIds: java.util.ArrayList<String> = ArrayList(),
        maxAssignees: Int = 0,
        displayRolesAndCompanies: Boolean
    ) = onNavigation.accept(NavigateTo.UsersListMultiSelect(
        projectUid = projectUid,
        userIds = userIds,
        title = title,
        selectedUserIds = selectedItems,
        source = source,
        respondedUserIds = respondedUserIds,
        maxAssignees = maxAssignees,
        displayRolesAndCompanies = displayRolesAndCompanies
    ))

    /**
     * A PublishRelay does not replay, so an event accepted while nothing is subscribed is dropped
     * rather than delivered later.
     */
    val onNavigation: PublishRelay<NavigateTo> = PublishRelay.create()

    /**
     * Ignores modelClass and always builds this ViewModel. If a caller asks for another class, the
     * unchecked cast still returns this type, and the failure shows up where the result is used as
     * that other class.
     */
    class AcsRfiNavigationViewModelFactory @Inject constructor(
            val flagBearer: AcsRfiFlagBearer,
            val rfiRepository: RfiRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AcsRfiNavigationViewModel(
                    flagBearer = flagBearer,
                    rfiRepository = rfiRepository
            ) as T
        }
    }

    /**
     * A null rfiId means that no log item is selected.
     */
    data class SelectedItem(val rfiId: AcsRfiUid?)

    /**
     * Publishes the null selection, so isAnyRfiSelected subscribers see that nothing is selected.
     */
    override fun deselectLogItem() =  logItemSelection.accept(SelectedItem(rfiId = null))

    /**
     * Starts with no selection, so a new subscriber gets the current selection at once.
     */
    val logItemSelection: BehaviorRelay<SelectedItem> =
            BehaviorRelay.createDefault(SelectedItem(rfiId = null))

    /**
     * Both flags start as false until setHasRfis or setFiltersOn is called. Subscribers through
     * hasRfis and hasFilter then get the latest value.
     */
    private val hasRfisRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    private val hasFiltersRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    fun setHasRfis(hasRfis: Boolean) = hasRfisRelay.accept(hasRfis)
    fun setFiltersOn(isFilterOn: Boolean) = hasFiltersRelay.accept(isFilterOn)

    fun hasRfis(): Observable<Boolean> = hasRfisRelay
    fun hasFilter(): Observable<Boolean> = hasFiltersRelay

    /**
     * Exposes the same relay as logItemSelection, so it emits both selections and deselections.
     */
    fun isAnyRfiSelected(): Observable<SelectedItem> = logItemSelection

    /**
     * Holds UNKNOWN with 0 until setBannerData publishes a real transition type and message
     * resource.
     */
    private val transitionMadeRelay: BehaviorRelay<Pair<TransitionFragmentType, Int>> =
        BehaviorRelay.createDefault(Pair(TransitionFragmentType.UNKNOWN, 0))

    fun setBannerData(
        transitionType: TransitionFragmentType,
        messageResId: Int
    ) = transitionMadeRelay.accept(Pair(transitionType, messageResId))

    /**
     * Returns the relay itself rather than an Observable, so a listener can also push banner data
     * into it.
     */
    fun listenToBanner(): BehaviorRelay<Pair<TransitionFragmentType, Int>> = transitionMadeRelay

    /**
     * Read from the repository once, when the ViewModel is created. It is a var, so later changes
     * come only from assignment.
     */
    var maintenanceMode: RfiMaintenanceMode = rfiRepository.maintenanceMode()

    /**
     * Starts as true. Once dontDisplayMaintenanceScreenAgain sets it to false, nothing shown here
     * sets it back to true.
     */
    val displayMaintenanceScreenAgainRelay: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)

    fun dontDisplayMaintenanceScreenAgain() = displayMaintenanceScreenAgainRelay.accept(false)

    /**
     * A plain mutable field with no relay behind it, so changing it notifies no subscriber.
     */
    var rfiTitle = ""
}
