/*
 * Combines Selections with AND or OR into one parenthesised clause, for example (a AND b). Bind
 * arguments are gathered in the same order as the clauses, so each placeholder meets its value.
 */
package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class BasicConjunction implements Conjunction {
    static final String OR = " OR ";
    static final String AND = " AND ";
    private final List<Selection> clauses = new ArrayList<>();
    private final String conjunction;
    private static final String LEFT_PAREN = "(";
    private static final String RIGHT_PAREN = ")";

    /**
     * Clauses from a collection are copied as they are, without the null or empty filtering that
     * the varargs constructor applies and logs.
     */
    private BasicConjunction(String conjunction, Collection<Selection> clauses) {
        this.conjunction = conjunction;
        this.clauses.addAll(clauses);
    }

    private BasicConjunction(String conjunction, Selection... selections) {
        this.conjunction = conjunction;

        for (Selection selection : selections) {
            if (selection != null && !TextUtils.isEmpty(selection.query())) {
                clauses.add(selection);
            } else {
                Timber.i("Null selection clause passed to BasicConjunction");
            }
        }
    }

    @Override
    public List<Selection> clauses() {
        return clauses;
    }

    @Override
    public String conjunction() {
        return conjunction;
    }

    @Override
    public String query() {
        List<String> clauseQueries = new ArrayList<>();
        for (Selection clause : clauses()) {
            clauseQueries.add(clause.query());
        }
        // With no clauses the result is an empty string instead of "()", so the conjunction adds
        // no condition text.
        return clauseQueries.isEmpty()
                ? ""
                : LEFT_PAREN + TextUtils.join(conjunction(), clauseQueries) + RIGHT_PAREN;
    }

    @Override
    public String[] args() {
        List<String> params = new ArrayList<>();
        for (Selection clause : clauses()) {
            String[] clauseArgs = clause.args();
            // Null or empty arg arrays are skipped, so clauses without placeholders add nothing.
            if (clauseArgs != null && clauseArgs.length > 0) {
                params.addAll(Arrays.asList(clauseArgs));
            }
        }
        return params.toArray(new String[0]);
    }

    public static BasicConjunction and(Selection... selection) {
        return new BasicConjunction(AND, selection);
    }

    public static BasicConjunction and(Collection<Selection> selection) {
        return new BasicConjunction(AND, selection);
    }

    public static BasicConjunction or(Selection... selection) {
        return new BasicConjunction(OR, selection);
    }

    public static BasicConjunction or(Collection<Selection> selection) {
        return new BasicConjunction(OR, selection);
    }
}
