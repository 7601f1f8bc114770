/*
 * Turns a PhotoGroup into a photo stream that follows model.projectUidRelay; switchMap fetches
 * again for each new project uid and drops the previous project's pending fetch.
 */
package com.ixlebex.android.viewmodels

import android.app.Application

import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.dmodel.Photo

import io.reactivex.ObservableSource

class PhotoListSwitch(private val model: AnnotationDetailBottomSheetViewModel,
                      private val application: Application)
  : (PhotoGroup) -> ObservableSource<out List<Photo>> {
  override fun invoke(photo: PhotoGroup): ObservableSource<out List<Photo>> {
    return model.projectUidRelay.switchMap(PhotoListFetch(application, photo)::invoke)
  }
}
