/*
 * Loads the photos a PhotoGroup refers to, within one project: it gets that project's component
 * from the app, asks its photo repository for the group's photoUids and turns the result into an
 * Observable.
 */
package com.ixlebex.android.viewmodels

import android.app.Application

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.pgfoundation.ProjectUid

import io.reactivex.ObservableSource

class PhotoListFetch(private val application: Application, private val photo: PhotoGroup)
  : (ProjectUid) -> ObservableSource<out List<Photo>> {
  override fun invoke(it: ProjectUid): ObservableSource<out List<Photo>> {
    return IxleBexApp.getApp(application)
        .getProjectComponent(it)
        .photoRepository()
        .fetchByUids(photo.photoUids)
        .toObservable()
  }
}
