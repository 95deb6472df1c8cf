/*
 * Binds the email verification screen layout activity_email_verify to its views: a loading
 * background and progress bar, back and send buttons, a toolbar, an email text and a title text.
 * Either inflate overload produces the view tree and hands it to bind. bind finds all seven
 * required children by id, in declaration order, and passes them with the cast root to the private
 * constructor. A missing child stops binding with a NullPointerException that names the resource,
 * so a layout change that drops or renames one of these ids fails at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class EmailVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so a view of any type carrying the bgLoading id satisfies the
   * lookup.
   */
  @NonNull
  public final View bgLoading;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  private EmailVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLoading,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatTextView btnSend,
      @NonNull ProgressBar pbLoading, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView tvEmail, @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.bgLoading = bgLoading;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.pbLoading = pbLoading;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to take layout parameters from, and nothing is
   * attached. The caller must place the returned root itself.
   */
  @NonNull
  public static EmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so parent must not be null when it is
    // true.
    View root = inflater.inflate(R.layout.activity_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tvEmail is absent, the four lookups before it succeed, id ends as R.id.tvEmail,
   * and the message reads "Missing required view with ID:" followed by that id's full resource
   * name. The root is cast to ConstraintLayout only after every lookup succeeds.
   */
  @NonNull
  public static EmailVerifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.bgLoading;
      View bgLoading = ViewBindings.findChildViewById(rootView, id);
      if (bgLoading == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvTitleBar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      return new EmailVerifyBinding((ConstraintLayout) rootView, bgLoading, btnBack, btnSend,
          pbLoading, toolbar, tvEmail, tvTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
