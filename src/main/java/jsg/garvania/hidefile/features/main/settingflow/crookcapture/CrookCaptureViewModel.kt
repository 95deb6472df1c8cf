package jsg.garvania.hidefile.features.main.settingflow.crookcapture

import android.app.Application
import android.content.Context
import com.example.base.viewmodel.BaseViewModel
import com.example.preference.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.logging.ViewState
import app.vault.model.CaptureItem
import app.model.PhotoItem

class CrookCaptureViewModel @Inject constructor(
    private val application: Application,
    private val appPreferences: AppPreferences
) : BaseViewModel(application) {

    val loading = MutableStateFlow(false)

    // Danh sách ảnh đã chụp
    val photos = MutableStateFlow<List<PhotoItem>>(emptyList())

    // Ảnh đang được chọn để hiển thị full (Event → collect rồi set null)
    val selectedPhoto = MutableStateFlow<PhotoItem?>(null)

    val deleting = MutableStateFlow(false)

    val removed = MutableStateFlow<Boolean?>(null)

    val isPhotoListEmpty = MutableStateFlow(false)

    /** The home screen raises the loading flag before the list is rebuilt. */
    fun captureRequest() = loading

    fun reset() = buildPhotoItems()

    // --- Đọc list ảnh đã lưu trong preference, lỗi thì trả list rỗng ---

    private fun loadPhotos(): ArrayList<CaptureItem> {
        // Any read or parse failure yields an empty list, so callers never see an exception; null
        // or blank stored text also means no photos.
        return try {
            val raw = appPreferences.getListPhotoIncognito2()
            if (raw.isNullOrBlank()) {
                arrayListOf()
            } else {
                // The TypeToken subclass keeps the generic element type, which Gson needs to build
                // CaptureItem objects instead of untyped maps.
                Gson().fromJson(raw, PhotoListTypeToken().type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    // --- Business logic chính ---

    /**
     * Tạo danh sách PhotoItem từ dữ liệu đã lưu.
     */
    fun buildPhotoItems() {
        val result = ArrayList<PhotoItem>()
        for (item in loadPhotos()) {
            val viewState = ViewState(application).apply {
                setSearchQuery(item.fileName)
                setPathFilter(item.directory)
            }
            try {
                // An item that throws is skipped, so one bad entry does not drop the rest of the
                // list.
                result.add(PhotoItem(null, item.path, item.name, item.date, item.isViewed))
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }
        // Publishes a fresh read-only copy, so each rebuild emits a new list value.
        photos.value = result.toList()
    }

    /**
     * Xoá toàn bộ ảnh kẻ trộm chụp (để dọn hết).
     */
    fun deleteAll(context: Context) {
        val list = loadPhotos()
        for (i in list.size - 1 downTo 0) {
            val item = list[i]
            val dir = context.getDir(item.directory, Context.MODE_PRIVATE)
            if (!dir.exists()) dir.mkdirs()

            val file = File(dir, item.fileName)
            file.delete()
        }
        // The stored list is cleared once after the loop, even when some file deletes return
        // false.
        appPreferences.setListPhotoIncognito(serialize(emptyList()))
    }

    /**
     * Xoá 1 ảnh cụ thể khỏi storage + preference.
     */
    fun deletePhoto(context: Context, autoPhoto: CaptureItem) {
        val dir = context.getDir(autoPhoto.directory, Context.MODE_PRIVATE)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // Xoá file gốc
        val imageFile = File(dir, autoPhoto.fileName)
        imageFile.delete()

        // Cập nhật lại preference (nếu có trong list)
        val currentList = loadPhotos()
        // Matching relies on CaptureItem equality; the preference is rewritten only on a match,
        // while the file is deleted regardless.
        if (currentList.contains(autoPhoto)) {
            currentList.remove(autoPhoto)
            appPreferences.setListPhotoIncognito(serialize(currentList))
        }
    }

    // --- Helper serialize ---

    private fun serialize(listData: List<CaptureItem?>): String {
        return Gson().toJson(listData)
    }

    private class PhotoListTypeToken : TypeToken<ArrayList<CaptureItem?>?>()
}
