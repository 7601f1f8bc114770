/*
 * Looks up one user by uid and returns an RxJava 1 Observable.
 */
package com.ixlebex.android.interfaces;

import com.ixlebex.android.dmodel.User;

import rx.Observable;

public interface ProjectUsers {
  Observable<User> user(String userUid);
}
