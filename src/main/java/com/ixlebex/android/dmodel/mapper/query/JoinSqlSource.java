package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

import com.ixlebex.android.helpers.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * SqlSource that represents SQL JOINs. Does NOT include FROM or WHERE clauses.
 */

public class JoinSqlSource implements SqlSource {
    private final SqlSource base;
    private final List<String> joins;
    private final String[] args;

    /**
     * @param base SqlSource that'll be the target of JOINs
     */
    public JoinSqlSource(SqlSource base) {
        this(base, Collections.emptyList(), new String[0]);
    }

    /**
     * Instances are immutable: every join returns a new source with a copied list, leaving this
     * one unchanged.
     */
    private JoinSqlSource(SqlSource base, List<String> joins, String[] args) {
        this.base = base;
        this.joins = joins;
        this.args = args;
    }

    /**
     * Add new join based on the base table name and new column names.
     */
    public JoinSqlSource joinBase(Type type, String table, String baseTableColumn, String joinTableColumn) {
        return join(type, baseTable(), table, baseTableColumn, joinTableColumn);
    }

    public JoinSqlSource innerJoin(SqlSource source, Selection selection) {
        // Source args come before selection args, matching their order in "JOIN source ON
        // selection".
        return joinRawConditions(Type.INNER, source.query(), selection.query(),
                Utils.concatArrays(source.args(), selection.args()));
    }

    public JoinSqlSource join(Type type, String baseTable, String table, String baseTableColumn, String joinTableColumn) {
        // Produces base.col = table.col, e.g. "notes"."sheet_id" = "sheets"."id"; the joined table
        // name itself goes in unquoted.
        return joinRawConditions(type, table, String.format("%1$s.%3$s = %2$s.%4$s",
                BasicSelection.escapeField(baseTable),
                BasicSelection.escapeField(table),
                BasicSelection.escapeField(baseTableColumn),
                BasicSelection.escapeField(joinTableColumn)));
    }

    /**
     * Adds a join with raw ON conditions; the given args are appended to the previous ones.
     */
    public JoinSqlSource joinRawConditions(Type type, String table, String conditions, String... args) {
        // Copied because the list may be the immutable empty list from the public constructor.
        ArrayList<String> copy = new ArrayList<>(joins);
        copy.add(String.format("%s JOIN %s ON %s", type.name(), table, conditions));
        return new JoinSqlSource(base, copy, Utils.concatArrays(this.args, args));
    }

    @Override
    public String query() {
        // With no joins this is the base query plus a trailing space.
        return base.query() + " " + TextUtils.join(" ", joins);
    }

    @Override
    public String baseTable() {
        return base.baseTable();
    }

    @Override
    public String[] args() {
        return Utils.concatArrays(base.args(), args);
    }

    public enum Type {
        INNER, LEFT
    }
}
