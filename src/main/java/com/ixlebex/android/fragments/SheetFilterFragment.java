/*
 * Shows the sheet filter panel for one project: a header of fixed miscellaneous filter rows above
 * an expandable list of tag and version sections. While started, it follows the saved filter,
 * which sets the checkboxes and the adapter's filter handler. It also follows the combined tag and
 * version-set streams, which fill the list sections. Row clicks and section adapters edit the
 * shared SheetFilter and save it through calculate(). onCreate, onCreateView and onStart must run
 * in that order, because each uses objects the previous one made.
 */
package com.ixlebex.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.adapters.GroupedFilterAdapter;
import com.ixlebex.android.adapters.filters.FilterSectionAdapter;
import com.ixlebex.android.adapters.filters.TagFilterAdapter;
import com.ixlebex.android.adapters.filters.VersionFilterSectionAdapter;
import com.ixlebex.android.analytics.SheetFilterAnalytics;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors;
import com.ixlebex.android.domain.sheets.SheetFilter;
import com.ixlebex.android.domain.sheets.SheetTagRepository;
import com.ixlebex.android.domain.sheets.VersionSetRepository;
import com.ixlebex.android.sheets.SheetFilterRepo;
import com.ixlebex.android.views.FilterItemRow;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.Flowables;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The misc filter keys "published markups", "unpublished markups", "stamp markup", "recent",
 * "documents" and "favorite" appear in setMiscFilterCheckboxes, onClick and logFilterSelection. A
 * key changed in one place must be changed in all three, or its row stops matching the stored
 * filter or its analytics.
 */
public class SheetFilterFragment extends Fragment implements View.OnClickListener, FilterSectionAdapter.OnCalculateFilterHandler {
    public static final String TAG = SheetFilterFragment.class.getSimpleName();

    /**
     * Null until the first saved filter arrives. Until then, row clicks and calculate() do
     * nothing.
     */
    private SheetFilter sheetFilter;
    private SheetFilterRepo sheetFilterRepo;
    private String projectUid;

    private GroupedFilterAdapter adapter;

    private FilterItemRow publishedMarkups, personalMarkups, issues, recent, documents;
    private VersionFilterSectionAdapter versionsAdapter;
    private TagFilterAdapter tagsAdapter;
    private FilterItemRow favorites;
    private SheetFilterAnalytics analytics;
    private SheetTagRepository sheetTagRepository;
    private VersionSetRepository versionSetRepository;
    /**
     * Holds the subscriptions made in onStart. onStop clears it rather than disposing it, so the
     * same container can be reused on the next start.
     */
    private CompositeDisposable stopDisposables = new CompositeDisposable();
    private ProjectMode projectMode;

    public static SheetFilterFragment newInstance(String projectUid) {
        SheetFilterFragment fragment = new SheetFilterFragment();

        Bundle args = new Bundle();
        args.putString("project_uid", projectUid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sheetFilterRepo = new SheetFilterRepo(requireContext());
        // Read without a null check, so the fragment must be created through newInstance.
        projectUid = getArguments().getString("project_uid");
        analytics = ((IxleBexApp) getActivity().getApplication())
                .getProjectComponent(projectUid)
                .getAnalytics()
                .getSheetFilters();

        // Created here, before any view exists, because onCreateView registers this fragment as
        // their calculate handler.
        versionsAdapter = new VersionFilterSectionAdapter(projectUid, analytics);
        tagsAdapter = new TagFilterAdapter(projectUid, analytics);
        ProjectUid projectUidObject = new ProjectUid(projectUid);
        ProjectContext projectContext = IxleBexApp.getApp(requireContext()).getProjectComponent(projectUidObject)
            .getProjectContext();
        // The project-mode lookup is curried. Applied to the project context and then to the uid,
        // it yields the mode that setupMiscFilterViews uses to hide rows.
        projectMode = ProjectInteractors.INSTANCE.getProvideGetProjectModeViaProjectContext()
            .invoke(projectContext).invoke(projectUidObject);

        // Both repositories get the lookup applied only to the project context. Each also gets a
        // supplier that fetches the object-level repository when called, not now.
        sheetTagRepository =
            new SheetTagRepository(ProjectInteractors.INSTANCE.getProvideGetProjectModeViaProjectContext()
                                           .invoke(projectContext),
                                   () -> projectContext.getObjectRepository().getSheetTagRepository(),
                                   IxleBexApp.getApp(requireContext()).getDaoFactory().getTagDao());

        versionSetRepository =
                new VersionSetRepository(ProjectInteractors.INSTANCE.getProvideGetProjectModeViaProjectContext()
                    .invoke(projectContext),
                    () -> projectContext.getObjectRepository().getVersionSetRepository(),
                    IxleBexApp.getApp(requireContext()).getDaoFactory().getFilterSheetViewDao());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sheet_filter, container, false);

        adapter = new GroupedFilterAdapter(getActivity());
        setOnCalculateFilterHandler(this);

        View header = inflater.inflate(R.layout.misc_filter_header, null, false);
        setupMiscFilterViews(header);

        ExpandableListView expListView = v.findViewById(android.R.id.list);
        expListView.addHeaderView(header);
        expListView.setAdapter(adapter);
        return v;
    }

