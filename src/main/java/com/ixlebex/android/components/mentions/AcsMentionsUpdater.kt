/*
 * Applies mention actions to an immutable State and returns the next State, while recording
 * effects and UI events on the Next builder. Each text field has its own MentionState, keyed by
 * component id. getCurrentState reads that per-field state, and writers copy the map in
 * newMentionState and then the outer State in newState. CheckDeleted stores the latest text,
 * change size and cursor. CreateMentions rescans that stored text for @-mentions and opens or
 * closes suggestions, and the delete, span, add and selection actions then work from the stored
 * mention list. Click actions become effects, and the processed results come back as actions that
 * are emitted as events.
 */
package com.ixlebex.android.components.mentions

import com.ixlebex.android.components.mentions.AcsMentionsMobius.Action
import com.ixlebex.android.components.mentions.AcsMentionsMobius.Effect
import com.ixlebex.android.components.mentions.AcsMentionsMobius.Event
import com.ixlebex.android.components.mentions.AcsMentionsMobius.Mention
import com.ixlebex.android.components.mentions.AcsMentionsMobius.MentionClick
import com.ixlebex.android.components.mentions.AcsMentionsMobius.MentionState
import com.ixlebex.android.components.mentions.AcsMentionsMobius.State
import com.ixlebex.android.components.mentions.AcsMentionsMobius.ValidMention
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.models.mentions.MentionsHelper.MentionType

/**
 * Holds no fields of its own. Each helper takes the state it needs as a parameter and returns a
 * new value, so one instance can serve every component.
 */
