/*
 * Shows an issue's event history as a vertical timeline of rows. `setData` replaces the adapter's
 * own copy of the events and redraws every row. Binding a row starts two live streams, one
 * building the event title from the current issue and one resolving the creator's name from the
 * project's user map, and each emission is written into the row's text. The row's position decides
 * whether its circle is filled and whether its connecting bar shows.
 */
package com.ixlebex.android.features.issues.detail.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlebex.android.R;
import com.ixlebex.android.controllers.project.ProjectViewModel;
import com.ixlebex.android.databinding.IssueHistoryRowBinding;
import com.ixlebex.android.dmodel.User;
import com.ixlebex.android.domain.helpers.rx.HelperFunctions;
import com.ixlebex.android.features.issues.detail.IssueDataModel;
import com.ixlebex.android.helpers.EventTextBuilder;
import com.ixlebex.android.room.entities.EventEntity;
import com.ixlebex.android.views.CircleView;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Each bound row holds live subscriptions for its title and creator name. These are cancelled when
 * the holder is rebound or recycled.
 */
public class IssueHistoryAdapter extends RecyclerView.Adapter<IssueHistoryAdapter.IssueHistoryViewHolder> {

    private final Context context;
    private final ProjectViewModel projectViewModel;
    private final IssueDataModel issueDataModel;
    /**
     * One builder is shared by all rows.
     */
    private final EventTextBuilder eventTextBuilder = new EventTextBuilder();
    /**
     * The adapter's own list: setData copies into it, so later changes to the caller's list do not
     * appear until setData is called again.
     */
    private final List<EventEntity> events = new ArrayList<>();
    private final DateTimeFormatter formatter;

    public IssueHistoryAdapter(Context context,
                        ProjectViewModel projectViewModel,
                        IssueDataModel issueDataModel,
                               DateTimeFormatter formatter) {
        this.context = context;
        this.projectViewModel = projectViewModel;
        this.issueDataModel = issueDataModel;
        this.formatter = formatter;
    }

    @Override
    public IssueHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.issue_history_row, parent, false);
        return new IssueHistoryViewHolder(view);
    }

    public void setData(List<EventEntity> events) {
        this.events.clear();
        this.events.addAll(events);
        // Every visible row is rebound and therefore resubscribes to both streams.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(IssueHistoryViewHolder holder, int position) {
        // The previous subscription is cancelled first, so a late emission for an earlier event
        // cannot overwrite the new row's text.
        if (holder.titleSubscription != null) {
            holder.titleSubscription.unsubscribe();
        }
        EventEntity event = events.get(position);
        // Errors are logged through Timber, and the view keeps its current text.
        holder.titleSubscription = eventTitle(event).subscribe(holder.eventTitle::setText, Timber::e);
        if (holder.createdByDisposable != null) {
            holder.createdByDisposable.dispose();
        }
        holder.createdByDisposable = createdBy(event).subscribe(holder.createdBy::setText, Timber::e);
        // The date is formatted once per bind and, unlike the title and name, is not live.
        holder.eventDate.setText(formatter.format(event.getCreatedAt()));

        //Filled circle for first item
        if(position == 0){
            holder.circleView.setFill(true);
        } else {
            // hollow circle
            holder.circleView.setFill(false);
        }

        // visible bar for all items except last
        if(getItemCount() -1 == position){
            holder.bar.setVisibility(View.INVISIBLE);
        } else {
            holder.bar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onViewRecycled(IssueHistoryViewHolder holder) {
        super.onViewRecycled(holder);
        // Fields are nulled so that the next bind's checks find nothing to cancel.
        if (holder.titleSubscription != null) {
            holder.titleSubscription.unsubscribe();
            holder.titleSubscription = null;
        }
        if (holder.createdByDisposable != null) {
            holder.createdByDisposable.dispose();
            holder.createdByDisposable = null;
        }
    }

    /**
     * Bridges the issue stream into an RxJava 1 Observable with BUFFER backpressure, passes each
     * issue through HelperFunctions::isNotNull, and rebuilds the title for this event on every
     * issue emission.
     */
    Observable<CharSequence> eventTitle(EventEntity event) {
        return issueDataModel
                .getIssue()
                .to(observable -> RxJavaInterop.toV1Observable(observable, BackpressureStrategy.BUFFER))
                .filter(HelperFunctions::isNotNull)
                .map(issue -> eventTextBuilder.getEventTitleForIssue(context, event, issue));
    }

    Flowable<String> createdBy(EventEntity event) {
        return projectViewModel.userIdToUsers().map(users -> {
            User user = users.get(event.getCreatedById());
            // When the creator id is not in the user map, the raw id itself is shown.
            return user != null ? user.getFullName(context.getResources()) : event.getCreatedById();
        });
    }

    static class IssueHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView eventTitle;
        TextView createdBy;
        TextView eventDate;
        CircleView circleView;
        public View bar;

        /**
         * The two streams come from different RxJava versions, so one is held as a Subscription
         * and the other as a Disposable.
         */
        Subscription titleSubscription;
        Disposable createdByDisposable;

        IssueHistoryViewHolder(LinearLayout itemView) {
            super(itemView);
            // Views are looked up once per holder and reused across binds.
            IssueHistoryRowBinding binding = IssueHistoryRowBinding.bind(itemView);
            eventTitle = binding.issueHistoryEventTitle;
            createdBy = binding.issueHistoryCreatedBy;
            eventDate = binding.issueHistoryEventDate;
            circleView = binding.issueHistoryEventCircle;
            bar = binding.issueHistoryEventBar;
        }
    }
}
