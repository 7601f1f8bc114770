/*
 * Tracks the mentions placed in a bound EditText and keeps them in step with edits. A text watcher
 * feeds each change to updateMentions, which shifts or drops mentions and re-spans the text, and
 * then to checkMentionCreation, which publishes the current @ or + query on mentionFilter. The
 * mentions list is kept sorted by readable start index, because getRichText walks it in that order
 * to rebuild the stored form. Both the watcher and insertMention share this list and
 * textBeforeChange, so setEditText must be called before any method that touches editText.
 */
package com.ixlebex.android.comments.mention;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixlebex.android.R;
import com.ixlebex.android.components.mentions.MentionClickableSpan;
import com.ixlebex.android.domain.helpers.FontIconRepository;
import com.ixlebex.android.helpers.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Keeps track of the mentions inserted into a bound {@link android.widget.EditText}, keeps
 * their clickable spans in place as the text is edited and reports the current mention filter
 * and removed mentions.
 */
public class MentionConstructor {

    private final Context context;
    private final MentionLinkSpanFactory spanFactory;
    /**
     * Starts with EMPTY and replays the latest value, so a new subscriber at once gets the current
     * query.
     */
    private final BehaviorSubject<MentionFilter> mentionFilter =
            BehaviorSubject.create(MentionFilter.EMPTY);
    /**
     * Emits only to subscribers present when a mention is dropped by an edit.
     */
    private final PublishSubject<Mention> mentionRemoved = PublishSubject.create();
    private EditText editText;
    private List<Mention> mentions = new ArrayList<>();
    /**
     * Set in beforeTextChanged so that onTextChanged can tell a same-length change with different
     * content from one that left the text as it was.
     */
    private String textBeforeChange;

    public MentionConstructor(Context context) {
        this.context = context;
        this.spanFactory = new EditableMentionLinkSpanFactory(context);
    }

    /**
     * Bind an {@link EditText} to the linker. Text in the editText field will be spanned
     * automatically as text changes. The editText field can no longer be viewed as a CharSequence
     * and MUST be accessed via {@link #getRichText()}.
     */
    public void setEditText(final EditText editText) {
        // Mention indices belong to the previously bound text, so they are dropped.
        this.mentions.clear();
        this.editText = editText;
        this.editText.addTextChangedListener(new MentionLinkerTextWatcher());
        // Icon-font typeface so that icon glyphs, which MentionLinker puts in front of doc and
        // sheet display strings, render in the field.
        editText.setTypeface(FontIconRepository.getIcons(this.context,
                this.context.getResources().getString(R.string.font_icons)));
    }

    public void clear() {
        // Cleared before setText so the watcher's updateMentions returns early instead of
        // reporting each mention as removed.
        this.mentions.clear();
        this.editText.setText("");
        this.editText.setError(null);
    }

    EditText getEditText() {
        return this.editText;
    }

    public List<Mention> getMentions() {
        return mentions;
    }

    public String getRichText() {
        if (editText == null) {
            return "";
        }
        final String displayText = editText.getText().toString();
        int startIndex = 0;

        final StringBuilder builder = new StringBuilder();

        // Copies plain text between mentions and swaps each mention's readable span for its rich
        // form. For example, "hi @bob x" with a mention at 3 of length 4 gives "hi " + rich text +
        // " x".
        for (Mention mention : this.mentions) {
            builder.append(displayText, startIndex, mention.getReadableStartIndex());
            builder.append(mention.getRichText());

            startIndex = mention.getReadableStartIndex() + mention.getReadableLength();
        }

        builder.append(displayText.substring(startIndex));
        return builder.toString();
    }

    public void insertMention(Mention mention) {
        insertMention(mention, editText.getSelectionStart(), editText.getSelectionEnd());
    }

    public void insertMention(Mention mention, int startIndex, int endIndex) {
        // Clamps a missing selection (-1) to 0 and turns an inverted range into an empty one, so
        // delete and insert get valid bounds.
        if (startIndex < 0) {
            startIndex = 0;
        }

        if (endIndex < startIndex) {
            endIndex = startIndex;
        }

        mention.setReadableStartIndex(startIndex);
        // The delete and insert fire the watcher while the new mention is not yet in the list, so
        // only existing mentions are shifted.
        editText.getText().delete(startIndex, endIndex);
        editText.getText().insert(startIndex, String.valueOf(
                mention.getDisplayText()) + " ");

        this.mentions.add(mention);
        // Keeps the list ordered for getRichText and for readers of getMentions.
        Collections.sort(mentions, (m1, m2) ->
                m1.getReadableStartIndex() - m2.getReadableStartIndex());
        spanText(editText.getEditableText());

        // Puts the cursor after the trailing space that follows the mention.
        editText.setSelection(startIndex + mention.getDisplayText().length() + 1);
    }

