/*
 * Abstract base controller that connects a render surface (a SurfaceHolder or a SurfaceTexture) to
 * the player object in TZ_3 and the view layer in XWL_3. Surface callbacks set the XiV ready flag,
 * hand the surface to the player and run the tasks queued in At. Position, highest position,
 * duration, mute, fullscreen and speed state sit in fields that the event reports read. Those
 * reports send position, duration divided by speed and a third player value. Fullscreen toggling
 * works through the host Activity's requested orientation and window flags.
 */
package com.bytedance.sdk.openadsdk.core.video.IT;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.component.video.api.Et.ZN;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bytedance.sdk.component.utils.sqI;
import com.bytedance.sdk.openadsdk.JAd.Et.JAd.xe;
import com.bytedance.sdk.openadsdk.JAd.rq;
import com.bytedance.sdk.openadsdk.core.RgQ;
import com.bytedance.sdk.openadsdk.core.bt.XWL;
import com.bytedance.sdk.openadsdk.core.bt_2;
import com.bytedance.sdk.openadsdk.core.model.FQ;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.TZ;
import com.bytedance.sdk.openadsdk.kO.IT_2;
import com.bytedance.sdk.openadsdk.utils.VL;
import com.bytedance.sdk.openadsdk.utils.bfp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for video playback controllers.
 */
public abstract class IT implements ZN, sqI.IT, com.bytedance.sdk.openadsdk.core.video.nativevideo.IT {

    protected final Context vJa;
    protected final FQ rq;
    protected final ViewGroup msZ;
    /**
     * The constructor appends hashCode() to this tag, so each instance gets its own tag, e.g.
     * "TTAD.VideoController12345".
     */
    protected String IT_4 = "TTAD.VideoController";
    /**
     * Built on the main looper with this instance as callback; JAd(boolean) posts its mute update
     * here, and SX() posts to the front of its queue.
     */
    protected final sqI JAd_3;

    protected TZ XWL_3;
    protected com.bytedance.sdk.openadsdk.core.video.ZN.Et TZ_3;
    protected SurfaceHolder ZN_3;
    protected SurfaceTexture Et_3;
    protected XWL nkc_2;

    /**
     * Last recorded playback position; Vjb_2 keeps the highest value bt_3 has ever held and never
     * decreases.
     */
    protected long bt_3 = 0;
    protected long Vjb_2 = 0;
    /**
     * Duration used by the seek-bar mapping and by vJa(); a value of 0 or less makes every
     * seek-bar position map to 0.
     */
    protected long tnk;
    /**
     * Tasks held until a surface exists; bfp() drains them when a surface-created callback fires.
     */
    protected final List<Runnable> At = new ArrayList<>();
    /**
     * True between a surface-created callback and the matching destroyed callback.
     */
    protected boolean XiV = false;
    protected boolean dCx_2 = false;
    protected boolean kO = true;
    protected boolean xe_2;
    protected boolean Wzv_2;
    protected boolean RgQ_2 = false;
    protected boolean FQ = false;
    protected boolean FoO = false;
    /**
     * Set once by IT(rq) so the start report goes out only one time; IT() sends its pause report
     * only after this is set.
     */
    protected AtomicBoolean JV = new AtomicBoolean(false);
    protected boolean SX = true;
    protected boolean bfp_2;
    protected WeakReference<ZN.JAd> sqI;
    protected com.bytedance.sdk.openadsdk.core.video.IT.JAd VL_2;

    /**
     * Only delegates to SX(); the XiV read has no effect on the outcome.
     */
    protected Runnable gAw = new Runnable() {
        @Override
        public void run() {
            boolean isVisible = XiV;
            SX();
        }
    };
    private long YKK = 0;
    private boolean Kv = true;
    private long yq_2;
    protected ZN.IT bq;
    /**
     * Speed divisor used as bt() / yq() in every report, so JAd(int) must not set it to 0, or
     * those reports throw ArithmeticException.
     */
    private int Zn = 1;

    public IT(Context context, FQ adModel, ViewGroup container) {
        this.JAd_3 = new sqI(Looper.getMainLooper(), this);
        this.rq = adModel;
        this.vJa = context;
        this.msZ = container;
        this.IT_4 = IT_4 + hashCode();
    }

    /**
     * Chooses the texture path over the holder path in JV(): true only when the view layer's
     * render view is an SSRenderTextureView.
     */
    private boolean FoO() {
        return this.XWL_3 != null
                && this.XWL_3.dCx() instanceof SSRenderTextureView;
    }

