/*
 * Keeps a list of registered objects without nulls or duplicates. Register and unregister share
 * one lock, and the copy-on-write list can be iterated while others change it.
 */
package com.evrinex.lmv.bridge.model;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;

public abstract class Observer<T> {

    private final Object MUTEX = new Object();
    private List<T> observers = new CopyOnWriteArrayList<>();

    protected Observer() {

    }

    public void register(T obj) {
        if (obj == null){
            return;
        }

        synchronized(MUTEX) {
            // The contains check and the add happen under one lock, so two threads cannot both add
            // the same object.
            if(!observers.contains(obj)) {
                observers.add(obj);
            }
        }
    }

    public void unregister(T obj) {
        synchronized(MUTEX) {
            observers.remove(obj);
        }
    }

    public List<T> getObservers(){
        return observers;
    }
}
