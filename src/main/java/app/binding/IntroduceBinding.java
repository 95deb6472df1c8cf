/*
 * Wraps the activity_introduce layout, whose root is a ConstraintLayout, in typed references to a
 * back image, a start button, three texts and a top view. inflate builds the layout and passes it
 * to bind, which resolves each child by id and throws if one is missing. The root also serves as
 * the container field, so container and getRoot return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dramevik.photovideolocker.hidephotovideo.R;

public final class IntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvContentIntro;

  @NonNull
  public final AppCompatTextView tvContentIntro2;

  @NonNull
  public final AppCompatTextView tvTitleIntro;

  @NonNull
  public final View viewTop;

  private IntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnBack,
      @NonNull MaterialButton btnStart, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView tvContentIntro, @NonNull AppCompatTextView tvContentIntro2,
      @NonNull AppCompatTextView tvTitleIntro, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.container = container;
    this.tvContentIntro = tvContentIntro;
    this.tvContentIntro2 = tvContentIntro2;
    this.tvTitleIntro = tvTitleIntro;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. attachToParent is false, so the parent is never touched and
    // may be null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root itself. When attachToParent is true,
    // the root is added afterwards with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Not looked up, because the container is the root itself. id is left unchanged, so this
      // step can never raise the missing-view error. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvContentIntro;
      AppCompatTextView tvContentIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvContentIntro == null) {
        break missingId;
      }

      id = R.id.tvContentIntro2;
      AppCompatTextView tvContentIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentIntro2 == null) {
        break missingId;
      }

      id = R.id.tvTitleIntro;
      AppCompatTextView tvTitleIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIntro == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // Declared as a plain View, so any view class carrying the viewTop id is accepted.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new IntroduceBinding((ConstraintLayout) rootView, btnBack, btnStart, container,
          tvContentIntro, tvContentIntro2, tvTitleIntro, viewTop);
    }
    // id holds the last attempted lookup, for example R.id.tvContentIntro2 when that text is
    // absent. getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