    /**
     * Resets the view layer before a seek that ZN(int) allows; does nothing when there is no view
     * layer.
     */
    private void Kv() {
        if (XWL_3 != null) {
            this.XWL_3.Et(0);
            this.XWL_3.IT(false, false);
            this.XWL_3.ZN(false);
            this.XWL_3.TZ();
            this.XWL_3.rq();
        }
    }

    @Override
    public final void Et(boolean enabled) {
        this.Kv = enabled;
    }

    /**
     * Returns true at the first matching device or model check, in the order shown. For example, a
     * "Pixel 6" on API 33 fails the second check and falls through to the rest; any "Pixel 4"
     * returns true. When nothing matches, the result comes from bt_2.JAd().xe().
     */
    @Override
    public boolean FQ() {
        int apiLevel = Build.VERSION.SDK_INT;
        if (this.rq != null) {
            this.rq.ax();
        }

        if (bfp.TZ() && apiLevel >= 29) return true;
        final String modelName = Build.MODEL;
        if ("Pixel 6".equals(modelName) && apiLevel >= 34) return true;
        if (VL.IT(this.rq)) return true;
        if (bt_2.VL()) return true;
        if ("Pixel 4".equals(modelName)) return true;

        return bt_2.JAd().xe();
    }

    @Override
    public void IT(Message message) {
        // 必要に応じてオーバーライド
    }

    protected void JAd(Runnable task) {
        this.At.add(task);
    }

    /**
     * Reattaches the stored surface of the matching kind only when it differs from the one the
     * player reports, which avoids setting the same surface twice.
     */
    protected void JV() {
        if (this.TZ_3 == null) return;
        if (FoO()) {
            if (this.Et_3 != null && this.Et_3 != this.TZ_3.JV()) {
                this.TZ_3.IT(this.Et_3);
            }
        } else {
            if (this.ZN_3 != null && this.ZN_3 != this.TZ_3.FoO()) {
                this.TZ_3.IT(this.ZN_3);
            }
        }
    }

    @Override
    public long TZ() {
        return this.bt_3;
    }

    @Override
    public final long XWL() {
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        if (player == null) return 0L;
        return player.kO();
    }

    protected final void YKK() {
        com.bytedance.sdk.openadsdk.JAd.IT.Et.IT(IT_2.IT(this.rq.suz(), true, this.rq));
    }

    @Override
    public void ZN(long duration) {
        this.tnk = duration;
    }

    /**
     * Iterates over a copy, so a task that queues another task cannot break the loop. The clear()
     * afterwards also drops tasks added during the run without running them.
     */
    protected void bfp() {
        if (this.At.isEmpty()) return;
        for (Runnable task : new ArrayList<>(this.At)) {
            task.run();
        }
        this.At.clear();
    }

    /**
     * Duration is divided by speed. For example, bt() 30000 at speed 2 reports 15000.
     */
    protected final void nkc() {
        xe.IT builder = new xe.IT();
        builder.IT(TZ());
        builder.ZN(bt() / yq());
        builder.JAd(XWL());
        com.bytedance.sdk.openadsdk.JAd.Et.IT.IT.JAd(VL(), builder);
    }

    protected final void tnk() {
        xe.IT builder = new xe.IT();
        builder.IT(TZ());
        builder.ZN(bt() / yq());
        builder.JAd(XWL());
        com.bytedance.sdk.openadsdk.JAd.Et.IT.IT.IT(this.XWL_3, builder);
    }

    /**
     * When fullscreen, it clears the flag, hands the container back to the view layer and requests
     * orientation 1 (portrait); otherwise it calls IT(true, 3).
     */
    @Override
    public final void Et(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View view) {
        if (this.FoO) {
            this.XWL(false);
            if (this.XWL_3 != null) {
                this.XWL_3.JAd(this.msZ);
            }
            this.IT(1);
        } else {
            this.IT(true, 3);
        }
    }

    public void IT(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View surface, boolean result) {}

    /**
     * The holder has gone, so the ready flag and stored holder are dropped and false is passed to
     * the player; later IT(Runnable) calls queue again.
     */
    @Override
    public void JAd(com.bykv.vk.openvk.component.video.api.Et.JAd holder, SurfaceHolder holderProp) {
        this.XiV = false;
        this.ZN_3 = null;
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        if (player != null) {
            player.IT(false);
        }
    }

