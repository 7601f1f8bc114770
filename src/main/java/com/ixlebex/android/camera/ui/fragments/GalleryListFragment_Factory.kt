/*
 * Builds GalleryListFragment instances from three providers: the analytics datasource, the list
 * view-model FactoryFactory and Picasso. Each get call pulls one value from every provider in that
 * order and passes them to newInstance, which hands them positionally to the constructor. The
 * argument order here must therefore match the constructor's parameter order. create only wraps
 * the providers, and no fragment exists until get is called.
 */
package com.ixlebex.android.camera.ui.fragments

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.squareup.picasso.Picasso
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class GalleryListFragment_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val listViewModelFactory: Provider<GalleryListViewModel.FactoryFactory>,
  private val picasso: Provider<Picasso>
) : Factory<GalleryListFragment> {
  public override fun `get`(): GalleryListFragment = newInstance(analytics.get(),
      listViewModelFactory.get(), picasso.get())

  public companion object {
    @JvmStatic
    public fun create(
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      listViewModelFactory: Provider<GalleryListViewModel.FactoryFactory>,
      picasso: Provider<Picasso>
    ): GalleryListFragment_Factory = GalleryListFragment_Factory(analytics, listViewModelFactory,
        picasso)

    @JvmStatic
    public fun newInstance(
      analytics: ProjectScopedAnalyticsDatasource,
      listViewModelFactory: GalleryListViewModel.FactoryFactory,
      picasso: Picasso
    ): GalleryListFragment = GalleryListFragment(analytics, listViewModelFactory, picasso)
  }
}
