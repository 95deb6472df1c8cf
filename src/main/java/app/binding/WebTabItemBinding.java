/*
 * Binds one browser-tab item laid out in a FrameLayout: a close button, a site icon, a thumbnail,
 * a header row, a title and a selection marker view. inflate creates the item from its layout and
 * hands it to bind. bind looks up the six children in order and returns a binding only when every
 * one exists; otherwise it throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import dramevik.photovideolocker.hidephotovideo.R;

public final class WebTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Both images are ShapeableImageView, so their casts throw ClassCastException if the layout
   * declares a plain image view under these ids.
   */
  @NonNull
  public final ShapeableImageView webIcon;

  @NonNull
  public final ShapeableImageView thumbImage;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatTextView webTitleText;

  /**
   * A plain View with no cast; any view type with the viewSelected id is accepted.
   */
  @NonNull
  public final View selectedView;

  private WebTabItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeButton,
      @NonNull ShapeableImageView webIcon, @NonNull ShapeableImageView thumbImage,
      @NonNull LinearLayoutCompat headerLayout, @NonNull AppCompatTextView webTitleText,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.webIcon = webIcon;
    this.thumbImage = thumbImage;
    this.headerLayout = headerLayout;
    this.webTitleText = webTitleText;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTabItemBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps to the throw after this block; because id is set before each
    // lookup, the message names the first view missing in order.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconWeb;
      ShapeableImageView webIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (webIcon == null) {
        break missingId;
      }

      // The ivThumb id is also used by the video link item, where it is an AppCompatImageView;
      // here it must be a ShapeableImageView.
      id = R.id.ivThumb;
      ShapeableImageView thumbImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.tvTitleWeb;
      AppCompatTextView webTitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (webTitleText == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new WebTabItemBinding((FrameLayout) rootView, closeButton, webIcon, thumbImage,
          headerLayout, webTitleText, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