    @Override
    public void TZ(boolean visible) {
        this.SX = visible;
    }

    protected void XWL(boolean screen) {
        this.FoO = screen;
    }

    @Override
    public final void ZN(boolean autoPlay) {
        this.dCx_2 = autoPlay;
    }

    @Override
    public void IT(ZN.Et callback) {}

    @Override
    public final void TZ(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View surface) {
        this.IT(holder, surface, false);
    }

    @Override
    public final void ZN(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View surface) {
        if (this.XWL_3 != null) {
            this.XWL_3.Vjb();
        }
        this.IT(true, 3);
    }

    /**
     * Example: after 5000 then a jump back to 2000, bt_3 is 2000 while Vjb_2 stays 5000.
     */
    @Override
    public void IT(long position) {
        this.bt_3 = position;
        this.Vjb_2 = Math.max(this.Vjb_2, this.bt_3);
    }

    /**
     * Needs XWL_3 non-null; the result decides whether Kv() runs before the seek.
     */
    private boolean ZN(int progress) {
        return this.XWL_3.JAd(progress);
    }

    /**
     * Runs the task at once only if the view layer's VL() holds and a surface is ready; otherwise
     * queues it for bfp(). XWL_3 must be non-null.
     */
    protected void IT(Runnable runnable) {
        if (this.XWL_3.VL() && this.XiV) {
            runnable.run();
        } else {
            this.JAd(runnable);
        }
    }

    @Override
    public void JAd(com.bykv.vk.openvk.component.video.api.Et.JAd holder, SurfaceTexture texture) {
        this.XiV = false;
        if (this.TZ_3 != null) {
            this.TZ_3.IT(false);
        }
        this.Et_3 = null;
    }

    /**
     * Records the position as IT(long) does, then passes it to the player with true and the
     * current mute flag.
     */
    public final void Et(long position) {
        this.bt_3 = position;
        this.Vjb_2 = Math.max(this.Vjb_2, this.bt_3);
        if (this.XWL_3 != null) {
            this.XWL_3.IT();
        }
        if (this.TZ_3 != null) {
            this.TZ_3.IT(true, this.bt_3, this.xe_2);
        }
    }

    /**
     * With no player it returns before bfp(), so queued tasks stay pending; the texture path
     * drains the queue either way.
     */
    @Override
    public void IT(com.bykv.vk.openvk.component.video.api.Et.JAd holder, SurfaceHolder surfaceHolderProp) {
        this.XiV = true;
        this.ZN_3 = surfaceHolderProp;
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        if (player == null) return;

        player.IT(this.ZN_3);
        this.bfp();
    }

    @Override
    public void JAd(long timestamp) {
        this.YKK = timestamp;
    }

    /**
     * The player is updated directly, while nkc_2 is updated inline only when ZN.IT.JAd() holds;
     * otherwise the update is posted through the main-looper handler.
     */
    @Override
    public final void JAd(final boolean mute) {
        this.xe_2 = mute;
        if (this.TZ_3 != null) {
            this.TZ_3.JAd(mute);
        }

        if (this.nkc_2 != null) {
            if (com.bykv.vk.openvk.component.video.IT.ZN.IT.JAd()) {
                this.nkc_2.IT(mute);
            } else {
                this.JAd_3.post(new Runnable() {
                    @Override
                    public void run() {
                        nkc_2.IT(mute);
                    }
                });
            }
        }
    }

    @Override
    public void IT(com.bykv.vk.openvk.component.video.api.Et.JAd holder, SurfaceTexture texture) {
        this.XiV = true;
        this.Et_3 = texture;
        if (this.TZ_3 != null) {
            this.TZ_3.IT(this.Et_3);
            this.TZ_3.IT(this.XiV);
        }
        this.bfp();
    }

    /**
     * Any model not of the JAd type here throws ClassCastException; the mute flag is taken from
     * the model before its Et string is set.
     */
    @Override
    public void JAd(com.bykv.vk.openvk.component.video.api.ZN.ZN model) {
        this.VL_2 = (com.bytedance.sdk.openadsdk.core.video.IT.JAd) model;
        this.xe_2 = this.VL_2.bt();
        model.Et(String.valueOf(this.rq.NgZ()));
    }

    @Override
    public void IT(boolean playing) {
        this.kO = playing;
        if (this.XWL_3 != null) {
            this.XWL_3.Et(playing);
        }
    }

    @Override
    public final void JAd(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View surface) {
        this.JAd(holder, surface, false, false);
    }

