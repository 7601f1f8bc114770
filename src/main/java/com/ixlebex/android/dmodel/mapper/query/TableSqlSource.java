/*
 * Uses one table as a query source: query() gives the name passed through
 * BasicSelection.escapeField for the FROM text, baseTable() gives the raw name, and there are no
 * placeholder arguments.
 */
package com.ixlebex.android.dmodel.mapper.query;

public class TableSqlSource implements SqlSource {
    private final String tableName;

    public TableSqlSource(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String query() {
        return BasicSelection.escapeField(tableName);
    }

    @Override
    public String baseTable() {
        return tableName;
    }

    @Override
    public String[] args() {
        return new String[0];
    }
}