object AcsMentionsUpdater :
    NextUpdater<State, Action, Effect, Event> {

    /**
     * Scans value for @-mentions and returns one Mention per match, in text order. A match that
     * starts with a known name becomes a valid Mention ending at that name. Any other match stays
     * invalid and spans to the next '@' or the end of the text.
     */
    private fun createMentionsList(
        value: String,
        validNamesLower: List<String>,
        validMentions: List<ValidMention>
    ): List<Mention> {
        // The \B before '@' means the '@' must come at the start of the text or after a non-word
        // character, so "a@b" yields no match. [^@]* runs up to the next '@', so one match can
        // include words typed after the name.
        val spanRegex = "\\B@([^@]*)".toRegex()
        val matches = spanRegex.findAll(value)

        return matches.map {
            val matchString = it.value
            // A match holds only one '@', at index 0, so containing "@name" amounts to a prefix
            // test. validNamesLower is stored longest first, so for "@ann smith hi" the name "ann
            // smith" wins over "ann".
            val name = validNamesLower.firstOrNull { name ->
                matchString.lowercase().contains("@$name", ignoreCase = true)
            }
            val start = it.range.first
            var stop = it.range.last
            var text = it.value
            var url = ""
            var mentionType = AcsMentionSuggestionType.USER
            if (name != null) {
                // stop is the inclusive index of the name's last character. For "hi @ann smith",
                // start is 3 and "ann smith" has length 9, so stop is 12.
                stop = start + name.length
                // Keeps the casing the user typed, including the '@', rather than the stored
                // spelling.
                text = matchString.substring(0, name.length + 1)
                // Looks up the ValidMention by lowercase text to supply the uid and the suggestion
                // type.
                val mention = validMentions.firstOrNull { it.text.lowercase() == name }
                url = mention?.oxygenUid.toString()
                if (mention != null) {
                    url = mention.oxygenUid
                    mentionType = mention.mentionType
                }
            }

            // An unmatched match keeps its whole text, its inclusive last index, an empty uid and
            // the USER type. isValid false is what later triggers suggestions.
            Mention(
                text = text,
                start = start,
                stop = stop,
                isValid = (name != null),
                mentionType = mentionType,
                oxygenUid = url
            )
        }.toList()
    }

    /**
     * Builds suggestion models from every valid mention, keeps those whose primary text contains
     * search ignoring case, then groups them by suggestion type.
     */
    private fun createSuggestions(validNames: List<ValidMention>, search: String) =
        validNames.map { mention ->
            AcsMentionSuggestionModel(
                oxygenUid = mention.oxygenUid,
                type = mention.mentionType,
                userImageUrl = mention.userImageUrl,
                primary = mention.text,
                secondary = mention.extra,
                userFirstName = mention.userFirstName,
                userLastName = mention.userLastName
            )
        }.filter { it.primary.contains(search, ignoreCase = true) }.let { filteredList ->
            AcsMentionSuggestionType.values().map { type ->
                filteredList.filter { it.type == type }
                    .take(type.maxSuggestionsSize)
            }.flatten()
        }

    /**
     * A component with no stored entry gets a default MentionState, so the first action for a new
     * field needs no setup.
     */
    private fun getCurrentState(
        componentId: Int,
        state: State
    ): MentionState = state.componentStates[componentId] ?: MentionState()

    /**
     * Copies the component map and replaces one entry, leaving currentState untouched.
     */
    private fun newMentionState(
        componentId: Int,
        currentState: State,
        mentionState: MentionState
    ) = currentState
        .componentStates.toMutableMap()
        .apply {
            put(componentId, mentionState)
        }.toMap()

    /**
     * Swaps in a whole new component map on a copy of the State.
     */
    fun newState(
        currentState: State,
        newMentionState: Map<Int, MentionState>
    ) = currentState.copy(componentStates = newMentionState)

    /**
     * Every branch returns a State. Branches that only emit effects or events return currentState
     * unchanged.
     */
    override fun Next.Builder<State, Effect, Event>.next(
        action: Action
    ): State =

        when (action) {
            is Action.MentionClicked -> {
                // Each click is routed to a different effect by mention type.
                when (action.mention.type) {
                    null -> {
                        // Clicking a mention without a type does nothing
                    }
                    MentionType.ROLE -> addEffect(Effect.MentionRoleClicked(action.mention))
                    MentionType.COMPANY -> addEffect(Effect.MentionCompanyClicked(action.mention))
                    MentionType.USER -> addEffect(Effect.MentionUserClicked(action.mention))
                }
                currentState
            }
            is Action.MentionUserClickedProccessed -> {
                // Attaches the admin flag stored by SetCurrentUserAdmin to the user click.
                addEvent(
                    Event.MentionClickProccessed(
                        MentionClick.UserClick(
                            action.userId,
                            currentState.isCurrentUserAdmin
                        )
                    )
                )
                currentState
            }
            is Action.MentionRoleClickedProccessed -> {
                addEvent(
                    Event.MentionClickProccessed(
                        MentionClick.RoleClick(
                            action.users,
                            action.roleName
                        )
                    )
                )
                currentState
            }
            is Action.MentionCompanyClickedProccessed -> {
                addEvent(
                    Event.MentionClickProccessed(
                        MentionClick.CompanyClick(
                            action.users,
                            action.companyName
                        )
                    )
                )
                currentState
            }
            is Action.SetCurrentUserAdmin -> {
                currentState.copy(isCurrentUserAdmin = action.isCurrentUserAdmin)
            }

            is Action.ComponentAction -> {
                val componentId = action.componentId
                // Every component action starts from that component's stored state, or from a
                // default one.
                val state = getCurrentState(componentId, currentState)

                when (action) {

                    is Action.ComponentAction.CheckReplaceNeededOnDelete -> {
                        // Finds the first mention whose name part, from just after the '@' through
                        // stop, holds the cursor stored by CheckDeleted. Validity is not checked
                        // here.
                        val spans = state.mentions.firstOrNull { span ->
                            val range = (span.start + 1)..span.stop
                            range.contains(state.selectionStart)
                        }
                        spans?.let {
                            val text = action.text
                            // The range is inclusive of text.length, so both indices must fall
                            // inside the new text before replaceRange is used.
                            val range = 0..text.length
                            val textIsSafe = (range.contains(spans.start) &&
                                range.contains(spans.stop))

                            if (textIsSafe) {
                                // replaceRange treats its end as exclusive. It removes the
                                // characters from just after the '@' up to, but not including,
                                // index stop.
                                val newText = text.replaceRange(spans.start + 1, spans.stop, "")
                                addEvent(
                                    Event.DeleteReplaceAndSelect(
                                        componentId,
                                        spans.start + 1,
                                        spans.stop,
                                        spans.start + 1
                                    )
                                )
                                // Recomputes mentions from the edited text. The stored text field
                                // itself is left as it was.
                                newState(
                                    currentState,
                                    newMentionState(
                                        componentId,
                                        currentState,
                                        state.copy(
                                            mentions = createMentionsList(
                                                value = newText,
                                                validNamesLower = state.validNamesLower,
                                                validMentions = state.validMentions
                                            )
                                        )
                                    )
                                )
                            } else {
                                // Reports completion when the mention's indices do not fit the new
                                // text.
                                addEvent(Event.CheckReplaceNeededOnDeleteCompleted(componentId))
                                currentState
                            }
                        } ?: run {
                            // Reports completion when the cursor is not inside any mention's name.
                            addEvent(Event.CheckReplaceNeededOnDeleteCompleted(componentId))
                            currentState
                        }
                    }

                    is Action.ComponentAction.CheckDeleted -> {
                        // Only a change that reports removed characters looks for a mention to
                        // strip.
                        if (action.before > 0) {
                            val selectionStart = action.selectionStart
                            // Uses the mentions from the previous scan, since this action runs
                            // before they are rebuilt from the new text.
                            val span = state.mentions.firstOrNull { span ->
                                val range = span.start + 1..span.stop
                                range.contains(selectionStart)
                            }
                            // Only valid mentions have their spans removed. Invalid ones just
                            // signal completion.
                            if (span != null && span.isValid) {
                                addEvent(
                                    Event.RemoveDeletedSpans(
                                        componentId,
                                        span.start,
                                        span.stop
                                    )
                                )
                            } else {
                                addEvent(
                                    Event.CheckReplaceNeededOnDeleteCompleted(componentId)
                                )
                            }
                        } else {
                            addEvent(
                                Event.CheckReplaceNeededOnDeleteCompleted(componentId)
                            )
                        }
                        // Stores the new text, change start, size and cursor in every branch.
                        // CreateMentions and CheckReplaceNeededOnDelete read these values later.
                        newState(
                            currentState,
                            newMentionState(
                                componentId,
                                currentState,
                                state.copy(
                                    start = action.start,
                                    text = action.text,
                                    before = action.before,
                                    selectionStart = action.selectionStart
                                )
                            )
                        )
                    }
                    /**
                     * Update the current state to include the updated list of mentions/spans based on
                     * the text.
                     * Based on the selection start, display/dismiss the suggestion box
                     */
                    is Action.ComponentAction.CreateMentions -> {

                        // Create mentions
                        val mentions = createMentionsList(
                            value = state.text,
                            validNamesLower = state.validNamesLower,
                            validMentions = state.validMentions
                        )

                        // Looks at the character just before the cursor. For "hey @jo" with the
                        // cursor at 7, index 6 lies in the mention 4..6. A cursor at 0 gives -1,
                        // which matches nothing.
                        state.selectionStart.dec().let { selectionStart ->
                            val existingSpan = mentions.firstOrNull { span ->
                                selectionStart in (span.start..span.stop)
                            }

                            if (existingSpan != null && existingSpan.isValid.not()) {
                                // Drops the leading '@'. The invalid "@jo" becomes the search
                                // "jo".
                                val search = existingSpan.text.substring(1)
                                addEvent(
                                    Event.ShowSuggestions(
                                        componentId,
                                        createSuggestions(state.validMentions, search)
                                    )
                                )
                            } else {
                                // Closes suggestions when the cursor is outside any mention or on
                                // a name that is already valid.
                                addEvent(Event.CloseSuggestions(componentId))
                            }
                        }

                        // Stores the fresh mention list, so later actions work from this scan.
                        newState(
                            currentState,
                            newMentionState(
                                componentId,
                                currentState,
                                state.copy(mentions = mentions)
                            )
                        )
                    }

                    /**
                     * Rebuild the spans of all valid mentions and replace mention text whose
                     * valid name differs from it.
                     */
                    is Action.ComponentAction.CreateSpans -> {
                        // Update all mention spans before making replacements
                        addEvent(Event.RemoveAllSpans(componentId))
                        // Spans are cleared first, then re-added for each valid mention in text
                        // order.
                        state.mentions.forEach { span ->
                            if (span.isValid) addEvent(
                                Event.AddSpan(
                                    componentId,
                                    span.start,
                                    span.stop,
                                    span.oxygenUid
                                )
                            )
                        }
                        // Second pass over the valid mentions, looking for names whose spelling
                        // should be corrected.
                        state.mentions.forEach { span ->
                            if (span.isValid) {
                                with(state) {
                                    // Guards the substring, which would throw if start + count ran
                                    // past the stored text.
                                    if (start + count <= text.length) {
                                        val otherCurrentMentionName = text.substring(
                                            start,
                                            start + count
                                        )

                                        // The valid mention whose text matches the typed name,
                                        // ignoring case, supplies the stored spelling.
                                        val newCorrectName = validMentions.firstOrNull {
                                            // Compares without case, so typed "@ann" finds the
                                            // stored "Ann".
                                            it.text.lowercase() ==
                                                span.text.substring(1).lowercase()
                                        }?.text

                                        /**
                                         * Replace the text if it is a valid name change
                                         */
                                        if ((newCorrectName != null && otherCurrentMentionName != newCorrectName) &&
                                            (
                                                newCorrectName.isNotEmpty() &&
                                                    span.text.substring(1) != newCorrectName
                                                )
                                        ) {
                                            // Replaces from just after the '@' up to stop + 1
                                            // exclusive, which covers the whole typed name, and
                                            // adds a trailing space. For "@ann" at 4..7 this
                                            // replaces 5..8 with "Ann ".
                                            addEvent(
                                                Event.ReplaceSpan(
                                                    componentId,
                                                    span.start + 1,
                                                    span.stop + 1,
                                                    "$newCorrectName "
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        // Only events are emitted. The stored mentions are refreshed by a later
                        // CreateMentions.
                        currentState
                    }

                    is Action.ComponentAction.AddMention -> {
                        /**
                         * Based on the selection start, replace the mention span with the name and add
                         * a space after it
                         */
                        val selectionStart = action.selectionStart.dec()
                        // Uses the character before the cursor, as CreateMentions does. Validity
                        // is not required, so a partly typed name is matched.
                        val span = state.mentions.firstOrNull { span ->
                            selectionStart in span.start..span.stop
                        }
                        if (span != null) {
                            // For "@jo" at 4..6, this replaces indices 5 to 7 with the chosen name
                            // and a space.
                            addEvent(
                                Event.AddMention(
                                    componentId,
                                    span.start + 1,
                                    span.stop + 1,
                                    "${action.name} "
                                )
                            )
                        }

                        currentState
                    }
                    /**
                     * Based on the selectionStart and selectionEnd, move the selection start to the start
                     * of a valid mention and the selection end past the end of one
                     */
                    is Action.ComponentAction.SetSelection -> {
                        val selectionStart = action.start
                        val selectionEnd = action.end
                        // The start test includes the '@' position, so a cursor placed on the '@'
                        // also counts as inside the mention.
                        val startWasOnMention = state.mentions.firstOrNull {
                            it.isValid && selectionStart in it.start..it.stop
                        }
                        // The end test excludes the '@' position, so a selection ending just
                        // before a mention is not widened.
                        val endWasOnMention = state.mentions.firstOrNull {
                            it.isValid && selectionEnd in (it.start + 1)..it.stop
                        }

                        // For a collapsed cursor, an event is emitted only when the cursor is in a
                        // valid mention. Elsewhere nothing is emitted.
                        if (selectionStart == selectionEnd) {
                            // the edge case is if you click inside a span
                            if (startWasOnMention != null) {
                                // go back to the start of the span
                                addEvent(
                                    Event.SetSelection(
                                        componentId,
                                        startWasOnMention.start,
                                        0,
                                        true
                                    )
                                )
                            }
                        } else {
                            // Widens the selection to whole mentions. A mention at 4..12 and a
                            // selection of 6..10 give 4..13.
                            val newSelectionStart = startWasOnMention?.start ?: selectionStart
                            // Move past the end of the mention
                            val newSelectionEnd = endWasOnMention?.let { it.stop + 1 } ?: selectionEnd
                            // Emitted even when neither end touched a mention, in which case it
                            // carries the original values.
                            addEvent(Event.SetSelection(componentId, newSelectionStart, newSelectionEnd, false))
                        }

                        currentState
                    }

                    /**
                     * Request the creation of mention suggestions for the component.
                     */
                    is Action.ComponentAction.CreateSuggestionCallback -> {
                        // The suggestion callback is handed to an effect. The results come back
                        // later as SuggestionsCreated.
                        addEffect(
                            Effect.CreateSuggestions(
                                componentId,
                                action.suggestionCallback
                            )
                        )
                        currentState
                    }
                    /**
                     * Store the valid mentions and their lowercase names, longest first.
                     */
                    is Action.ComponentAction.SuggestionsCreated -> {
                        // Longest-first order lets createMentionsList take the first hit as the
                        // longest matching name. sortedByDescending is stable, so names of equal
                        // length keep their input order.
                        newState(
                            currentState,
                            newMentionState(
                                componentId,
                                currentState,
                                state.copy(
                                    validMentions = action.validMentions,
                                    validNamesLower = action
                                        .validMentions
                                        .map { it.text.lowercase() }
                                        .sortedByDescending { it.length }
                                )
                            )
                        )
                    }

                    /**
                     * Create mention suggestions from the supplied user models.
                     */
                    is Action.ComponentAction.CreateCustomUserModelsSuggestion -> {
                        // Passes the supplied user models to an effect without changing the state.
                        addEffect(
                            Effect.CreateCustomUserModelsSuggestion(
                                componentId,
                                action.userModelsList
                            )
                        )
                        currentState
                    }
                }
            }
        }
}
