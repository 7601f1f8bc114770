/*
 * Persists a freshly fetched batch of documents for one project; the project and the background
 * setting are fixed at construction.
 */
package com.ixlebex.android.documents.dmodel.mapper;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.dao.ReferenceDao;
import com.ixlebex.android.documents.dmodel.daos.DocumentAssetManager;
import com.ixlebex.android.domain.documents.model.Document;
import com.ixlebex.android.helpers.SubmitResourceDownload;

import java.util.List;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

/**
 * Saves a resources snapshot of documents: updates their assets, optionally
 * queues their download and clears the should-request-asset flag.
 * */
public class DownloadDocumentResourceMapper {

    private final IxleBexApp app;
    private final String projectUid;
    private final boolean isBackground;
    private final ReferenceDao referenceDao;

    public DownloadDocumentResourceMapper(IxleBexApp app, String projectUid, boolean isBackground) {
        this.app = app;
        this.projectUid = projectUid;
        this.isBackground = isBackground;

        // The DAO is obtained once here and reused by every save call.
        referenceDao = app.getDaoFactory().getReferenceDao();
    }

    public void save(List<Document> documents, boolean shouldDownloadAsset) {

        // documents must be non-null; an empty list still runs all three steps below.
        Timber.v("get back the resources snapshot %d", documents.size());

        DocumentAssetManager assetManager = new DocumentAssetManager(app);
        assetManager.updateAssets(projectUid, documents, true);

        if (shouldDownloadAsset) {
            // The download argument is 5 for background mappers and null otherwise, and this
            // choice is fixed for the life of the instance.
            new SubmitResourceDownload(app).downloadDocuments(documents, isBackground ? Integer.valueOf(5) : null);
        }

        // Runs whether or not a download was queued, and clears the flag only for the uids in this
        // batch.
        referenceDao.updateShouldRequestAssetColumn(projectUid, CollectionsKt.map(documents, Document::getUid), false);
    }
}
