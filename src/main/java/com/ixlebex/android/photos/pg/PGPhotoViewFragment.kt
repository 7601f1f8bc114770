/*
 * Displays one photo in a fragment: onCreate looks the photo up by uid and pushes it into a relay
 * that keeps the latest value. The image type and the creator label are derived from that stream.
 * Once the view exists, the photo's email is used to fetch the user, and the label shows the
 * user's full name or falls back to the email. Repository work lives until onDestroy, while
 * view-bound subscriptions go into viewDisposables inherited from PhotoViewFragment.
 */
package com.ixlebex.android.photos.pg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.domain.helpers.Preconditions
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.UserDao
import com.ixlebex.android.dmodel.repository.PhotoRepository
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fragments.PhotoViewFragment
import com.ixlebex.android.photos.PhotoModelUtils
import com.ixlebex.android.photos.gg.photodetail.PhotoDetailsContainer
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType
import com.ixlebex.pgfoundation.utility.Optional
import com.squareup.anvil.annotations.ContributesMultibinding
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(PGPhotoViewFragment::class)
class PGPhotoViewFragment @Inject constructor(private val userDao: UserDao,
                                      private val photoRepository: PhotoRepository,
                                      analytics: ProjectAnalyticsFacade,
                                      picasso: Picasso,
                                      @UiScheduler val uiScheduler: Scheduler,
                                      photoUtils: PhotoModelUtils)
    : PhotoViewFragment(ProjectMode.IXLEBEX, analytics, picasso, photoUtils), PhotoDetailsContainer {

    private val destroyDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * BehaviorRelay replays its latest photo to late subscribers, so observers wired in
     * onViewCreated still receive a photo accepted earlier in onCreate.
     */
    private val photoRelay: BehaviorRelay<Photo> = BehaviorRelay.create()
    private val photoObservable: Observable<Photo> = photoRelay.hide()

    /**
     * Each access builds a new chain; switchMap drops the lookup for a previous email when a new
     * photo arrives, so a slower stale lookup cannot overwrite the label.
     */
    private val userObservable: Observable<User>
        get() = getPhotoObservable()
                .map { it.userEmail }
                .switchMap { email ->
                    userDao.fetchByEmail(email)
                            .observeOn(uiScheduler)
                            .toObservable()
                }

    override fun getPhotoType(): Observable<PhotoImageType> = getPhotoObservable().map { it.imageType }

    override fun getPhotoObservable(): Observable<Photo> = photoObservable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty Optional is filtered out, so an unknown uid leaves the relay empty and nothing
        // downstream fires; the precondition asserts the repository emits off the UI thread before
        // results hop to uiScheduler.
        photoRepository.fetchOptionalOneByUid(photoUid)
                .doOnNext { Preconditions.checkNonUiThread() }
                .filter { it is Optional.Some }
                .map { (it as Optional.Some<Photo>).item }
                .observeOn(uiScheduler)
                .subscribe {
                    photoRelay.accept(it)
                }
                .addTo(destroyDisposables)
    }

    private fun configurePhotoCreatorView() {
        // combineLatest waits until both photo and user have emitted, then re-renders the label on
        // every later emission of either.
        Observables.combineLatest(getPhotoObservable(), userObservable)
                .subscribe { (photo, user) -> setUserView(photo, user) }
                .addTo(viewDisposables)
    }

    private fun setUserView(photo: Photo, user: User): Boolean {
        var fullName = user.getFullName(resources)

        // Example: a user whose full name is empty is shown as photo.userEmail instead.
        if (TextUtils.isEmpty(fullName)) {
            fullName = photo.userEmail
        }

        binding.photoCreator.text = fullName
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configurePhotoCreatorView()
    }

    override fun onDestroy() {
        // clear disposes the repository subscription but leaves the composite reusable, unlike
        // dispose.
        destroyDisposables.clear()
        super.onDestroy()
    }

    /**
     * Showing details here only toggles the expanded state.
     */
    override fun showDetails() {
        toggleExpand()
    }
}
