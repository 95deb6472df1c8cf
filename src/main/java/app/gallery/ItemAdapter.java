/*
 * Shows a list of TimeInterval entries in a RecyclerView, with each row inflated from
 * RetryPasswordItemBinding and holding a radio button and a number. onCreateViewHolder inflates a
 * row, and onBindViewHolder hands it to bind. bind fills the row from the item at that position
 * and sends clicks to the listener given to the constructor. The adapter only reads the list, and
 * the checked state it shows comes from each item's isSelected.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import java.util.ArrayList;

import app.binding.RetryPasswordItemBinding;

import model.TimeInterval;

import kotlin.jvm.functions.Function1;

import clicks.ClickUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ItemAdapter extends RecyclerView.Adapter {

    private final Context context;

    /**
     * This is a raw list whose elements bind casts to TimeInterval. Any other element type fails
     * with ClassCastException when its row is bound.
     */
    private ArrayList listItem;

    private final OnItemClickListener listener;

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final RetryPasswordItemBinding binding;

        public ItemViewHolder(RetryPasswordItemBinding binding) {
            super((View)binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final RetryPasswordItemBinding getBinding() {
            return this.binding;
        }
    }

    public ItemAdapter(Context context, ArrayList listItem, OnItemClickListener iteractor) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        Intrinsics.checkNotNullParameter(iteractor, "iteractor");
        this.context = context;
        this.listItem = listItem;
        this.listener = iteractor;
    }

    @Override
    public int getItemCount() {
        return this.listItem.size();
    }

    public void bind(ItemAdapter.ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TimeInterval item = (TimeInterval)this.listItem.get(position);

        LinearLayoutCompat root = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");

        // The click handler is replaced on every bind, so a recycled row reports its current item
        // rather than the one it showed before.
        ClickUtils.setOnClick(root, new Function1(){
            void onClick(View it) {
                // The position is read at click time through getBindingAdapterPosition, so it
                // reflects moves since binding. The item is the one captured when the row was
                // bound.
                ItemAdapter.this.getListener().onItemClick(item, holder.getBindingAdapterPosition());
            }

            // ClickUtils calls this Function1 entry point. It returns Unit.INSTANCE to fit the
            // Kotlin function type.
            public Object invoke(Object view) {
                this.onClick((View)view);
                return Unit.INSTANCE;
            }
        });
        holder.getBinding().rbRetry.setChecked(item.isSelected());
        holder.getBinding().tvNumber.setText(String.valueOf(item.getTimes()));
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row itself.
        RetryPasswordItemBinding binding = RetryPasswordItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context),parent,false)");
        return new ItemViewHolder(binding);
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        bind((ItemViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(TimeInterval item, int position);
    }
}
