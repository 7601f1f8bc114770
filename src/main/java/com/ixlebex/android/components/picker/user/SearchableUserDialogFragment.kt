/*
 * Shows a searchable dialog where the user picks users for a project, and groups, roles or
 * companies too when those flags are on. Every setting comes from the arguments bundle that
 * attachArguments fills, so it must be attached before the dialog is built. buildDialog inflates
 * the layout and sends adapter clicks to a view model keyed per project. It then observes the view
 * model's LiveData to drive the loading state, the positive button, the selection cap and the
 * final result. Rows that get picked or unpicked also go into PublishSubjects that callers reach
 * through resultUserModel, onMemberAdded, onMemberRemoved and onUserModelRemoved.
 */
package com.ixlebex.android.components.picker.user

import android.app.Application
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.toLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.FragmentDialogSearchPickerBinding
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.interfaces.UserModelPickable
import com.ixlebex.android.core.interfaces.UserOrGroupPickable
import com.ixlebex.android.core.search.SearchDialogFragment
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentOptionalStringListArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringListArgument
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.ProjectUid
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import javax.inject.Inject

/**
 * Contributed as a Fragment multibinding in ProjectScope, keyed by its own class, so it is built
 * by injection with the project uid, mode, repository and Picasso.
 */
@ContributesMultibinding(boundType = Fragment::class, scope = ProjectScope::class)
@FragmentKey(SearchableUserDialogFragment::class)
class SearchableUserDialogFragment @Inject constructor(
  private val projectUid: ProjectUid,
  private val projectMode: ProjectMode,
  private val userRepository: UserRepository,
  private val picasso: Picasso
) : SearchDialogFragment() {

  // listens to selections
  private val userAdded = PublishSubject.create<UserModelPickable>()
  /**
   * Gets rows that were already picked when clicked in MULTI mode, that is, rows being unpicked.
   */
  private val userRemoved = PublishSubject.create<UserModelPickable>()
  /**
   * Gets the chosen list from the chosenMembers observer and then completes; resultUserModel
   * exposes it read-only.
   */
  private val results = PublishSubject.create<List<UserModel>>()
  /**
   * Defaults to Int.MAX_VALUE, so without a limit argument additions are never disabled.
   */
  private val selectionLimit by FragmentIntArgument(Args.SELECTION_LIMIT, Int.MAX_VALUE)

  /**
   * Starting members for the view model; attachArguments always writes this key, using an empty
   * list by default.
   */
  private val originalMemberIds by FragmentStringListArgument(Args.DEFAULT_MEMBERS)
  /**
   * Optional, and passed to both the view model factory and the adapter.
   */
  private val pinnedToTopUserId by FragmentOptionalStringArgument(Args.PINNED_TO_TOP_USER_ID)

  /**
   * These five flags go unchanged to the view model factory; attachArguments defaults groups,
   * roles and companies to true, and restricted and removed users to false.
   */
  private val includeGroups by FragmentBooleanArgument(Args.INCLUDE_GROUPS)
  private val includeRoles by FragmentBooleanArgument(Args.INCLUDE_ROLES)
  private val includeCompanies by FragmentBooleanArgument(Args.INCLUDE_COMPANIES)
  private val includeRestrictedUsers by FragmentBooleanArgument(Args.INCLUDE_RESTRICTED_USERS)
  private val includeRemovedUsers by FragmentBooleanArgument(Args.INCLUDE_REMOVED_USERS)

  /**
   * Only forwarded to the view model; the show listener hides the positive button in every case
   * until showPositiveButton emits.
   */
  private val hidePositiveButton by FragmentBooleanArgument(Args.HIDE_POSITIVE_BUTTON_AT_START)
  /**
   * Null when attachArguments got no userUids, because that key is written only for a non-null
   * list.
   */
  private val userUids by FragmentOptionalStringListArgument(Args.USER_UIDS)
  /**
   * Goes to the view model factory, while isUsingRfiHint below only changes the search view's
   * query hint.
   */
  private val isUsingRfiQuery by FragmentBooleanArgument(Args.IS_USING_RFI_QUERY)
  private val isUsingRfiHint by FragmentBooleanArgument(Args.IS_USING_RFI_HINT)
  /**
   * attachArguments always writes this key; the value goes to the adapter.
   */
  private val currentUserId by FragmentStringArgument(Args.CURRENT_USER_ID)

  /**
   * Parses the enum name that attachArguments stores; a missing key throws through error(), and an
   * unknown name throws from valueOf.
   */
  val clickMode by lazy {
    FilterableUserModelAdapter.ClickModes.valueOf(
      requireArguments().getString(Args.CLICK_MODE) ?: error("No click mode string found")
    )
  }

  /**
   * Lazy, so it needs an attached context on first use. The key TAG plus the project uid string
   * gives each project its own view model in this fragment's store. The factory runs only when no
   * view model exists under that key, so changed arguments do not rebuild an existing one.
   */
  private val viewModel by lazy {
    val application = requireContext().applicationContext as Application

    val factory = SearchableUserDialogViewModel.Factory(
      app = application,
      userRepository = userRepository,
      startingMemberIds = originalMemberIds,
      hidePositiveButton = hidePositiveButton,
      pinnedToTopUserId = pinnedToTopUserId,
      includeGroups = includeGroups,
      includeRoles = includeRoles,
      includeCompanies = includeCompanies,
      includeRestrictedUsers = includeRestrictedUsers,
      includeRemovedUsers = includeRemovedUsers,
      userUids = userUids,
      isUsingRfiQuery = isUsingRfiQuery
    )

    ViewModelProvider(this, factory).get(TAG + projectUid.uidString, SearchableUserDialogViewModel::class.java)
  }

  /**
   * Assigned in buildDialog; calling onSearchQueryChanged before that throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var adapter: FilterableUserModelAdapter
  private val disposables = CompositeDisposable()

  /**
   * Holds a value only from buildDialog until onDestroyView; outside that span the binding getter
   * throws.
   */
  private var _binding: FragmentDialogSearchPickerBinding? = null
  private val binding get() = _binding!!

  /**
   * Inflates with a null parent because the view goes into the alert dialog. All LiveData
   * observers here are tied to this fragment's lifecycle.
   */
  override fun buildDialog(builder: MaterialAlertDialogBuilder, savedInstanceState: Bundle?): Dialog {
    val view = requireActivity().layoutInflater.inflate(R.layout.fragment_dialog_search_picker, null)
    _binding = FragmentDialogSearchPickerBinding.bind(view)
    title.setText(requireArguments().getInt(Args.TITLE))

    // SINGLE_SHOW_SELECTION rows use radio buttons; SINGLE and MULTI rows use check boxes.
    val rowLayoutForChoiceIndicator =
      if (clickMode == FilterableUserModelAdapter.ClickModes.SINGLE_SHOW_SELECTION) {
        R.layout.user_or_group_row_radio_button
      } else {
        R.layout.user_or_group_row_check_box
      }

    if (isUsingRfiHint) {
      searchView.queryHint = getString(R.string.rfi_search_by_user_or_company)
    }

    adapter = FilterableUserModelAdapter(
      requireActivity(),
      picasso,
      clickMode,
      rowLayoutForChoiceIndicator,
      projectMode,
      pinnedToTopUserId,
      currentUserId
    )

    // Any kind of dismissal cancels the view model selection and completes the add and remove
    // subjects. The hasComplete checks skip subjects that onSuccess already completed.
    val builderWithView = builder.setView(view)
      .setOnDismissListener {
        viewModel.onCancelSelection()
        if (!userAdded.hasComplete()) {
          userAdded.onComplete()
        }
        if (!userRemoved.hasComplete()) {
          userRemoved.onComplete()
        }
      }

    // Each button exists only when its label was attached. Positive and neutral both call
    // onSuccess, while the negative button just closes the dialog.
    if (requireArguments().containsKey(Args.POSITIVE_LABEL)) {
      builderWithView.setPositiveButton(requireArguments().getInt(Args.POSITIVE_LABEL)) { _, _ -> this.onSuccess() }
    }
    if (requireArguments().containsKey(Args.NEGATIVE_LABEL)) {
      builderWithView.setNegativeButton(requireArguments().getInt(Args.NEGATIVE_LABEL), null)
    }
    if (requireArguments().containsKey(Args.NEUTRAL_LABEL)) {
      builderWithView.setNeutralButton(requireArguments().getInt(Args.NEUTRAL_LABEL)) { _, _ -> this.onSuccess() }
    }

    val dialog = builderWithView.create()

    // Buttons can only be looked up once the dialog is shown, so their visibility and listeners
    // are set here. Any emission of showPositiveButton reveals the positive button, except in
    // SINGLE mode, where a click already finishes the pick.
    dialog.setOnShowListener {
      val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
      // Hidden until the view model reports that it should be shown
      button.visibility = View.GONE
      viewModel.showPositiveButton.observe(this, androidx.lifecycle.Observer {
        if (clickMode != FilterableUserModelAdapter.ClickModes.SINGLE) {
          button.visibility = View.VISIBLE
        }
      })
      // Setting the neutral button's own click listener after show replaces the onSuccess handler
      // from creation, so the neutral button clears all members and does not close the dialog.
      dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener { viewModel.removeAllMembers() }
    }

    // A null list or one below the limit keeps additions enabled. For example, a limit of 5 with 5
    // current members disables additions.
    viewModel.currentMemberList.observe(this, androidx.lifecycle.Observer {
      adapter.setDisableAdditions(it != null && it.size >= selectionLimit)
    })

    // A null list still completes results, so subscribers see completion with no value. Dismissing
    // then also runs the dismiss listener.
    viewModel.chosenMembers.observe(this, androidx.lifecycle.Observer { userModels ->
      if (userModels != null) {
        results.onNext(userModels)
      }
      results.onComplete()
      dialog.dismiss()
    })

    viewModel.chosenMembers.observe(this, androidx.lifecycle.Observer { userModels ->
      if (userModels != null) {
        results.onNext(userModels)
      }
      results.onComplete()
      dialog.dismiss()
    })

    // Zero means not set; the prompt text is shown only when a prompt title is also set.
    val promptTitle = requireArguments().getInt(Args.PROMPT_TITLE, 0)
    val promptText = requireArguments().getInt(Args.PROMPT_TEXT, 0)
    if (promptTitle != 0) {
      binding.promptBox.setTitle(promptTitle)
      if (promptText != 0) {
        binding.promptBox.setText(promptText)
      }
      binding.promptFrame.isVisible = true
    }

    // The list stays hidden until getPossibleMembers delivers a non-empty list.
    val recyclerView = binding.recyclerView
    with(recyclerView) {
      isVisible = false
      layoutManager = LinearLayoutManager(activity)
      adapter = this@SearchableUserDialogFragment.adapter
    }

    // Clicks are passed through to the view model and the selection streams.
    adapter.clickObservable
        .subscribe {
          // In MULTI mode a click toggles the row: a picked row is removed, any other row is
          // added, and the row goes to the matching subject. Other modes replace the selection
          // with a single member. Only SINGLE saves at once; SINGLE_SHOW_SELECTION waits for a
          // button.
          if (clickMode == FilterableUserModelAdapter.ClickModes.MULTI) {
            if (it.isPicked) {
              viewModel.removeMember(it.user.uid)
              userRemoved.onNext(it)
            } else {
              viewModel.addMember(it.user.uid)
              userAdded.onNext(it)
            }
          } else {
            viewModel.setSingleMember(it.user.uid)
            // For this mode, each click is a choice, so terminate instantly.
            if (clickMode == FilterableUserModelAdapter.ClickModes.SINGLE) {
              onSuccess()
            }
          }
        }
        .addTo(disposables)

    // Starts in the loading state, with the spinner shown and both dividers hidden.
    val loading = binding.loading
    val topDivider = binding.topDivider
    val bottomDivider = binding.bottomDivider
    loading.visibility = View.VISIBLE
    topDivider.root.visibility = View.GONE
    bottomDivider.root.visibility = View.GONE

    // An empty list leaves the loading state as it is, but the data still goes to the adapter.
    viewModel.getPossibleMembers().observe(this, androidx.lifecycle.Observer { data ->
      if (data!!.isNotEmpty()) {
        loading.visibility = View.GONE
        topDivider.root.visibility = View.VISIBLE
        bottomDivider.root.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
      }
      adapter.setAndFilterSingleSectionData(data)
    })
    return dialog
  }

  /**
   * Saves through the view model and completes the add and remove subjects; results completes only
   * from the chosenMembers observer.
   */
  private fun onSuccess() {
    viewModel.onSaveSelection()
    userAdded.onComplete()
    userRemoved.onComplete()
  }

  /**
   * Sends each query change to the adapter's filter.
   */
  override fun onSearchQueryChanged(query: String) {
    adapter.setFilter(query)
  }

  /**
   * Bundle keys shared by the argument delegates, buildDialog and attachArguments.
   */
  private interface Args {
    companion object {
      const val TITLE = "dialog_title"
      const val DEFAULT_MEMBERS = "default_member_user_ids"

      const val PROMPT_TITLE = "prompt_title"
      const val PROMPT_TEXT = "prompt_text"

      const val POSITIVE_LABEL = "positive_label"
      const val NEGATIVE_LABEL = "negative_label"
      const val NEUTRAL_LABEL = "neutral_label"

      // Must be string serializable of enum ClickModes
      const val CLICK_MODE = "single_or_multi_selectfulness"

      const val SELECTION_LIMIT = "selection_limit"

      const val PINNED_TO_TOP_USER_ID = "pinned_to_top_user_id"

      const val INCLUDE_GROUPS = "INCLUDE_GROUPS"
      const val INCLUDE_ROLES = "INCLUDE_ROLES"
      const val INCLUDE_COMPANIES = "INCLUDE_COMPANIES"
      const val INCLUDE_RESTRICTED_USERS = "INCLUDE_RESTRICTED_USERS"
      const val INCLUDE_REMOVED_USERS = "INCLUDE_REMOVED_USERS"

      const val HIDE_POSITIVE_BUTTON_AT_START = "hide_positive_button_at_start"

      const val USER_UIDS = "user_uids"

      const val IS_USING_RFI_QUERY = "is_using_rfi_query"
      const val IS_USING_RFI_HINT = "is_using_rfi_hint"
      const val CURRENT_USER_ID = "current_user_id"
    }
  }

  /**
   * hide() stops callers from casting back to the subject and pushing values.
   */
  fun resultUserModel(): Observable<out List<UserModel>> {
    return results.hide()
  }

  /**
   * Each row is rewrapped as PickableUserOrGroup with the same user and isPicked. For added rows
   * isPicked is the state before the click, so it is false. The stream becomes a Flowable so
   * toLiveData can take it, and it is observed with this fragment's lifecycle.
   */
  fun onMemberAdded(onMemberAdded: Observer<UserOrGroupPickable>) {
    userAdded.map { userPickable ->
          SearchableUserDialogViewModel.PickableUserOrGroup(userPickable.user, userPickable.isPicked)
        }
        .toFlowable(BackpressureStrategy.BUFFER)
        .toLiveData().observe(this, onMemberAdded)
  }

  /**
   * Same wrapping as onMemberAdded, but these rows were picked when clicked, so isPicked is true.
   */
  fun onMemberRemoved(onMemberRemoved: Observer<UserOrGroupPickable>) {
    userRemoved.map { userPickable ->
          SearchableUserDialogViewModel.PickableUserOrGroup(userPickable.user, userPickable.isPicked)
        }
        .toFlowable(BackpressureStrategy.BUFFER)
        .toLiveData().observe(this, onMemberRemoved)
  }

  /**
   * Passes the raw UserModelPickable rows on without rewrapping them.
   */
  fun onUserModelRemoved(onUserModelRemoved: Observer<UserModelPickable>) {
    userRemoved.toFlowable(BackpressureStrategy.BUFFER).toLiveData()
      .observe(this, onUserModelRemoved)
  }

  /**
   * Drops the binding and the click subscription; the subjects and the view model are kept.
   */
  override fun onDestroyView() {
    _binding = null
    disposables.clear()
    super.onDestroyView()
  }

  companion object {
    /**
     * Also used as the prefix of the view model key.
     */
    val TAG: String = SearchableUserDialogFragment::class.java.simpleName

    /**
     * Merges into any existing arguments instead of replacing them. Labels and userUids are
     * written only when non-null, so a missing key means no button or a null userUids.
     * pinnedToTopUserId and currentUserid have no defaults.
     */
    fun SearchableUserDialogFragment.attachArguments(
      @StringRes title: Int = R.string.people,
      @StringRes promptTitle: Int = 0,
      @StringRes promptText: Int = 0,
      @StringRes positiveLabel: Int? = null,
      @StringRes negativeLabel: Int? = null,
      @StringRes neutralLabel: Int? = null,
      defaultMembers: ArrayList<String> = arrayListOf(),
      hidePositiveButton: Boolean = false,
      pinnedToTopUserId: String,
      currentUserid: String,
      clickMode: FilterableUserModelAdapter.ClickModes = FilterableUserModelAdapter.ClickModes.SINGLE,
      selectionLimit: Int = Int.MAX_VALUE,
      includeGroups: Boolean = true,
      includeRoles: Boolean = true,
      includeCompanies: Boolean = true,
      includeRestrictedUsers: Boolean = false,
      includeRemovedUsers: Boolean = false,
      userUids: ArrayList<String>? = null,
      isUsingRfiQuery: Boolean = false,
      isUsingRfiHint: Boolean = false
    ): SearchableUserDialogFragment = apply {
      // Creates a bundle first so that requireArguments below cannot throw.
      if (arguments == null) {
        arguments = Bundle()
      }
      val oldArgs = requireArguments()
      val newArgs = Bundle().apply {
        putInt(SearchableUserDialogFragment.Args.TITLE, title)
        putStringArrayList(SearchableUserDialogFragment.Args.DEFAULT_MEMBERS, defaultMembers)
        putInt(SearchableUserDialogFragment.Args.PROMPT_TITLE, promptTitle)
        putInt(SearchableUserDialogFragment.Args.PROMPT_TEXT, promptText)
        putString(SearchableUserDialogFragment.Args.CLICK_MODE, clickMode.name)
        putInt(SearchableUserDialogFragment.Args.SELECTION_LIMIT, selectionLimit)
        putBoolean(SearchableUserDialogFragment.Args.HIDE_POSITIVE_BUTTON_AT_START, hidePositiveButton)
        putString(SearchableUserDialogFragment.Args.PINNED_TO_TOP_USER_ID, pinnedToTopUserId)
        putString(SearchableUserDialogFragment.Args.CURRENT_USER_ID, currentUserid)
        putBoolean(SearchableUserDialogFragment.Args.INCLUDE_GROUPS, includeGroups)
        putBoolean(SearchableUserDialogFragment.Args.INCLUDE_ROLES, includeRoles)
        putBoolean(SearchableUserDialogFragment.Args.INCLUDE_COMPANIES, includeCompanies)
        putBoolean(SearchableUserDialogFragment.Args.INCLUDE_RESTRICTED_USERS, includeRestrictedUsers)
        putBoolean(SearchableUserDialogFragment.Args.INCLUDE_REMOVED_USERS, includeRemovedUsers)
        putBoolean(SearchableUserDialogFragment.Args.IS_USING_RFI_QUERY, isUsingRfiQuery)
        putBoolean(SearchableUserDialogFragment.Args.IS_USING_RFI_HINT, isUsingRfiHint)

        positiveLabel?.let { putInt(SearchableUserDialogFragment.Args.POSITIVE_LABEL, it) }
        negativeLabel?.let {putInt(SearchableUserDialogFragment.Args.NEGATIVE_LABEL, it) }
        neutralLabel?.let { putInt(SearchableUserDialogFragment.Args.NEUTRAL_LABEL, it) }

        userUids?.let { putStringArrayList(SearchableUserDialogFragment.Args.USER_UIDS, it) }
      }
      // putAll overwrites matching keys, but a label key left by an earlier call stays when a
      // later call passes null.
      oldArgs.putAll(newArgs)
    }
  }
}
