/*
 * Shows the comment thread for one destination and lets the user write and send comments,
 * optionally with mentions of users, companies and roles. Settings come from the arguments bundle
 * that attachArguments fills, and two view models for comments and mentions are built lazily from
 * injected factories using those settings. onViewCreated wires the list, the input, the send
 * button, back handling and the mention connector. onStart subscribes to the event and render
 * streams and loads comments; onStop drops those subscriptions and saves the draft. Tapping a
 * mention opens a user detail or user list child fragment in frag_container and hides the app bar
 * until back removes it.
 */
package com.ixlebex.android.components.comments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.MentionType
import com.ixlebex.android.components.R
import com.ixlebex.android.components.SimpleTextWatcher
import com.ixlebex.android.components.databinding.AcsCommentsFragmentBinding
import com.ixlebex.android.components.dialogs.TextDialogFragment
import com.ixlebex.android.components.mentions.AcsMentionSuggestionType
import com.ixlebex.android.components.mentions.AcsMentionsConnector
import com.ixlebex.android.components.mentions.AcsMentionsMobius
import com.ixlebex.android.components.team.TeamDetailFragment
import com.ixlebex.android.components.team.TeamDetailFragment.Companion.attachArguments
import com.ixlebex.android.components.team.TeamDetailsEvents
import com.ixlebex.android.components.users.AcsSimpleListUserModel
import com.ixlebex.android.components.users.AcsSimpleUsersEvents
import com.ixlebex.android.components.users.AcsSimpleUsersFragment
import com.ixlebex.android.components.users.AcsSimpleUsersFragment.Companion.attachArguments
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentIntArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentSerializableArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.FragmentStringArrayArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import com.ixlebex.android.domain.model.TeamDetailPayload
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * Has no no-argument constructor, so it must be created through a FragmentFactory that can supply
 * these dependencies; child fragments here are built the same way via
 * childFragmentManager.fragmentFactory.
 */