    protected void setupMiscFilterViews(View view) {
        publishedMarkups = view.findViewById(R.id.filter_published_markups);
        personalMarkups = view.findViewById(R.id.filter_personal_markups);
        issues = view.findViewById(R.id.filter_stamps);
        recent = view.findViewById(R.id.filter_recent_sheets);
        documents = view.findViewById(R.id.filter_documents);
        favorites = view.findViewById(R.id.filter_favorites);

        // Build mode also relabels the personal markups row with the unpublished string, while the
        // key it toggles stays "unpublished markups".
        if (projectMode == ProjectMode.BUILD) {
            // Build mode hides the stamps and documents filters
            issues.setVisibility(View.GONE);
            documents.setVisibility(View.GONE);

            Context viewContext = view.getContext();
            if (viewContext != null && viewContext.getResources() != null) {
              personalMarkups.filterName.setText(
                      viewContext.getResources().getString(R.string.menu_filter_unpublished)
              );
            }
        }

        // Listeners are set on all six rows, including those hidden in build mode. onClick maps
        // each row id to a filter key.
        publishedMarkups.setOnClickListener(this);
        personalMarkups.setOnClickListener(this);
        issues.setOnClickListener(this);
        recent.setOnClickListener(this);
        documents.setOnClickListener(this);
        favorites.setOnClickListener(this);
    }

