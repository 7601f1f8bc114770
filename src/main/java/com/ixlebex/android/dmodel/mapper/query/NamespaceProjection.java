/*
 * Selects columns from one table, each qualified and renamed as "table"."field" AS "name".
 * Instances never change: with and withAll copy the field list and return a new projection,
 * leaving the original as it was, so one base can be extended in several directions.
 */
package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NamespaceProjection implements Projection {
    private final String table;
    private final List<String> fields;

    public NamespaceProjection(String table) {
        // Starts from an immutable empty list, which is why every builder copies the list before
        // adding to it.
        this(table, Collections.emptyList());
    }

    private NamespaceProjection(String table, List<String> fields) {
        this.table = table;
        this.fields = fields;
    }

    public NamespaceProjection with(String field) {
        return with(field, field);
    }

    public NamespaceProjection with(String field, String newName) {
        ArrayList<String> copy = new ArrayList<>(fields);
        copy.add(namespaceField(field, newName));
        return new NamespaceProjection(table, copy);
    }

    public NamespaceProjection withAll(String...fields) {
        ArrayList<String> copy = new ArrayList<>(this.fields);
        for (String field : fields) {
            copy.add(namespaceField(field, field));
        }
        return new NamespaceProjection(table, copy);
    }

    @Override
    public String query() {
        // With no fields added this yields an empty string, not *.
        return TextUtils.join(", ", fields);
    }

    @Override
    public String[] fields() {
        return fields.toArray(new String[0]);
    }

    @Override
    public String[] args() {
        return new String[0];
    }

    private String namespaceField(String field, String newName) {
        return String.format("%s.%s AS %s", BasicSelection.escapeField(table),
                BasicSelection.escapeField(field), BasicSelection.escapeField(newName));
    }
}
