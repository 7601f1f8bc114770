/*
 * Shows a list of user-event view models, one data-bound row per item, and reports row taps as a
 * stream. Each row's description text and avatar image come from streams on the item. These
 * streams are converted to RxJava 2 observables and subscribed for as long as the row stays bound.
 * A holder keeps those subscriptions in one composite disposable. It drops them, together with any
 * pending image load, when the holder is bound again or its view detaches from the window.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;
import com.makeramen.RoundedImageView;
import com.ixlebex.android.R;
import com.ixlebex.android.controllers.userevents.UserEventViewModel;
import com.ixlebex.android.databinding.NotificationItemBinding;
import com.ixlebex.android.helpers.Utils;
import com.squareup.picasso.Picasso;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class NotificationDialogAdapter extends BaseRecyclerAdapter<NotificationDialogAdapter.Holder> {

    /**
     * Relay that emits only to subscribers present at the time of a tap; it buffers nothing, so
     * taps before anyone subscribes are lost.
     */
    private final PublishRelay<UserEventViewModel> userEventClickSubject = PublishRelay.create();
    private final List<UserEventViewModel> data = new ArrayList<>();
    private Picasso picasso;

    public NotificationDialogAdapter(Context context, Picasso picasso) {
        super(context);
        this.picasso = picasso;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not shown until setData is called again.
     */
    public void setData(List<UserEventViewModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The row id is derived from the item's display id through the base class helper, so the
        // same event keeps the same id across setData calls.
        return getLongId(data.get(position).displayId());
    }

    @Override
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new Holder(getLayoutInflater().inflate(R.layout.notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final UserEventViewModel item = data.get(position);
        holder.bind(item);
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.root.setOnClickListener(view -> userEventClickSubject.accept(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public Observable<UserEventViewModel> getClickObservable() {
        // hide() returns a plain Observable, so callers can subscribe but cannot cast back to the
        // relay and push values of their own.
        return userEventClickSubject.hide();
    }

    @Override
    public void onViewDetachedFromWindow(Holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops description and avatar updates for a row that is no longer on screen.
        holder.unbind();
    }

    class Holder extends RecyclerView.ViewHolder {
        protected RoundedImageView image;
        protected TextView description;
        protected View root;
        /**
         * Holds only the subscriptions made by the current bind; clear() empties it but keeps it
         * usable for the next bind.
         */
        private final CompositeDisposable disposable = new CompositeDisposable();

        private final NotificationItemBinding binding;


        Holder(View itemView) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            root = binding.getRoot();
            description = binding.description;
            image = binding.image;
        }

        public void bind(UserEventViewModel item) {
            // A rebound holder may still hold the previous item's subscriptions and image load.
            unbind();
            binding.setVm(item);

            // The description stream may emit on any thread, so setText is moved to the main
            // thread; the HTML string is rendered through Utils.fromHtml.
            disposable.add(item.description().to(RxJavaInterop::toV2Observable)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(desc -> description.setText(Utils.fromHtml(desc))));

            disposable.add(item.userAvatar().to(RxJavaInterop::toV2Observable)
                    .subscribe(url -> {
                        // TextUtils.isEmpty is true for both null and "", so a missing avatar
                        // shows the placeholder drawable without starting a load.
                        if (TextUtils.isEmpty(url)) {
                            image.setImageResource(R.drawable.illustration_construction_person);
                        } else {
                            // fit() scales the image to the view's measured size; the same
                            // drawable is shown while loading and if the load fails.
                            picasso.load(url)
                                    .placeholder(R.drawable.illustration_construction_person)
                                    .error(R.drawable.illustration_construction_person)
                                    .fit()
                                    .into(image);
                        }
                    }));
        }

        public void unbind() {
            // Cancelling the load first stops an image requested for the previous item from
            // landing in this reused view.
            picasso.cancelRequest(image);
            disposable.clear();
        }
    }
}
