/*
 * Supplies MarkupPhotoFragment instances through Dagger's Factory interface. The factory keeps one
 * provider of MarkupPhotoFragmentEvents. Each get call asks that provider for an events object,
 * casts it and passes it to the fragment constructor through newInstance.
 */
package com.ixlebex.android.fragments;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkupPhotoFragment_Factory implements Factory {
   private final Provider eventsProvider;

   public MarkupPhotoFragment_Factory(Provider eventsProvider) {
      this.eventsProvider = eventsProvider;
   }

   public MarkupPhotoFragment get() {
      return newInstance((MarkupPhotoFragmentEvents)this.eventsProvider.get());
   }

   public static MarkupPhotoFragment_Factory create(Provider eventsProvider) {
      return new MarkupPhotoFragment_Factory(eventsProvider);
   }

   public static MarkupPhotoFragment newInstance(MarkupPhotoFragmentEvents events) {
      return new MarkupPhotoFragment(events);
   }
}
