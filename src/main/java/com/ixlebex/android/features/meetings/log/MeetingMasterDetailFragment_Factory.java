/*
 * Supplies MeetingMasterDetailFragment objects, which need no dependencies, so one shared factory
 * instance serves every caller of create.
 */
package com.ixlebex.android.features.meetings.log;

import dagger.internal.Factory;

public final class MeetingMasterDetailFragment_Factory implements Factory<MeetingMasterDetailFragment> {
  @Override
  public MeetingMasterDetailFragment get() {
    return newInstance();
  }

  public static MeetingMasterDetailFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeetingMasterDetailFragment newInstance() {
    return new MeetingMasterDetailFragment();
  }

  /**
   * The holder class delays building the shared factory until create first touches it. The JVM
   * initializes it at most once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final MeetingMasterDetailFragment_Factory INSTANCE = new MeetingMasterDetailFragment_Factory();
  }
}
