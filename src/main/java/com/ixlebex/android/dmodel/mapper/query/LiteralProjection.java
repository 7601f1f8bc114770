/*
 * Selects a constant value under a column name, for example ? AS kind with args [val]. The value
 * is bound through the placeholder and the name is inserted as given.
 */
package com.ixlebex.android.dmodel.mapper.query;

public class LiteralProjection implements Projection {
    private final String val;
    private final String name;

    public LiteralProjection(String name, String val) {
        this.name = name;
        this.val = val;
    }

    @Override
    public String query() {
        return "? AS " + name;
    }

    @Override
    public String[] fields() {
        return new String[] { query() };
    }

    @Override
    public String[] args() {
        return new String[] { val };
    }
}
