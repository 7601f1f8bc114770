/*
 * Sets four fields of a PhotoEditActivity from Dagger providers. The static create method builds
 * an injector around the providers, and injectMembers then reads one value from each provider and
 * hands it to the matching static inject method, which assigns the field directly. Because those
 * methods write the activity's fields from another class, the fields must be visible within the
 * package. The static inject methods can also be called on their own to set a single field.
 */
package com.ixlebex.android.photos.edit;

import com.ixlebex.android.components.di.DaggerFragmentFactory;
import com.ixlebex.android.core.util.TouchEventDispatcher;
import com.ixlebex.android.fragments.MarkupPhotoFragmentEvents;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoEditActivity_MembersInjector implements MembersInjector<PhotoEditActivity> {
  /**
   * Each provider is kept rather than its value, so every injectMembers call fetches again;
   * whether that yields a new object depends on the provider's scope.
   */
  private final Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider;

  private final Provider<TouchEventDispatcher> touchEventDispatcherProvider;

  private final Provider<PhotoEditFragmentEvents> photoEditEventsProvider;

  private final Provider<MarkupPhotoFragmentEvents> markupPhotoEventsProvider;

  public PhotoEditActivity_MembersInjector(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<PhotoEditFragmentEvents> photoEditEventsProvider,
      Provider<MarkupPhotoFragmentEvents> markupPhotoEventsProvider) {
    this.daggerFragmentFactoryProvider = daggerFragmentFactoryProvider;
    this.touchEventDispatcherProvider = touchEventDispatcherProvider;
    this.photoEditEventsProvider = photoEditEventsProvider;
    this.markupPhotoEventsProvider = markupPhotoEventsProvider;
  }

  public static MembersInjector<PhotoEditActivity> create(
      Provider<DaggerFragmentFactory> daggerFragmentFactoryProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<PhotoEditFragmentEvents> photoEditEventsProvider,
      Provider<MarkupPhotoFragmentEvents> markupPhotoEventsProvider) {
    return new PhotoEditActivity_MembersInjector(daggerFragmentFactoryProvider,
        touchEventDispatcherProvider, photoEditEventsProvider, markupPhotoEventsProvider);
  }

  @Override
  public void injectMembers(PhotoEditActivity instance) {
    // Fields are set in this fixed order, so a provider that throws leaves the earlier fields
    // already written and the later ones unset.
    injectDaggerFragmentFactory(instance, daggerFragmentFactoryProvider.get());
    injectTouchEventDispatcher(instance, touchEventDispatcherProvider.get());
    injectPhotoEditEvents(instance, photoEditEventsProvider.get());
    injectMarkupPhotoEvents(instance, markupPhotoEventsProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes; the value is stored as
   * given, with no null check.
   */
  @InjectedFieldSignature("com.ixlebex.android.photos.edit.PhotoEditActivity.daggerFragmentFactory")
  public static void injectDaggerFragmentFactory(PhotoEditActivity instance,
      DaggerFragmentFactory daggerFragmentFactory) {
    instance.daggerFragmentFactory = daggerFragmentFactory;
  }

  @InjectedFieldSignature("com.ixlebex.android.photos.edit.PhotoEditActivity.touchEventDispatcher")
  public static void injectTouchEventDispatcher(PhotoEditActivity instance,
      TouchEventDispatcher touchEventDispatcher) {
    instance.touchEventDispatcher = touchEventDispatcher;
  }

  @InjectedFieldSignature("com.ixlebex.android.photos.edit.PhotoEditActivity.photoEditEvents")
  public static void injectPhotoEditEvents(PhotoEditActivity instance,
      PhotoEditFragmentEvents photoEditEvents) {
    instance.photoEditEvents = photoEditEvents;
  }

  @InjectedFieldSignature("com.ixlebex.android.photos.edit.PhotoEditActivity.markupPhotoEvents")
  public static void injectMarkupPhotoEvents(PhotoEditActivity instance,
      MarkupPhotoFragmentEvents markupPhotoEvents) {
    instance.markupPhotoEvents = markupPhotoEvents;
  }
}
