/*
 * Shows one meeting's details: a toolbar with a title and an edit button, above a list built from
 * the view model's render data. The list has an information header, then each topic, then the
 * items of each expanded topic, then a footer. Fragment arguments configure the view model
 * factory, and each emission of renderDataStream updates the title, the edit button's visibility
 * and the list models. The first such render records where the selected item sits and scrolls to
 * it, and the scroll listener then sends that row a synthetic tap. The rich text bar follows
 * whichever item editor is current, and the subscription is disposed in onDestroyView.
 */
package com.ixlebex.android.features.meetings.detail

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.R
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentOptionalStringArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.databinding.FragmentMeetingDetailBinding
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.extensions.scrollToPositionIfNotCompletelyVisible
import com.ixlebex.android.features.meetings.analytics.MeetingDetailAnalytics
import com.ixlebex.android.features.meetings.detail.components.MeetingDetailListFooter_
import com.ixlebex.android.features.meetings.detail.components.MeetingDetailListInformation_
import com.ixlebex.android.features.meetings.detail.components.MeetingDetailListItem
import com.ixlebex.android.features.meetings.detail.components.MeetingDetailListItem_
import com.ixlebex.android.features.meetings.detail.components.MeetingDetailListTopic_
import com.ixlebex.android.meetings.MeetingPermissionBearer
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import com.ixlebex.pgfoundation.MeetingTopicUid
import com.ixlebex.android.meetings.log.MeetingNavigationViewModel
import com.ixlebex.android.richeditor.RichEditor
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Contributed into a Fragment multibinding keyed by this class, so instances are built through
 * injection with the three constructor dependencies.
 */
