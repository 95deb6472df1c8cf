/*
 * Long-press handler for an other-file row. It first checks that the file at getPath2() still
 * exists and shows a toast if it does not. In select mode it hands off to the row's tap handler by
 * calling performClick on the root. Otherwise it flips the item's hidden flag and icon through
 * applySelection, then reports the item to onItemSelectToggle.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.OtherFileItemBinding;

import dramevik.photovideolocker.hidephotovideo.R;

import java.io.File;

import jsg.garvania.hidefile.domain.data.HiddenDocument;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OtherItemClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    final HiddenDocument $data;
    final OtherFileItemBinding $binding;
    final FilterByDateAdapter parentAdapter;

    public final void onClick(View it) {
        File file = new File($data.getPath2());
        // The check runs on every long press, since the file can be gone even though the row is
        // still bound.
        if (!file.exists()) {
            Toast.makeText(
                    $binding.getRoot().getContext(),
                    R.string.add_video_message_not_exists,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (parentAdapter.isSelectMode()) {
            // performClick runs the tap handler set in bindImageItem, which toggles the item and
            // calls onItemSelect, so both gestures share one selection path in select mode.
            $binding.getRoot().performClick();
        } else {
            FilterByDateAdapter adapter = parentAdapter;
            HiddenDocument model = $data;
            AppCompatImageView iv = $binding.ivSelectFile;
            FilterByDateAdapter.applySelection(
                    adapter, model, iv, !$data.isHidden()
            );
            // The callback runs after the flag has been flipped, and it is skipped when null.
            if (parentAdapter.getOnItemSelectToggle() != null) {
                parentAdapter.getOnItemSelectToggle().invoke($data);
            }
        }
    }

    OtherItemClickHandler(HiddenDocument item, OtherFileItemBinding itemBinding, FilterByDateAdapter adapter) {
        super(1);
        $data = item;
        $binding = itemBinding;
        this.parentAdapter = adapter;
    }

    @Override
    public Unit invoke(View it) {
        onClick(it);
        return Unit.INSTANCE;
    }
}