class AcsCommentsFragment @Inject constructor(
    private val analyticsExternalEvents: AnalyticsExternalEvents,
    commentsViewModelFactory: AcsCommentsMobiusFactory.FactoryFactory,
    mentionsViewModelFactory: AcsMentionsMobius.FactoryFactory,
    preferences: Preferences,
    val analytics: ProjectScopedAnalyticsDatasource,
    val teamDetailsEvents: TeamDetailsEvents,
    val simpleUserEvents: AcsSimpleUsersEvents,
    val textDialogEvents: TextDialogFragment.TextInputEvents
): Fragment(R.layout.acs_comments_fragment) {

    /**
     * Read from the arguments bundle under the ARG_ keys that attachArguments writes.
     */
    internal val projectUid by FragmentStringArgument(ARG_PROJECT_UID)
    internal val destinationUid by FragmentStringArgument(ARG_DESTINATION_UID)
    internal val destinationParentUid: String? by FragmentOptionalStringArgument(ARG_DESTINATION_PARENT_UID)
    internal val commentsType by FragmentSerializableArgument<CommentType>(ARG_COMMENT_TYPE)
    internal val useRfiExternalUsers by FragmentBooleanArgument(ARG_USE_RFI_EXTERNAL_USERS)

    private val maxCharacters: Int by FragmentIntArgument(ARG_MAX_CHARACTERS)
    private val enableMentions: Boolean by FragmentBooleanArgument(ARG_ENABLE_MENTIONS)
    private val customUserModelsOrder: Array<String> by FragmentStringArrayArgument(ARG_CUSTOM_USER_MODELS_ORDER)
    private val showToolbar: Boolean by FragmentBooleanArgument(ARG_SHOW_TOOLBAR)
    private val pushOperationDescriptionOverrideAddComment: String? by FragmentOptionalStringArgument(ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT)
    private val toolBarTitle: String? by FragmentOptionalStringArgument(ARG_TOOLBAR_TITLE)

    /**
     * Evaluated when the fragment is constructed; the !! throws at that moment if Preferences
     * holds no user id.
     */
    internal val currentUserId: String = preferences.oxygenUserId!!
    /**
     * Holds only the subscriptions made in onStart and is cleared in onStop, so each start
     * subscribes once and a restart does not stack duplicate handlers.
     */
    private val stopDisposables = CompositeDisposable()

    /**
     * Built on first access and kept across configuration changes; the factory lambda reads the
     * arguments, so the first access must come after attachArguments has run.
     */
    private val mentionsMobius: AcsMentionsMobius by viewModels {
        mentionsViewModelFactory.create(ProjectUid(projectUid), this.currentUserId, useRfiExternalUsers)
    }

    private val commentsMobius: AcsCommentsMobius by viewModels {
        commentsViewModelFactory.create(projectUid, destinationUid, destinationParentUid, currentUserId, commentsType, useRfiExternalUsers)
    }

    /**
     * Assigned in onViewCreated; the render subscriber in onStart uses it, which relies on
     * onViewCreated running before onStart.
     */
    private lateinit var commentsController: AcsCommentsController
    private val binding by viewBinding(AcsCommentsFragmentBinding::bind)
    /**
     * Created in onViewCreated even when mentions are off, but only bound to the input when
     * enableMentions is true.
     */
    private lateinit var acsMentionsConnector: AcsMentionsConnector

    /**
     * The addToBackStack flag only chooses add versus replace; the transaction is never put on the
     * back stack, and back is handled by removeFragmentByTag instead. With add, an open user list
     * stays underneath, so removing the detail by tag shows the list again.
     */
    private fun addUserInfoFragment(oxygenUid: String, isAdmin: Boolean, addToBackStack: Boolean = false) {

        var teamDetailFragment = childFragmentManager.fragmentFactory.instantiate(
            TeamDetailFragment::class.java.classLoader!!,
            TeamDetailFragment::class.java.name
        ) as TeamDetailFragment

        teamDetailFragment = teamDetailFragment.attachArguments(
            projectUid,
            true,
            showToolbar
        )

        teamDetailFragment.loadData(TeamDetailPayload(oxygenUid, "", isAdmin))

        val transaction = childFragmentManager.beginTransaction()

        // True only when coming from a user list click, so the detail sits on top of the list; the
        // back callback removes TAG_USER_DETAILS before TAG_USER_LIST, so one press closes the
        // detail and the next closes the list.
        if (addToBackStack) {
            transaction.add(R.id.frag_container, teamDetailFragment, TAG_USER_DETAILS)
        } else {
            transaction.replace(R.id.frag_container, teamDetailFragment, TAG_USER_DETAILS)
        }

        transaction.commit()
    }

    /**
     * Replaces whatever is in frag_container, so an open user detail or earlier list is dropped
     * rather than stacked.
     */
    private fun addUsersFragment(title: String, users: AcsSimpleListUserModel) {
        val usersFragment = (childFragmentManager.fragmentFactory.instantiate(
            AcsSimpleUsersFragment::class.java.classLoader!!,
            AcsSimpleUsersFragment::class.java.name
        ) as AcsSimpleUsersFragment).attachArguments(title, users, true, showToolbar)

        childFragmentManager.beginTransaction()
            .replace(R.id.frag_container, usersFragment, TAG_USER_LIST).commit()
    }

    override fun onStart() {
        super.onStart()

        // Every dialog event dismisses the dialog, but only a positive answer with mentions
        // enabled sends; the text and mentions are read when the user confirms, not when send was
        // tapped.
        textDialogEvents.events
            .subscribe {
                it.dialog.dismiss()
                if (it is TextDialogFragment.Event.OnPositive && enableMentions) {
                    val content = binding.commentEditText.text.toString()
                    val mentions =
                        acsMentionsConnector.getCurrentStateById(binding.commentEditText.id).mentions.toPgfMentions()
                    val json = MentionsHelper.createJsonFromMentions(content, mentions)
                    commentsMobius.sendComment(json, pushOperationDescriptionOverrideAddComment)
                    binding.commentEditText.setText("")
                }
            }
            .addTo(stopDisposables)

        // Back from the user list removes it and recalculates app bar visibility; a user tap opens
        // that user's detail on top of the list.
        simpleUserEvents.events
            .subscribe {
                when (it) {
                    is AcsSimpleUsersFragment.AcsSimpleUsersEvent.OnBackPressed -> {
                        removeFragmentByTag(TAG_USER_LIST)
                        restoreAppBarVisibility()
                    }

                    is AcsSimpleUsersFragment.AcsSimpleUsersEvent.OnUserClick -> {

                        hideKeyboard()
                        addUserInfoFragment(
                            it.oxygenUid,
                            mentionsMobius.currentState.isCurrentUserAdmin, true
                        )
                    }

                    else -> {
                        // ignore
                    }
                }
            }
            .addTo(stopDisposables)


        // Back from the user detail removes only the detail fragment, so a list beneath it stays
        // visible.
        teamDetailsEvents.events
            .subscribe {
                if (it is TeamDetailFragment.TeamDetailsEvent.OnBackPressed) {
                    removeFragmentByTag(TAG_USER_DETAILS)
                    restoreAppBarVisibility()
                }
            }
            .addTo(stopDisposables)


        // Turns the comments view model's analytics events into logged analytics events tagged
        // with the comment type; errors are only logged so the stream is not left unhandled.
        commentsMobius.eventRelay.ofType(AcsCommentsMobius.Event.ViewCommentsAnalytics::class.java)
            .subscribe(
                {
                    analytics.logAnalyticsEvent(
                        AnalyticsEvents.CommentsView(
                            it.commentsCount,
                            commentsType.analyticsValue
                        )
                    )
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(stopDisposables)

        commentsMobius.eventRelay.ofType(AcsCommentsMobius.Event.PostCommentAnalytics::class.java)
            .subscribe(
                {
                    // Length is measured on richText when present, else on text, and is 0 when
                    // both are null.
                    val commentText = it.comment.richText ?: it.comment.text
                    analytics.logAnalyticsEvent(
                        AnalyticsEvents.CommentsNewCommentPost(
                            commentText?.length ?: 0,
                            commentsType.analyticsValue
                        )
                    )
                    // Also forwards the posted comment to AnalyticsExternalEvents so listeners
                    // outside this fragment can react.
                    analyticsExternalEvents.onEvent(Event.CommentAdded(it.comment))
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(stopDisposables)

        // Each render toggles between the list and the empty state. The list is reversed before
        // display and the layout manager uses reverseLayout, so for comments [A, B, C] the adapter
        // gets [C, B, A] and C at position 0 is drawn at the bottom.
        commentsMobius.renderDataStream
            .subscribe(
                { render ->
                    if (render.listOfComments.isNotEmpty()) {
                        binding.commentsRecyclerView.isVisible = true
                        binding.commentsEmptyState.isVisible = false
                        commentsController.setData(render.listOfComments.reversed())
                    } else {
                        // On an empty list the controller data is not changed; the earlier models
                        // stay in the hidden RecyclerView.
                        binding.commentsRecyclerView.isVisible = false
                        binding.commentsEmptyState.isVisible = true
                    }
                    render.currentUser?.let { currentUser ->
                        binding.avatar.setAvatarDetails(
                            imageUrl = currentUser.photoUrl
                        )
                    }
                    // Every render that carries a draft overwrites the input text with it.
                    render.draft?.let { binding.commentEditText.setText(it) }
                },
                { error ->
                    Timber.e(error)
                }
            )
            .addTo(stopDisposables)

        // Dispatched after all subscriptions are in place, and again on every start.
        commentsMobius.dispatch(AcsCommentsMobius.Action.LoadComments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize mode keeps the input bar above the keyboard; onDestroy switches back to pan.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        if (savedInstanceState != null) {
            // Restores the activity title that onSaveInstanceState stored under "title".
            activity?.title = savedInstanceState.getString("title")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.empty_menu, menu)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onCreate can put the title back after the fragment is recreated.
        outState.putString("title", activity?.title.toString())
    }

    override fun onDestroy() {
        // Set before super.onDestroy while the activity is still reachable through
        // requireActivity.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroy()
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets onCreateOptionsMenu run, which inflates empty_menu into the host menu.
        setHasOptionsMenu(true)

        val linearLayoutManager = LinearLayoutManager(requireContext()).apply {
            // Items stack from the bottom, so position 0 is the bottom row and the newest input
            // area sits next to it.
            reverseLayout = true
            orientation = RecyclerView.VERTICAL
        }
        binding.commentsRecyclerView.layoutManager = linearLayoutManager
        // Hidden until the first render reports a non-empty list.
        binding.commentsRecyclerView.isVisible = false
        // Caps typed length at maxCharacters, which attachArguments defaults to 1000.
        binding.commentEditText.filters = arrayOf(
            InputFilter.LengthFilter(maxCharacters)
        )

        binding.commentEditText.hint = if (enableMentions) {
            Html.fromHtml("<small>${getString(R.string.add_comment_with_mentions)}</small>")
        } else {
            getString(R.string.add_comment)
        }

        // A mention tapped inside a comment is passed to the connector, which resolves it and
        // calls the click callback given to it below.
        commentsController = AcsCommentsController(
            currentUserUid = currentUserId,
            enableMentions = enableMentions,
            mentionClickListener = {
                acsMentionsConnector.onMentionClicked(it)
            })

        binding.commentsRecyclerView.setController(commentsController)

        // Tied to the view lifecycle. Removes the user detail first and only if there is none the
        // user list, one per press; when neither exists it disables itself and calls back again so
        // the next handler, normally the activity, takes it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!removeFragmentByTag(TAG_USER_DETAILS) && !removeFragmentByTag(TAG_USER_LIST)) {
                isEnabled = false
                requireActivity().onBackPressed()
            } else {
                restoreAppBarVisibility()
            }
        }

        // The callback hides the app bar first, then opens the child fragment for the kind of
        // mention tapped, logging which kind was selected.
        acsMentionsConnector =
            AcsMentionsConnector(
                requireContext(),
                mentionsMobius,
                currentUserId,
                analytics,
                commentsType
            ) {

                binding.alloyAppBar.isVisible = false

                when (it) {
                    is AcsMentionsMobius.MentionClick.UserClick -> {

                        hideKeyboard()
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.ProdexMentionViewSelect(
                                MentionType.USER,
                                commentsType.analyticsValue
                            )
                        )
                        // Opens the detail with replace, because no user list is open in this
                        // path.
                        addUserInfoFragment(it.userId, it.isAdmin)
                    }

                    is AcsMentionsMobius.MentionClick.CompanyClick -> {
                        hideKeyboard()
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.ProdexMentionViewSelect(
                                MentionType.COMPANY,
                                commentsType.analyticsValue
                            )
                        )

                        addUsersFragment(it.companyName, it.users)

                    }

                    is AcsMentionsMobius.MentionClick.RoleClick -> {
                        hideKeyboard()
                        analytics.logAnalyticsEvent(
                            AnalyticsEvents.ProdexMentionViewSelect(
                                MentionType.ROLE,
                                commentsType.analyticsValue
                            )
                        )
                        addUsersFragment(it.roleName, it.users)

                    }
                }
            }

        // With mentions off the connector never observes the lifecycle or binds to the input, and
        // the send path skips all mention handling.
        if (enableMentions) {

            viewLifecycleOwner.lifecycle.addObserver(acsMentionsConnector)

            // An empty order lets the connector use its default ordering; otherwise the given
            // order is passed as a list.
            if (customUserModelsOrder.isEmpty()) {
                acsMentionsConnector.bindMentions(binding.commentEditText)
            } else {
                acsMentionsConnector.bindMentions(
                    binding.commentEditText,
                    customUserModelsOrder.toList()
                )
            }
        }

        // Captured once so the delayed task checks the view lifecycle it was posted for.
        val viewLifecycle = viewLifecycleOwner.lifecycle
        // After each build with data, waits SCROLL_DELAY (300 ms) and then shows position 0, the
        // bottom comment, only if the view is still at least resumed when the task runs.
        commentsController.addModelBuildListener {
            if (!commentsController.currentData.isNullOrEmpty()) {
                binding.commentsRecyclerView.postDelayed(
                    {
                        if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            binding.commentsRecyclerView.scrollToPositionIfNotCompletelyVisible(0)
                        }
                    },
                    SCROLL_DELAY
                )
            }
        }

        val toolbar = binding
            .alloyAppBar
            .findViewById<Toolbar>(R.id.toolbar)

        // The arrow goes through activity back, which reaches the dispatcher callback above and so
        // closes child fragments first.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white_100)

        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Hides only the toolbar here; restoreAppBarVisibility also hides the whole app bar when
        // showToolbar is false.
        if (!showToolbar) {
            toolbar.isVisible = false
        }

        // Stays disabled until the input holds a non-whitespace character.
        binding.commentSendButton.isEnabled = false

        binding.commentEditText.addTextChangedListener(object : SimpleTextWatcher() {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trim makes input of only spaces, such as "   ", keep the button disabled and
                // grey.
                binding.commentSendButton.isEnabled = s.trim().isNotEmpty()
                binding.commentSendButton.iconTint = ContextCompat.getColorStateList(
                    requireContext(), if (binding.commentSendButton.isEnabled) {
                        R.color.colorPrimary
                    } else {
                        R.color.charcoal_500
                    }
                )
            }
        })

        // Sends plain text when mentions are off; with mentions on it may stop to ask for
        // confirmation, or send the text converted to mention JSON.
        binding.commentSendButton.setOnClickListener {
            var comment = binding.commentEditText.text.toString()

            if (enableMentions) {

                val currentState = acsMentionsConnector.getCurrentStateById(binding.commentEditText.id)

                // When enough members would be notified, a dialog is shown and the send is left to
                // the positive-answer handler in onStart, which rebuilds the JSON and clears the
                // input there.
                val (notifyMembers, notifyMembersMessage, notifyMembersTitle) = checkMembersConfirmation()
                if (notifyMembers) {

                    val textDialogFragment = (
                            childFragmentManager.fragmentFactory.instantiate(
                                TextDialogFragment::class.java.classLoader!!,
                                TextDialogFragment::class.java.name
                            ) as TextDialogFragment
                            ).apply {
                            this.arguments =
                                TextDialogFragment.Args.createArgs(
                                    notifyMembersTitle,
                                    notifyMembersMessage,
                                    R.string.send_anyway,
                                    R.string.go_back
                                )
                        }

                    textDialogFragment.show(childFragmentManager, TextDialogFragment::class.java.simpleName)
                    return@setOnClickListener
                }

                val mentions = currentState.mentions.toPgfMentions()

                comment = MentionsHelper.createJsonFromMentions(comment, mentions)

            }

            // The input is cleared right after sending, which also disables the send button
            // through the text watcher.
            commentsMobius.sendComment(comment, pushOperationDescriptionOverrideAddComment)
            binding.commentEditText.setText("")
        }

        // Falls back to the comments string when no title argument was given or it is empty.
        binding.alloyAppBar.toolbarTitle = toolBarTitle.ifNullOrEmpty(getString(R.string.comments))

        restoreAppBarVisibility()

        // Prefills the input from the draft the view model currently holds, or an empty string.
        binding.commentEditText.setText(commentsMobius.currentState.draft?.toString().orEmpty())

        // Each time the input gains focus a start event is logged and the cursor moves to the end
        // of the text.
        binding.commentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                analytics.logAnalyticsEvent(
                    AnalyticsEvents.CommentsNewCommentStart(
                        commentsType.analyticsValue
                    )
                )
                binding.commentEditText.setSelection(binding.commentEditText.length())
            }
        }
    }

    /**
     * isVisible is a non-null Boolean, so ?.isVisible is null only when no fragment has that tag.
     * The app bar therefore shows only when neither child fragment exists and showToolbar is true;
     * a present but hidden list still keeps it hidden.
     */
    private fun restoreAppBarVisibility() {
        binding.alloyAppBar.isVisible =
            listOf(
                TAG_USER_LIST,
                TAG_USER_DETAILS
            ).all { childFragmentManager.findFragmentByTag(it)?.isVisible == null }
                    && showToolbar
    }



    /**
     * Trimmed text is saved, so a draft of only spaces is saved as empty.
     */
    private fun saveDraft() {
        commentsMobius.dispatch(
            AcsCommentsMobius.Action.SaveDraft(
                binding.commentEditText.text.toString().trim()
            )
        )
    }

    /**
     * Subscriptions are cleared before saving, and the view is still present here so the input can
     * be read.
     */
    override fun onStop() {
        super.onStop()
        stopDisposables.clear()
        saveDraft()
    }

    /**
     * commitNow removes the fragment before returning, so a following restoreAppBarVisibility no
     * longer finds it by tag; returns whether a fragment with that tag existed.
     */
    private fun removeFragmentByTag(tag: String): Boolean {
        childFragmentManager.findFragmentByTag(tag)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
            return true
        }
        return false
    }

    /**
     * Returns whether to confirm, the dialog message and the dialog title. Only company and role
     * mentions count, each once per uid, and each adds its totalMembers from validMentions or 0
     * when not found; a company with 3 members and a role with 2 give 5, which reaches the
     * threshold.
     */
    private fun checkMembersConfirmation(): Triple<Boolean, String, String> {
        val state = acsMentionsConnector.getCurrentStateById(binding.commentEditText.id)
        val companiesAndRoles = state.mentions.filter {
            it.mentionType != AcsMentionSuggestionType.USER
        }.distinctBy {
            it.oxygenUid
        }

        val totalMembers = companiesAndRoles.sumOf { mention ->
            state.validMentions.firstOrNull { it.oxygenUid == mention.oxygenUid }?.totalMembers ?: 0
        }

        // Zero names give an empty text, one or two names are listed in full (two joined with the
        // and string), and more than two show the first two in quotes, with ": " removed from role
        // names, plus the count of the rest, so four mentions give two names and 2.
        val mentionsText = when (companiesAndRoles.size) {
            0 -> ""
            1 -> getString(R.string.notify_members_singular_double_prefix, companiesAndRoles[0].text)
            2 -> getString(
                R.string.notify_members_singular_double_prefix,
                companiesAndRoles.joinToString(" ${getString(R.string.and)} ") { it.text }
            )
            else -> getString(
                R.string.notify_members_plural_prefix,
                getString(
                    R.string.more_than_2_members,
                    companiesAndRoles.take(2)
                        .joinToString { "\"${
                            if (it.mentionType == AcsMentionSuggestionType.ROLE) {
                                it.text.replace(": ", "")
                            } else {
                                it.text
                            }
                        }\""},
                    companiesAndRoles.size - 2
                )
            )
        }

        val message = getString(R.string.notify_members_postfix, mentionsText)

        val title = getString(R.string.notify_members_title, totalMembers)

        // The threshold is NOTIFICATION_CONFIRMATION_MEMBERS_SIZE, so 4 members send at once and 5
        // ask first.
        return Triple(
            totalMembers >= NOTIFICATION_CONFIRMATION_MEMBERS_SIZE,
            message,
            title,
        )
    }

    /**
     * One instance per activity scope; it receives a CommentAdded for each posted comment.
     */
    @ActivityScope
    class AnalyticsExternalEvents @Inject constructor() : Events<Event>()

    /**
     * Events this fragment publishes to AnalyticsExternalEvents.
     */
    sealed class Event {
        data class CommentAdded(val comment: CommentDraftModel) : Event()
    }

    companion object {
        const val ARG_PROJECT_UID = "ARG_PROJECT_UID"
        const val ARG_DESTINATION_UID = "ARG_DESTINATION_UID"
        const val ARG_DESTINATION_PARENT_UID = "ARG_DESTINATION_PARENT_UID"
        const val ARG_COMMENT_TYPE = "ARG_COMMENT_TYPE"
        const val ARG_USE_RFI_EXTERNAL_USERS = "ARG_USE_RFI_EXTERNAL_USERS"
        const val ARG_MAX_CHARACTERS = "ARG_MAX_CHARACTERS"
        const val ARG_ENABLE_MENTIONS = "ARG_ENABLE_MENTIONS"
        const val ARG_CUSTOM_USER_MODELS_ORDER = "ARG_CUSTOM_USER_MODELS_ORDER"
        const val ARG_SHOW_TOOLBAR = "ARG_SHOW_TOOLBAR"
        const val ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT =
            "ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT"
        const val ARG_TOOLBAR_TITLE = "ARG_TOOLBAR_TITLE"
        /**
         * Tags used to find, remove and check the user list and user detail child fragments.
         */
        const val TAG_USER_LIST = "TAG_USER_LIST"
        const val TAG_USER_DETAILS = "TAG_USER_DETAILS"

        /**
         * Delay in milliseconds before scrolling to the bottom comment after a model build.
         */
        const val SCROLL_DELAY = 300L
        const val NOTIFICATION_CONFIRMATION_MEMBERS_SIZE = 5
        const val CUSTOM_USER_MODEL_SPLIT_SEPARATOR = ","

        /**
         * Creates the bundle if needed and merges these values into it with putAll, so other keys
         * already there stay and these keys are overwritten; null optional strings are stored as
         * null. Must run before the view models are first used, since their factories read these
         * arguments, and it returns the same fragment for chaining.
         */
        fun AcsCommentsFragment.attachArguments(
            projectUid: String,
            destinationUid: String,
            destinationParentUid: String? = null,
            commentType: CommentType,
            useRfiExternalUsers: Boolean = false,
            maxCharacters: Int = 1000,
            enableMentions: Boolean = false,
            customUserModelsOrder: Array<String> = emptyArray(),
            showToolbar: Boolean = true,
            pushOperationDescriptionOverrideAddComment: String? = null,
            toolBarTitle: String? = null
        ): AcsCommentsFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply {
                putString(ARG_PROJECT_UID, projectUid)
                putString(ARG_DESTINATION_UID, destinationUid)
                putString(ARG_DESTINATION_PARENT_UID, destinationParentUid)
                putSerializable(ARG_COMMENT_TYPE, commentType)
                putBoolean(ARG_USE_RFI_EXTERNAL_USERS, useRfiExternalUsers)
                putInt(ARG_MAX_CHARACTERS, maxCharacters)
                putBoolean(ARG_ENABLE_MENTIONS, enableMentions)
                putStringArray(ARG_CUSTOM_USER_MODELS_ORDER, customUserModelsOrder)
                putBoolean(ARG_SHOW_TOOLBAR, showToolbar)
                putString(
                    ARG_PUSH_OPERATION_DESCRIPTION_OVERRIDE_ADD_COMMENT,
                    pushOperationDescriptionOverrideAddComment
                )
                putString(ARG_TOOLBAR_TITLE, toolBarTitle)
            })
            return this
        }
    }
}