@FragmentKey(clazz = MeetingDetailsFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class MeetingDetailsFragment @Inject constructor(
    private val viewModelFactory: MeetingDetailMobius.Factory,
    private val meetingDetailAnalytics: MeetingDetailAnalytics,
    private val meetingPermissionBearer: MeetingPermissionBearer
) : Fragment(R.layout.fragment_meeting_detail) {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * posted or late callbacks read _binding instead.
     */
    private var _binding: FragmentMeetingDetailBinding? = null
    private val binding get() = _binding!!

    /**
     * Latest title and series number from a render, null until the first render with a meeting
     * detail; updateTitle falls back to the arguments while they are null.
     */
    private var meetingTitle: String? = null
    private var meetingNumInSeries: Long? = null

    /**
     * These delegates read the keys written by attachArguments; only the selected item may be
     * absent.
     */
    private val meetingUid by FragmentStringArgument(ARG_MEETING_UID)
    private val initialMeetingTitle by FragmentStringArgument(ARG_MEETING_TITLE)
    private val initialMeetingNumInSeries by FragmentLongArgument(ARG_MEETING_NUM_IN_SERIES)
    private val selectedMeetingItemUid by FragmentOptionalStringArgument(ARG_SELECTED_MEETING_ITEM)

    /**
     * Set by scrollToSelectedItem and cleared by the scroll listener once the selected row is
     * found, so the synthetic tap happens at most once per arming.
     */
    private var animateSelectedItem = false

    /**
     * The setter touches binding, so it may only be assigned while the view exists; the bar
     * container is visible exactly when an editor is attached.
     */
    private var currentEditor: RichEditor? = null
        set(value) {
            field = value
            if (value == null) {
                binding.richTextBar.detachRichTextEditor()
            } else {
                binding.richTextBar.attachRichTextEditor(value)
            }
            binding.richTextBarContainer.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    /**
     * The lambda fills the injected factory's fields before returning it, and it runs when the
     * view model is first created, so later argument changes do not reach an existing view model.
     */
    internal val viewModel: MeetingDetailMobius by viewModels {
        viewModelFactory.meetingUid = meetingUid
        viewModelFactory.topicsCollapsedByDefault = (
            resources.getBoolean(R.bool.meeting_topics_collapsed_by_default)
        )
        viewModelFactory.initialSelectedMeetingItemUid = selectedMeetingItemUid
        viewModelFactory
    }

    /**
     * Scoped to the activity, so every fragment in that activity that asks for it gets the same
     * instance.
     */
    internal val navigationViewModel: MeetingNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private val disposables = CompositeDisposable()

    /**
     * shouldScroll stays true until the first scrollToSelectedItem call; the positions stay -1
     * when no item matched, and they count adapter rows with the information header at 0.
     */
    internal var shouldScroll = true
    internal var selectedTopicPosition = -1
    internal var selectedPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        _binding = FragmentMeetingDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In the master-detail split layout no back arrow is shown.
        if (!hideBack()) {
            // The layout must contain the toolbar; the !! throws otherwise.
            this.view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.run {
                setNavigationIcon(R.drawable.ic_arrow_left_white_100)
                setNavigationOnClickListener { activity?.onBackPressed() }
            }
        }
        // The title starts from the arguments, the edit button is created hidden, and the scroll
        // listener is installed before the first render can scroll.
        updateTitle()
        setupEditButton()
        handleItemSelectionAnimation()

        // Added to disposables and cleared in onDestroyView, so no emission reaches a released
        // binding.
        viewModel.renderDataStream.subscribe { renderData ->
            when {
                // While loading, nothing changes and the previous list stays on screen.
                renderData.isLoading -> {
                }
                // Without a meeting detail the list is hidden but its models are left as they
                // were.
                renderData.meetingDetail == null -> {
                    binding.recyclerView.visibility = View.GONE
                }
                else -> {
                    val meetingDetail = renderData.meetingDetail!!
                    // The toolbar is only rewritten when the title or the series number differs
                    // from the last render.
                    if (!(meetingTitle == meetingDetail.title
                            && meetingNumInSeries == meetingDetail.numInSeries)
                    ) {
                        meetingTitle = meetingDetail.title
                        meetingNumInSeries = meetingDetail.numInSeries
                        updateTitle()
                    }
                    // Update the meeting's action bar depending on the meeting is editable or not
                    updateEditButtonVisibility(renderData.canEditMeeting)

                    // Display list
                    binding.recyclerView.visibility = View.VISIBLE
                    // Model ids are 0L for the header, 1L for the footer and uid strings for
                    // topics and items, so rows keep stable identities across rebuilds.
                    binding.recyclerView.withModels {
                        val meetingDiscussion = renderData.meetingDiscussion
                        // False when the discussion is null or has no topics.
                        val hasTopics = !meetingDiscussion?.topics.isNullOrEmpty()

                        val hasReferenceEnabled = meetingPermissionBearer.referenceEnabled()
                        val hasRichTextNestedListEnabled = meetingPermissionBearer.richTextNestedListEnabled()
                        val hasRichTextEnabled = meetingPermissionBearer.richTextEditingEnabled()

                        val meetingDetailListInformation = MeetingDetailListInformation_(
                            meetingDetail,
                            renderData.numInvitees(),
                            hasTopics,
                            hasReferenceEnabled,
                            hasRichTextNestedListEnabled,
                            { displayFollowUps() },
                            { displayInvitees() },
                            { displayReferences() },
                            renderData.seriesCount
                        )
                        meetingDetailListInformation.id(0L)
                        add(meetingDetailListInformation)

                        // position mirrors the adapter index. Example: topic A is expanded with
                        // two items and topic B follows; A is 1, its items are 2 and 3, and B is
                        // 4. Selecting A's second item gives selectedPosition 3 and
                        // selectedTopicPosition 1.
                        var position = 0
                        meetingDiscussion?.topics?.forEach { topic ->
                            val topicPosition = ++position
                            // A collapsed topic adds only its header row, so every later row moves
                            // up by the number of hidden items.
                            val isCollapsed = renderData.topicsToggleState.isCollapsed(topic)
                            val meetingDetailListTopic = MeetingDetailListTopic_(topic, isCollapsed) { topicUid ->
                                viewModel.topicCollapseClicked(topicUid as MeetingTopicUid)
                            }
                            meetingDetailListTopic.id(topic.uid.uidString)
                            add(meetingDetailListTopic)

                            // Don't reveal any discussion underneath a collapsed topic
                            if (!isCollapsed) {
                                meetingDiscussion?.itemsMap?.get(topic.uid)?.forEach { item ->
                                    ++position
                                    // The selected item is only searched for while the first
                                    // scroll is still pending; later rebuilds leave the recorded
                                    // positions alone.
                                    if (shouldScroll && item.uid == renderData.topicsToggleState.initialSelectedMeetingItem) {
                                        selectedPosition = position
                                        selectedTopicPosition = topicPosition
                                    }

                                    val meetingDetailListItem = MeetingDetailListItem_(
                                        item,
                                        renderData.getAssignees(item),
                                        hasRichTextNestedListEnabled,
                                        renderData.canEditMeeting,
                                        hasRichTextEnabled,
                                        { itemClicked ->
                                            navigationViewModel.navigateToMeetingItemReferences(itemClicked as MeetingDetailMobius.MeetingItem)
                                        },
                                        MeetingDetailListItem.EditorFocusChangeListener { richEditor, hasFocus ->
                                            if (currentEditor == richEditor && !hasFocus) {
                                                currentEditor = null
                                            } else {
                                                currentEditor = richEditor
                                            }
                                        }
                                    )
                                    meetingDetailListItem.id(item.uid.uidString)
                                    add(meetingDetailListItem)
                                }
                            }
                        }

                        // The footer is always the last row, after every topic.
                        val meetingDetailListFooter = MeetingDetailListFooter_(meetingDetail, hasRichTextNestedListEnabled)
                        meetingDetailListFooter.id(1L)
                        add(meetingDetailListFooter)
                    }

                    // Called after every non-loading render with a detail, but it only acts on the
                    // first call.
                    scrollToSelectedItem()
                }
            }
        }.addTo(disposables)

        // The analytics observer is tied to the view lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(meetingDetailAnalytics)
    }

    override fun onDestroyView() {
        // Disposing first stops renders from touching the binding, and the bar is detached
        // directly because the currentEditor setter is not run here.
        disposables.clear()
        binding.richTextBar.detachRichTextEditor()
        _binding = null

        super.onDestroyView()
    }

    /**
     * Example: with no render yet and an initial title of "Weekly", the argument title and number
     * fill the format string; a null or blank title gives " ".
     */
    private fun updateTitle() {
        // Until the first render supplies a title, the title and series number passed as arguments
        // are shown. A blank title shows a single space.
        val title = if ((meetingTitle ?: initialMeetingTitle).isNullOrBlank()) {
            " "
        } else {
            getString(
                R.string.meeting_log_item_title,
                (meetingNumInSeries ?: initialMeetingNumInSeries).padZeros(),
                meetingTitle ?: initialMeetingTitle
            )
        }
        // Throws if the view or toolbar is absent, so this is only called while the view exists.
        view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.setTitle(title)
    }

    private fun setupEditButton() {
        // The guard keeps a second edit button from being added when one is already in the
        // toolbar.
        if (editButton() == null) {
            // The toolbar is passed so the layout gets toolbar layout params, but with false it is
            // not attached here; addView below inserts it at index 0 with END gravity.
            val editButton = LayoutInflater.from(context).inflate(
                R.layout.button_meeting_edit,
                view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!,
                false
            )
            view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.run {
                addView(
                    editButton, 0, Toolbar.LayoutParams(
                        Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT,
                        Gravity.END
                    )
                )
            }
        }
        // Set the edit button default visibility to gone
        editButton()?.visibility = View.GONE
        // The listener is set on every call, replacing any earlier one on the same button.
        editButton()?.setOnClickListener { this.editButtonClicked() }
    }

    /**
     * Runs on every render with a detail, following canEditMeeting.
     */
    private fun updateEditButtonVisibility(canEdit: Boolean) {
        editButton()?.visibility = if (canEdit) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The bool resource selects the split layout, in which the back arrow is hidden.
     */
    private fun hideBack(): Boolean {
        return resources.getBoolean(R.bool.is_master_detail_split)
    }

    /**
     * Returns null only when the toolbar lacks the button; with no view the !! throws instead.
     */
    private fun editButton(): View? =
        view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.findViewById<View>(R.id.editButton)

    /**
     * This and the next two methods are passed as callbacks to the information header row.
     */
    internal fun displayFollowUps() {
        navigationViewModel.navigateToFollowUps()
    }

    internal fun displayInvitees() {
        navigationViewModel.navigateToInvitees()
    }

    internal fun displayReferences() {
        navigationViewModel.navigateToMeetingReferences()
    }

    private fun editButtonClicked() {
        navigationViewModel.navigateToEditMeeting()
    }

    /**
     * Set the scroll change listener on the recyclerView
     * to find the view of the item matched to selectedPosition
     * When the selectedItem was found we perform
     * a click action on the item view.
     */
    private fun handleItemSelectionAnimation() {
        // Runs on every scroll change but only acts while armed; findViewByPosition returns null
        // until the row is laid out, including for -1, so the listener keeps waiting.
        binding.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            if (animateSelectedItem) {
                _binding?.recyclerView?.layoutManager?.findViewByPosition(selectedPosition)?.let { view ->
                    animateSelectedItem = false
                    // The view is made clickable only for the synthetic touch and restored
                    // afterwards, so users cannot click the row themselves.
                    view.isClickable = true
                    view.isFocusable = true
                    // A down and an up with the same timestamp at local point 0,0 are handled by
                    // the view as a single tap.
                    val now = SystemClock.uptimeMillis()
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
                    view.isClickable = false
                    view.isFocusable = false
                }
            }
        }
    }

    /**
     * This method is responsible only for scrolling to the position of the item we want to animate.
     * Animating the item is done in [handleItemSelectionAnimation].
     */
    private fun scrollToSelectedItem() {
        // Only scroll on the first render of the discussions section.
        if (shouldScroll) {
            // Both flags change before the posts run, so later renders neither rescan for the item
            // nor scroll again.
            shouldScroll = false
            animateSelectedItem = true
            // Scroll offset taken from the dimens file
            val offset =
                resources.getDimensionPixelOffset(R.dimen.meeting_list_scroll_offset)
            // Posted so the scroll runs after the list has been updated
            view?.post {
                // The topic header is brought into view first; the nested post then scrolls to the
                // item on a later pass, once the first scroll has been applied.
                _binding?.recyclerView?.apply {
                    scrollToPositionIfNotCompletelyVisible(selectedTopicPosition, offset)
                }
                view?.post {
                    _binding?.recyclerView?.apply {
                        scrollToPositionIfNotCompletelyVisible(selectedPosition, offset)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by attachArguments and the argument delegates.
         */
        private const val ARG_MEETING_UID = "ARG_MEETING_UID"
        private const val ARG_MEETING_NUM_IN_SERIES = "ARG_MEETING_NUM_IN_SERIES"
        private const val ARG_MEETING_TITLE = "ARG_MEETING_TITLE"
        private const val ARG_SELECTED_MEETING_ITEM = "ARG_SELECTED_MEETING_ITEM"

        /**
         * Merges into an existing bundle rather than replacing it, so other arguments survive; it
         * returns the same fragment for chaining, and a null selected item is stored as null.
         */
        fun MeetingDetailsFragment.attachArguments(
            meetingUid: String,
            numInSeries: Long,
            title: String,
            selectedMeetingItem: String?
        ): MeetingDetailsFragment {

            if (arguments == null) {
                arguments = Bundle()
            }

            requireArguments().putAll(
                bundleOf(
                    ARG_MEETING_UID to meetingUid,
                    ARG_MEETING_NUM_IN_SERIES to numInSeries,
                    ARG_MEETING_TITLE to title,
                    ARG_SELECTED_MEETING_ITEM to selectedMeetingItem
                )
            )

            return this
        }
    }
}
