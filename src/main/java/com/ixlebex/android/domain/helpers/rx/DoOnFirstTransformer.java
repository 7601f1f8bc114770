/*
 * Builds RxJava 2 transformers for Flowable and Observable that run a consumer on only the first
 * item each subscriber receives, while passing every item downstream unchanged.
 */
package com.ixlebex.android.domain.helpers.rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

public class DoOnFirstTransformer {
    public static <T> FlowableTransformer<T, T> doOnFirst(final Consumer<? super T> consumer) {
        return flowable -> Flowable.defer(() -> {
            // defer runs this block once per subscriber, so each subscription gets its own flag; a
            // single flag shared by all subscribers would fire the consumer only once in total.
            AtomicBoolean ab = new AtomicBoolean(true);
            return flowable.doOnNext(t -> {
                // compareAndSet flips the flag from true to false exactly once, so only one item
                // reaches the consumer even if items arrive on different threads.
                if (ab.compareAndSet(true, false)) {
                    consumer.accept(t);
                }
            });
        });
    }


    public static <T> ObservableTransformer<T, T> doOnFirstObservable(final Consumer<? super T> consumer) {
        return observable -> Observable.defer(() -> {
            AtomicBoolean ab = new AtomicBoolean(true);
            return observable.doOnNext(t -> {
                if (ab.compareAndSet(true, false)) {
                    consumer.accept(t);
                }
            });
        });
    }
}