    public void restoreDraft(String draft) {
        final MentionLinker linker = new MentionLinker(context, spanFactory);
        final LinkedText linkedText = linker.link(draft);
        editText.getText().clear();
        editText.getText().insert(0, linkedText.getDisplayText());
        // Assigned after the insert so the watcher does not shift these indices, which already
        // match the inserted text.
        this.mentions = linkedText.getMentions();
    }

    public Observable<MentionFilter> mentionFilter() {
        return mentionFilter.asObservable();
    }

    public Observable<Mention> mentionRemoved() { return mentionRemoved.asObservable(); }

    MentionFilter checkMentionCreation(int cursor, String text) {
        // A cursor at 0 has no text before it to hold a symbol.
        if (cursor <= 0) {
            return MentionFilter.EMPTY;
        }

        final String prefix = text.substring(0, cursor);
        if (!prefix.contains("+") && !prefix.contains("@")) {
            return MentionFilter.EMPTY;
        }

        // Mentions symbols can only be at the beginning or preceded by a whitespace
        final int plusIndex = Math.max(prefix.lastIndexOf("+"), prefix.lastIndexOf("@"));
        if (plusIndex > 0 && !Utils.containsWhiteSpace(prefix.substring(plusIndex - 1, plusIndex))) {
            return MentionFilter.EMPTY;
        }

        // check if there's a space between the + and the cursor
        if (Utils.containsWhiteSpace(prefix.substring(plusIndex))) {
            return MentionFilter.EMPTY;
        }
        return new MentionFilter(String.valueOf(text.charAt(plusIndex)),
                prefix.substring(plusIndex + 1), plusIndex);
    }

    void updateMentions(CharSequence s, int start, int before, int after) {
        if (mentions.isEmpty()) {
            return;
        }

        final boolean sLengthIsChanged= before!= after;

        // Same length and same content means nothing moved, so spans are left untouched.
        if (!sLengthIsChanged && s.toString().equals(textBeforeChange)) {
            return;
        }

        for (Iterator<Mention> iterator = mentions.iterator(); iterator.hasNext(); ) {
            Mention existingMention = iterator.next();
            int mentionStart = existingMention.getReadableStartIndex();
            int mentionEnd = existingMention.getReadableStartIndex() + existingMention.getReadableLength();
            // Drops a mention when the edit starts or ends strictly inside it or covers it whole.
            // Otherwise a mention at or after the edit shifts by the length change. For a mention
            // at 4 to 9, inserting 3 characters at 2 moves it to 7, while an edit starting at 6
            // removes it.
            if ((start > mentionStart && start < mentionEnd) ||
                    ((start + before) > mentionStart && (start + before) < mentionEnd) ||
                    (start <= mentionStart && (start + before) >= mentionEnd)) {

                iterator.remove();
                mentionRemoved.onNext(existingMention);
            } else if (start <= mentionStart) {
                existingMention.setReadableStartIndex(mentionStart + (after - before));
            }
        }

        // Spans are rebuilt from the updated indices, because edits may have stretched or split
        // the old ones.
        spanText(editText.getText());
    }

    void spanText(Editable editable) {
        // Old mention spans are removed first, so that re-spanning does not stack duplicates.
        clearMentionClickbableSpans(editable);
        for (Mention mention : this.mentions) {
            int start = mention.getReadableStartIndex();
            int end = start + mention.getReadableLength();
            editable.setSpan(this.spanFactory.getMentionClickableSpan(
                    mention.getType(), mention.getTargetId()),
                    mention.getReadableStartIndex(),
                    end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void clearMentionClickbableSpans(Editable editable) {
        final MentionClickableSpan[] spans = editable
                .getSpans(0, editable.length(), MentionClickableSpan.class);
        for (MentionClickableSpan span : spans) {
            editable.removeSpan(span);
        }
    }

    private class MentionLinkerTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            textBeforeChange = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int after) {
            // Runs before the filter check, so mention indices are current when the query is
            // published.
            updateMentions(s, start, before, after);

            if (before == after) {
                // if neither the length nor the text changed, skip the filter update
                if (s.toString().equals(textBeforeChange)) {
                    return;
                }
            }
            mentionFilter.onNext(checkMentionCreation(editText.getSelectionStart(),
                    editText.getText().toString()));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
