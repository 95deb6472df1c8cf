/*
 * Holds typed references to the views of a folder-creation dialog laid out in a ConstraintLayout:
 * two text buttons, an icon, a Layer, a divider, a RecyclerView and two text fields. The static
 * bind method looks up each child in a fixed order and passes all eight to the private
 * constructor, so a binding exists only when every view was found. getRoot hands back the
 * ConstraintLayout the views were found under.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class CreateFolderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final AppCompatImageView folderIcon;

  /**
   * A Layer is a ConstraintLayout helper that groups the views it references; here it is looked up
   * like any other child.
   */
  @NonNull
  public final Layer createFolderLayer;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView albumNameText;

  @NonNull
  public final AppCompatTextView messageText;

  private CreateFolderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView okButton,
      @NonNull AppCompatImageView folderIcon, @NonNull Layer createFolderLayer,
      @NonNull View dividerLine, @NonNull RecyclerView listView, @NonNull AppCompatTextView albumNameText,
      @NonNull AppCompatTextView messageText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.folderIcon = folderIcon;
    this.createFolderLayer = createFolderLayer;
    this.dividerLine = dividerLine;
    this.listView = listView;
    this.albumNameText = albumNameText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFolderDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves this block it still names the
    // view that was not found; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnOK;
      AppCompatTextView okButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ivIconFolder;
      AppCompatImageView folderIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.layerCreateFolder;
      Layer createFolderLayer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (createFolderLayer == null) {
        break missingId;
      }

      id = R.id.line;
      // The divider is kept as a plain View, so no cast is applied and any view type with this id
      // is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This id comes from the Material library's R class rather than the app's own, so the layout
      // must give the list that library id for the lookup to succeed.
      id = com.google.android.material.R.id.list_item;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      AppCompatTextView albumNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (albumNameText == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The local named line becomes the dividerLine field; arguments are matched by position and
      // several share a type, so their order must follow the constructor signature.
      return new CreateFolderDialogBinding((ConstraintLayout) rootView, cancelButton, okButton,
          folderIcon, createFolderLayer, line, listView, albumNameText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
