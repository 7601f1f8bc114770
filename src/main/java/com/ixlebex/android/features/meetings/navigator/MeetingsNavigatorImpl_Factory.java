/*
 * Supplies MeetingsNavigatorImpl objects, which need no dependencies. create returns one shared
 * factory, while get still builds a new navigator on every call.
 */
package com.ixlebex.android.features.meetings.navigator;

import dagger.internal.Factory;

public final class MeetingsNavigatorImpl_Factory implements Factory<MeetingsNavigatorImpl> {
  @Override
  public MeetingsNavigatorImpl get() {
    return newInstance();
  }

  public static MeetingsNavigatorImpl_Factory create() {
    // Returns the same factory object on every call and never builds a new one.
    return InstanceHolder.INSTANCE;
  }

  public static MeetingsNavigatorImpl newInstance() {
    return new MeetingsNavigatorImpl();
  }

  private static final class InstanceHolder {
    private static final MeetingsNavigatorImpl_Factory INSTANCE = new MeetingsNavigatorImpl_Factory();
  }
}
