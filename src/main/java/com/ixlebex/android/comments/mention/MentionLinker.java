package com.ixlebex.android.comments.mention;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.ixlebex.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import timber.log.Timber;

/**
 * This class links string patterns that match {@link MentionConstants.MENTION_PATTERN} to
 * a {@link Spannable} that has {@link MentionLinkSpanFactory} attached. It is usually used
 * to turn a representative string, such as comment body or task description, into an
 * interactable text it's viewed in a {@link android.widget.TextView} or it's edited in
 * a {@link android.widget.EditText}.
 */
public class MentionLinker {

    private final Context context;
    private final MentionLinkSpanFactory mentionLinkSpanFactory;

    public MentionLinker(Context context, MentionLinkSpanFactory mentionLinkSpanFactory) {
        this.context = context;
        this.mentionLinkSpanFactory = mentionLinkSpanFactory;
    }

    /**
     * create a {@link Spannable} with clickable spans that looks like the attached
     * {@link MentionLinkSpanFactory} representing a {@link Mention} by finding all matching patterns.
     */
    public LinkedText link(String richText) {
        // Group 1 is the type, group 2 the target id and group 3 the display text. Each match is
        // replaced by its display string, and the text between matches is copied unchanged.
        final Matcher matcher = MentionConstants.MENTION_PATTERN.matcher(richText);
        SpannableStringBuilder sb = new SpannableStringBuilder();

        List<Mention> mentions = new ArrayList<>();

        int readableStartIndex = 0;

        while (matcher.find()) {
            // Copies the plain text between the end of the previous match and this one.
            sb.append(richText.substring(readableStartIndex, matcher.start()));
            final String type = matcher.group(1);
            final String targetId = matcher.group(2);
            final String displayText = matcher.group(3);
            final ClickableSpan mentionClickableSpan = mentionLinkSpanFactory
                    .getMentionClickableSpan(type, targetId);
            final String displayString = getDisplayString(context, type, displayText);
            mentions.add(new Mention(type, targetId,
                    displayString, richText.substring(matcher.start(), matcher.end()))
                .setReadableStartIndex(sb.length()));
            Spannable span = getLinkSpan(displayString, mentionClickableSpan);
            sb.append(span);
            readableStartIndex = matcher.end();
        }

        // Text after the last match, or the whole string if nothing matched.
        sb.append(richText.substring(readableStartIndex, richText.length()));
        return new LinkedText(sb, mentions);
    }

    /**
     * A type not listed here gets no prefix, so its display string is only the matched text.
     */
    private static String getDisplayString(Context context, String type, final String displayText) {
        String displayIcon = "";
        switch (type) {
            case "doc":
                displayIcon = context.getString(R.string.ic_document_generic);
                break;
            case "history_set":
                displayIcon = context.getString(R.string.ic_sheet);
                break;
            case "user":
                displayIcon = "@";
                break;
        }
        return displayIcon + displayText;
    }

    private static Spannable getLinkSpan(final String displayText, final ClickableSpan mentionClickableSpan) {
        Spannable spannableString = new SpannableString(displayText);
        // If the span cannot be set, this is logged and the text is used unlinked, so one bad
        // mention does not fail the whole link.
        try {
            spannableString.setSpan(mentionClickableSpan, 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalStateException e) {
            Timber.e(e);
        }

        // The SpannableString copy keeps the span that was set above.
        return new SpannableString(spannableString);
    }

}
