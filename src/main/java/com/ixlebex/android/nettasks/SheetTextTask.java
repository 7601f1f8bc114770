/*
 * Downloads sheet text in pages of 200 and saves each page locally, storing the page's token in
 * default shared preferences per project uid after each save. The stored token is read as the
 * starting point for every request, and the blocking subscribe keeps execute() on the calling
 * thread until the stream ends, fails or is cancelled.
 */
package com.ixlebex.android.nettasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.ixlebex.android.dmodel.mapper.SheetTextPersistence;
import com.ixlebex.android.helpers.SyncTokenPreferences;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.parsers.json.SheetTextPage;
import com.ixlebex.android.services.retrofit.CacahueteService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/** An async task for downloading sheet text from the Cacahuete service */
public class SheetTextTask extends BaseDownloadTask {

  /**
   * Number of records asked for in each getSheetText request.
   */
  private static final int PAGE_SIZE = 200;

  private final Context context;
  private final CacahueteService cacahuete;
  private final String projectUid;
  private final SyncTokenPreferences tokenRepo;

  SheetTextTask(
      @NonNull final Context context,
      @NonNull final CacahueteService cacahuete,
      @NonNull final String projectUid) {
    this.context = context;
    this.cacahuete = cacahuete;
    this.projectUid = projectUid;

    final SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context);
    this.tokenRepo =
        new SyncTokenPreferences(
            projectUid, sharedPreferences, Preferences.TOKEN.SHEET_TEXT_SYNC_TOKEN);
  }

  @Override
  public void execute() {
    final SheetTextPersistence sheetTextPersistence = new SheetTextPersistence(context);
    // Each token the repository emits drives one service request on the io scheduler.
    tokenRepo
        .getSyncToken()
        .toFlowable(BackpressureStrategy.BUFFER)
        .observeOn(Schedulers.io())
        .flatMap(
            syncToken ->
                cacahuete.getSheetText(
                    projectUid, syncToken.isEmpty() ? null : syncToken, PAGE_SIZE))
        .onErrorReturn(
            e -> {
              Timber.i(e, "Error downloading SheetText records");
              return new SheetTextPage();
            })
        .takeWhile(
            p -> p.getCurrent() != null && !p.getCurrent().isEmpty() && !isCancelled())
        .blockingSubscribe(
            p -> {
              sheetTextPersistence.save(p.getCurrent());
              tokenRepo.updateSyncToken(p.getToken());
            },
            e -> {
              // An interrupt is treated as cancellation and logged at info level; any other
              // failure here came from saving and is logged as an error.
              if (e instanceof InterruptedException) {
                Timber.i("Sheet Text download cancelled");
              } else {
                Timber.e(e, "Error saving SheetText records");
              }
            });
    Timber.v("finished downloading sheet text");
  }
}
