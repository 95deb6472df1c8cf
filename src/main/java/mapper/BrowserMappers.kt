package mapper

import app.entity.Attachment
import app.entity.Bookmark
import app.entity.MediaFile
import app.entity.RemoteFile
import app.vault.model.FileDownload
import app.vault.model.HistoryModel
import app.vault.model.TabWeb
import model.BookmarkModel

// Rows of the browser database (app.entity) to the models the screens show, and back.

/** tbl_web_tab row: index = id, preview = icon, mimeType = title, data = capture, name = url. */
fun Attachment.toWebTabItem() = TabWeb(index, preview, mimeType, data, name)

fun TabWeb.toAttachment() = Attachment(id, icon, title, captureThumb, url)

fun Bookmark.toHistoryModel() = HistoryModel(url, title, timestamp)

fun HistoryModel.toHistoryModelSource() = Bookmark(url, title, timestamp)

fun MediaFile.toBookmarkModel() = BookmarkModel(url, title, data)

fun BookmarkModel.toMediaFile() = MediaFile(url, title, icon)

/** tbl_file_download row: fileSize and duration hold the duration and total size columns. */
fun RemoteFile.toDownloadTask() = FileDownload(
    id = id, url = url, baseUrl = baseUrl, thumbUrl = thumbUrl, duration = fileSize,
    totalSize = duration, name = name, hostUrl = hostUrl, fileHiddenID = hiddenId,
    isM3uType = width == 1, isComplete = height == 1
)

fun FileDownload.toRemoteFile() = RemoteFile(
    id = id, url = url, baseUrl = baseUrl, thumbUrl = thumbUrl, fileSize = duration,
    duration = totalSize, name = name, hostUrl = hostUrl, hiddenId = fileHiddenID,
    width = if (isM3uType) 1 else 0, height = if (isComplete) 1 else 0
)