    @Override
    public final void IT(ZN.JAd callback) {
        this.sqI = new WeakReference<>(callback);
    }

    /**
     * Flips FoO before the Activity checks, so the flag changes even when the context is not an
     * Activity and nothing else happens. Entering fullscreen requests orientation 8 (reverse
     * landscape) if landscape is true, else 0 (landscape); leaving requests 1 (portrait). The
     * callback is notified only while its weak reference is alive.
     */
    public final void JAd(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View surface, boolean landscape, boolean animate) {
        this.XWL(!this.FoO);
        if (this.vJa == null) return;
        if (!(this.vJa instanceof Activity)) return;

        if (this.FoO) {
            this.IT(landscape ? 8 : 0);
            if (this.XWL_3 != null) {
                this.XWL_3.IT(this.msZ);
                this.XWL_3.ZN(false);
            }
        } else {
            this.IT(1);
            if (this.XWL_3 != null) {
                this.XWL_3.JAd(this.msZ);
                this.XWL_3.ZN(false);
            }
        }
        WeakReference<ZN.JAd> callbackRef = this.sqI;
        ZN.JAd callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.IT(this.FoO);
        }
    }

    /**
     * Orientations 0 and 8 count as landscape and clear window flag 1024 (FLAG_FULLSCREEN); any
     * other value sets it. A failure to set the orientation is swallowed, so the flag still
     * changes.
     */
    public final void IT(int orientation) {
        if (this.vJa == null) return;
        boolean landscape = orientation == 0 || orientation == 8;
        if (!(this.vJa instanceof Activity)) return;
        Activity activity = (Activity) this.vJa;
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable throwable) {
        }
        if (!landscape) {
            activity.getWindow().setFlags(1024, 1024);
        } else {
            activity.getWindow().clearFlags(1024);
        }
    }

    /**
     * Pauses first if kO is set; then, with network, not kO and a player whose JAd() is false, it
     * resets the view layer. The view layer's XWL() always runs, and TZ() is added when the
     * player's XWL() holds. XWL_3 must be non-null.
     */
    @Override
    public final void IT(com.bykv.vk.openvk.component.video.api.Et.JAd holder, View surface, boolean networkConnected, boolean forceReset) {
        if (this.kO) {
            this.IT();
        }
        if (networkConnected && !this.kO && !this.sqI()) {
            this.XWL_3.JAd(!this.bq(), false);
            this.XWL_3.IT(forceReset, true, false);
        }
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        if (player != null && player.XWL()) {
            this.XWL_3.XWL();
            this.XWL_3.TZ();
        } else {
            this.XWL_3.XWL();
        }
    }

    @Override
    public final void JAd(com.bykv.vk.openvk.component.video.api.Et.JAd holder, int percentage) {
        if (this.XWL_3 != null) {
            this.XWL_3.XWL();
        }
    }

    /**
     * Maps the seek-bar value to milliseconds as seekValue * tnk / the value read for
     * "tt_video_progress_max". For example, 500 * 60000 / 1000 gives 30000. The multiplication is
     * done in long before the float conversion, and the result is truncated to int.
     */
    @Override
    public final void IT(com.bykv.vk.openvk.component.video.api.Et.JAd holder, int seekValue, boolean fromUser) {
        if (this.vJa == null) return;
        long progress = (long) (((float) (seekValue * this.tnk)) * 1.0f / com.bytedance.sdk.component.utils.bfp.XiV(this.vJa, "tt_video_progress_max"));
        if (this.tnk > 0) {
            this.yq_2 = (int) progress;
        } else {
            this.yq_2 = 0;
        }
        if (this.XWL_3 != null) {
            this.XWL_3.IT(this.yq_2);
        }
    }

    protected final void JAd(rq videoInfo) {
        xe.IT builder = new xe.IT();
        builder.IT(this.TZ());
        builder.ZN(this.bt() / this.yq());
        builder.JAd(this.XWL());
        builder.Et(this.rq());
        com.bytedance.sdk.openadsdk.JAd.Et.IT.IT.JAd(this.XWL_3, builder, videoInfo);
    }

    public void JAd(int speed) {
        this.Zn = speed;
    }

    /**
     * Applies the offset computed in the last progress callback, not seekValue itself.
     */
    @Override
    public final void IT(com.bykv.vk.openvk.component.video.api.Et.JAd holder, int seekValue) {
        if (this.TZ_3 == null) return;
        IT(this.yq_2, ZN(seekValue));
    }

    private void IT(final long offset, final boolean allowed) {
        if (this.TZ_3 == null) return;
        if (allowed) {
            this.Kv();
        }
        this.TZ_3.IT(offset);
    }

    /**
     * compareAndSet makes this a one-shot report: later calls return at once.
     */
    protected final void IT(rq videoInfo) {
        if (!this.JV.compareAndSet(false, true)) return;
        xe.IT builder = new xe.IT();
        builder.IT(this.msZ());
        builder.ZN(this.bt());
        com.bytedance.sdk.openadsdk.JAd.Et.IT.IT.IT(RgQ.IT(), this.XWL_3, builder, videoInfo);
    }

    protected final void IT(com.bykv.vk.openvk.component.video.api.ZN.IT errorCode) {
        xe.IT builder = new xe.IT();
        builder.JAd(this.XWL());
        builder.ZN(this.bt() / this.yq());
        builder.IT(this.TZ());
        builder.IT(errorCode);
        com.bytedance.sdk.openadsdk.JAd.Et.IT.IT.ZN(VL(), builder);
    }

    @Override
    public final void IT(ZN.IT listener) {
        this.bq = listener;
    }

    /**
     * START_VIDEO also clears RgQ_2, read back by At(), and sets FQ; other actions only delegate.
     */
    @Override
    public final void IT(com.bytedance.sdk.openadsdk.core.widget.TZ.IT action, String extra) {
        switch (action) {
            case START_VIDEO:
                this.JAd();
                this.RgQ_2 = false;
                this.FQ = true;
                break;
            case PAUSE_VIDEO:
                this.IT();
                break;
            case RELEASE_VIDEO:
                this.ZN();
                break;
            default:
                break;
        }
    }

    /**
     * The player is always paused; the pause report is skipped when bfp_2 is set or before the
     * start report has gone out.
     */
    @Override
    public final void IT() {
        if (this.TZ_3 != null) {
            this.TZ_3.At();
        }
        if (this.bfp_2) return;

        if (this.JV.get()) {
            tnk();
        }
    }

    @Override
    public boolean At() {
        return this.RgQ_2;
    }

    @Override
    public final boolean RgQ() {
        return this.Wzv_2;
    }

    /**
     * Posting to the front of the queue makes this call run ahead of messages already waiting on
     * the main looper; it does nothing if the player has gone by then.
     */
    protected void SX() {
        this.JAd_3.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (TZ_3 == null) return;
                boolean isSurfaceReady = XiV;
                TZ_3.vJa();
            }
        });
    }

    public final TZ VL() {
        return this.XWL_3;
    }

    /**
     * Sum of the recorded position and the player's kO() value, e.g. 4000 + 1500 = 5500.
     */
    @Override
    public final long Vjb() {
        return this.TZ() + this.XWL();
    }

    public boolean Wzv() {
        return this.kO;
    }

    @Override
    public com.bykv.vk.openvk.component.video.api.IT_2 XiV() {
        return this.TZ_3;
    }

    public final boolean bq() {
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        return player != null && player.XWL();
    }

    @Override
    public final long bt() {
        com.bytedance.sdk.openadsdk.core.video.ZN.Et player = this.TZ_3;
        if (player == null) return 0L;
        return player.RgQ();
    }

    @Override
    public com.bykv.vk.openvk.component.video.api.Et.JAd dCx() {
        return this.VL();
    }

    protected final void gAw() {
        com.bytedance.sdk.openadsdk.JAd.Et.IT.IT.IT(this.rq, this.XWL_3, this.VL_2);
    }

    @Override
    public boolean kO() {
        return this.xe_2;
    }

    public boolean msZ() {
        return this.Kv;
    }

    @Override
    public final int rq() {
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        if (player == null) return 0;
        return player.xe();
    }

    /**
     * True also when no player exists, which blocks the reset branch in the four-argument click
     * handler.
     */
    public final boolean sqI() {
        com.bykv.vk.openvk.component.video.IT.Et.Et player = this.TZ_3;
        return player == null || player.JAd();
    }

    /**
     * Based on the highest position reached (Vjb_2), so seeking backwards never lowers the value.
     */
    @Override
    public final int vJa() {
        return com.bykv.vk.openvk.component.video.IT.TZ.IT.IT(this.Vjb_2, this.tnk);
    }

    @Override
    public boolean xe() {
        return this.dCx_2;
    }

    public int yq() {
        return this.Zn;
    }
}
