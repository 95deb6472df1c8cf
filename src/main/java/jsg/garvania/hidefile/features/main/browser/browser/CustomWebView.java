/*
 * WebView that takes part in nested scrolling, so a scrolling parent can move with vertical drags.
 * Each touch event is copied, shifted by the distance the view has moved during the gesture,
 * passed to WebView and recycled; the parent is offered each move both before and after the
 * WebView scrolls.
 */
package jsg.garvania.hidefile.features.main.browser.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import java.util.Map;

public class CustomWebView extends WebView {

    private int lastTouchY;
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Sum of window shifts reported during this gesture; added to each event so the WebView sees
     * steady coordinates while the view itself moves.
     */
    private int totalOffset;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true); // Enable nested scrolling
    }

    @Override
    public void setWebChromeClient(@Nullable WebChromeClient client) {
        // Setting a chrome client also switches JavaScript on in this view's settings.
        getSettings().setJavaScriptEnabled(true);
        super.setWebChromeClient(client);
    }

    /**
     * The load methods are final and only delegate, so subclasses can't override how content is
     * loaded.
     */
    @Override
    public final void loadUrl(@NonNull String url) {
        super.loadUrl(url);
    }

    @Override
    public final void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public final void loadData(@NonNull String data, @Nullable String mimeType, @Nullable String encoding) {
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public final void loadDataWithBaseURL(@Nullable String baseUrl, @NonNull String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A copy is shifted instead of the caller's event, and it is recycled before returning.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        final int action = trackedEvent.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            totalOffset = 0; // Reset the total offset for a new gesture
        }

        // Raw y is read before the offset is applied, so lastTouchY tracks the finger rather than
        // the shifted copy.
        int eventY = (int) trackedEvent.getY();
        trackedEvent.offsetLocation(0, totalOffset);

        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(trackedEvent);
                lastTouchY = eventY; // Store starting Y position
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL); // Start nested scroll
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: moving from y=500 to y=480 gives deltaY 20.
                int deltaY = lastTouchY - eventY; // Calculate the scroll direction

                // The parent may take part of the move first; scrollConsumed[1] is what it took,
                // and the event, lastTouchY and totalOffset are shifted by it.
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
                    deltaY -= scrollOffset[1];
                    lastTouchY = eventY - scrollConsumed[1];
                    trackedEvent.offsetLocation(0, -scrollConsumed[1]);
                    totalOffset += scrollConsumed[1];
                }

                result = super.onTouchEvent(trackedEvent);

                // Reports the pre-consumed amount as consumed and deltaY as unconsumed; the fifth
                // argument receives the window offset, so scrollConsumed now holds how far the
                // view shifted, which is folded into the event, totalOffset and lastTouchY.
                if (dispatchNestedScroll(0, scrollConsumed[1], 0, deltaY, scrollConsumed)) {
                    trackedEvent.offsetLocation(0, scrollConsumed[1]);
                    totalOffset += scrollConsumed[1];
                    lastTouchY -= scrollConsumed[1];
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                result = super.onTouchEvent(trackedEvent);
                // Up and cancel end the nested scroll. Other actions, such as extra pointers,
                // are passed to super without ending it.
                stopNestedScroll(); // Stop nested scroll
                break;

            default:
                result = super.onTouchEvent(trackedEvent);
                break;
        }
        trackedEvent.recycle();
        return result;
    }
}
