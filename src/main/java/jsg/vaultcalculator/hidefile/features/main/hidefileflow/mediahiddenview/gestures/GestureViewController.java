package jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.gestures;

import android.view.MotionEvent;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The viewer's gesture callbacks over the library's GestureController: taps and the release come
 * from its gesture listener, the zoom (1 = fitted to the view) from its state listener.
 */
public final class GestureViewController {

    private static final Map<GestureController, Callbacks> LISTENERS = new WeakHashMap<>();

    private GestureViewController() {
    }

    /** Replaces the listener set before on this controller. */
    public static void setListener(GestureController controller, Callbacks callbacks) {
        Callbacks old = LISTENERS.put(controller, callbacks);
        if (old != null) {
            controller.removeOnStateChangeListener(old);
        }
        callbacks.controller = controller;
        controller.setOnGesturesListener(callbacks);
        controller.addOnStateChangeListener(callbacks);
    }

    public abstract static class Callbacks
            implements GestureController.OnGestureListener, GestureController.OnStateChangeListener {

        private GestureController controller;

        public abstract void onUp(MotionEvent event);

        public abstract void onScale(Float scale);

        @Override
        public void onUpOrCancel(MotionEvent event) {
            onUp(event);
        }

        @Override
        public void onStateChanged(State state) {
            float fitZoom = controller.getStateController().getFitZoom(state);
            if (fitZoom > 0f) {
                onScale(state.getZoom() / fitZoom);
            }
        }

        @Override
        public void onStateReset(State oldState, State newState) {
        }
    }
}
