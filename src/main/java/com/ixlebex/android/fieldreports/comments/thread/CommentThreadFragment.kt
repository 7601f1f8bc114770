/*
 * Shows the comment thread for one entity. It forwards user input to a CommentThreadMobius
 * instance and renders what that instance emits. The entity urn and a start-new-form flag arrive
 * as fragment arguments set by attachArguments. Typing, the post button and the menu item dispatch
 * actions. Between onResume and onPause, subscriptions held in pauseDisposable draw the comment
 * list, edit text and title, and turn relay events into FragmentChangeEvents. In BUILD mode with
 * the forms-comments flag on, the partial sync poller also starts when the view is created.
 */
package com.ixlebex.android.fieldreports.comments.thread

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.ixlebex.android.R
import com.ixlebex.android.core.util.FragmentBooleanArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.core.util.viewBinding
import com.ixlebex.android.databinding.FragmentFormsCommentThreadBinding
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper
import com.ixlebex.android.fieldreports.instanceV2.FormInstanceFragment
import com.ixlebex.android.fieldreports.instanceV2.attachArguments
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChange
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.sync.project.SyncOption
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import javax.inject.Inject

/**
 * The constructor takes injected arguments and has no empty form, so the default fragment factory
 * cannot create this class; it must come from a factory that supplies these dependencies.
 */
