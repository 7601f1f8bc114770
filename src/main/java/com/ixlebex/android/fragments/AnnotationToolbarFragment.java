/*
 * Main annotation toolbar. It inflates the toolbar layout, then, once the activity exists, takes
 * the activity-scoped AnnotationToolbarViewModel and subscribes to three streams. These streams
 * fill the main tool list, the single overflow slot and the more button. The menu fragments fetch
 * the same view model class from the same activity, so they share its instance with this toolbar.
 * Subscriptions live from onActivityCreated until onDestroyView.
 */
package com.ixlebex.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixlebex.android.R;
import com.ixlebex.android.adapters.AnnotationToolListAdapter;
import com.ixlebex.android.databinding.FragmentAnnotationToolbarBinding;
import com.ixlebex.android.domain.helpers.Optional;
import com.ixlebex.android.tools.AnnotationTool;
import com.ixlebex.android.viewmodels.AnnotationToolbarViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class AnnotationToolbarFragment extends Fragment {

    private FragmentAnnotationToolbarBinding binding;
    private AnnotationToolbarViewModel viewModel;
    /**
     * Created once per fragment and only cleared, not disposed, when the view goes away, so it can
     * take new subscriptions if the view is created again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static AnnotationToolbarFragment newInstance() {
        return new AnnotationToolbarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_annotation_toolbar, container, false);
        binding = FragmentAnnotationToolbarBinding.bind(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = ViewModelProviders.of(getActivity()).get(AnnotationToolbarViewModel.class);

        AnnotationToolListAdapter mainToolAdapter = new AnnotationToolListAdapter(getContext(), viewModel);
        binding.recyclerView.setAdapter(mainToolAdapter);

        // The overflow list uses its own adapter, which setOverflowTool keeps at zero or one tool.
        AnnotationToolListAdapter overflowToolAdapter = new AnnotationToolListAdapter(getContext(), viewModel);
        binding.overflow.setAdapter(overflowToolAdapter);

        subscriptions.add(viewModel.mainToolList().subscribe(list -> setMainTools(mainToolAdapter, list)));
        subscriptions.add(viewModel.overflowTool().subscribe(tool -> setOverflowTool(overflowToolAdapter, tool)));
        subscriptions.add(viewModel.moreTool().subscribe(this::setMoreTool));

        // The tool type is read from the more view at click time, so it reflects the last tool
        // passed to loadTool.
        binding.more.setOnClickListener(v -> viewModel.onToolPressed(binding.more.getAnnotationToolType()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Subscriptions are cleared before binding is nulled because their callbacks write to
        // binding and would otherwise fail once the view is gone.
        subscriptions.clear();
        binding = null;
    }

    private void setMainTools(AnnotationToolListAdapter adapter, List<AnnotationTool> tools) {
        adapter.clear();
        adapter.addAll(tools);
    }

    private void setOverflowTool(AnnotationToolListAdapter adapter, Optional<AnnotationTool> tool) {
        if (tool.isPresent()) {
            binding.divider.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.add(tool.get());
        } else {
            // INVISIBLE keeps the divider's space in the layout, while the more button below uses
            // GONE and gives up its space.
            binding.divider.setVisibility(View.INVISIBLE);
            adapter.clear();
        }
    }

    private void setMoreTool(Optional<AnnotationTool> tool) {
        if (tool.isPresent()) {
            binding.more.setVisibility(View.VISIBLE);
            binding.more.loadTool(tool.get());
        } else {
            binding.more.setVisibility(View.GONE);
        }
    }
}
