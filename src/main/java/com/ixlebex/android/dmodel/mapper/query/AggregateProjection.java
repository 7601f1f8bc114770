/*
 * Builds computed SELECT-list expressions: a distinct count, a count of rows meeting a Selection,
 * or a parenthesised subquery. Each is kept with the bind arguments its placeholders need and can
 * be named with a quoted AS alias.
 */
package com.ixlebex.android.dmodel.mapper.query;

public class AggregateProjection implements Projection {
    private final String aggregate;
    private final String alias;
    private final String[] args;

    private AggregateProjection(String aggregate, String alias, String... args) {
        this.aggregate = aggregate;
        this.alias = alias;
        this.args = args;
    }

    public static AggregateProjection countDistinct(String column, String alias) {
        String aggregate = String.format("COUNT(DISTINCT %s)", BasicSelection.escapeField(column));
        return new AggregateProjection(aggregate, alias);
    }

    public static AggregateProjection countSelection(Selection selection, String alias) {
        // Adding 1 for each row where the selection holds and 0 otherwise counts the matching
        // rows. The selection's placeholders now sit in the SELECT list, so its args travel with
        // the expression.
        String aggregate = String.format("SUM(CASE WHEN(%s) THEN 1 ELSE 0 END)", selection.query());
        return new AggregateProjection(aggregate, alias, selection.args());
    }

    public static AggregateProjection subQuery(SqlQuery subQuery, SqlSource context, String alias) {
        String aggregate = String.format("(%s)", subQuery.buildQueryString(context));
        return new AggregateProjection(aggregate, alias, subQuery.args());
    }

    @Override
    public String query() {
        // A null alias leaves the bare expression, for example COUNT(DISTINCT "id") instead of
        // COUNT(DISTINCT "id") AS "n".
        return alias != null ? String.format("%s AS %s", aggregate, BasicSelection.escapeField(alias)) : aggregate;
    }

    @Override
    public String[] fields() {
        return new String[] { query() };
    }

    @Override
    public String[] args() {
        return args;
    }
}
