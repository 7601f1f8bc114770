package com.ixlebex.android.components.picker.user

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rx.ReplayingShare
import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.core.interfaces.UserOrGroupPickable
import com.ixlebex.android.core.util.RxToLiveDataDelegate
import com.ixlebex.android.domain.extensions.isGoldenGateUser
import com.ixlebex.android.domain.helpers.SingleSymbolString
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import okhttp3.internal.toImmutableList
import timber.log.Timber

class SearchableUserDialogViewModel(
  private val resources: Resources,
  private val userRepository: UserRepository,
  startingMemberIds: Collection<String>,
  hidePositiveButton: Boolean,
  pinnedToTopUserId: String?,
  includeGroups: Boolean,
  includeRoles: Boolean,
  includeCompanies: Boolean,
  includeRestrictedUsers: Boolean,
  private val includeRemovedUsers: Boolean = false,
  // if userList is provided, only these users should be selectable
  userList: List<String>?,
  // if isUsingRfiQuery is true, the users are pulled from those that created RFIs
  isUsingRfiQuery: Boolean = false
): ViewModel() {

  /**
   * the unfiltered source of users; possibleMembersFlow filters and sorts these
   */
  private var validUsers = when {
    // When userList is given, the pinned id and include flags are not passed to the repository.
    isUsingRfiQuery -> {
      if (userList != null)
        userRepository.getUsersThatCreatedRfis(userList)
      else
        userRepository.getUsersThatCreatedRfis(
          pinnedToTopUserId,
          includeGroups,
          includeRoles,
          includeCompanies,
          includeRestrictedUsers
        )
    } else -> {
      if (userList != null)
        userRepository.getUsersFromPG(userList)
      else
        userRepository.getUsers(
          pinnedToTopUserId,
          includeGroups,
          includeRoles,
          includeCompanies,
          includeRestrictedUsers,
          includeRemovedUsers
        )
    }
  }

  private val hidePositiveButtonSubject = BehaviorSubject.createDefault<Boolean>(hidePositiveButton)
  private val memberOperations =
    ReplaySubject.create<Pair<String, (MutableSet<String>, String) -> Boolean>>()
  private val saveSelectionState = BehaviorSubject.createDefault<Boolean>(false)

  // members selected before they saved the dialog. Empty string used in removeAllMembers
  private val currentMembers: Flowable<List<String>> by lazy {
    // ReplaySubject keeps every operation, so a new subscriber rebuilds the selection by replaying
    // them all onto the starting ids. The set is mutated in place, so each list below is a
    // toList() copy that later operations do not change.
    memberOperations
      .toFlowable(BackpressureStrategy.BUFFER)
      .scan(HashSet(startingMemberIds)) { members, (userId, operation) ->
        operation(members, userId)
        // The Boolean from add or remove is ignored; the set is emitted even when the operation
        // changed nothing.
        members
      }
      .map { it.toList() }
      .doOnNext { Timber.v("Selected %d Users", it.size) }
      .replay(1).refCount()
  }

  /**
   * the current members being selected by the UserPickerDialog (before they save the dialog)
   */
  val currentMemberList: LiveData<List<String>> by RxToLiveDataDelegate(currentMembers)

  internal val possibleMembersFlow: Flowable<List<PickableUserModel>> by lazy {
    // combineLatest waits for both sources; scan emits its seed first, so the list appears as soon
    // as the first user list arrives.
    Flowable.combineLatest(validUsers, currentMembers,
      { users: List<UserModel>, selectedMembers: List<String> ->
        users
          .filter { isUserSelectedAndCheckRemovedStatus(it, selectedMembers) }
          .map { user ->
            PickableUserModel(user, isPicked = selectedMembers.contains(user.uid))
          }
          // there could still be duplicates from the two queries getting pinned users and all other users
          .distinctBy { it.user.uid }
      })
      .map { users -> users.sortedWith(comparator) }
      .map { users ->
        // pin the user matching pinnedToTopUserId to the top if it is in the list
        when {
          // Pinning is tried only when the first sorted entry is a golden-gate user. The cast
          // below relies on isGoldenGateUser() holding only for UserModel.Build.User.
          users.isNotEmpty() && users[0].user.isGoldenGateUser() -> {
            val testUser = users.firstOrNull {
              it.user.isGoldenGateUser() && (it.user as UserModel.Build.User).autodeskId == pinnedToTopUserId
            }
            // The pinned user moves to index 0; all other entries keep their sorted order.
            if (testUser != null) users.toMutableList().apply { remove(testUser); add(0, testUser) }.toImmutableList()
            else users
          } else -> users
        }
      }
      .compose(ReplayingShare.instance())
  }

  internal val comparator: Comparator<PickableUserModel> by lazy {
    Comparator<PickableUserModel> { a: PickableUserModel?, b: PickableUserModel? ->
      when {
        // Data-class equality, so identical entries compare as 0.
        a == b -> 0
        // nulls go "last"
        a == null -> 1
        // nulls go "last"
        b == null -> -1
        else -> a.user.getSingleSymbolSortingString()
          .compareTo(b.user.getSingleSymbolSortingString())
      }
    }
  }

  private val chosenMembersFlow: Flowable<List<UserModel>> by lazy {
    saveSelectionState
      .toFlowable(BackpressureStrategy.LATEST)
      .switchMap {
        // true goes on to get the currently selected users, false drops off query entirely
        when (it) {
          // switchMap drops the previous inner flow. After a save, every later change to the
          // possible members re-emits the picked users; a cancel stops that.
          true -> possibleMembersFlow.map { users -> users.filter { it.isPicked }.map { it.user } }
          else -> Flowable.empty<List<UserModel>>()
        }
      }
  }

  /**
   * the users selected by the user picker; the "onNext" of this LiveData is fired when `onSaveSelection` is called.
   */
  val chosenMembers: LiveData<List<UserModel>> by RxToLiveDataDelegate(chosenMembersFlow)

  /** private util functions **/
  // is the user either a non-Gold Gate or a valid Gold Gate user and selected OR is the include removed users switch set to true...
  // carve out for the current members always being included... it would seem weird for the entry to not be in the list
  private fun isUserSelectedAndCheckRemovedStatus(
    user: UserModel,
    selectedMembers: List<String>
  ) = when (user) {
    // if it's a non Gold Gate user, then selected users should be displayed regardless of the includeRemovedUsers flag
    is UserModel.IxleBex.User -> !user.isRemoved || selectedMembers.contains(user.uid)
    is UserModel.Build.User -> includeRemovedUsers || !user.isRemoved || selectedMembers.contains(user.uid)
    else -> true
  }

  /**
   * Sorting uses the display name reduced by SingleSymbolString, not the uid.
   */
  private fun UserModel.getSingleSymbolSortingString() =
    SingleSymbolString.from(this.accept(DisplayNameVisitor(resources)))

  /**
   * Any users that can be selected in the picker
   */
  fun getPossibleMembers(): LiveData<List<UserModelPickable>> =
    possibleMembersFlow.map<List<UserModelPickable>> { it }.toLiveData()

  fun onSaveSelection() = saveSelectionState.onNext(true)

  fun onCancelSelection() = saveSelectionState.onNext(false)

  /**
   * The empty id is never read; the operation clears every member, including the starting ones.
   */
  fun removeAllMembers() = memberOperations.onNext(
    Pair("") { members, _ ->
      members.clear()
      true
    }
  )

  fun removeMember(userId: String) {
    memberOperations.onNext(Pair(userId) { members, selection -> members.remove(selection) })
    // Any add or remove reveals the positive button. setSingleMember does not.
    hidePositiveButtonSubject.onNext(false)
  }

  fun addMember(userId: String) {
    memberOperations.onNext(Pair(userId) { members, selection -> members.add(selection) })
    hidePositiveButtonSubject.onNext(false)
  }

  /**
   * After this operation the set holds exactly one id.
   */
  fun setSingleMember(userId: String) = memberOperations.onNext(Pair(userId) { members, selection ->
    // we first clear any old members so that the size of the chosenMembersFlow is at most 1
    members.clear()
    members.add(selection)
  })

  /**
   * Each read builds a new LiveData. The filter lets only true through and take(1) completes after
   * it, so this emits once when the button should show. With hidePositiveButton false it emits at
   * once.
   */
  val showPositiveButton: LiveData<Boolean>
    get() = hidePositiveButtonSubject
        .map { it.not() }
        .filter { it.not().not() }
        .take(1)
        .toFlowable(BackpressureStrategy.LATEST)
        .toLiveData()

  class Factory(
    private val app: Application,
    private val userRepository: UserRepository,
    private val startingMemberIds: Collection<String>,
    private  val hidePositiveButton: Boolean,
    private val pinnedToTopUserId: String?,
    private val includeGroups: Boolean,
    private val includeRoles: Boolean,
    private val includeCompanies: Boolean,
    private val includeRestrictedUsers: Boolean,
    private val includeRemovedUsers: Boolean,
    private val userUids: List<String>?,
    private val isUsingRfiQuery: Boolean
  ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(viewModelClass: Class<T>): T {
      // Exact class match only; subclasses are rejected.
      if (SearchableUserDialogViewModel::class.java == viewModelClass) {
        return SearchableUserDialogViewModel(
          app.resources, userRepository, startingMemberIds, hidePositiveButton, pinnedToTopUserId,
          includeGroups, includeRoles, includeCompanies, includeRestrictedUsers, includeRemovedUsers, userUids, isUsingRfiQuery) as T
      } else {
        // Any other ViewModel type fails here instead of getting a wrongly cast instance.
        throw IllegalArgumentException("Not valid for type ${viewModelClass.simpleName}")
      }
    }
  }

  internal data class PickableUserModel(
    override val user: UserModel,
    override val isPicked: Boolean
  ) : UserModelPickable

  data class PickableUserOrGroup(
    override val userOrGroup: UserModel,
    override val isPicked: Boolean
  ) : UserOrGroupPickable
}
