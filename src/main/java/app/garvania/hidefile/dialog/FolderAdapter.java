/*
 * Lists folders as rows and keeps a single radio-style selection. setFolders replaces the
 * adapter's own list and redraws. Each bind fills in the name, size, divider and selection icon,
 * then attaches a tap handler. A tap reports the folder id to the FolderSelectListener, then
 * resets every model's selected flag so only the tapped row stays set, and redraws all rows.
 */
package app.garvania.hidefile.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBottomSheetMoveFileBinding;
import dramevik.photovideolocker.hidephotovideo.R;
import jsg.vaultcalculator.hidefile.domain.data.FolderModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import clicks.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
  /**
   * Receives the id of each tapped folder; handed to every bind call.
   */
  @NotNull private final FolderSelectListener selectFolderCallback;
  /**
   * Filled by setFolders. The tap handler changes the selected flag on the FolderModel objects in
   * it, which are the same objects the caller passed in.
   */
  @NotNull
  private final List<FolderModel> folders = new ArrayList<>();

  public FolderAdapter(@NotNull FolderSelectListener mSelectFolderCallback) {
    super();
    Intrinsics.checkNotNullParameter(mSelectFolderCallback, "mSelectFolderCallback");
    this.selectFolderCallback = mSelectFolderCallback;
  }

  @Override
  public void onBindViewHolder(@NotNull FolderViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Only the final row gets true. With 3 folders, position 2 hides its divider while positions 0
    // and 1 show theirs.
    holder.bind(folders.get(position), position == folders.size() - 1, selectFolderCallback);
  }

  @NotNull
  @Override
  public FolderViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ItemBottomSheetMoveFileBinding itemBinding = ItemBottomSheetMoveFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
    return new FolderViewHolder(itemBinding);
  }

  public final void setFolders(@NotNull List<FolderModel> listFolder) {
    Intrinsics.checkNotNullParameter(listFolder, "listFolder");
    folders.clear();
    folders.addAll(listFolder);
    // Redraws every row, since any part of the list may have changed.
    notifyDataSetChanged();
  }

  /**
   * Static accessor the tap handler in FolderViewHolder uses to reach the list.
   */
  public static final List<FolderModel> getFolders(FolderAdapter adapter) {
    return adapter.folders;
  }

  @Override
  public int getItemCount() {
    return folders.size();
  }

  public final class FolderViewHolder extends RecyclerView.ViewHolder {
    @NotNull private final ItemBottomSheetMoveFileBinding binding;

    public FolderViewHolder(@NotNull ItemBottomSheetMoveFileBinding itemBinding) {
      super(itemBinding.getRoot());
      Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
      this.binding = itemBinding;
    }

    public final void bind(@NotNull final FolderModel item, boolean isLastItem, @NotNull final FolderSelectListener callback) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(callback, "mSelectFolderCallback");
      ItemBottomSheetMoveFileBinding itemBinding = this.binding;
      itemBinding.tvAlbumName.setText(item.getName());
      // Size is shown as the bare number; a size of 12 becomes the text "12".
      itemBinding.tvAlbumSize.setText(String.valueOf(item.getSize()));
      View line = itemBinding.line;
      Intrinsics.checkNotNullExpressionValue(line, "itemBinding.line");
      // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the last row's divider is hidden but still
      // takes up its space.
      line.setVisibility(isLastItem ? 4 : 0);
      itemBinding.ivSelectItem.setImageResource(item.isSelected() ? R.drawable.ic_bottom_sheet_move_radio_base : R.drawable.ic_all_un_checked_background_white);
      ConstraintLayout root = itemBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
      ClickUtils.setOnClick(root, new Function1<View, Unit>() {
        @Override
        public Unit invoke(View view) {
          // Shows the selected icon at once, before the full redraw below.
          FolderAdapter.FolderViewHolder.this.binding.ivSelectItem.setImageResource(R.drawable.ic_bottom_sheet_move_radio_base);
          callback.onFolderSelected(item.getId());
          int index = 0;

          // Only the tapped folder stays selected.
          for (int count = FolderAdapter.getFolders(FolderAdapter.this).size(); index < count; ++index) {
            // Marks rows by getLayoutPosition. Tapping row 1 of 3 leaves the flags as false, true,
            // false.
            FolderAdapter.getFolders(FolderAdapter.this).get(index).setSelected(index == FolderAdapter.FolderViewHolder.this.getLayoutPosition());
          }

          // Rebinds all rows so every icon matches the updated flags.
          FolderAdapter.this.notifyDataSetChanged();
          return Unit.INSTANCE;
        }
      });
    }

    public static final ItemBottomSheetMoveFileBinding getBinding(FolderAdapter.FolderViewHolder holder) {
      return holder.binding;
    }
  }
}
