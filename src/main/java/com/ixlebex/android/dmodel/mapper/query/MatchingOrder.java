/*
 * Orders rows so that those whose field equals a given value come first. The comparison yields 1
 * or 0 and is sorted descending, with the value bound as its one argument.
 */
package com.ixlebex.android.dmodel.mapper.query;

public class MatchingOrder extends BasicOrder {
    private final String[] args;

    private MatchingOrder(String field, String direction, String... args) {
        super(field, direction);
        this.args = args;
    }

    @Override
    public String[] args() {
        return args;
    }

    public static <T> MatchingOrder matches(String field, T val) {
        return new MatchingOrder(
                String.format("(%s = ?)", BasicSelection.escapeField(field)),
                DESCENDING,
                String.valueOf(val));
    }
}
