package intents

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.logging.FileUriResolver
import java.io.File
import jsg.garvania.hidefile.domain.data.HiddenDocument

object ShareIntentHelper {
    /** Sends the files behind [uris] to an app the user picks. */
    fun createShareIntent(uris: List<Uri>): Intent =
        Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    /** Views the copy of [document] put back at its original path, by its document type. */
    fun createOpenIntent(context: Context, document: HiddenDocument): Intent =
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                FileUriResolver.getUriForFile(context, File(document.originalPath)),
                document.resolveFileType().mimeType()
            )
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
}
