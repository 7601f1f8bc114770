package com.ixlebex.android.comments.mention;

import android.text.style.ClickableSpan;

/**
 * a factory for creating spans for editable text. The spans needs to
 * respond to start/cursor position correctly so that editing works.
 */
public abstract class MentionLinkSpanFactory {

    /**
     * Gets the type and id from a mention match. One span is created per mention.
     */
    public abstract ClickableSpan getMentionClickableSpan(String type, String id);
}
