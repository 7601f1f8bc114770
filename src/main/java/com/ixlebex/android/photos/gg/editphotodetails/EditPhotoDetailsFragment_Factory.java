/*
 * Builds an EditPhotoDetailsFragment for Dagger from six providers: a tags repository, a photo
 * tags presenter, project flags, the edit-details Mobius assisted factory, location picker events
 * and a boxed flag for whether photo tags are enabled. The providers are stored at construction.
 * Each get() call pulls one value from every provider and passes them, in constructor order, to
 * newInstance, so every get() yields a new fragment. create builds the factory itself, and
 * newInstance lets callers pass values they already hold.
 */
package com.ixlebex.android.photos.gg.editphotodetails;

import com.ixlebex.android.components.picker.NestedElementsPickerEvents;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.photos.tags.PhotoTagsPresenter;
import com.ixlebex.android.photos.tags.TagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhotoDetailsFragment_Factory implements Factory<EditPhotoDetailsFragment> {
  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<PhotoTagsPresenter> photoTagsPresenterProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<EditPhotoDetailsMobius.AssistedFactory> mobiusFactoryProvider;

  private final Provider<NestedElementsPickerEvents> locationPickerEventsProvider;

  /**
   * get() unboxes this provider's value into newInstance's primitive boolean parameter, so a null
   * from this provider would raise NullPointerException at that point.
   */
  private final Provider<Boolean> arePhotoTagsEnabledProvider;

  public EditPhotoDetailsFragment_Factory(
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EditPhotoDetailsMobius.AssistedFactory> mobiusFactoryProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.photoTagsPresenterProvider = photoTagsPresenterProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.locationPickerEventsProvider = locationPickerEventsProvider;
    this.arePhotoTagsEnabledProvider = arePhotoTagsEnabledProvider;
  }

  @Override
  public EditPhotoDetailsFragment get() {
    // Providers are queried in constructor order; if one throws, the ones after it are not called
    // and no fragment is built.
    return newInstance(
        tagsRepositoryProvider.get(), 
        photoTagsPresenterProvider.get(), 
        projectFlagsProvider.get(), 
        mobiusFactoryProvider.get(), 
        locationPickerEventsProvider.get(), 
        arePhotoTagsEnabledProvider.get());
  }

  /**
   * Wraps the providers in a new factory without calling any of them, so nothing is resolved until
   * get().
   */
  public static EditPhotoDetailsFragment_Factory create(
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<PhotoTagsPresenter> photoTagsPresenterProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<EditPhotoDetailsMobius.AssistedFactory> mobiusFactoryProvider,
      Provider<NestedElementsPickerEvents> locationPickerEventsProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    return new EditPhotoDetailsFragment_Factory(
        tagsRepositoryProvider,
        photoTagsPresenterProvider,
        projectFlagsProvider,
        mobiusFactoryProvider,
        locationPickerEventsProvider,
        arePhotoTagsEnabledProvider);
  }

  /**
   * Builds the fragment straight from values that are already resolved, without using the
   * providers; get() routes through here.
   */
  public static EditPhotoDetailsFragment newInstance(
      TagsRepository tagsRepository,
      PhotoTagsPresenter photoTagsPresenter,
      ProjectFlags projectFlags,
      EditPhotoDetailsMobius.AssistedFactory mobiusFactory,
      NestedElementsPickerEvents locationPickerEvents,
      boolean arePhotoTagsEnabled) {
    return new EditPhotoDetailsFragment(
        tagsRepository,
        photoTagsPresenter,
        projectFlags,
        mobiusFactory,
        locationPickerEvents,
        arePhotoTagsEnabled);
  }
}
