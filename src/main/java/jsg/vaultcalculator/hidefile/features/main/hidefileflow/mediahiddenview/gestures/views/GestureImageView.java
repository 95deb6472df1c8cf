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

import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.ImageSettings;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.GestureController;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.ImageState;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.animation.PositionAnimator;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.GestureEvents.StateListener;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.internal.DebugFlags;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures.internal.DebugOverlay;

import layers.ImageLayer;

import viewcontracts.ControllerProvider;
import viewcontracts.PositionAnimatorProvider;
import viewcontracts.ScaledTargetSetter;
import viewcontracts.TargetBoundsSetter;

/**
 * A view similar to a regular {@link ImageView} that responds to various touch events.
 *
 * @see ImageSettings
 * @see GestureController
 */
public class GestureImageView extends AppCompatImageView implements TargetBoundsSetter, ScaledTargetSetter , ControllerProvider , PositionAnimatorProvider {

    private final ImageLayer backgroundLayer = new ImageLayer(this);


    private final ImageLayer foregroundLayer = new ImageLayer(this);




    private final Matrix imageMatrix = new Matrix();

    private GestureController controller;
    private PositionAnimator positionAnimator;
    public GestureImageView(Context context) {
        this(context, null, 0);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }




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
        foregroundLayer.drawBefore(canvas);
        backgroundLayer.drawBefore(canvas);

        try{
            super.draw(canvas);
        } catch (Exception ignored){

        }

        backgroundLayer.drawAfter(canvas);
        foregroundLayer.drawAfter(canvas);
        if (DebugFlags.isDrawDebugOverlay()) {
            DebugOverlay.draw(this, canvas);
        }
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureController();
        controller.getSettings().loadAttributes(context, attrs);
        controller.addStateListener(new StateListener() {

            @Override
            public void onStateReset(ImageState state) {
                updateImageMatrix(state);
            }

            @Override
            public void onStateChanged(ImageState oldState, ImageState newState) {
                updateImageMatrix(newState);
            }

        });
        setScaleType(ScaleType.MATRIX);
    }

    protected void updateImageMatrix(ImageState state) {
        state.toMatrix(imageMatrix);
        setImageMatrix(imageMatrix);
    }

    /**
     * Returns the animator for this view, created on first use.
     */
    @Override
    public PositionAnimator getPositionAnimator() {
        if (positionAnimator == null) {
            positionAnimator = new PositionAnimator(this);
        }
        return positionAnimator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controller.getSettings().setViewportSize(w - getPaddingLeft() - getPaddingRight(),
                h - getPaddingTop() - getPaddingBottom());
        controller.resetState();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ensureController();
        ImageSettings settings = controller.getSettings();
        float imageWidth = settings.getImageWidth();
        float imageHeight = settings.getImageHeight();
        if (drawable == null) {
            settings.setImageSize(0, 0);
        } else if (drawable.getIntrinsicWidth() != -1 && drawable.getIntrinsicHeight() != -1) {
            settings.setImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            settings.setImageSize(settings.getViewportWidth(), settings.getViewportHeight());
        }
        float newImageWidth = settings.getImageWidth();
        float newImageHeight = settings.getImageHeight();
        if (newImageWidth > 0 && newImageHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            float sustainZoomRatio = Math.min(imageWidth / newImageWidth, imageHeight / newImageHeight);
            controller.getStateController().setZoom(sustainZoomRatio);
            controller.settleBounds();
            controller.getStateController().setZoom(0f);
        } else {
            controller.resetState();
        }
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(loadDrawable(getContext(), resId));
    }

    @Override
    public void setTargetBounds(RectF rect) {
        foregroundLayer.setBounds(rect,0f);
    }

    @Override
    public void setTargetBoundsScaled(RectF rect, float boundsCornerRadiusScale) {
        backgroundLayer.setBounds(rect, boundsCornerRadiusScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return controller.onTouch(this, event);
    }

    private static Drawable loadDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

}
