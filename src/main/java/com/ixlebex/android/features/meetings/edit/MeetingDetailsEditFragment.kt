/*
 * Shows an edit form for one meeting's title, status, start date, time range and location, and
 * sends each change to MeetingDetailsEditViewModel. onViewCreated subscribes to
 * MeetingDetailMobius's render stream, skips loading states and emissions without a detail, stores
 * the newest MeetingDetail and rebinds every field from it. Picker dialogs report back through
 * lazily created listeners that read latestMeetingItem when the user confirms, so they act on the
 * newest detail rather than the one shown when the picker opened. onCreate re-attaches those
 * listeners to pickers the child fragment manager restores. The toolbar title starts from the
 * title argument and follows later title changes from the stream.
 */
package com.ixlebex.android.features.meetings.edit

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.ixlebex.alloy.widget.AlloyToolbar
import com.ixlebex.android.BadgeData
import com.ixlebex.android.R
import com.ixlebex.android.SingleSelectBadgeDropDown
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.components.extensions.setOnFocusLostChangeListener
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.clearFocusOnImeActionDone
import com.ixlebex.android.core.extensions.hideKeyboard
import com.ixlebex.android.core.extensions.scrollMultiLineText
import com.ixlebex.android.core.extensions.setFocusableOnClick
import com.ixlebex.android.core.util.FragmentLongArgument
import com.ixlebex.android.core.util.FragmentStringArgument
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.extensions.hideKeyboard
import com.ixlebex.android.meetings.databinding.FragmentMeetingDetailEditBinding
import com.ixlebex.android.meetings.detail.MeetingDetailMobius
import com.ixlebex.android.meetings.detail.MeetingDetailMobius.MeetingDetail
import com.ixlebex.android.meetings.displayColor
import com.ixlebex.android.meetings.displayMeetingStatus
import com.ixlebex.android.meetings.displayText
import com.ixlebex.android.views.TimeRangePicker
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Calendar
import javax.inject.Inject

/**
 * Registered in an ActivityScope Fragment multibinding under its own class key, so instances are
 * built by injection with both constructor dependencies.
 */
