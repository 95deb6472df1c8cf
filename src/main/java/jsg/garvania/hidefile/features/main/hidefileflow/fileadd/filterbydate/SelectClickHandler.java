/*
 * A one-argument Kotlin function bound to one list item's model, binding and FilterByDateAdapter,
 * called with the clicked View. A file that no longer exists only shows a toast. In select mode
 * the click goes on to the item root. Otherwise the item's selection is flipped and the adapter's
 * toggle callback is told.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;

import app.binding.ItemMediaBinding;

import dramevik.photovideolocker.hidephotovideo.R;

import java.io.File;

import jsg.garvania.hidefile.domain.data.VideoModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class SelectClickHandler extends Lambda implements Function1 {
    final VideoModel model;
    final ItemMediaBinding binding;
    final FilterByDateAdapter adapter;

    public final void onSelectClick(View it) {
        // Checked on every click, not once when the item is bound.
        boolean fileExist = new File(model.getPath()).exists();
        if (!fileExist) {
            // Duration 0 is Toast.LENGTH_SHORT; nothing else happens for a missing file.
            Toast.makeText(binding.getRoot().getContext(), R.string.add_video_message_not_exists, 0).show();
            return;
        }
        if (adapter.isSelectMode()) {
            // In select mode the root view's own click handling decides what happens.
            binding.getRoot().performClick();
        } else {
            FilterByDateAdapter adapter = this.adapter;

            VideoModel model = this.model;
            AppCompatImageView btnSelect = binding.btnSelect;
            // Passes the negation of the current state: an unselected item (false) is set to true,
            // and a selected one to false.
            FilterByDateAdapter.applySelection(adapter, model, btnSelect, !model.isSelected());
            Function1 onItemSelectToggle = adapter.getOnItemSelectToggle();
            // The callback is optional; with none set, only the view changes.
            if (onItemSelectToggle != null) {
                onItemSelectToggle.invoke(model);
            }

        }
    }

    SelectClickHandler(VideoModel model, ItemMediaBinding binding, FilterByDateAdapter adapter) {
        // Arity 1, matching the single View argument.
        super(1);
        this.model = model;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object view) {
        onSelectClick((View) view);
        // Returns Unit.INSTANCE because the Function1 caller expects a result.
        return Unit.INSTANCE;
    }
}
