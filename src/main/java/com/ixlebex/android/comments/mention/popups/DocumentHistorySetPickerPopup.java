package com.ixlebex.android.comments.mention.popups;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.dmodel.HistorySetItemView;
import com.ixlebex.android.documents.adapters.FilterableDocumentHistorySetAdapter;
import com.ixlebex.android.domain.documents.model.Document;
import com.ixlebex.pgfoundation.ProjectUid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Picker for document and sheet mentions: lists the project's documents, its sheets (history sets)
 * or both, and emits the clicked item.
 */
public class DocumentHistorySetPickerPopup extends PickerPopupWindow<DocumentHistorySetContainer> {

    /**
     * Which items the picker lists.
     */
    public enum ModelType {
        DOCUMENT,
        SHEET,
        ALL
    }

    private final FilterableDocumentHistorySetAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public DocumentHistorySetPickerPopup(Context context, String projectUid, ModelType modelType, @Nullable String filter) {
        super(context);
        adapter = new FilterableDocumentHistorySetAdapter(context);
        if (filter != null) {
            adapter.setFilter(filter);
        }
        recyclerView.setAdapter(adapter);

        final IxleBexApp app = IxleBexApp.getApp(context);

        // Documents come first, then sheets; a type that is not asked for contributes an empty list.
        final Flowable<List<DocumentHistorySetContainer>> documents = modelType == ModelType.SHEET
                ? Flowable.just(Collections.emptyList())
                : app.getProjectComponent(new ProjectUid(projectUid)).getDocumentRepository().getFilesAndFolders()
                        .map(DocumentHistorySetPickerPopup::toDocumentContainers);
        final Flowable<List<DocumentHistorySetContainer>> sheets = modelType == ModelType.DOCUMENT
                ? Flowable.just(Collections.emptyList())
                : app.getDaoFactory().getHistorySetItemViewDao().fetchByMaxVersionDateAndOrderedBySortName(projectUid)
                        .map(DocumentHistorySetPickerPopup::toHistorySetContainers);

        disposables.add(Flowable.combineLatest(documents, sheets, (documentItems, sheetItems) -> {
                    final List<DocumentHistorySetContainer> items = new ArrayList<>(documentItems);
                    items.addAll(sheetItems);
                    return items;
                })
                // the repositories read the database, which must not happen on the main thread
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    if (adapter.setAndFilterSingleSectionData(items) > 0) {
                        onLoadAndFilterHasItemsSubject.onNext(true);
                    }
                }));

        // Clicks on items in the RecyclerView are passed onward as an onClick event.
        disposables.add(adapter.getClickObservable().subscribe(this::onClick));
    }

    private static List<DocumentHistorySetContainer> toDocumentContainers(List<Document> files) {
        final List<DocumentHistorySetContainer> containers = new ArrayList<>();
        for (Document document : files) {
            // folders can't be mentioned
            if (document.getType() == Document.Type.FILE) {
                containers.add(new DocumentHistorySetContainer.Document(document));
            }
        }
        return containers;
    }

    private static List<DocumentHistorySetContainer> toHistorySetContainers(List<HistorySetItemView> historySets) {
        final List<DocumentHistorySetContainer> containers = new ArrayList<>();
        for (HistorySetItemView historySet : historySets) {
            containers.add(new DocumentHistorySetContainer.HistorySet(historySet));
        }
        return containers;
    }

    @Override
    public void setFilter(String filter) {
        // A filter that matches no items closes the popup.
        if (adapter.setFilter(filter) <= 0) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        disposables.clear();
        super.dismiss();
    }
}
