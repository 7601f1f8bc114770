/*
 * Supplies MarkupPhotoFragmentEvents through Dagger's Factory interface. create returns one shared
 * factory held in a holder class, while get and newInstance build a new events object on every
 * call.
 */
package com.ixlebex.android.fragments;

import dagger.internal.Factory;

public final class MarkupPhotoFragmentEvents_Factory implements Factory {
   public MarkupPhotoFragmentEvents get() {
      return newInstance();
   }

   public static MarkupPhotoFragmentEvents_Factory create() {
      return MarkupPhotoFragmentEvents_Factory.InstanceHolder.INSTANCE;
   }

   public static MarkupPhotoFragmentEvents newInstance() {
      return new MarkupPhotoFragmentEvents();
   }

   /**
    * The holder class is loaded only on the first create call, so the shared factory is built
    * lazily.
    */
   private static final class InstanceHolder {
      private static final MarkupPhotoFragmentEvents_Factory INSTANCE = new MarkupPhotoFragmentEvents_Factory();
   }
}
