/*
 * Displays an image whose zoom and position follow touch gestures: touch events go to a
 * GestureController, and each state it reports becomes the image matrix, which ImageView applies
 * under the MATRIX scale type. The controller's settings hold the viewport (view size minus
 * padding) and the image size, refreshed by onSizeChanged and setImageDrawable. Two clip helpers
 * wrap drawing so an animator can clip the view and its bounds.
 */
package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.GestureController.OnStateChangeListener;
import com.alexvasilkov.gestures.internal.GestureDebug;
import com.alexvasilkov.gestures.internal.DebugOverlay;

import com.alexvasilkov.gestures.utils.ClipHelper;

import com.alexvasilkov.gestures.views.interfaces.GestureView;
import com.alexvasilkov.gestures.views.interfaces.AnimatorView;
import com.alexvasilkov.gestures.views.interfaces.ClipView;
import com.alexvasilkov.gestures.views.interfaces.ClipBounds;

/**
 * A view similar to a regular {@link ImageView} that responds to various touch events.
 *
 * @see Settings
 * @see GestureController
 */
public class GestureImageView extends AppCompatImageView implements ClipBounds, ClipView, GestureView, AnimatorView {

    /**
     * Clip set through clipView with a corner radius scale; draw nests it inside the foreground
     * clip.
     */
    private final ClipHelper backgroundLayer = new ClipHelper(this);


    /**
     * Clip set through clipBounds, always with square corners.
     */
    private final ClipHelper foregroundLayer = new ClipHelper(this);




    /**
     * Reused on every state change so no matrix is allocated per gesture frame.
     */
    private final Matrix imageMatrix = new Matrix();

    private GestureController controller;
    private ViewPositionAnimator positionAnimator;
    public GestureImageView(Context context) {
        this(context, null, 0);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }




    /**
     * Called from both the constructor and setImageDrawable, because the superclass constructor
     * can set a drawable from XML before this class's constructor body runs.
     */
    private void ensureController() {
        if (controller == null) {
            controller = new GestureController(this);
        }
    }

    @Override
    public GestureController getController() {
        return controller;
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers open foreground first and close in reverse order, so each post call undoes its
        // own pre call.
        foregroundLayer.onPreDraw(canvas);
        backgroundLayer.onPreDraw(canvas);

        // Exceptions from the superclass drawing are swallowed so the post-draw calls below still
        // run.
        try{
            super.draw(canvas);
        } catch (Exception ignored){

        }

        backgroundLayer.onPostDraw(canvas);
        foregroundLayer.onPostDraw(canvas);
        if (GestureDebug.isDrawDebugOverlay()) {
            DebugOverlay.drawDebug(this, canvas);
        }
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureController();
        controller.getSettings().initFromAttributes(context, attrs);
        controller.addOnStateChangeListener(new OnStateChangeListener() {

            @Override
            public void onStateChanged(State state) {
                updateImageMatrix(state);
            }

            @Override
            public void onStateReset(State oldState, State newState) {
                updateImageMatrix(newState);
            }

        });
        // ImageView applies the image matrix only under the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
    }

    protected void updateImageMatrix(State state) {
        state.get(imageMatrix);
        setImageMatrix(imageMatrix);
    }

    /**
     * Returns the animator for this view, created on first use.
     */
    @Override
    public ViewPositionAnimator getPositionAnimator() {
        if (positionAnimator == null) {
            positionAnimator = new ViewPositionAnimator(this);
        }
        return positionAnimator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, a 1080 by 1920 view with 20 pixels of padding on each side gives a 1040 by
        // 1880 viewport, after which the state is reset to fit it.
        controller.getSettings().setViewport(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom());
        controller.resetState();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ensureController();
        Settings settings = controller.getSettings();
        // The old size is kept so the zoom ratio between the old and new image can be computed.
        float imageWidth = settings.getImageW();
        float imageHeight = settings.getImageH();
        if (drawable == null) {
            settings.setImage(0, 0);
        } else if (drawable.getIntrinsicWidth() != -1 && drawable.getIntrinsicHeight() != -1) {
            settings.setImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            // A drawable reporting -1 for an intrinsic dimension, such as a plain color, is sized
            // to the viewport.
            settings.setImage(settings.getViewportW(), settings.getViewportH());
        }
        float newImageWidth = settings.getImageW();
        float newImageHeight = settings.getImageH();
        // When both sizes are positive, zoom carries across the swap: a 500 by 400 image replaced
        // by 1000 by 800 gives min(0.5, 0.5) = 0.5, used as a temporary zoom patch for one
        // updateState call and then cleared with 0. Otherwise, as for the first image or a null
        // drawable, the state is reset.
        if (newImageWidth > 0 && newImageHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            float sustainZoomRatio = Math.min(imageWidth / newImageWidth, imageHeight / newImageHeight);
            controller.getStateController().setTempZoomPatch(sustainZoomRatio);
            controller.updateState();
            controller.getStateController().setTempZoomPatch(0f);
        } else {
            controller.resetState();
        }
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(loadDrawable(getContext(), resId));
    }

    @Override
    public void clipBounds(RectF rect) {
        foregroundLayer.clipView(rect, 0f);
    }

    @Override
    public void clipView(RectF rect, float boundsCornerRadiusScale) {
        backgroundLayer.clipView(rect, boundsCornerRadiusScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller's return value tells whether the event was consumed.
        return controller.onTouch(this, event);
    }

    private static Drawable loadDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

}
