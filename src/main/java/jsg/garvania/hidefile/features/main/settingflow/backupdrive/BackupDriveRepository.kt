/*
 * Backs files up to Google Drive's app-private app-data folder, and every Drive call runs on the
 * IO dispatcher. createDriveService builds a client for the signed-in Firebase user but only
 * returns it. A caller must store that client in driveService before uploading, listing, deleting
 * or downloading. Uploads report a file ID or a fixed string, while delete and download turn
 * failures into false or null.
 */
package jsg.garvania.hidefile.features.main.settingflow.backupdrive

import android.accounts.Account
import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.DateUtils
import utils.MimeTypes
import app.logging.DebugLog.logDebug
import javax.inject.Inject
import java.io.ByteArrayOutputStream
import java.io.File
import com.google.api.services.drive.model.File as DriveFile

class BackupDriveRepository @Inject constructor(
    @dagger.hilt.android.qualifiers.ApplicationContext val context: Context,
) {
    /**
     * Built on first use and then reused; the drive.appdata scope only reaches the app's own
     * hidden folder.
     */
    private val credential: GoogleAccountCredential by lazy {
        GoogleAccountCredential.usingOAuth2(
            context,
            listOf("https://www.googleapis.com/auth/drive.appdata"),
        )
    }
    /**
     * Stays null until a caller assigns the result of createDriveService; listing and downloading
     * dereference it with !!.
     */
    var driveService: Drive? = null

    /**
     * Returns the new file's ID, null if driveService is unset, or usageLimits or Error when the
     * call throws, so callers must tell these apart from real IDs.
     */
    suspend fun uploadBackup(item: HiddenFileItem): String? =
        withContext(Dispatchers.IO) {
            val timestamp = DateUtils.INSTANCE.currentTimeMillis()
            // File's metadata.
            val meta = DriveFile()
            // Names the file by upload time plus the title's extension, so timestamp 1700000000000
            // and title photo.jpg give 1700000000000.jpg; the content comes from encryptedPath.
            meta.name = "$timestamp.${File(item.title).extension}"
            meta.parents = listOf("appDataFolder")
            try {
                val mediaContent =
                    FileContent(
                        MimeTypes.forPath(item.encryptedPath),
                        File(item.encryptedPath),
                    )
                val file =
                    driveService
                        ?.files()
                        ?.create(meta, mediaContent)
                        ?.execute()
                file?.id
            } catch (e: Exception) {
                logDebug("Backup_Drive: backup Error id=${item.id} ${e.message}")
                // A 403 mentioning usageLimits is reported separately from other errors
                if (e.message?.contains("403") == true && e.message?.contains("usageLimits") == true) {
                    "usageLimits"
                } else {
                    "Error"
                }
            }
        }

    /**
     * Gathers files page by page, starting with a null token and stopping once a response has no
     * nextPageToken. Throws if driveService is unset, and each page's log reprints the whole list
     * gathered so far.
     */
    suspend fun listBackupFiles(): MutableList<DriveFile> =
        withContext(Dispatchers.IO) {
            val files = mutableListOf<DriveFile>()
            var pageToken: String? = null
            do {
                val result =
                    driveService!!
                        .files()
                        .list()
                        .setSpaces("appDataFolder")
                        .setFields("*")
                        .setPageToken(pageToken)
                        .execute()
                        .also {
                            files.addAll(it.files)
                            println("Backup_Drive get size = ${files.size}")
                            files.forEachIndexed { index, file ->
                                println("Backup_Drive get file id=${file.id}, name=${file.name}, index: $index")
                            }
                        }
                pageToken = result.nextPageToken
            } while (pageToken != null)
            files
        }

    /**
     * Returns false without a request when no client exists, and also when Drive answers with an
     * error response; other exceptions reach the caller.
     */
    suspend fun deleteFile(id: String): Boolean {
        if (driveService == null) return false
        return try {
            withContext(Dispatchers.IO) {
                driveService!!.files().delete(id).execute()
                true
            }
        } catch (e: GoogleJsonResponseException) {
            false
        }
    }

    /**
     * Signs the shared credential in as the current Firebase user's email as a side effect and
     * returns null when nobody is signed in; it never assigns driveService.
     */
    suspend fun createDriveService(): Drive? =
        withContext(Dispatchers.IO) {
            val firebaseUser = Firebase.auth.currentUser
            var rs: Drive? = null
            logDebug("Backup_Drive: scope account: ${credential.selectedAccountName}")
            if (firebaseUser != null) {
                credential.selectedAccount = Account(firebaseUser.email, "google.com")
                // The system property "drive.root.url" points the client at another Drive server
                // (the local stand-in in tests); by default it is the real one.
                rs = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                    .apply { System.getProperty("drive.root.url")?.let { setRootUrl(it) } }.build()
                logDebug("Backup_Drive: drive: ${rs.files()}")
            }
            rs
        }

    /**
     * Reads the whole file into memory; any failure, including an unset driveService, yields null.
     */
    suspend fun downloadFile(id: String): ByteArray? =
        withContext(Dispatchers.IO) {
            try {
                ByteArrayOutputStream()
                    .apply { driveService!!.files().get(id).executeMediaAndDownloadTo(this) }
                    .toByteArray()
            } catch (_: Exception) {
                null
            }
        }
}
