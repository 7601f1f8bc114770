/*
 * Injectable Events holder for PhotoTagsPresenter.Event, with one instance per ActivityScope.
 */
package com.ixlebex.android.photos.tags

import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

@ActivityScope
class PhotoTagsPresenterEvents @Inject constructor() : Events<PhotoTagsPresenter.Event>()
