/*
 * Reports connectivity both on demand and as a stream. Synchronous queries read the
 * ConnectivityManager through NetworkListener, while observeConnection returns one shared
 * Observable whose subscription registers that same listener for connectivity broadcasts and
 * unregisters it when the subscription ends. On each broadcast the listener pushes the current
 * connected state to the emitter it stored in subscribe; repeats are dropped, and the last value
 * is replayed to late subscribers.
 */
package com.ixlebex.android.io.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jakewharton.rx.ReplayingShare;
import com.ixlebex.android.domain.di.AppContext;
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import javax.inject.Inject;

public class NetworkState extends ConnectionTypeProvider {

    private static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * The one listener used both for direct queries and as the broadcast receiver backing
     * connectionObservable.
     */
    private final NetworkListener networkListener;
    private final Observable<Boolean> connectionObservable;

    @Inject
    public NetworkState(@AppContext final Context context, final NetworkListener networkListener) {
        this.networkListener = networkListener;
        // Because the same listener instance is the resource for every upstream subscription,
        // registration and unregistration are paired per subscription, and ReplayingShare keeps at
        // most one such subscription alive.
        connectionObservable = Observable.using(
                () -> networkListener, // the resource the subscription is scoped to
                l -> { // register the receiver and emit through it
                    // Registration happens before Observable.create subscribes the listener, so
                    // until subscribe stores the emitter onReceive finds it null and drops the
                    // broadcast.
                    context.registerReceiver(l, CONNECTIVITY_FILTER);
                    return Observable.create(l);
                },
                context::unregisterReceiver // unregister when the subscription ends
        )
                .distinctUntilChanged()
                .compose(ReplayingShare.instance());
    }

    @Override
    public int networkType(){
        // Reads the active network at call time; -1 means none is active.
        return networkListener.getNetworkType();
    }

    @Override
    public boolean reportIsConnected() {
        return isConnected();
    }

    public boolean isConnected() {
        return networkListener.isConnected();
    }

    @Override
    public Observable<Boolean> observeConnection(){
        return connectionObservable;
    }

    public static class NetworkListener
            extends BroadcastReceiver
            implements ObservableOnSubscribe<Boolean> {

        /**
         * Set in subscribe and read in onReceive; with the shared upstream only the latest
         * subscription's emitter is held.
         */
        ObservableEmitter<Boolean> observableEmitter;
        private final ConnectivityManager connectivityManager;

        @Inject
        NetworkListener(ConnectivityManager connectivityManager) {
            this.connectivityManager = connectivityManager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            // Skips emission before any subscription and after disposal, when the stored emitter
            // is still present but disposed.
            if (observableEmitter != null && !observableEmitter.isDisposed()) {
                // The value is re-read from ConnectivityManager rather than taken from the intent
                // extras.
                observableEmitter.onNext(isConnected());
            }
        }

        private boolean isConnected() {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }

        private int getNetworkType() {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Having no active network reports -1, outside the ConnectivityManager TYPE_* values.
            return info != null ? info.getType() : -1;
        }

        @Override
        public void subscribe(final ObservableEmitter<Boolean> observableEmitter) {
            this.observableEmitter = observableEmitter;
        }
    }
}
