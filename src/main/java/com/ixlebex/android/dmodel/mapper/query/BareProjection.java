/*
 * Selects a plain list of column expressions joined by commas, and falls back to * when none are
 * given.
 */
package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

public class BareProjection implements Projection {
    private final String[] fields;

    public BareProjection(String... fields) {
        this.fields = fields;
    }

    @Override
    public String query() {
        return fields == null || fields.length <= 0
                ? "*"
                : TextUtils.join(", ", fields());
    }

    @Override
    public String[] fields() {
        // Returns the array as it was passed, which may be null even though query() then yields *.
        return fields;
    }

    @Override
    public String[] args() {
        return new String[0];
    }
}
