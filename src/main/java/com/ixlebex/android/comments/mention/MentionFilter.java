/*
 * Describes the mention query being typed: the trigger symbol, the text between it and the cursor,
 * and the symbol's index. EMPTY is a null object with a null symbol, so isUser and isDocumentSheet
 * both return false and getFilter returns null.
 */
package com.ixlebex.android.comments.mention;

public class MentionFilter {

    public static final MentionFilter EMPTY = new NullMentionFilter();

    private final String startSymbol;
    private final String filter;
    private final int startIndex;

    MentionFilter(String startSymbol, String filter, int startIndex) {
        this.startSymbol = startSymbol;
        this.filter = filter;
        this.startIndex = startIndex;
    }

    public String getFilter() {
        return filter;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public boolean isUser() {
        return "@".equals(startSymbol);
    }

    public boolean isDocumentSheet() {
        return "+".equals(startSymbol);
    }

    private static class NullMentionFilter extends MentionFilter {
        NullMentionFilter() {
            super(null, null, 0);
        }
    }
}
