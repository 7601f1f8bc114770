/*
 * Downloads a project's events starting from a stored sync sequence, inserts them locally, then
 * moves the stored sequence up to the highest event version returned. The sequence is kept in
 * default shared preferences per project uid, so repeated execute() calls fetch only what is
 * newer.
 */
package com.ixlebex.android.nettasks;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.helpers.Preconditions;
import com.ixlebex.android.helpers.EventsMapper;
import com.ixlebex.android.helpers.SyncSequencePreferences;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.parsers.json.EventsJson;

import io.reactivex.schedulers.Schedulers;

/** Downloads events for a project from the Events Service and persists them. */
class EventsDownloadTask extends BaseDownloadTask {

  private final IxleBexApp app;
  private final String projectUid;
  private final SyncSequencePreferences sequenceRepo;

  EventsDownloadTask(
      @NonNull final IxleBexApp app, @NonNull final String projectUid) {
    this.app = app;
    this.projectUid = projectUid;
    final SharedPreferences sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(app);
    this.sequenceRepo =
        new SyncSequencePreferences(
            projectUid, sharedPreferences, Preferences.SEQUENCE.EVENT_SYNC_SEQUENCE);
  }

  @Override
  @SuppressLint("CheckResult")
  public void execute() {
    // Read before the request so the same value is both sent to the service and compared against
    // the new maximum below.
    final int sequence = sequenceRepo.getCurrentSyncSequence();
    // Guards against the UI thread, because blockingGet below holds the calling thread until the
    // network call completes.
    Preconditions.checkNonUiThread();
    final EventsJson eventsJson =
        app.getCacahueteService()
            .getProjectEventsFromEventsService(projectUid, sequence)
            .subscribeOn(Schedulers.io())
            .blockingGet();
    final EventsMapper eventMapper = new EventsMapper(app, projectUid);
    final int newEventsMax = eventMapper.insertEventsAndGetMaxEventVersion(eventsJson);
    // Only moves forward: for example, a stored 40 with a returned maximum of 55 saves 55, while a
    // maximum of 40 or lower leaves 40 in place.
    if (newEventsMax > sequence) sequenceRepo.updateSyncSequence(newEventsMax);
  }
}
