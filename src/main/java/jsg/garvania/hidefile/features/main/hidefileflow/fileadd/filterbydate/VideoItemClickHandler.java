/*
 * Tap handler for a video row. When the file at getPath2() is missing it shows a toast and stops;
 * unlike the photo handler, it has no thumbnail-failure check. In select mode it flips the hidden
 * flag and the btnSelect icon through applySelection, then calls onItemSelect. Otherwise it passes
 * the video to onItemClick.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ItemMediaBinding;

import dramevik.photovideolocker.hidephotovideo.R;

import java.io.File;

import jsg.garvania.hidefile.domain.data.VideoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoItemClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    final VideoModel $data;
    final ItemMediaBinding $binding;
    final FilterByDateAdapter parentAdapter;

    public final void onClick(View it) {
        File file = new File($data.getPath2());
        // The check runs on each tap, because the file can be removed while the row stays bound.
        if (!file.exists()) {
            Toast.makeText(
                    $binding.getRoot().getContext(),
                    R.string.add_video_message_not_exists,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (parentAdapter.isSelectMode()) {
            FilterByDateAdapter adapter = parentAdapter;
            VideoModel model = $data;
            AppCompatImageView iv = $binding.btnSelect;
            // The negated flag makes each tap a toggle: checked becomes unchecked, and unchecked
            // becomes checked.
            FilterByDateAdapter.applySelection(
                    adapter, model, iv, !$data.isHidden()
            );
            // Callbacks are read at tap time, and a null one is skipped.
            if (parentAdapter.getOnItemSelect() != null) {
                parentAdapter.getOnItemSelect().invoke($data);
            }
        } else {
            if (parentAdapter.getOnItemClick() != null) {
                parentAdapter.getOnItemClick().invoke($data);
            }
        }
    }

    VideoItemClickHandler(VideoModel videoModel, ItemMediaBinding itemBinding, FilterByDateAdapter adapter) {
        super(1);
        $data = videoModel;
        $binding = itemBinding;
        this.parentAdapter = adapter;
    }

    @Override
    public Unit invoke(View it) {
        onClick(it);
        return Unit.INSTANCE;
    }
}
