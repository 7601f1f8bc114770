/*
 * Specializes the photo detail screen for photos that belong to a photo group annotation. The
 * launch intent carries project, sheet, annotation and photo uids; onCreate builds a
 * PhotoGroupDetailViewModel from them, feeds its photos into the base class's photo stream and
 * keeps a stream of the group with empty values dropped. That group stream drives the permission
 * checks, which all use the same canEditAnnotation rule, and the removal path, which detaches the
 * photo from the group before deleting it.
 */
package com.ixlebex.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.evrinex.analyticslib.AnalyticsEvents;
import com.evrinex.analyticslib.AnalyticsLibUid;
import com.evrinex.analyticslib.NavigationSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.annotations.PhotoGroup;
import com.ixlebex.android.controllers.photosetdetail.PhotoGroupDetailViewModel;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.dmodel.repository.AnnotationRepository;
import com.ixlebex.android.domain.extensions.PhotoImageTypeExtensionsKt;
import com.ixlebex.android.domain.helpers.Optional;
import com.ixlebex.android.permissions.PGPermissionManager;
import com.ixlebex.android.photos.references.PhotoGroupPhotoReferencesEffectsHandler;
import com.ixlebex.android.photos.references.PhotoReferencesEffectsHandler;
import com.ixlebex.android.views.ContentWrappingTextView;
import com.ixlebex.pgfoundation.PhotoUid;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class PhotoGroupPhotoDetailActivity extends PhotoDetailActivity {

  private static final String PHOTO_ANNOTATION_UID = "photoAnnUid";

  /**
   * Assigned in onCreate, so it is null before then.
   */
  private Observable<PhotoGroup> photoGroup;

  private IxleBexApp getApp() {
    return IxleBexApp.getApp(this);
  }

  private AnnotationRepository getAnnotationRepository() {
    return getApp().getEnvironmentComponent().getAnnotationRepository();
  }

  /**
   * Builds the intent without starting it; the sheet and annotation uids stored here are read back
   * by getSheetUid and getPhotoAnnotationUid.
   */
  public static Intent getLaunchIntent(
      Context context,
      String projectUid,
      String sheetUid,
      String photoAnnotationUid,
      String photoUid
  ) {
    Intent intent = new Intent(context, PhotoGroupPhotoDetailActivity.class);
    intent.putExtra("PROJECT_UID", projectUid);
    intent.putExtra(PHOTO_ANNOTATION_UID, photoAnnotationUid);
    intent.putExtra("PHOTO_UID", photoUid);
    intent.putExtra("SHEET_UID", sheetUid);
    return intent;
  }

  /**
   * ViewModelProviders keeps one model per activity, so repeated calls return the same instance
   * and the factory with its uids is used only when none exists yet.
   */
  private PhotoGroupDetailViewModel getPhotoGroupDetailViewModel() {
    IxleBexApp app = IxleBexApp.getApp(this);
    return ViewModelProviders.of(
        this,
        new PhotoGroupDetailViewModel.Factory(app, getProjectUid(), getSheetUid(),
            getPhotoAnnotationUid())
    ).get(PhotoGroupDetailViewModel.class);
  }

  /**
   * Each call builds a new handler from components looked up by project uid, and it passes
   * Schedulers.io() directly instead of an injected scheduler.
   */
  @Override
  protected PhotoReferencesEffectsHandler getCreationHandler() {
    return new PhotoGroupPhotoReferencesEffectsHandler(
        getApp(),
        getProjectUid(),
        getPhotoGroupDetailViewModel(),
        getApp().getProjectComponent(getProjectUid()).getImageRequestHandler(),
        getPhotoRepository(),
        getApp().getProjectComponent(getProjectUid()).getTagsRepository(),
        getAnnotationRepository(),
        Schedulers.io(),
        getApp().getProjectComponent(getProjectUid()).getAnalytics()
    );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The view model emits Optional values; empty ones are skipped, so subscribers only see a real
    // group, and until one arrives they receive nothing.
    photoGroup =
        getPhotoGroupDetailViewModel().getPhotoAnnotation()
            .filter(Optional::isPresent)
            .map(Optional::get);

    // Photos from the view model are pushed into getPhotos(); the subscription is added to
    // getDisposables so it ends when those are disposed.
    getDisposables().add(
        getPhotoGroupDetailViewModel().getPhotos().subscribe(getPhotos()::onNext)
    );
  }

  private String getSheetUid() {
    return getIntent().getStringExtra("SHEET_UID");
  }

  private String getPhotoAnnotationUid() {
    return getIntent().getStringExtra(PHOTO_ANNOTATION_UID);
  }

  /**
   * The public remove() goes through the confirmation dialog instead of deleting at once.
   */
  @Override
  public void remove() {
    removePhotoPressed();
  }

  @Override
  protected void removePhotoPressed() {
    new MaterialAlertDialogBuilder(this)
        .setTitle(R.string.delete_photo_title)
        .setView(ContentWrappingTextView.forAlertDialog(this, R.string.confirm_delete_photo))
        .setPositiveButton(R.string.delete, (di, i) -> removePhoto())
        .setNegativeButton(R.string.cancel, (di, i) -> {
          // The cancel button passes a PhotoUid to cancelRemovePhotoAnalytics only when a current
          // page photo exists.
          if (getCurrentPagePhoto() != null) {
            cancelRemovePhotoAnalytics(new PhotoUid(getCurrentPagePhoto().getUid()));
          }
        })
        .show();
  }

  @Override
  protected void remove(Photo photo) {
    // Takes the first present group, errors if the stream ends without one, then on the io
    // scheduler logs the delete event, removes the photo uid from the group, saves the group and
    // finally deletes the photo itself.
    photoGroup.firstOrError().observeOn(Schedulers.io())
        .subscribe(group -> {
          getAnalytics().logAnalyticsEvent(new AnalyticsEvents.PhotoDelete(
              new AnalyticsLibUid(photo.getUid()),
              getNavigationSource(),
              PhotoImageTypeExtensionsKt.toAnalyticsLibImageType(photo.getImageType())
          ));
          group.removePhotoUid(photo.getUid());
          getAnnotationRepository().update(group);
          getPhotoRepository().delete(photo);
        });
  }

  @Override
  protected Observable<Boolean> canAnnotatePhoto() {
    // All three permission checks share this rule, whether the group annotation may be edited, and
    // ignore the photo argument; each group emission yields a new answer.
    return photoGroup.map(
        group -> PGPermissionManager.getInstance(this).canEditAnnotation(group)
    );
  }

  @Override
  protected Observable<Boolean> canEditPhotoTitle(Photo photo) {
    return
        photoGroup.map(
            group -> PGPermissionManager.getInstance(this).canEditAnnotation(group)
        );
  }

  @Override
  protected Observable<Boolean> canRemovePhoto(Photo photo) {
    return
        photoGroup.map(
            group -> PGPermissionManager.getInstance(this).canEditAnnotation(group)
        );
  }

  @Override
  protected NavigationSource getNavigationSource() {
    // Analytics events from this screen are tagged with the SHEET navigation source.
    return NavigationSource.SHEET;
  }

  @Override
  protected void cancelRemovePhotoAnalytics(PhotoUid uid) {
  }
}
