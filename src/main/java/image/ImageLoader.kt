package image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ImageUtils

/** Loads pictures and video frames into image views with Glide. */
object ImageLoader {
    /** Characters a file system refuses in a folder name. */
    private val INVALID_NAME_CHARS = Regex("[\\\\/:*?\"<>|]")

    private const val VIDEO_FRAME_MICROS = 1_000_000L

    @JvmStatic
    fun hasInvalidChars(name: String): Boolean = INVALID_NAME_CHARS.containsMatchIn(name)

    /**
     * Loads [path] whole, fitted into the view; a transparent PNG gets the checkered [background]
     * behind it, any other picture hides it.
     */
    suspend fun load(path: String, view: ImageView, background: View) {
        background.isVisible = withContext(Dispatchers.IO) { ImageUtils.isPng(path) }
        view.load(path, fitCenter = true)
    }

    @JvmStatic
    @JvmOverloads
    fun ImageView.load(
        path: String?,
        placeHolderId: Int? = null,
        onSuccess: ((Drawable) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        fitCenter: Boolean = false,
    ) {
        var request = Glide.with(this).load(path)
        if (placeHolderId != null) request = request.placeholder(placeHolderId)
        request.into(this, onSuccess, onError, fitCenter)
    }

    @JvmStatic
    @JvmOverloads
    fun ImageView.loadImage(
        path: String?,
        placeHolderId: Int,
        onSuccess: ((Drawable) -> Unit)? = null,
        onError: (() -> Unit)? = null,
        fitCenter: Boolean = false,
    ) = load(path, placeHolderId, onSuccess, onError, fitCenter)

    @JvmStatic
    @JvmOverloads
    fun ImageView.loadPhoto(
        path: String?,
        placeHolderId: Int,
        errorId: Int,
        onSuccess: ((Drawable) -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        Glide.with(this).load(path).placeholder(placeHolderId).error(errorId)
            .into(this, onSuccess, onError, false)
    }

    /** Shows a frame of the video at [path]. */
    @JvmStatic
    @JvmOverloads
    fun ImageView.loadVideo(
        path: String?,
        placeHolderId: Int,
        errorId: Int,
        onSuccess: ((Drawable) -> Unit)? = null,
        onError: (() -> Unit)? = null,
    ) {
        Glide.with(this).load(path).frame(VIDEO_FRAME_MICROS).placeholder(placeHolderId).error(errorId)
            .into(this, onSuccess, onError, false)
    }

    private fun RequestBuilder<Drawable>.into(
        view: ImageView,
        onSuccess: ((Drawable) -> Unit)?,
        onError: (() -> Unit)?,
        fitCenter: Boolean,
    ) {
        val request = if (fitCenter) fitCenter() else this
        request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onError?.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onSuccess?.invoke(resource)
                return false
            }
        }).into(view)
    }
}
