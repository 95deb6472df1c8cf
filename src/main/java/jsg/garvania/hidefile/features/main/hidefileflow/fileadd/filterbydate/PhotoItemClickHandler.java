/*
 * Tap handler for a photo row. It refuses with a toast when the row's thumbnail failed to load
 * (the isWrong flag shared with ThumbLoadFailure) or when the file at getPath2() no longer exists.
 * In select mode it flips the check through applySelection and calls onItemSelect. Otherwise it
 * passes the photo to onItemClick.
 */
package jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ItemMediaBinding;

import dramevik.photovideolocker.hidephotovideo.R;

import java.io.File;

import jsg.garvania.hidefile.domain.data.PhotoModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

final class PhotoItemClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    final BooleanRef $isWrong;
    final PhotoModel $data;
    final ItemMediaBinding $binding;
    final FilterByDateAdapter parentAdapter;

    public final void onClick(View it) {
        // isWrong is read at tap time, so a load that fails after binding still blocks later taps.
        if ($isWrong.element) {
            Toast.makeText(
                    $binding.getRoot().getContext(),
                    R.string.all_photo_wrong,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        File file = new File($data.getPath2());
        // The existence check comes after the thumbnail check, so a photo that is both broken and
        // missing shows only the first toast.
        if (!file.exists()) {
            Toast.makeText(
                    $binding.getRoot().getContext(),
                    R.string.add_photo_message_not_exists,
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
        if (parentAdapter.isSelectMode()) {
            FilterByDateAdapter adapter = parentAdapter;
            PhotoModel model = $data;
            AppCompatImageView iv = $binding.btnSelect;
            FilterByDateAdapter.applySelection(
                    adapter, model, iv, !$data.isSelected()
            );
            if (parentAdapter.getOnItemSelect() != null) {
                parentAdapter.getOnItemSelect().invoke($data);
            }
        } else {
            // Both callbacks are looked up at tap time and skipped when null.
            if (parentAdapter.getOnItemClick() != null) {
                parentAdapter.getOnItemClick().invoke($data);
            }
        }
    }

    PhotoItemClickHandler(BooleanRef booleanRef, ItemMediaBinding itemBinding, PhotoModel photoModel, FilterByDateAdapter adapter) {
        super(1);
        $isWrong = booleanRef;
        $binding = itemBinding;
        $data = photoModel;
        this.parentAdapter = adapter;
    }

    @Override
    public Unit invoke(View it) {
        onClick(it);
        return Unit.INSTANCE;
    }
}
