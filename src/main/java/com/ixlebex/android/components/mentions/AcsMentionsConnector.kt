/*
 * Connects EditText fields to the AcsMentionsMobius state machine and applies its results back
 * onto those fields. bindMentions registers each field by view id and forwards every text change
 * and selection change as a ComponentAction. Once onStart has subscribed to mobius.eventRelay,
 * each event type is turned into edits on the matching field: highlight spans, text replacement
 * and cursor moves. Suggestions appear in a flyout list driven by AcsMentionsController, and
 * picking a row logs analytics and dispatches AddMention at the cursor. A field must be bound
 * before events for its id arrive, because lookups by id throw for unknown ids.
 */
package com.ixlebex.android.components.mentions

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.analyticslib.AnalyticsEvents
import com.evrinex.analyticslib.MentionType
import com.ixlebex.alloy.widget.flyout.AlloyFlyout
import com.ixlebex.alloy.widget.flyout.AlloyFlyoutGravity
import com.ixlebex.alloy.widget.flyout.AlloyPointerPosition
import com.ixlebex.android.components.R
import com.ixlebex.android.components.mentions.AcsMentionsMobius.Action.ComponentAction
import com.ixlebex.android.components.mentions.AcsMentionsMobius.Event
import com.ixlebex.android.components.mentions.AcsMentionsMobius.MentionState
import com.ixlebex.android.components.mentions.AcsMentionsMobius.SuggestionCallback
import com.ixlebex.android.domain.BasePresenter
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.epoxy.AcsEpoxyRecyclerView
import com.ixlebex.android.extensions.dpToPx
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * The context is cast to AppCompatActivity in several places, so constructing this with any other
 * Context fails at the first of those uses.
 */