class CommentThreadFragment @Inject constructor(
    factory: CommentThreadMobius.Factory,
    private val fragmentEvents: FragmentChangeEvents,
    private val pgfPartialSyncPollingHelper: PgfPartialSyncPollingHelper,
    private val projectMode: ProjectMode,
    private val projectFlags: ProjectFlags
) : Fragment(R.layout.fragment_forms_comment_thread) {

    companion object {
        const val ENTITY_URN = "entity_urn"
        const val START_NEW_FORM_INSTANCE = "start_new_form_instance"

        /**
         * Creates the bundle if it is absent and merges both keys into it. Other arguments already
         * in the bundle are kept, and these two keys are overwritten. Returns the same fragment so
         * calls can chain, as in CommentThreadFragment(...).attachArguments(urn).
         */
        fun CommentThreadFragment.attachArguments(
            entityUrn: String,
            startNewFormInstance: Boolean = false
        ): CommentThreadFragment {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(
                Bundle().apply {
                    putString(ENTITY_URN, entityUrn)
                    putBoolean(START_NEW_FORM_INSTANCE, startNewFormInstance)
                }
            )
            return this
        }
    }

    private val entityUrn: String by FragmentStringArgument(ENTITY_URN)
    private val startNewFormInstance: Boolean by FragmentBooleanArgument(START_NEW_FORM_INSTANCE)

    /**
     * Created lazily so that entityUrn is read only on first use, after the arguments have been
     * attached, rather than during construction.
     */
    private val mobius: CommentThreadMobius by lazy { factory.create(this, entityUrn) }
    private val binding: FragmentFormsCommentThreadBinding by viewBinding(
        FragmentFormsCommentThreadBinding::bind
    )
    private val pauseDisposable = CompositeDisposable()
    private val controller = CommentThreadController()
    /**
     * The layout manager is reversed, so position 0 sits at the bottom; this scrolls there after
     * every model build.
     */
    private val scrollToNewest = OnModelBuildFinishedListener {
        binding.commentList.smoothScrollToPosition(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_comment_thread, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        /**
         * Indicate to the partial sync poller that forms comments are currently being viewed.
         */
        if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_COMMENTS) && projectMode == ProjectMode.BUILD) {
            // Polling starts only when both conditions hold; otherwise this fragment starts no
            // polling.
            pgfPartialSyncPollingHelper.startPolling(
                this,
                SyncOption.FORMS_COMMENTS
            )
        }
        // The view itself is inflated by the superclass from the layout id given to the Fragment
        // constructor.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true only for see_form, which marks it as handled; any other item returns false
        // so it can be handled elsewhere.
        return when (item.itemId) {
            R.id.see_form -> {
                mobius.dispatch(CommentThreadMobius.Action.SeeForm(startNewFormInstance))
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // A reversed vertical layout stacks items from the bottom upward.
            commentList.layoutManager = LinearLayoutManager(requireContext()).apply {
                reverseLayout = true
                orientation = LinearLayoutManager.VERTICAL
            }
            // The listener is added here and removed in onDestroyView, because the controller is a
            // field that outlives the view while the listener touches the binding.
            controller.addModelBuildListener(scrollToNewest)
            commentList.setController(controller)

            editText.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Every change is dispatched, including changes made by setText in the
                        // render subscription; the filter in handleMobiusObservations keeps that
                        // echo from being set again. The post button is enabled only for non-empty
                        // text, so clearing the field to "" disables it.
                        mobius.dispatch(CommentThreadMobius.Action.SetCommentText(s?.toString()))
                        binding.postButton.isEnabled = s != null && s.isNotEmpty()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }
                }
            )

            postButton.setOnClickListener {
                mobius.dispatch(CommentThreadMobius.Action.PostComment)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscriptions are made here and cleared in onPause, so they are rebuilt on each resume
        // and nothing renders or navigates while the fragment is paused.
        handleMobiusObservations()

        with(mobius.eventRelay) {
            ofType(CommentThreadMobius.Events.SeeLoadedForm::class.java).subscribe(
                {
                    // Navigation goes through FragmentChangeEvents; for a loaded form, only the
                    // "comments_tag" back-stack clear is sent.
                    fragmentEvents.onEvent(FragmentChange.BackstackTagToClear("comments_tag"))
                },
                Timber::e
            ).addTo(pauseDisposable)

            ofType(CommentThreadMobius.Events.SeeNewFormInstance::class.java).subscribe(
                { event ->
                    val newForm = (parentFragmentManager.fragmentFactory.instantiate(
                        FormInstanceFragment::class.java.classLoader!!,
                        FormInstanceFragment::class.java.name
                    ) as FormInstanceFragment).attachArguments(event.typeUid, event.instanceUid)
                    fragmentEvents.onEvent(FragmentChange.BackstackTagToClear("comments_tag"))
                    fragmentEvents.onEvent(FragmentChange.FragmentToChange(newForm))
                },
                Timber::e
            ).addTo(pauseDisposable)
        }
    }

    private fun handleMobiusObservations() {
        with(mobius.renderDataStream) {
            // distinctUntilChanged skips a redraw when the list equals the last one; the divider
            // is hidden for an empty list.
            map(CommentThreadMobius.RenderData::commentList)
                .distinctUntilChanged()
                .subscribe(
                    { commentList ->
                        controller.setData(commentList)
                        binding.bottomCommentListDivider.visibility =
                            if (commentList.isEmpty()) View.GONE else View.VISIBLE
                    },
                    Timber::e
                ).addTo(pauseDisposable)

            // Text is pushed into the EditText only when it differs from the current content, so
            // the watcher's dispatch of the same text does not call setText again and reset the
            // cursor on each keystroke. A null commentText becomes "".
            filter { renderData ->
                renderData.commentText != binding.editText.text?.toString()
            }.map { renderData ->
                renderData.commentText ?: ""
            }.subscribe(
                binding.editText::setText,
                Timber::e
            ).addTo(pauseDisposable)

            // The activity title is updated only when the title changes, and not at all once the
            // fragment is detached.
            map(CommentThreadMobius.RenderData::title)
                .distinctUntilChanged()
                .subscribe(
                    { title -> activity?.setTitle(title) },
                    Timber::e
                ).addTo(pauseDisposable)
        }
    }

    override fun onPause() {
        super.onPause()
        // clear() rather than dispose() keeps the container usable, so the next onResume can add
        // new subscriptions to it.
        pauseDisposable.clear()
    }

    override fun onDestroyView() {
        // Removed before the view is destroyed because scrollToNewest reads the binding.
        controller.removeModelBuildListener(scrollToNewest)
        super.onDestroyView()
    }
}
