/*
 * Names a table under an alias for a FROM clause, for example "orders" "o", and needs no bind
 * arguments.
 */
package com.ixlebex.android.dmodel.mapper.query;

/**
 * All sub query SqlSource implementations must not include WHERE clauses.
 */

public class AliasTableSource implements SqlSource {
    private final String tableName;
    private final String alias;

    public AliasTableSource(String tableName, String alias) {
        this.tableName = tableName;
        this.alias = alias;
    }

    @Override
    public String query() {
        return BasicSelection.escapeField(tableName) + " " + BasicSelection.escapeField(alias);
    }

    @Override
    public String baseTable() {
        // The alias is returned instead of the table name, so columns qualified against this
        // source use the alias.
        return alias;
    }

    @Override
    public String[] args() {
        return new String[0];
    }
}
