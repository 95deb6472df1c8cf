/*
 * Feeds a list of keypad keys to a RecyclerView, choosing one of two cell layouts from the screen
 * ratio. onCreateViewHolder inflates the large or small binding and gives either holder the shared
 * click callback. onBindViewHolder casts the holder back and calls its bind with the item at that
 * position and the camera flag fixed at construction. getItemCount reads the stored list's size on
 * every call.
 */
package photo.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ItemNumberBinding;
import app.binding.ItemNumberSmallBinding;

import kotlin.jvm.functions.Function2;

import app.model.KeypadKey;

import app.viewutil.DisplayUtils;

public final class PhotoAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final boolean showCamera;
    private final Function2<KeypadKey, Integer, kotlin.Unit> onItemClick;

    /**
     * Holds the list reference passed in. Every element must be a KeypadKey, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    private List items;

    public PhotoAdapter(
            Context context,
            boolean showCamera,
            List listItem,
            Function2<KeypadKey, Integer, kotlin.Unit> onItemClick
    ) {
        this.context = context;
        this.showCamera = showCamera;
        this.items = listItem;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left unbound.
        if (holder instanceof LargeItemViewHolder) {
            ((LargeItemViewHolder) holder).bind((KeypadKey) items.get(position), showCamera);
        } else if (holder instanceof SmallItemViewHolder) {
            ((SmallItemViewHolder) holder).bind((KeypadKey) items.get(position), showCamera);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        RecyclerView.ViewHolder holder;
        // The choice ignores viewType and depends only on the ratio. The test is strictly greater,
        // so 2.0 yields the large cell, while 1.8 or 1.78 yields the small one.
        if (DisplayUtils.getScreenRatio(context) > 1.8f) {
            ItemNumberBinding binding = ItemNumberBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
            );
            holder = new LargeItemViewHolder(binding, onItemClick);
        } else {
            ItemNumberSmallBinding binding = ItemNumberSmallBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
            );
            // The small holder receives the same callback, so taps are reported identically
            // whichever layout was chosen.
            holder = new SmallItemViewHolder(binding, onItemClick);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count follows whatever list is stored, so an empty list shows no cells.
        return items.size();
    }

}
