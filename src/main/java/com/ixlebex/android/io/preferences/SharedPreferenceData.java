/*
 * Exposes SharedPreferences values as Observables that emit the current value and then re-read it
 * whenever the relevant key changes. updates() creates a fresh PrefListener per subscription,
 * registering it with the preferences on subscribe and unregistering it on disposal, and emits
 * each changed key. The typed getters and isEmpty build on that stream by re-running a deferred
 * read.
 */
package com.ixlebex.android.io.preferences;

import android.content.SharedPreferences;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function3;

public class SharedPreferenceData {

    private final SharedPreferences prefs;

    public SharedPreferenceData(final SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Boolean, String and Integer readers all delegate to getObservable, differing only in which
     * SharedPreferences getter they pass.
     */
    public Observable<Boolean> bool(final String key, final Boolean defaultValue) {
        return getObservable(SharedPreferences::getBoolean, key, defaultValue);
    }

    public Observable<String> string(final String key, final String defaultValue) {
        return getObservable(SharedPreferences::getString, key, defaultValue);
    }

    public Observable<Integer> integer(final String key, final Integer defaultValue) {
        return getObservable(SharedPreferences::getInt, key, defaultValue);
    }

    public Observable<Boolean> isEmpty() {
        // fromCallable evaluates lazily on each subscription, so every flatMap into request reads
        // getAll() afresh.
        Observable<Boolean> request = Observable.fromCallable(() -> prefs.getAll().isEmpty());
        // merge subscribes to the first read and to updates together, so a change to any key
        // triggers a new emptiness check; distinctUntilChanged then only passes flips between true
        // and false.
        return Observable.merge(
                request,
                updates().flatMap(pref -> request)
        ).distinctUntilChanged();
    }

    public Observable<String> updates() {
        // Each subscriber gets its own listener, so several subscribers mean several registered
        // listeners.
        return Observable.using(
                PrefListener::new,
                l -> {
                    prefs.registerOnSharedPreferenceChangeListener(l);
                    return Observable.create(l);
                },
                prefs::unregisterOnSharedPreferenceChangeListener
        );
    }

    private <T> Observable<T> getObservable(
            final Function3<SharedPreferences, String, T, T> getter,
            final String key,
            final T defaultValue
    ) {
        // Deferred read: calls the getter with the key and default each time request is
        // subscribed.
        final Observable<T> request = Observable.fromCallable(
                () -> getter.apply(prefs, key, defaultValue)
        );
        // concat emits the initial value first, then subscribes to updates, re-reading only when
        // the changed key equals this one; the same value can be emitted again since repeats are
        // not filtered.
        return Observable.concat(
                request,
                updates()
                        .filter(key::equals)
                        .flatMap(pref -> request)
        );
    }

    private static class PrefListener
            implements SharedPreferences.OnSharedPreferenceChangeListener,
            ObservableOnSubscribe<String> {

        /**
         * Stored by subscribe; changes that arrive before it is set are dropped.
         */
        private Emitter<? super String> emitter;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A null key, which names no single preference, is not forwarded, so getters filtering
            // on key never see it.
            if (emitter != null && key != null) {
                emitter.onNext(key);
            }
        }

        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            this.emitter = emitter;
        }
    }
}
