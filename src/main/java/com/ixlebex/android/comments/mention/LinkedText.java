package com.ixlebex.android.comments.mention;

import android.text.Spannable;

import java.util.List;

/**
 * a pair of {@link Spannable} and a list of {@link Mention}.
 *
 * <p>A {@link Spannable} represents the a chunk of rich text that looks like well-embedded view
 * linked from another object, such as doc link or creating an @ mention, etc.
 */
public class LinkedText {

    /**
     * Built only by MentionLinker.link, so each mention's readable start index is a position in
     * this spannable.
     */
    private final Spannable spannable;
    private final List<Mention> mentions;

    /**
     * Both values are stored as given and returned as the same objects.
     */
    LinkedText(Spannable spannable, List<Mention> mentions) {
        this.spannable = spannable;
        this.mentions = mentions;
    }

    public Spannable getDisplayText() {
        return spannable;
    }

    List<Mention> getMentions() {
        return mentions;
    }
}
