/*
 * Orders rows by aia_key following the declaration order of the SheetDisplayUtils.AIA_CATEGORY
 * values, in a chosen direction. A CASE expression built once at class load maps each category
 * prefix to its position and puts every other key after them all.
 */
package com.ixlebex.android.dmodel.mapper.query;

import com.ixlebex.android.core.util.SheetDisplayUtils;

import java.util.Locale;

public class AiaOrder implements Order {
    private static final String AIA_ORDERING;
    static {
        StringBuilder builder = new StringBuilder();
        builder.append("CASE ");
        int index = 0;
        for (SheetDisplayUtils.AIA_CATEGORY aiaCategory : SheetDisplayUtils.AIA_CATEGORY.values()) {
            // Locale.US keeps the ranks in ASCII digits; with two categories the text reads CASE
            // WHEN ... THEN 0 WHEN ... THEN 1 ELSE 2 END.
            builder.append(String.format(Locale.US, "WHEN aia_key = \"%s\" THEN %d ", aiaCategory.getPrefix(), index++));
        }
        builder.append(String.format(Locale.US, "ELSE %d", index)).append(" END");
        AIA_ORDERING = builder.toString();
    }

    private final String direction;

    public AiaOrder(String direction) {
        this.direction = direction;
    }

    @Override
    public String direction() {
        return direction;
    }

    @Override
    public Order reverse() {
        return new AiaOrder(isAscending()
                ? DESCENDING
                : ASCENDING);
    }

    @Override
    public boolean isAscending() {
        return ASCENDING.equals(direction());
    }

    @Override
    public String order() {
        return String.format("%s %s", AIA_ORDERING, direction);
    }

    @Override
    public String[] args() {
        return new String[0];
    }
}