class AcsMentionsConnector(
    private val context: Context,
    private val mobius: AcsMentionsMobius,
    private val currentUserId: String,
    private val analytics: ProjectScopedAnalyticsDatasource,
    private val commentsType: CommentType,
    private val mentionClick: (Any) -> Unit
): BasePresenter<Void>() {

    companion object {
        /**
         * Passed to KeyboardTriggerBehaviour as its threshold for deciding when the soft keyboard
         * counts as open or closed.
         */
        const val MIN_KEYBOARD_HEIGHT = 150
        /**
         * A dp value, converted to pixels in showSuggestions and kept free between the suggestion
         * list and the field when the list's height and position are computed.
         */
        const val POPUP_WINDOW_PADDING = 32
    }

    /**
     * The activity's root content view serves three purposes: keyboard detection, the visible
     * display frame used for sizing, and the anchor the flyout is shown against.
     */
    private val contentView: View by lazy { (context as AppCompatActivity).findViewById<View>(android.R.id.content) }
    /**
     * Fields are keyed by View id, so two bound fields with the same id (or no id) overwrite each
     * other and events are applied to whichever was bound last.
     */
    private val connectionsMap: MutableMap<Int, EditText> = mutableMapOf()
    /**
     * Built lazily on first use, which is either a keyboard close, a dismiss, or the first
     * suggestion list.
     */
    private val flyout: AlloyFlyout by lazy { createFlyoutVariation() }
    /**
     * Called when a suggestion row is picked; the id says which bound field the list was shown
     * for.
     */
    private var mentionsController = AcsMentionsController(currentUserId) { id, item ->
        analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMentionCreateSelect(
            when (item.type) {
                AcsMentionSuggestionType.USER -> MentionType.USER
                AcsMentionSuggestionType.ROLE -> MentionType.ROLE
                AcsMentionSuggestionType.COMPANY -> MentionType.COMPANY
            },
            currentUserId == item.oxygenUid, commentsType.analyticsValue))
        val currentText = findCurrentEdit(id)
        // The mention is inserted at the field's current cursor position, read at the moment the
        // row is picked.
        mobius.dispatch(AcsMentionsMobius.Action.ComponentAction.AddMention(currentText.id, item.primary, currentText.selectionStart))
    }
    /**
     * Tied to the activity's lifecycle, so the observer stops when the activity is destroyed.
     */
    private var keyboardTriggerBehaviour = KeyboardTriggerBehaviour(contentView, MIN_KEYBOARD_HEIGHT)
            .apply {
                observe((context as AppCompatActivity), Observer {
                    when (it) {
                        // Hiding the keyboard hides the suggestion list; every other status is
                        // ignored.
                        KeyboardTriggerBehaviour.Status.CLOSED -> {
                            flyout.dismiss()
                        }
                        else -> {
                        }
                    }
                })
            }

    /**
     * This variant takes a fixed list of strings as the suggestion source for this field instead
     * of a suggestion callback.
     */
    fun bindMentions(mentionsEditText: EditText, customUserModelListSuggestion: List<String>) {
        connectionsMap[mentionsEditText.id] = mentionsEditText

        mobius.action(ComponentAction.CreateCustomUserModelsSuggestion(mentionsEditText.id, customUserModelListSuggestion))

        mentionsEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // onTextChanged fires after the edit: `before` characters starting at `start` were
            // replaced by `count` new ones. For example, deleting one character at index 5 gives
            // start=5, before=1, count=0, which lets the state machine tell whether a mention was
            // cut into.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                mobius.dispatch(ComponentAction.CheckDeleted(mentionsEditText.id,
                    charSequence.toString(),
                    start,
                    before,
                    count,
                    mentionsEditText.selectionStart))
            }
        })
        // EditText has no public selection listener, so selection changes are caught through the
        // accessibility delegate installed by the extension below.
        mentionsEditText.setSelectionChangedListener { editText, selStart, selEnd ->
            mobius.dispatch(ComponentAction.SetSelection(editText.id, selStart, selEnd))
        }
    }

    /**
     * This variant supplies suggestions through an optional callback returning a Flowable of
     * users. It is wrapped in a SuggestionCallback keyed by the field's id; with the default null,
     * no callback source is given.
     */
    fun bindMentions(mentionsEditText: EditText, suggestionFlowableCallback: (() -> Flowable<List<UserModel>>?)? = null) {
        connectionsMap[mentionsEditText.id] = mentionsEditText

        mobius.action(ComponentAction.CreateSuggestionCallback(mentionsEditText.id, SuggestionCallback(mentionsEditText.id, suggestionFlowableCallback)))

        mentionsEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                mobius.dispatch(ComponentAction.CheckDeleted(mentionsEditText.id,
                    charSequence.toString(),
                    start,
                    before,
                    count,
                    mentionsEditText.selectionStart))
            }
        })
        mentionsEditText.setSelectionChangedListener { editText, selStart, selEnd ->
            mobius.dispatch(ComponentAction.SetSelection(editText.id, selStart, selEnd))
        }
    }

    /**
     * Not animated, and touches outside do not dismiss it. This class therefore hides it
     * explicitly: on keyboard close, on CloseSuggestions, after AddMention, and before each
     * re-show.
     */
    private fun createFlyoutVariation(): AlloyFlyout {
        return AlloyFlyout.Builder(context)
            .setContentLayout(R.layout.acs_mention_picker_layout)
            .setPointerPosition(AlloyPointerPosition.NONE)
            .setGravity(AlloyFlyoutGravity.TOP_CENTER)
            .setWidth(Int.MAX_VALUE)
            .setHeight(Int.MIN_VALUE)
            .setContentPaddingRect(Rect(0,0,0,0))
            .setAnimated(false)
            .setDelayOnDismiss(false)
            .setDismissOutsideTouch(false)
            .setPointerVisible(false)
            .build(context as AppCompatActivity)
    }

    /**
     * Throws for an id that was never bound. Inside the event subscriptions that error reaches the
     * Timber handler, and RxJava then ends that subscription.
     */
    private fun findCurrentEdit(id: Int): EditText {
        return connectionsMap[id] ?: throw IllegalArgumentException("can't find edit text with id $id")
    }

    fun onMentionClicked(mention: MentionsHelper.Mention) {
        mobius.dispatch(AcsMentionsMobius.Action.MentionClicked(mention))
    }

    /**
     * Throws when the state machine holds no state for the id, for example for a field that was
     * never bound.
     */
    fun getCurrentStateById(id: Int): MentionState {
        return mobius.currentState.componentStates[id] ?: throw IllegalArgumentException("mention state for $id can't be null")
    }

    /**
     * Each subscription filters the shared relay to one event type and is added to disposables, so
     * its lifetime follows the presenter's disposable handling.
     */
    private fun registerToMentionEvents() {
        mobius.eventRelay
            .ofType(Event.RemoveDeletedSpans::class.java)
            .subscribe({ event ->
                val editText = findCurrentEdit(event.componentId)
                // Removes every highlight span overlapping the changed range, then sends the
                // field's current text so the state machine can decide whether a broken mention
                // must be replaced.
                editText.text?.getSpans(event.start,
                    event.stop,
                    BackgroundColorSpan::class.java)
                    ?.forEach {
                        editText.text?.removeSpan(it)
                    }

                mobius.dispatch(ComponentAction.CheckReplaceNeededOnDelete(event.componentId,
                    editText.text.toString()))
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        mobius.eventRelay
            .ofType(Event.DeleteReplaceAndSelect::class.java)
            .subscribe({ event ->
                val editText = findCurrentEdit(event.componentId)
                // Deletes the range first. The cursor is placed on a later message-queue turn so
                // it is set after the field has processed the text change. Mentions are then
                // rebuilt from the new text.
                editText.text?.replace(event.start,
                    event.stop,
                    "")

                editText.post {
                    editText.setSelection(event.selectStart)
                }
                mobius.dispatch(ComponentAction.CreateMentions(event.componentId))
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        // When no replacement was needed, mention parsing continues straight away.
        mobius.eventRelay
            .ofType(Event.CheckReplaceNeededOnDeleteCompleted::class.java)
            .subscribe({ event ->
                mobius.dispatch(ComponentAction.CreateMentions(event.componentId))
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        // Closing the list also asks the state machine to redraw the highlight spans for that
        // field.
        mobius.eventRelay
            .ofType(Event.CloseSuggestions::class.java)
            .subscribe({ event ->
                flyout.dismiss()
                mobius.dispatch(ComponentAction.CreateSpans(event.componentId))
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        // Each ShowSuggestions logs a mention-start event, even when the list turns out empty and
        // is not shown.
        mobius.eventRelay
            .ofType(Event.ShowSuggestions::class.java)
            .subscribe({ event ->
                analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMentionCreateStart(commentsType.analyticsValue))
                showSuggestions(event.componentId, AcsMentionSuggestionComponentModel(event.componentId, event.suggestions, currentUserId))
                mobius.dispatch(ComponentAction.CreateSpans(event.componentId))
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        mobius.eventRelay
            .ofType(Event.RemoveAllSpans::class.java)
            .subscribe({ event ->
                val editText = findCurrentEdit(event.componentId)
                // Clears the field's BackgroundColorSpans, the span type AddSpan uses for
                // highlights. For a null Editable the end falls back to 0.
                editText.text?.getSpans(0,
                    editText.text?.length?.minus(1) ?: 0,
                    BackgroundColorSpan::class.java)
                    ?.forEach {
                        editText.text?.removeSpan(it)
                    }
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        mobius.eventRelay
            .ofType(Event.AddSpan::class.java)
            .subscribe({ event ->
                val editText = findCurrentEdit(event.componentId)
                // The highlight is yellow-orange when the mention is of the current user and
                // charcoal otherwise. `stop` is inclusive while span ends are exclusive, hence +1;
                // start 3 and stop 7 cover characters 3 to 7. EXCLUSIVE_EXCLUSIVE keeps text typed
                // at either edge outside the highlight.
                editText.text?.setSpan(BackgroundColorSpan(ContextCompat.getColor(context, if (currentUserId == event.oxygenUid) R.color.yellow_orange_100 else R.color.charcoal_100)),
                    event.start,
                    event.stop + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        // Swaps the characters from start to stop for the state machine's value, such as the
        // display text of a mention.
        mobius.eventRelay
            .ofType(Event.ReplaceSpan::class.java)
            .subscribe({ event ->
                findCurrentEdit(event.componentId).text?.replace(event.start, event.stop, event.value)
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        // Writes the picked mention into the field and closes the list.
        mobius.eventRelay
            .ofType(Event.AddMention::class.java)
            .subscribe({ event ->
                findCurrentEdit(event.componentId).text?.replace(event.start, event.stop, event.value)
                flyout.dismiss()
            }, { error -> Timber.e(error) })
            .addTo(disposables)

        mobius.eventRelay
            .ofType(Event.SetSelection::class.java)
            .subscribe({ event ->
                val editText = findCurrentEdit(event.componentId)
                // A single selection places a caret; otherwise the range from start to end is
                // selected.
                when {
                    event.isSingleSelection -> editText.setSelection(event.start)
                    !event.isSingleSelection -> editText.setSelection(event.start, event.end)
                }
            }, { error -> Timber.e(error) })
            .addTo(disposables)
        // Forwards the click result to the callback given at construction.
        mobius.eventRelay
            .ofType(Event.MentionClickProccessed::class.java)
            .subscribe({ event ->
                mentionClick.invoke(event.mentionClick)
            }, { error -> Timber.e(error) })
            .addTo(disposables)
    }

    /**
     * Event handling begins here; events emitted on the relay before onStart are not applied by
     * this class.
     */
    override fun onStart() {
        super.onStart()
        registerToMentionEvents()
    }

    /**
     * Fills the shared flyout list with the suggestions, sizes it to fit above the field, and
     * shows it. An empty list is logged as a no-result event instead of being shown.
     */
    private fun showSuggestions(componentId: Int, suggestionsContainer: AcsMentionSuggestionComponentModel) {
        val flyoutContainerView = flyout.innerView

        // measure(0,0) means UNSPECIFIED for both axes, so the row's natural wrap-content height
        // is returned.
        fun measureLayoutHeight(inflater: LayoutInflater, layoutId: Int): Int {
            val view = inflater.inflate(layoutId, null, false)
            view.measure(0,0)
            return view.measuredHeight
        }

        // The list height is one row per item plus one header per distinct suggestion type, capped
        // by the visible space above the field. Take rows of 56px, headers of 32px, 3 users and 1
        // role: 4×56 + 2×32 = 288. With a frame from 50 to 1250, a field of 100px and padding of
        // 64px, the cap is 1036, so the height is 288. The returned y is 1250 − 100 − 64 − 288 =
        // 798.
        fun setRecycleViewHeightAndGetTop(items: List<AcsMentionSuggestionModel>, mentionsEditText: EditText, entitiesRecycleView: RecyclerView): Int {
            fun getItemsHeight(): Int {
                val layoutInflater = LayoutInflater.from(context)
                val userItemHeight = measureLayoutHeight(layoutInflater, R.layout.acs_user_row)
                val headerItemHeight = measureLayoutHeight(layoutInflater, R.layout.acs_mentions_header_row)
                val uniqueTypesCount = items.map { it.type }.toSet().size
                return userItemHeight*items.size + headerItemHeight*uniqueTypesCount
            }

            val displayFrame = Rect()
            contentView.getWindowVisibleDisplayFrame(displayFrame)
            val maxHeight = displayFrame.bottom - displayFrame.top - mentionsEditText.measuredHeight - context.resources.dpToPx(POPUP_WINDOW_PADDING)
            entitiesRecycleView.layoutParams = entitiesRecycleView.layoutParams.apply {
                height = minOf(maxHeight, getItemsHeight())
            }
            return displayFrame.bottom - displayFrame.top - mentionsEditText.measuredHeight - (context.resources.dpToPx(POPUP_WINDOW_PADDING) + entitiesRecycleView.layoutParams.height) + displayFrame.top
        }

        // A new layout manager is set and the controller reattached on every show.
        val entitiesRecycleView: AcsEpoxyRecyclerView = flyoutContainerView.findViewById(R.id.entity_recycle_view)
        val editText = findCurrentEdit(componentId)

        entitiesRecycleView.run {
            layoutManager = LinearLayoutManager(this@AcsMentionsConnector.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            setController(mentionsController)
        }

        val items = suggestionsContainer.mentions
        // Data is set before sizing, but sizing uses only the item list, not the laid-out rows.
        mentionsController.setData(suggestionsContainer)
        val yPos = setRecycleViewHeightAndGetTop(items, editText, entitiesRecycleView)
        // Any list already showing is closed first, so a fresh query replaces it instead of
        // stacking a second flyout.
        flyout.dismiss()
        if (items.isNotEmpty()) flyout.showAtLocation(contentView, yOff = yPos)
        else analytics.logAnalyticsEvent(AnalyticsEvents.ProdexMentionCreateNoResult(commentsType.analyticsValue))

    }

    /**
     * Installing this replaces any accessibility delegate already set on the field.
     */
    fun EditText.setSelectionChangedListener(
        onSelectionChangedListener: (editText: EditText,
                                      selectionStart: Int,
                                      selectionEnd: Int) -> Unit
    ) {
        // The parent call runs first so normal accessibility reporting still happens.
        val delegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                // Selection changes are only reported through accessibility events
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    // The positions reported are read from the field when the event is sent, not
                    // taken from the event.
                    onSelectionChangedListener(this@setSelectionChangedListener,
                        selectionStart,
                        selectionEnd)
                }
            }
        }
        accessibilityDelegate = delegate
    }
}
