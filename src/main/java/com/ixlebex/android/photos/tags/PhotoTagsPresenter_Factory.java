/*
 * Builds PhotoTagsPresenter objects from eight dependencies, each held as a provider. get() asks
 * every provider for a value at call time, in constructor order, and passes them to newInstance,
 * which calls the presenter constructor. Whether a dependency is shared or fresh therefore depends
 * on the provider passed in, not on this class. create() is a static wrapper around the
 * constructor, and newInstance() builds a presenter from ready values without providers.
 */
package com.ixlebex.android.photos.tags;

import android.content.res.Resources;

import androidx.activity.OnBackPressedDispatcher;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.dialogs.TextInputDialogFragment;
import com.ixlebex.android.core.search.SearchViewModel;
import com.ixlebex.android.core.util.TouchEventDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoTagsPresenter_Factory implements Factory<PhotoTagsPresenter> {
  private final Provider<PhotoTagsPresenterEvents> presenterEventsProvider;

  private final Provider<TouchEventDispatcher> touchEventDispatcherProvider;

  private final Provider<OnBackPressedDispatcher> onBackPressedDispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  /**
   * Its value reaches the presenter under the name creationEvents.
   */
  private final Provider<TextInputDialogFragment.TextInputEvents> creationEventsProvider;

  private final Provider<PhotoTagsMobius.Factory> tagsMobiusFactoryProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  /**
   * Only stores the providers; none is called until get(), so building this factory creates no
   * dependency.
   */
  public PhotoTagsPresenter_Factory(Provider<PhotoTagsPresenterEvents> presenterEventsProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<OnBackPressedDispatcher> onBackPressedDispatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<TextInputDialogFragment.TextInputEvents> creationEventsProvider,
      Provider<PhotoTagsMobius.Factory> tagsMobiusFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    this.presenterEventsProvider = presenterEventsProvider;
    this.touchEventDispatcherProvider = touchEventDispatcherProvider;
    this.onBackPressedDispatcherProvider = onBackPressedDispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
    this.creationEventsProvider = creationEventsProvider;
    this.tagsMobiusFactoryProvider = tagsMobiusFactoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhotoTagsPresenter get() {
    // Arguments must stay in the same order as the newInstance parameters; a reordering there
    // needs the same change here.
    return newInstance(presenterEventsProvider.get(), touchEventDispatcherProvider.get(), onBackPressedDispatcherProvider.get(), resourcesProvider.get(), searchViewModelFactoryProvider.get(), creationEventsProvider.get(), tagsMobiusFactoryProvider.get(), analyticsProvider.get());
  }

  public static PhotoTagsPresenter_Factory create(
      Provider<PhotoTagsPresenterEvents> presenterEventsProvider,
      Provider<TouchEventDispatcher> touchEventDispatcherProvider,
      Provider<OnBackPressedDispatcher> onBackPressedDispatcherProvider,
      Provider<Resources> resourcesProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider,
      Provider<TextInputDialogFragment.TextInputEvents> creationEventsProvider,
      Provider<PhotoTagsMobius.Factory> tagsMobiusFactoryProvider,
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    return new PhotoTagsPresenter_Factory(presenterEventsProvider, touchEventDispatcherProvider, onBackPressedDispatcherProvider, resourcesProvider, searchViewModelFactoryProvider, creationEventsProvider, tagsMobiusFactoryProvider, analyticsProvider);
  }

  public static PhotoTagsPresenter newInstance(PhotoTagsPresenterEvents presenterEvents,
      TouchEventDispatcher touchEventDispatcher,
      OnBackPressedDispatcher onBackPressedDispatcher, Resources resources,
      SearchViewModel.Factory searchViewModelFactory,
      TextInputDialogFragment.TextInputEvents creationEvents,
      PhotoTagsMobius.Factory tagsMobiusFactory, ProjectAnalyticsFacade analytics) {
    // Nothing is cached, so two get() calls yield two separate presenters.
    return new PhotoTagsPresenter(presenterEvents, touchEventDispatcher, onBackPressedDispatcher, resources, searchViewModelFactory, creationEvents, tagsMobiusFactory, analytics);
  }
}
