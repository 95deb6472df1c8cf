/*
 * Renders one keypad entry in the taller cell layout. bind uses the key's number to pick which of
 * three child views is visible. It then attaches a click listener that reports the key and its
 * current position to the callback the adapter supplied.
 */
package photo.picker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemNumberBinding;

import kotlin.jvm.functions.Function2;

import app.model.KeypadKey;

public final class LargeItemViewHolder extends RecyclerView.ViewHolder {

    private final ItemNumberBinding binding;
    /**
     * Receives (key, layout position) on tap; PhotoAdapter passes the same callback to every
     * holder it creates.
     */
    private final Function2 onItemClick;

    public LargeItemViewHolder(
            ItemNumberBinding binding,
            Function2 onItemClick
    ) {
        super(binding.getRoot());
        this.binding = binding;
        this.onItemClick = onItemClick;
    }

    /**
     * Each branch sets the visibility of all three views, because a recycled holder keeps whatever
     * state the previous item left behind.
     */
    public final void bind(KeypadKey model, boolean showCamera) {
        switch (model.getNumber()) {
            // camera entry
            case -2:
                // When showCamera is false, the camera entry shows no child at all, yet itemLayout
                // still takes taps.
                this.binding.ivCamera.setVisibility(showCamera ? View.VISIBLE : View.GONE);
                this.binding.tvNumber.setVisibility(View.GONE);
                this.binding.ivNumber.setVisibility(View.GONE);
                break;
            // entry shown with an icon instead of a number
            case -1:
                this.binding.ivCamera.setVisibility(View.GONE);
                this.binding.tvNumber.setVisibility(View.GONE);
                this.binding.ivNumber.setVisibility(View.VISIBLE);
                break;
            // Any other number, negatives such as -3 included, is printed as text, so 7 becomes
            // "7".
            default:
                this.binding.ivCamera.setVisibility(View.GONE);
                this.binding.ivNumber.setVisibility(View.GONE);
                this.binding.tvNumber.setVisibility(View.VISIBLE);
                this.binding.tvNumber.setText(String.valueOf(model.getNumber()));
                break;
        }

        this.binding.itemLayout.setOnClickListener(item -> {
            // The position is read at tap time, not at bind time, so it follows later moves of the
            // item.
            onItemClick.invoke(model, this.getLayoutPosition());
        });
    }

}
