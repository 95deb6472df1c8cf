/*
 * Lists hidden folders as rows that show each folder's name and size, plus a selection icon that
 * is visible only while the adapter's selection-mode flag is set. In selection mode, a tap on a
 * row toggles the folder's selected flag and reports it through onSelectionChanged; otherwise a
 * tap reports through onItemClick. A long press on the row either passes to the row's click
 * handling or, outside selection mode, toggles the folder and reports through onCheckboxClick.
 * Selection is stored on the FolderModel objects themselves, and refreshCheckState redraws the
 * icon from the model each time a row is attached to the window.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import executors.AppExecutors;

import kotlin.Unit;

import dramevik.photovideolocker.hidephotovideo.R;

import jsg.vaultcalculator.hidefile.domain.data.FolderModel;

import app.binding.ItemHiddenFolderBinding;

import kotlin.jvm.functions.Function1;

import androidx.viewbinding.ViewBinding;

import clicks.ClickUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import adapter.BaseListAdapter;
import adapter.BaseViewHolder;

public final class FolderListAdapter extends BaseListAdapter<FolderModel> {
    /**
     * Read at bind time and on attach only; the setter does not notify the adapter, so rows
     * already on screen keep their old icon visibility until they are rebound or reattached.
     */
    private boolean selectionMode;
    /**
     * Each listener may be null; every call site checks for null before invoking it.
     */
    private Function1<? super FolderModel, Unit> onSelectionChanged;
    private Function1<? super FolderModel, Unit> onItemClick;
    private Function1<? super FolderModel, Unit> onCheckboxClick;

    public FolderListAdapter( AppExecutors appExecutors) {
        super(appExecutors, new DiffUtil.ItemCallback() {
            public boolean hasSameId(FolderModel oldItem, FolderModel newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Rows match across list updates by id alone, e.g. two FolderModel objects that
                // both have id 7 count as the same row.
                return oldItem.getId() == newItem.getId();
            }

            @Override
            public boolean areContentsTheSame( Object oldItem, Object newItem) {
                return this.hasSameContent((FolderModel) oldItem, (FolderModel) newItem);
            }

            @Override
            public boolean areItemsTheSame( Object oldItem,  Object newItem) {
                return this.hasSameId((FolderModel) oldItem, (FolderModel) newItem);
            }

            public boolean hasSameContent(FolderModel oldItem, FolderModel newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return false;
            }
        });
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
    }

    public final Function1<? super FolderModel, Unit> getOnSelectionChanged() {
        return this.onSelectionChanged;
    }

    public final void setOnSelectionChanged(Function1<? super FolderModel, Unit> listener) {
        this.onSelectionChanged = listener;
    }

    public final Function1<? super FolderModel, Unit> getOnItemClick() {
        return this.onItemClick;
    }

    public final void setOnItemClick(Function1<? super FolderModel, Unit> listener) {
        this.onItemClick = listener;
    }

    public final Function1<? super FolderModel, Unit> getOnCheckboxClick() {
        return this.onCheckboxClick;
    }

    public final void setOnCheckboxClick(Function1<? super FolderModel, Unit> listener) {
        this.onCheckboxClick = listener;
    }

    public final boolean isSelectionMode() {
        return this.selectionMode;
    }

    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Writes the drawable and the model's selected flag together, so a later rebind from the model
     * shows the same state as the icon.
     */
    private final void updateCheckState(FolderModel model,  AppCompatImageView checkbox, boolean checked) {
        checkbox.setImageResource(checked ? R.drawable.ic_all_checked: R.drawable.ic_all_un_checked_background_white);
        model.setSelected(checked);
    }

    protected void bindItem( ItemHiddenFolderBinding binding,  FolderModel item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        binding.albumName.setText(item.getName());
        binding.albumSize.setText(String.valueOf(item.getSize()));
        View selectIcon = binding.ivSelectItem;
        Intrinsics.checkNotNullExpressionValue(selectIcon, "binding.ivSelectItem");
        // GONE rather than INVISIBLE, so the icon takes no layout space outside selection mode.
        selectIcon.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);
        // Takes the icon from the model's flag, so a recycled row shows the selection of the item
        // it now holds.
        binding.ivSelectItem.setImageResource(item.isSelected() ? R.drawable.ic_all_checked : R.drawable.ic_all_un_checked_background_white);
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");

        // Wraps the tap logic in a one-argument Kotlin function so ClickUtils can accept it;
        // invoke casts its argument to View and returns Unit.
        final class RootClickAction extends Lambda implements Function1 {
            RootClickAction() {
                super(1);
            }

            public final void onClick( View it) {
                if (FolderListAdapter.this.isSelectionMode()) {
                    // Example: in selection mode with item unselected, a tap sets the checked
                    // drawable and selected true, then passes the same item to onSelectionChanged.
                    FolderListAdapter.this.updateCheckState(item,  binding.ivSelectItem, !item.isSelected());
                    Function1 listener = FolderListAdapter.this.getOnSelectionChanged();
                    if (listener != null) {
                        listener.invoke(item);
                    }
                } else {
                    Function1 listener = FolderListAdapter.this.getOnItemClick();
                    if (listener != null) {
                        listener.invoke(item);
                    }
                }

            }

            @Override
            public Object invoke(Object p1) {
                this.onClick((View)p1);
                return Unit.INSTANCE;
            }
        }

        ClickUtils.setClickListener(root, new RootClickAction());
        ConstraintLayout rootView = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");

        // Registered below as the long-press handler on the row root, not as a click handler on
        // the icon.
        final class CheckboxClickAction extends Lambda implements Function1 {
            CheckboxClickAction() {
                super(1);
            }

            public final void onClick( View it) {
                if (FolderListAdapter.this.isSelectionMode()) {
                    // Routes the long press to the root's registered click handler, so in
                    // selection mode a long press takes the same path as a tap.
                    binding.getRoot().performClick();
                } else {
                    // Outside selection mode the long press toggles the item itself and reports
                    // through onCheckboxClick instead of onItemClick.
                    FolderListAdapter.this.updateCheckState(item,  binding.ivSelectItem, !item.isSelected());
                    Function1 listener = FolderListAdapter.this.getOnCheckboxClick();
                    if (listener != null) {
                        listener.invoke(item);
                    }
                }

            }

            @Override
            public Object invoke(Object p1) {
                this.onClick((View)p1);
                return Unit.INSTANCE;
            }
        }

        ClickUtils.setOnDebouncedLongClickListener(rootView, new CheckboxClickAction());
    }

    @Override
    protected ItemHiddenFolderBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemHiddenFolderBinding binding = ItemHiddenFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return binding;
    }

    public void onHolderAttached( BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Calls the base class's attach method directly, because calling this class's override
        // would route back here and recurse without end.
        super.onViewAttachedToWindow(holder);
        refreshCheckState(holder);
    }

    public final void refreshCheckState( BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A holder that is no longer bound has no position, and getItem cannot take NO_POSITION,
        // so nothing is redrawn.
        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ViewBinding binding = holder.getBinding();
        int iconRes = getItem(holder.getBindingAdapterPosition()).isSelected()
                ? R.drawable.ic_all_checked
                : R.drawable.ic_all_un_checked_background_white;

        // Only rows inflated as ItemHiddenFolderBinding are updated; any other binding type is
        // left unchanged.
        if (binding instanceof ItemHiddenFolderBinding) {
            ItemHiddenFolderBinding holderBinding = (ItemHiddenFolderBinding)binding;
            holderBinding.ivSelectItem.setImageResource(iconRes);
            View selectIcon = holderBinding.ivSelectItem;
            Intrinsics.checkNotNullExpressionValue(selectIcon, "holderBinding.ivSelectItem");
            selectIcon.setVisibility(this.selectionMode ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Rewrites only the name text from the item at the holder's current position, without
     * rebinding the rest of the row.
     */
    public final void refreshTitle( BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewBinding binding = holder.getBinding();
        if (binding instanceof ItemHiddenFolderBinding) {
            ((ItemHiddenFolderBinding) binding).albumName.setText(getItem(holder.getBindingAdapterPosition()).getName());
        }

    }

    /**
     * Lets code outside the instance run the private updateCheckState on a given adapter.
     */
    public static final void applyCheckState(FolderListAdapter adapter, FolderModel model, AppCompatImageView checkbox, boolean checked) {
        adapter.updateCheckState(model, checkbox, checked);
    }

    @Override
    public void bindItem( ViewBinding binding,  FolderModel item) {
        this.bindItem((ItemHiddenFolderBinding) binding, item);
    }

    @Override
    public long getItemId(int position) {
        return getCurrentList().get(position).getId();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        onHolderAttached(holder);
    }
}
