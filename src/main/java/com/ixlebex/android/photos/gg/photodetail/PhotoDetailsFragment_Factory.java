/*
 * Builds a PhotoDetailsFragment from nine dependencies: the photo-detail Mobius factory, tags and
 * photo repositories, the details events object, photo model utils, a location repository, project
 * flags, the project mode and a boxed flag for whether photo tags are enabled. The providers are
 * stored at construction. get() resolves every provider in constructor order and passes the values
 * to newInstance, which constructs a new fragment per call. create wraps providers without
 * resolving them, and newInstance serves callers that already hold the values.
 */
package com.ixlebex.android.photos.gg.photodetail;

import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.photos.PhotoModelUtils;
import com.ixlebex.android.photos.tags.TagsRepository;
import com.ixlebex.pgfoundation.repositories.GGLocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDetailsFragment_Factory implements Factory<PhotoDetailsFragment> {
  private final Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider;

  private final Provider<TagsRepository> tagsRepositoryProvider;

  private final Provider<PhotoRepository> photoRepositoryProvider;

  /**
   * Events arrive through a provider, and PhotoDetailsEvents_Factory returns a new events object
   * on each get(). Whether one events object is shared between fragments therefore depends on how
   * this provider is bound.
   */
  private final Provider<PhotoDetailsEvents> eventsProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  private final Provider<GGLocationRepository> locationRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Unboxed into newInstance's boolean parameter during get(); a null from this provider would
   * raise NullPointerException there.
   */
  private final Provider<Boolean> arePhotoTagsEnabledProvider;

  public PhotoDetailsFragment_Factory(Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<PhotoDetailsEvents> eventsProvider, Provider<PhotoModelUtils> photoUtilsProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.tagsRepositoryProvider = tagsRepositoryProvider;
    this.photoRepositoryProvider = photoRepositoryProvider;
    this.eventsProvider = eventsProvider;
    this.photoUtilsProvider = photoUtilsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.arePhotoTagsEnabledProvider = arePhotoTagsEnabledProvider;
  }

  @Override
  public PhotoDetailsFragment get() {
    // Arguments follow the constructor order. A provider that throws stops the ones after it, so
    // no fragment is built and later dependencies are not requested.
    return newInstance(mobiusFactoryProvider.get(), tagsRepositoryProvider.get(), photoRepositoryProvider.get(), eventsProvider.get(), photoUtilsProvider.get(), locationRepositoryProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), arePhotoTagsEnabledProvider.get());
  }

  public static PhotoDetailsFragment_Factory create(Provider<PhotoDetailMobius.Factory> mobiusFactoryProvider,
      Provider<TagsRepository> tagsRepositoryProvider,
      Provider<PhotoRepository> photoRepositoryProvider,
      Provider<PhotoDetailsEvents> eventsProvider, Provider<PhotoModelUtils> photoUtilsProvider,
      Provider<GGLocationRepository> locationRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<Boolean> arePhotoTagsEnabledProvider) {
    return new PhotoDetailsFragment_Factory(mobiusFactoryProvider, tagsRepositoryProvider, photoRepositoryProvider, eventsProvider, photoUtilsProvider, locationRepositoryProvider, projectFlagsProvider, projectModeProvider, arePhotoTagsEnabledProvider);
  }

  public static PhotoDetailsFragment newInstance(PhotoDetailMobius.Factory mobiusFactory,
      TagsRepository tagsRepository, PhotoRepository photoRepository, PhotoDetailsEvents events,
      PhotoModelUtils photoUtils, GGLocationRepository locationRepository, ProjectFlags projectFlags,
      ProjectMode projectMode, boolean arePhotoTagsEnabled) {
    // Argument order here must match the PhotoDetailsFragment constructor, which takes the same
    // nine values in this order.
    return new PhotoDetailsFragment(mobiusFactory, tagsRepository, photoRepository, events, photoUtils, locationRepository, projectFlags, projectMode, arePhotoTagsEnabled);
  }
}
