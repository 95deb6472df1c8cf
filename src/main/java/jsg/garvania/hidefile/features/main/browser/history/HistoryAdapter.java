/*
 * Shows browsing-history rows and sends each tap either to opening its URL or, in select mode, to
 * ticking the row. A row is bound through bindItem, then bindModel, then bindHistoryItem, which
 * sets the texts, the leading icon and the click handlers. getIconResource picks the icon from the
 * shared selectMode flag and the model's own selected flag. Selection state lives on the
 * HistoryModel objects and is flipped in place by taps. setSelectMode only stores the flag, so
 * rows already on screen pick up new icons when rebound or reattached through
 * onViewAttachedToWindow.
 */
package jsg.garvania.hidefile.features.main.browser.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBinding;

import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

import executors.AppExecutors;

import app.binding.HistoryItemBinding;

import clicks.ClickUtils;

import dramevik.photovideolocker.hidephotovideo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.vault.model.HistoryModel;

public final class HistoryAdapter extends BaseListAdapter<HistoryModel> {

    /**
     * Required; receives the row's URL on a tap outside select mode.
     */
    private final Function1<String, Unit> onUrlRequested;
    /**
     * Optional; called after a tap toggles a row in select mode, and skipped when null.
     */
    private final Function0<Unit> onItemToggled;
    /**
     * Optional; called on a long press outside select mode. The adapter never changes selectMode
     * itself, since only setSelectMode assigns it.
     */
    private final Function0<Unit> onSelectModeChanged;
    private boolean selectMode;

    @Override
    public void bindItem(ViewBinding binding, HistoryModel data) {
        this.bindModel(binding, data);
    }

    @Override
    protected ViewBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        HistoryItemBinding binding = HistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return binding;
    }

    protected void bindModel(ViewBinding binding, HistoryModel historyModel) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(historyModel, "historyModel");
        this.bindHistoryItem((HistoryItemBinding)binding, historyModel);
    }

    /**
     * Calls the base class's onViewAttachedToWindow, not the override below, so there is no loop;
     * then it refreshes the icon of a reused row.
     */
    public void onHolderAttached(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        this.refreshCheckIcon(holder);
    }

    public final void refreshCheckIcon(BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // An empty list has nothing to read, and NO_POSITION means the holder is not bound to a
        // current position, so it must not reach getItem.
        if (this.getItemCount() < 1) {
            return;
        }
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ViewBinding viewBinding = holder.getBinding();
        // The icon is recomputed from the item now at this position, not from the model the row
        // was first bound with.
        if (viewBinding instanceof HistoryItemBinding) {
            ((HistoryItemBinding) viewBinding).removeHistory.setImageResource(
                    this.getIconResource(((HistoryModel) this.getItem(position)).isSelected()));
        }
    }

    private final void bindHistoryItem(HistoryItemBinding binding, HistoryModel historyModel) {
        binding.removeHistory.setImageResource(this.getIconResource(historyModel.isSelected()));
        binding.titleText.setText((CharSequence)historyModel.getTitle());
        binding.urlText.setText((CharSequence)historyModel.getUrl());
        HistoryAdapter adapter = this;
        // The listener captures this row's model and binding; rebinding replaces it, so a recycled
        // row acts on its current item. It reads selectMode at click time, so a mode change
        // affects taps at once even before a rebind.
        binding.getRoot().setOnClickListener((v) -> {
            handleItemClick$lambda$0(adapter, historyModel, binding, v);
        });
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // A long press only asks the owner to enter select mode; once in select mode it does
        // nothing.
        ClickUtils.setOnDebouncedLongClickListener(root, (Function1)(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                if (!selectMode) {
                    if (onSelectModeChanged != null) {
                        onSelectModeChanged.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }));
    }

    private static final void handleItemClick$lambda$0(HistoryAdapter this$0, HistoryModel $historyModel, HistoryItemBinding $binding, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($historyModel, "$historyModel");
        Intrinsics.checkNotNullParameter($binding, "$binding");
        // In select mode the model and icon are flipped in place without submitting a new list,
        // then the owner is told. Example: tapping a selected row clears its flag and shows
        // ic_all_un_checked.
        if (this$0.selectMode) {
            AppCompatImageView removeView = $binding.removeHistory;
            Intrinsics.checkNotNullExpressionValue(removeView, "binding.removeHistory");
            this$0.updateCheckIcon($historyModel, removeView, !$historyModel.isSelected());
            Function0 toggled = this$0.onItemToggled;
            if (toggled != null) {
                toggled.invoke();
            }
        } else {
            this$0.onUrlRequested.invoke($historyModel.getUrl());
        }

    }

    /**
     * Writes the state to both the view and the model, so later binds and refreshCheckIcon show
     * the same state.
     */
    private final void updateCheckIcon(HistoryModel $this$updateCheckIcon, AppCompatImageView imageView, boolean selected) {
        int iconRes = selected ? R.drawable.ic_all_checked : R.drawable.ic_all_un_checked;
        imageView.setImageResource(iconRes);
        $this$updateCheckIcon.setSelected(selected);
    }

    // Check icons are only shown in select mode.
    private final int getIconResource(boolean selected) {
        // Example: with selectMode false, every row gets ic_browser_history_access; with it true,
        // a selected row gets ic_all_checked and an unselected one ic_all_un_checked.
        return !this.selectMode ? R.drawable.ic_browser_history_access : selected ? R.drawable.ic_all_checked : R.drawable.ic_all_un_checked;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        this.onHolderAttached(holder);
    }

    public final boolean isSelectMode() {
        return this.selectMode;
    }

    /**
     * Only stores the flag and rebinds nothing; the caller decides when visible rows are
     * refreshed.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public HistoryAdapter(AppExecutors appExecutors, Function1 onRequestUrl, Function0 onItemToggled, Function0 onSelectModeChanged) {
        // Both callbacks compare whole models with equals, so a row whose model is no longer equal
        // is treated as removed and inserted, not updated in place.
        super(appExecutors, (DiffUtil.ItemCallback)(new DiffUtil.ItemCallback() {
            public boolean areItemsTheSame(HistoryModel oldItem, HistoryModel newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            public boolean areContentsTheSame(HistoryModel oldItem, HistoryModel newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return areItemsTheSame((HistoryModel) oldItem, (HistoryModel) newItem);
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return areContentsTheSame((HistoryModel) oldItem, (HistoryModel) newItem);
            }
        }));
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        Intrinsics.checkNotNullParameter(onRequestUrl, "onRequestUrl");
        this.onUrlRequested = onRequestUrl;
        this.onItemToggled = onItemToggled;
        this.onSelectModeChanged = onSelectModeChanged;
    }

    /**
     * Static accessor that returns the long-press callback of the given adapter.
     */
    public static final Function0 access$getSelectModeCallback$p(HistoryAdapter $this) {
        return $this.onSelectModeChanged;
    }
}
