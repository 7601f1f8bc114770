/*
 * Emits items from an ItemFactory to an RxJava 1 subscriber while respecting backpressure. request
 * adds to the outstanding demand, and only the call that raises it from zero runs the emit loop.
 * That loop reads positions 0, 1, 2 and onward until the demand is used up or the subscriber
 * unsubscribes. When hasItem returns false the stream completes, and any thrown exception goes to
 * onError; in both cases the producer stops for good.
 */
package com.ixlebex.android.domain.helpers.rx;

import java.util.concurrent.atomic.AtomicLong;

import rx.Producer;
import rx.Subscriber;

public class SerialProducer<T> implements Producer {

    public interface ItemFactory<T> {
        boolean hasItem(int position);
        T getItem(int position);
    }

    private final Subscriber<? super T> subscriber;
    private final AtomicLong requestedCount = new AtomicLong(0);
    private final AtomicLong index = new AtomicLong(0);
    private final AtomicLong producedCount = new AtomicLong(0);
    private final ItemFactory<T> itemFactory;
    private volatile boolean canStillProduce = true;

    public SerialProducer(final Subscriber<? super T> subscriber, final ItemFactory<T> itemFactory) {
        this.subscriber = subscriber;
        this.itemFactory = itemFactory;
    }

    @Override
    public void request(final long n) {
        // getAndAdd returning 0 means no loop is running; any other call only adds demand, which
        // the running loop then drains.
        if (canStillProduce && n > 0 && !subscriber.isUnsubscribed() && requestedCount.getAndAdd(n) == 0) {
            try {
                while (true) {
                    // The index moves on before hasItem is checked, so each position is read at
                    // most once.
                    final int i = (int) index.getAndIncrement();
                    if (itemFactory.hasItem(i)) {
                        subscriber.onNext(itemFactory.getItem(i));
                        producedCount.incrementAndGet();
                        if (subscriber.isUnsubscribed() || requestedCount.decrementAndGet() <= 0) {
                            break;
                        }
                    } else {
                        // Clearing the flag makes every later request a no-op after completion.
                        canStillProduce = false;
                        subscriber.onCompleted();
                        requestedCount.set(0);
                        break;
                    }
                }
            } catch (final Throwable t) {
                canStillProduce = false;
                subscriber.onError(t);
                requestedCount.set(0);
            }
        }

    }

}