@FragmentKey(MeetingDetailsEditFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class MeetingDetailsEditFragment @Inject constructor(
    private val viewModelFactory: MeetingDetailMobius.Factory,
    private val meetingDetailsEditViewModel: MeetingDetailsEditViewModel
) : Fragment(R.layout.fragment_meeting_detail_edit) {

    private val meetingUid: String by FragmentStringArgument(ARG_MEETING_UID)

    private val meetingNumInSeries: Long by FragmentLongArgument(ARG_MEETING_NUM_IN_SERIES)

    private val initialMeetingTitle: String by FragmentStringArgument(ARG_MEETING_TITLE)

    /**
     * The producer runs on first access, which is in onViewCreated, so the arguments and resources
     * it reads are available by then. It sets fields on the injected factory before the ViewModel
     * is created.
     */
    private val viewModel: MeetingDetailMobius by viewModels {
        viewModelFactory.apply {
            this.meetingUid = this@MeetingDetailsEditFragment.meetingUid
            topicsCollapsedByDefault = (
                resources.getBoolean(
                    R.bool.meeting_topics_collapsed_by_default
                )
            )
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentMeetingDetailEditBinding? = null

    /**
     * Throws if read outside the view lifecycle, for example from a callback that fires after
     * onDestroyView.
     */
    private val binding
        get() = _binding!!

    private val disposables = CompositeDisposable()

    /**
     * Last title seen on the render stream. It stays null until the first detail arrives, and
     * until then updateTitle falls back to initialMeetingTitle.
     */
    private var meetingTitle: String? = null

    /**
     * Read by the picker and clear listeners. If it is still null when one of them fires, the
     * user's choice is dropped.
     */
    private var latestMeetingItem: MeetingDetail? = null

    /**
     * Lazy so the same instance serves pickers opened from bindEditDate and pickers restored in
     * onCreate. The selection is the picker's value in milliseconds.
     */
    private val editDateListener: MaterialPickerOnPositiveButtonClickListener<Long> by lazy {
        MaterialPickerOnPositiveButtonClickListener<Long> { selection ->
            latestMeetingItem?.let { startMeeting ->
                meetingDetailsEditViewModel.updateStartDate(startMeeting, selection)
            }
        }
    }

    private val editTimeListener: TimeRangePicker.OnTimeRangeSelectedListener by lazy {
        TimeRangePicker.OnTimeRangeSelectedListener { startHour, startMin, endHour, endMin ->
            latestMeetingItem?.let {
                // When the meeting has no start date, the chosen range is ignored.
                it.date.fromDate()?.let { fromDate ->
                    meetingDetailsEditViewModel.updateTime(
                        meeting = it,
                        startDate = Calendar.getInstance().apply {
                            // Both calendars start from the stored start date and replace only
                            // hour and minute. For example, a stored 09:30 and a picked
                            // 14:00–15:15 give a start of 14:00 and an end of 15:15 on the same
                            // day.
                            time = fromDate
                            set(Calendar.HOUR_OF_DAY, startHour)
                            set(Calendar.MINUTE, startMin)
                        }.time,
                        endDate = Calendar.getInstance().apply {
                            time = fromDate
                            set(Calendar.HOUR_OF_DAY, endHour)
                            set(Calendar.MINUTE, endMin)
                        }.time
                    )
                }
            }
        }
    }

    private val clearTimeListener: View.OnClickListener by lazy {
        View.OnClickListener {
            latestMeetingItem?.let { meeting ->
                meetingDetailsEditViewModel.clearTime(meeting)
            }
        }
    }

    /**
     * One badge per MeetingStatus. associateWith keeps enum order, so the dropdown lists statuses
     * in that order. Lazy because getString needs an attached context.
     */
    internal val badgeDataMap: Map<MeetingStatus, BadgeData> by lazy {
        MeetingStatus.entries.associateWith { status ->
            BadgeData(
                getString(status.displayText()),
                null,
                status.displayColor()
            )
        }
    }

    /**
     * Runs on every non-loading emission, resetting the text and handlers from the newest detail.
     */
    private fun bindEditTitle(meeting: MeetingDetail) {
        val originalTitle = meeting.title

        binding.editTitleView.edit.run {
            setText(originalTitle)
            // The field can only be edited while the meeting is in AGENDA status. A null status
            // also disables it.
            isEnabled = meeting.status == MeetingStatus.AGENDA
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TITLE_LENGTH))

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The error set here is what the focus-lost handler checks to decide between
                    // saving and restoring.
                    binding.editTitleView.error =
                        if (s.isNullOrBlank()) getString(R.string.required_field) else null
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })

            clearFocusOnImeActionDone()

            // The trailing asterisk marks the field as required. A meeting with a non-null
            // seriesId gets the series label.
            binding.editTitleView.hint =
                "${getString(
                    if (meeting.seriesId == null) R.string.meeting_edit_title
                    else R.string.meeting_edit_series_title
                )}$ASTERISK"

            binding.editTitleView.scrollMultiLineText()

            // When focus is lost, a change is saved only if there is no error and the trimmed text
            // is non-empty and differs from the trimmed original. For example, original "Sync" and
            // typed "  Sync " send nothing. With an error set, the original text is restored.
            setOnFocusLostChangeListener(originalTitle) { newText ->
                if (binding.editTitleView.error == null) {
                    val trimmed = newText.trim().toString()
                    if (originalTitle.trim() != trimmed && trimmed.isNotEmpty()) {
                        meetingDetailsEditViewModel.updateTitle(meeting, trimmed)
                    }
                } else {
                    setText(originalTitle)
                }
                hideKeyboard()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMeetingDetailEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the argument title right away, before any detail has arrived.
        updateTitle()

        view
            .findViewById<AlloyToolbar>(AlloyR.id.toolbar)
            .setNavigationIcon(R.drawable.ic_arrow_left_white_100)
        view
            .findViewById<AlloyToolbar>(AlloyR.id.toolbar)
            .setNavigationOnClickListener { activity?.onBackPressed() }

        // The subscription is held in disposables and cleared in onDestroyView, so no emission
        // rebinds a destroyed view.
        viewModel
            .renderDataStream
            .subscribe { data ->
                if (data.isLoading) return@subscribe
                val currentMeeting = data.meetingDetail ?: return@subscribe
                latestMeetingItem = currentMeeting

                // The toolbar is only rewritten when the title actually changes.
                if (meetingTitle != currentMeeting.title) {
                    meetingTitle = currentMeeting.title
                    updateTitle()
                }

                bindEditTitle(currentMeeting)
                bindEditStatus(currentMeeting)
                bindEditDate(currentMeeting)
                bindEditTime(currentMeeting)
                bindEditLocation(currentMeeting)
            }
            .addTo(disposables)
    }

    /**
     * Picker dialogs are restored by the child fragment manager, but their listeners are not.
     * clearOnPositiveButtonClickListeners runs first so the date picker ends up with exactly one
     * listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // re-attach listeners to picker dialogs restored after recreation
        if (savedInstanceState != null) {
            (childFragmentManager.findFragmentByTag(EDIT_DATE_DIALOG_TAG) as MaterialDatePicker<Long>?)?.run {
                clearOnPositiveButtonClickListeners()
                addOnPositiveButtonClickListener(editDateListener)
            }

            (childFragmentManager.findFragmentByTag(EDIT_TIME_DIALOG_TAG) as TimeRangePicker?)?.run {
                setOnTimeRangeSelectedListener(editTimeListener)
                setOnClearButtonClickListener(clearTimeListener)
            }
        }
    }

    /**
     * Formats the padded series number with the title. The non-null assertion throws if this runs
     * while the fragment has no view.
     */
    private fun updateTitle() {
        val meetingTitle = this.meetingTitle ?: initialMeetingTitle
        val meetingTitleText = getString(
            R.string.meeting_log_item_title,
            meetingNumInSeries.padZeros(),
            meetingTitle
        )
        view?.findViewById<AlloyToolbar>(AlloyR.id.toolbar)!!.title = meetingTitleText
    }

    /**
     * With a null status the field is left as previously bound.
     */
    private fun bindEditStatus(meeting: MeetingDetail) {
        val meetingStatus = meeting.status ?: return
        val statusEdit = binding.editStatusView
        statusEdit.badge.displayMeetingStatus(meetingStatus)

        // Always present, because badgeDataMap holds every MeetingStatus value.
        val selectedItem = badgeDataMap[meetingStatus]!!
        // Focusing the field behaves like a click: the keyboard is hidden and the dropdown opens.
        statusEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                hideKeyboard(clearFocus = true)
                view.callOnClick()
            }
        }

        // The dropdown is sized to the anchor's width and the details container's measured height.
        statusEdit.setOnClickListener { anchor ->
            SingleSelectBadgeDropDown(
                requireContext(),
                items = badgeDataMap.values.toList(),
                selectedItem = selectedItem,
                passedWidth = anchor.measuredWidth,
                passedHeight = binding.detailsContainer.measuredHeight,
                layoutId = R.layout.layout_recyclerview_white,
                selectionListener = { selected ->
                    badgeDataMap.forEach { entry ->
                        if (entry.value == selected && selectedItem != selected) {
                            // Sent only when the chosen badge differs from the status at bind
                            // time. Badges are matched by equality against the map's values.
                            meetingDetailsEditViewModel.updateStatus(meeting, entry.key)
                        }
                    }
                }
            ).showAsDropDown(anchor, 0, 0)
        }
    }

    /**
     * Like the title field, this is only editable in AGENDA status and is rebound on each
     * emission.
     */
    private fun bindEditDate(meeting: MeetingDetail) {
        val dateEdit = binding.editStartDateView.edit
        val date = meeting.date

        dateEdit.run {
            setText(date.getStartDate(resources))
            isEnabled = meeting.status == MeetingStatus.AGENDA
            setFocusableOnClick()

            setOnClickListener {
                // open the calendar at the meeting's start date, if there is one
                val constraintsBuilder = CalendarConstraints.Builder()
                // Without a start date, the calendar opens at its default month and has no
                // preselection.
                meeting.date.startDate?.let {
                    constraintsBuilder.setOpenAt(it.unixMillis())
                }
                val picker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(meeting.date.startDate?.unixMillis())
                    .setTitleText(R.string.meeting_edit_start_date_select)
                    .setCalendarConstraints(constraintsBuilder.build())
                    .build().apply {
                        addOnPositiveButtonClickListener(editDateListener)
                    }
                // The tag lets onCreate find this dialog after recreation.
                picker.show(childFragmentManager, EDIT_DATE_DIALOG_TAG)
            }
        }
    }

    /**
     * The time field is shown only when the meeting has a start date.
     */
    private fun bindEditTime(meeting: MeetingDetail) {
        val meetingDate = meeting.date
        val timeSpecified = meetingDate.timeSpecified()

        val startDate = meetingDate.fromDate()
        val endDate = meetingDate.endDate()

        // if the startDate is null, remove the time picker widget
        if (startDate == null) {
            binding.editStartTimeView.visibility = View.GONE
            return
        }
        binding.editStartTimeView.visibility = View.VISIBLE

        val timeEdit = binding.editStartTimeView.edit

        timeEdit.run {
            setText(meetingDate.getDateRange(context))
            isEnabled = meeting.status == MeetingStatus.AGENDA
            setFocusableOnClick()

            setOnClickListener {
                // When a time is already set, the picker is prefilled with the start and end hours
                // and minutes. A missing end falls back to the start, for example 10:00–10:00.
                // Otherwise the picker opens with its defaults.
                val picker = if (timeSpecified) {
                    val start = Calendar.getInstance()
                        .apply { time = startDate}
                    val end = Calendar.getInstance()
                        .apply { time = endDate ?: startDate }

                    TimeRangePicker.newInstance(
                        start.get(Calendar.HOUR_OF_DAY),
                        start.get(Calendar.MINUTE),
                        end.get(Calendar.HOUR_OF_DAY),
                        end.get(Calendar.MINUTE)
                    )
                } else {
                    TimeRangePicker.newInstance()
                }.apply {
                    setOnTimeRangeSelectedListener(editTimeListener)
                    setOnClearButtonClickListener(clearTimeListener)
                }

                // The tag lets onCreate find this dialog after recreation.
                picker.show(childFragmentManager, EDIT_TIME_DIALOG_TAG)
            }
        }
    }

    private fun bindEditLocation(meeting: MeetingDetail) {
        // A null location is treated as empty text, so focus loss with an unchanged empty field
        // sends nothing.
        val originalLocation = meeting.location ?: ""

        binding.editLocationView.edit.run {
            setText(originalLocation)
            isEnabled = meeting.status == MeetingStatus.AGENDA
            // The location uses the same 100-character limit as the title.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TITLE_LENGTH))
            clearFocusOnImeActionDone()

            binding.editLocationView.scrollMultiLineText()
            setOnFocusLostChangeListener(originalLocation) { newText ->
                if (binding.editLocationView.error == null) {
                    // Unlike the title, the text is compared and sent untrimmed, and empty text is
                    // accepted.
                    if (originalLocation != newText) {
                        meetingDetailsEditViewModel.updateLocation(meeting, newText)
                    }
                } else {
                    setText(originalLocation)
                }
                hideKeyboard()
            }
        }
    }

    /**
     * Subscriptions are cleared before the binding is nulled, so late emissions cannot reach a
     * null binding.
     */
    override fun onDestroyView() {
        disposables.clear()
        hideKeyboard(clearFocus = true)
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_MEETING_UID = "ARG_MEETING_UID"
        private const val ARG_MEETING_NUM_IN_SERIES = "ARG_MEETING_NUM_IN_SERIES"
        private const val ARG_MEETING_TITLE = "ARG_MEETING_TITLE"

        private const val EDIT_DATE_DIALOG_TAG = "EDIT_DATE_DIALOG_TAG"
        private const val EDIT_TIME_DIALOG_TAG = "EDIT_TIME_DIALOG_TAG"

        const val ASTERISK = "*"

        /**
         * Maximum character count applied to both the title and location inputs.
         */
        const val MAX_TITLE_LENGTH = 100

        /**
         * Merges into any existing arguments instead of replacing them, and returns the fragment
         * for chaining. The keys match the ones the argument delegates read.
         */
        fun MeetingDetailsEditFragment.attachArguments(
            meetingUid: String,
            numInSeries: Long,
            title: String
        ) = apply {
            if (arguments == null) {
                arguments = Bundle()
            }
            requireArguments().putAll(Bundle().apply {
                putString(ARG_MEETING_UID, meetingUid)
                putLong(ARG_MEETING_NUM_IN_SERIES, numInSeries)
                putString(ARG_MEETING_TITLE, title)
            })
        }
    }
}
