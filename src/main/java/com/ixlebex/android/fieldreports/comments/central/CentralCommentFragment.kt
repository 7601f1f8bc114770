/*
 * Shows the comment items of one form instance from a Mobius loop and opens a comment thread when
 * an item is chosen. The loop is built lazily from the instance UID argument, so attachArguments
 * must run before the fragment is first used. onResume subscribes to the render stream, which
 * feeds the Epoxy controller, and to GoToCommentThread events; onPause clears both, so they are
 * live only while the fragment is resumed. A thread event sets the activity title, then pushes
 * either an AcsCommentsFragment or a CommentThreadFragment through FragmentChangeEvents under
 * COMMENTS_TAG, chosen by the mentions flag.
 */
package com.ixlebex.android.fieldreports.comments.central

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixlebex.android.R
import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.comments.AcsCommentsFragment.Companion.attachArguments
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentCentralCommentBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper
import com.ixlebex.android.fieldreports.comments.thread.CommentThreadFragment
import com.ixlebex.android.fieldreports.comments.thread.CommentThreadFragment.Companion.attachArguments
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.sync.project.SyncOption
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

class CentralCommentFragment @Inject constructor(
    factory: CentralCommentMobius.Factory,
    private val projectUid: ProjectUid,
    private val projectFlags: ProjectFlags,
    private val fragmentEvents: FragmentChangeEvents,
    private val pgfPartialSyncPollingHelper: PgfPartialSyncPollingHelper,
    private val projectMode: ProjectMode
) : Fragment(R.layout.fragment_central_comment) {
    /**
     * Read from the arguments under INSTANCE_UID, which attachArguments writes.
     */
    internal val instanceUid by FragmentStringArgument(INSTANCE_UID)
    /**
     * Lazy, so the loop is created on first access (the first resume or a row click) and reused
     * after that.
     */
    private val mobius by lazy {
        factory.create(
            this,
            instanceUid = instanceUid
        )
    }

    /**
     * Built with the fragment, but its lambda reaches mobius only when a row is clicked, so
     * building it does not create the loop.
     */
    private val controller = CentralCommentController {
        mobius.dispatch(CentralCommentMobius.Action.CommentItemClick(it))
    }

    private val binding by viewBinding(FragmentCentralCommentBinding::bind)
    /**
     * Holds only the subscriptions made in onResume; onPause clears it rather than disposing it,
     * so it can take new ones on the next resume.
     */
    private val pauseDisposable = CompositeDisposable()

    companion object {
        const val INSTANCE_UID = "instance_uid"
        const val COMMENTS_TAG = "comments_tag"

        // Creates a Bundle only when none is set, then merges the UID into it, so any arguments
        // already present are kept; returns the same fragment so calls can be chained.
        fun CentralCommentFragment.attachArguments(instanceUid: String): CentralCommentFragment {
            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                bundleOf(
                    INSTANCE_UID to instanceUid
                )
            )

            return this
        }
    }

    /**
     * Builds the thread fragment through the child fragment manager's factory, not a direct
     * constructor call, and hands it to fragmentEvents instead of committing a transaction here.
     */
    private fun goToFormsCommentThread(entityUrn: String) {
        fragmentEvents.onEvent(
            FragmentChange.FragmentToChange(
                fragment = childFragmentManager.fragmentFactory.run {
                    instantiate(
                        CommentThreadFragment::class.java.classLoader!!,
                        CommentThreadFragment::class.java.name
                    ) as CommentThreadFragment
                }.attachArguments(entityUrn = entityUrn),
                backStackTag = COMMENTS_TAG
            )
        )
    }

    private fun onGoToAcsCommentThread(event: CentralCommentMobius.Events.GoToCommentThread) {
        // This AcsCommentsFragment is opened on the form's comment destination with mentions on,
        // the form's permissioned users as mention suggestions and the push description override.
        fragmentEvents.onEvent(
                FragmentChange.FragmentToChange(
                        fragment = childFragmentManager.fragmentFactory.run {
                            instantiate(
                                    AcsCommentsFragment::class.java.classLoader!!,
                                    AcsCommentsFragment::class.java.name
                            ) as AcsCommentsFragment
                        }.attachArguments(
                                projectUid = projectUid.uidString,
                                destinationUid = event.entityUrn.toString(),
                                commentType = CommentType.FORMS,
                                enableMentions = true,
                                customUserModelsOrder = event.allPermissionedUsers,
                                pushOperationDescriptionOverrideAddComment = event.pushOperationOverrideAddComment
                        ),
                        backStackTag = COMMENTS_TAG
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a thread replaces the title that the thread
        // event set.
        activity?.title = getString(R.string.select_section_or_question)
        // Only the comment list is taken from each render state; an error is logged and ends this
        // subscription until the next resume.
        mobius.renderDataStream.map { it.commentList }
            .subscribe({ controller.setData(it) }, Timber::e)
            .addTo(pauseDisposable)

        mobius.eventRelay.ofType(CentralCommentMobius.Events.GoToCommentThread::class.java)
            .subscribe({
                // For example, the title "3. Exits" gives the first token "3.", which becomes the
                // section string filled with "3". An empty formatted result leaves the current
                // title unchanged.
                extractTitle(it.title)?.takeIf { s -> s.isNotEmpty() }?.let { newTitle ->
                    activity?.title = newTitle
                }
                // With the mentions flag on, the ACS comments screen opens; with it off, the forms
                // thread screen opens with only the URN.
                if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS_MENTIONS)) {
                    onGoToAcsCommentThread(it)
                } else {
                    goToFormsCommentThread(it.entityUrn.toString())
                }
            }, Timber::e)
            .addTo(pauseDisposable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.empty_menu, menu)
    }

    // A leading token ending in '.' names a section, any other token a question.
    @VisibleForTesting
    fun extractTitle(title: String) = title
        .split(" ")
        .firstOrNull()
        ?.run {
            // For the title "Q4 Fire", the token "Q4" does not end in '.', so the question string
            // is filled with "Q4". For "2.", the dot is removed and the section string gets "2".
            when (lastOrNull()) {
                '.' -> getString(R.string.forms_section_title_comments, replace(".", ""))
                else -> getString(R.string.forms_question_title_comments, this)
            }
        }

    override fun onPause() {
        super.onPause()
        pauseDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which then inflates the empty menu.
        setHasOptionsMenu(true)
        binding.commentList.setController(controller)

        // Polling starts only when form comments are enabled and the project is in BUILD mode; in
        // every other case this fragment starts no polling.
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS) && projectMode == ProjectMode.BUILD) {
            pgfPartialSyncPollingHelper.startPolling(this, SyncOption.FORMS_COMMENTS)
        }
    }
}
