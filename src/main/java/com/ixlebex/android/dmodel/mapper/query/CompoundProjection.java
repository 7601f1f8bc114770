/*
 * Merges several projections into one SELECT list: query strings are joined with commas, and
 * fields and args are concatenated in the given order. Each method runs a short RxJava pipeline
 * and blocks for its single result, so it returns synchronously on the calling thread.
 */
package com.ixlebex.android.dmodel.mapper.query;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class CompoundProjection implements Projection {
    private final Projection[] projections;

    public CompoundProjection(Projection... projections) {
        this.projections = projections;
    }

    @Override
    public String query() {
        return Observable.from(projections)
                .map(Projection::query)
                .toList()
                .map(strings -> TextUtils.join(", ", strings))
                .toBlocking()
                .first();
    }

    @Override
    public String[] fields() {
        List<String> fieldsList = Observable.from(projections)
                .flatMap(projection -> Observable.from(projection.fields()))
                .toList()
                .toBlocking()
                .first();
        return fieldsList.toArray(new String[0]);
    }

    @Override
    public String[] args() {
        ArrayList<String> argsList = Observable.from(projections)
                .map(Projection::args)
                .reduce(new ArrayList<String>(), (list, args) -> {
                    list.addAll(Arrays.asList(args));
                    return list;
                })
                .toBlocking()
                .first();
        return argsList.toArray(new String[0]);
    }
}