    /**
     * Runs for each emission of the saved filter. It replaces the filter object that the adapters
     * and rows edit, then refreshes the list and the six checkboxes.
     */
    public void setSheetFilter(SheetFilter sheetFilter) {
        this.sheetFilter = sheetFilter;
        adapter.setFilterHandler(sheetFilter);
        adapter.notifyDataSetChanged();
        setMiscFilterCheckboxes();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Subscribed in onStart and cleared in onStop, so the panel follows filter changes only
        // while started.
        stopDisposables.add(
            sheetFilterRepo
                .sheetFilter(projectUid)
                .subscribe(this::setSheetFilter)
        );

        // combineLatest emits once both the tag list and the version counts have produced a value,
        // then again whenever either changes, always pairing the latest of each. Results are
        // handled on the main thread because they update the adapter.
        stopDisposables.add(
            Flowables.INSTANCE.combineLatest(
                sheetTagRepository.fetchByProjectUid(new ProjectUid(projectUid)),
                versionSetRepository.versionSetCountsByProjectUid(new ProjectUid(projectUid))
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(filterPair -> populateFilterAdapter(
                filterPair.getFirst(),
                filterPair.getSecond()
            ))
        );
    }

    @Override
    public void onStop() {
        stopDisposables.clear();
        super.onStop();
    }

    private void setMiscFilterCheckboxes() {
        if (sheetFilter == null) {
            Timber.i("setMiscFilterCheckboxes but sheetFilter is null");
            return;
        }

        publishedMarkups.checkBox.setChecked(sheetFilter.hasFilter("misc", "published markups"));
        personalMarkups.checkBox.setChecked(sheetFilter.hasFilter("misc", "unpublished markups"));
        issues.checkBox.setChecked(sheetFilter.hasFilter("misc", "stamp markup"));
        recent.checkBox.setChecked(sheetFilter.hasFilter("misc", "recent"));
        documents.checkBox.setChecked(sheetFilter.hasFilter("misc", "documents"));
        favorites.checkBox.setChecked(sheetFilter.hasFilter("misc", "favorite"));
    }

    private void populateFilterAdapter(List<String> tags, Map<String, Long> versionSets) {
        // An empty tag list adds no tag section and an empty version map adds no version section,
        // but the version adapter still receives the map. For example, counts {A=3, B=1} give a
        // version section listing A and B in the map's key order.
        if (!tags.isEmpty()) {
            adapter.putFilters(getString(R.string.filter_tags_label_pg), tags, tagsAdapter);
        }
        versionsAdapter.setVersionCountMap(versionSets);
        List<String> versionList = new ArrayList<>(versionSets.keySet());
        if (!versionList.isEmpty()) {
            adapter.putFilters(getString(R.string.filter_versions), versionList, versionsAdapter);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void calculate() {
        // Saving is the only effect. The section adapters call this after editing the filter, and
        // onClick calls it after each toggle.
        if (sheetFilter != null) sheetFilterRepo.save(sheetFilter);
    }

    /**
     * Only the tag and version adapters are rewired here. The misc rows always call this
     * fragment's onClick.
     */
    public void setOnCalculateFilterHandler(FilterSectionAdapter.OnCalculateFilterHandler handler) {
        tagsAdapter.setOnCalculateFilterHandler(handler);
        versionsAdapter.setOnCalculateFilterHandler(handler);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (sheetFilter == null) {
            return;
        }
        // Clicks on views other than filter rows are ignored, as are clicks before the first
        // filter arrives.
        if (!(v instanceof FilterItemRow)) {
            return;
        }

        String filterName = null;

        int vId = v.getId();
        if (vId == R.id.filter_recent_sheets) {
            filterName = "recent";
        } else if (vId == R.id.filter_published_markups) {
            filterName = "published markups";
        } else if (vId == R.id.filter_personal_markups) {
            filterName = "unpublished markups";
        } else if (vId == R.id.filter_stamps) {
            filterName = "stamp markup";
        } else if (vId == R.id.filter_documents) {
            filterName = "documents";
        } else if (vId == R.id.filter_favorites) {
            filterName = "favorite";
        }

        if (filterName != null) {
            FilterItemRow filterItemRow = (FilterItemRow) v;
            // The checkbox still shows the state from before this click, so unchecked means the
            // filter is being turned on. For example, tapping an unchecked Recent row adds
            // "recent", logs it, saves, then checks the box.
            boolean checked = filterItemRow.checkBox.isChecked();
            if (!checked) {
                logFilterSelection(filterName);
                sheetFilter.addFilter("misc", filterName);
            } else {
                sheetFilter.resetFilter("misc", filterName);
            }
            calculate();
            filterItemRow.checkBox.setChecked(!checked);
        }
    }

    private void logFilterSelection(String misc) {
        // Analytics record only filters being turned on, because onClick skips this call on
        // removal. Keys without a case are logged as unknown and not reported.
        switch (misc) {
            case "published markups":
                analytics.applyMiscFilter(projectUid, SheetFilterAnalytics.FilterType.master_annotations);
                break;
            case "unpublished markups":
                analytics.applyMiscFilter(projectUid, SheetFilterAnalytics.FilterType.personal_annotations);
                break;
            case "stamp markup":
                analytics.applyMiscFilter(projectUid, SheetFilterAnalytics.FilterType.issues);
                break;
            case "recent":
                analytics.applyMiscFilter(projectUid, SheetFilterAnalytics.FilterType.recently_viewed);
                break;
            case "documents":
                analytics.applyMiscFilter(projectUid, SheetFilterAnalytics.FilterType.attachments);
                break;
            case "favorite":
                analytics.applyMiscFilter(projectUid, SheetFilterAnalytics.FilterType.favorite);
                break;
            default:
                Timber.i("Unknown filter: " + misc);
        }
    }

}
