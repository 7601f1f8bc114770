package com.ixlebex.android.photos.gg.photodetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fragments.PhotoViewFragment
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.Action.SetPhotoUid
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.State.Data
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailMobius.State.NotInitialized
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The BUILD-mode page of the photo pager (PhotoFragmentPagerAdapter): the photo and its creator
 * come from PhotoDetailMobius, as on the details page.
 */
@ContributesMultibinding(scope = ProjectScope::class, boundType = Fragment::class)
@FragmentKey(ACSPhotoViewFragment::class)
class ACSPhotoViewFragment @Inject constructor(
    analytics: ProjectAnalyticsFacade,
    picasso: Picasso,
    private val mobiusFactory: PhotoDetailMobius.Factory,
    photoUtils: PhotoModelUtils
) : PhotoViewFragment(ProjectMode.BUILD, analytics, picasso, photoUtils), PhotoDetailsContainer {

    private val mobius: PhotoDetailMobius by viewModels(factoryProducer = { mobiusFactory })

    override fun getPhotoType(): Observable<PhotoImageType> = getPhotoObservable().map { it.imageType }

    /**
     * The photo of the loaded state; a new creator alone does not emit the photo again.
     */
    override fun getPhotoObservable(): Observable<Photo> = mobius.renderDataStream
        .ofType(Data::class.java)
        .map { it.photo }
        .distinctUntilChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model outlives configuration changes, so the uid is only set on first creation.
        if (mobius.currentState is NotInitialized) {
            mobius.action(SetPhotoUid(photoUid))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The creator label stays unset until the creator has been fetched.
        mobius.renderDataStream
            .ofType(Data::class.java)
            .subscribe { state ->
                state.creator?.let { binding.photoCreator.text = it.toDisplayString(resources) }
            }
            .addTo(viewDisposables)
    }

    override fun showDetails() {
        toggleExpand()
    }
}
