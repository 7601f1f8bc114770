/*
 * Small predicate helpers: negation wrappers for RxJava 1 Func1 and RxJava 2 Function, plus
 * identity and null checks that can be passed as method references.
 */
package com.ixlebex.android.domain.helpers.rx;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import rx.functions.Func1;

public class HelperFunctions {

    public static <T> Func1<T, Boolean> not(Func1<T, Boolean> func1) {
        // The inner call resolves to not(boolean); a null Boolean from func1 would throw on
        // unboxing.
        return t -> not(func1.call(t));
    }

    public static <T> Predicate<T> notV2(Function<T, Boolean> predicate) {
        return t -> not(predicate.apply(t));
    }

    public static <T> T identity(T t) {
        return t;
    }

    public static <T> boolean isNotNull(T t) {
        return t != null;
    }

    public static <T> boolean isNull(T t) {
        return t == null;
    }

    public static boolean not(boolean b) {
        return !b;
    }

}
