/*
 * Stores a batch of downloaded photo records for one project, optionally queues downloads of their
 * images and thumbnails, then marks them in the reference table as no longer needing an asset
 * request. The constructor takes the ReferenceDao from the app's DAO factory once, and the
 * background flag and project uid set there apply to every later save call.
 */
package com.ixlebex.android.services.callbacks;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.Photo;
import com.ixlebex.android.dmodel.dao.ReferenceDao;
import com.ixlebex.android.dmodel.repository.PhotoRepository;
import com.ixlebex.android.domain.model.BinaryDownloadOptions;
import com.ixlebex.android.helpers.SubmitPhotoResourceDownload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class DownloadPhotoResourceMapper {
    private final boolean isBackground;
    private final String projectUid;
    private final PhotoRepository photoRepository;
    private final ReferenceDao referenceDao;
    private final SubmitPhotoResourceDownload photoResourceDownload;

    public DownloadPhotoResourceMapper(IxleBexApp app, boolean isBackground, String projectUid, PhotoRepository photoRepository, SubmitPhotoResourceDownload photoResourceDownload) {
        this.isBackground = isBackground;
        this.projectUid = projectUid;
        this.referenceDao = app.getDaoFactory().getReferenceDao();
        this.photoRepository = photoRepository;
        this.photoResourceDownload = photoResourceDownload;
    }

    public void save(Map<String, Photo> resources, BinaryDownloadOptions.PhotoOptions options) {
        // Counts map keys, so keys whose value is null are included: a map of 3 entries with one
        // null value logs 3 but stores 2.
        Timber.i("Downloaded %d photos", Integer.valueOf(resources.keySet().size()));
        List<Photo> downloadedPhotos = new ArrayList<>();
        Set<String> photoUids = new HashSet<>();
        for (Photo photo : resources.values()) {
            // A null value is skipped, so it is neither stored, queued for download nor cleared in
            // the reference table.
            if (photo == null) {
                Timber.i("Null photo resource", new Object[0]);
            } else {
                downloadedPhotos.add(photo);
                photoUids.add(photo.getUid());
            }
        }
        this.photoRepository.insertOrUpdateWithoutPush(downloadedPhotos);
        if (options.getShouldEnqueueBinaries()) {
            // A background mapper asks for priority 5; a foreground one passes null and leaves the
            // priority to the download helper.
            Integer priorityLevel = this.isBackground ? 5 : null;
            this.photoResourceDownload.downloadPhotos(downloadedPhotos, priorityLevel);
            this.photoResourceDownload.downloadPhotoThumbs(downloadedPhotos, priorityLevel);
        }
        // Runs after the insert whatever the options say, using the deduplicated uids; if the
        // insert throws, this step never runs and the flags stay set.
        this.referenceDao.updateShouldRequestAssetColumn(this.projectUid, photoUids, false);
    }
}
