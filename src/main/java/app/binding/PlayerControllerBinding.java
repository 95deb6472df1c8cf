/*
 * Holds the controls of a media player layout whose root is a ConstraintLayout. bind looks up
 * eleven views by id in a fixed order, mapping short layout ids such as btn_loop or exo_ffwd to
 * descriptive field names. It throws with the resource name of the first id not found. container
 * needs no lookup, because it is the root itself. Once built, the holder never changes, and
 * getRoot returns the same root as container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dramevik.photovideolocker.hidephotovideo.R;

public final class PlayerControllerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView loopButton;

  @NonNull
  public final AppCompatImageView speakerButton;

  /**
   * This is the same object as root, assigned from rootView without a lookup, so it can never
   * trigger the missing-id path.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatImageView fastForwardButton;

  @NonNull
  public final AppCompatImageView playPauseButton;

  @NonNull
  public final AppCompatTextView positionText;

  /**
   * A media3 UI time bar, cast exactly, so the layout must use DefaultTimeBar or a subclass under
   * R.id.exo_progress.
   */
  @NonNull
  public final DefaultTimeBar progressBar;

  @NonNull
  public final AppCompatImageView rewindButton;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so
   * toggling this one field can show or hide several controls together.
   */
  @NonNull
  public final Group controllerGroup;

  @NonNull
  public final AppCompatImageView fullScreenButton;

  @NonNull
  public final AppCompatTextView separatorText;

  /**
   * Only bind calls this, with every argument non-null. Six parameters are AppCompatImageView and
   * four are AppCompatTextView, so the argument order in bind must match this list or buttons
   * would be silently swapped.
   */
  private PlayerControllerBinding(@NonNull final ConstraintLayout root,
      @NonNull final AppCompatImageView loopButton,
      @NonNull final AppCompatImageView speakerButton,
      @NonNull final ConstraintLayout container,
      @NonNull final AppCompatTextView durationText,
      @NonNull final AppCompatImageView fastForwardButton,
      @NonNull final AppCompatImageView playPauseButton,
      @NonNull final AppCompatTextView positionText, @NonNull final DefaultTimeBar progressBar,
      @NonNull final AppCompatImageView rewindButton, @NonNull final Group controllerGroup,
      @NonNull final AppCompatImageView fullScreenButton,
      @NonNull final AppCompatTextView separatorText) {
    this.root = root;
    this.loopButton = loopButton;
    this.speakerButton = speakerButton;
    this.container = container;
    this.durationText = durationText;
    this.fastForwardButton = fastForwardButton;
    this.playPauseButton = playPauseButton;
    this.positionText = positionText;
    this.progressBar = progressBar;
    this.rewindButton = rewindButton;
    this.controllerGroup = controllerGroup;
    this.fullScreenButton = fullScreenButton;
    this.separatorText = separatorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the ConstraintLayout root of this layout. A view found under an id but of
   * another class throws ClassCastException at its own lookup instead of reaching the missing-id
   * path.
   */
  @NonNull
  public static PlayerControllerBinding bind(@NonNull final View rootView) {
    // Looks up the required views in order; the id of the first missing one is reported.
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves it naming the
    // view that was absent; for example, a missing exo_rew leaves R.id.exo_rew.
    missingId: {
      id = R.id.btn_loop;
      final AppCompatImageView loopButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_loop);
      if (loopButton == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      final AppCompatImageView speakerButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.btn_speaker);
      if (speakerButton == null) {
        break missingId;
      }

      // The root cast runs here, after only the two btn_ lookups. A non-ConstraintLayout root
      // therefore fails with ClassCastException before the exo_ ids are checked.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      // The exo_ ids are the names media3's PlayerControlView searches for. Here they are simply
      // looked up like any other id and given descriptive field names.
      id = R.id.exo_duration;
      final AppCompatTextView durationText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.exo_duration);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      final AppCompatImageView fastForwardButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.exo_ffwd);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      final AppCompatImageView playPauseButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.exo_play_pause);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.exo_position;
      final AppCompatTextView positionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.exo_position);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      final DefaultTimeBar progressBar = (DefaultTimeBar) ViewBindings.findChildViewById(rootView, R.id.exo_progress);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      final AppCompatImageView rewindButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.exo_rew);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.groupController;
      final Group controllerGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.groupController);
      if (controllerGroup == null) {
        break missingId;
      }

      id = R.id.img_full_screen;
      final AppCompatImageView fullScreenButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.img_full_screen);
      if (fullScreenButton == null) {
        break missingId;
      }

      // The field separatorText is filled from R.id.tvSpeperate.
      id = R.id.tvSpeperate;
      final AppCompatTextView separatorText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvSpeperate);
      if (separatorText == null) {
        break missingId;
      }

      // rootView is cast a second time here for the root parameter; it is the same object already
      // stored as container.
      return new PlayerControllerBinding((ConstraintLayout) rootView, loopButton, speakerButton, container, durationText, fastForwardButton, playPauseButton, positionText, progressBar, rewindButton, controllerGroup, fullScreenButton, separatorText);
    }
    // The id becomes a name of the form package:id/entry for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
