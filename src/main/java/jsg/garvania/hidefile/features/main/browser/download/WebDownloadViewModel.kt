/*
 * View model holding the application plus injected download and file-database repositories; it
 * declares no members of its own.
 */
package jsg.garvania.hidefile.features.main.browser.download

import android.app.Application
import com.example.base.viewmodel.BaseViewModel
import javax.inject.Inject
import app.dao.FileRepository as FileDbRepository
import app.dao.FileDownloadRepository

class WebDownloadViewModel @Inject constructor(
    private val app: Application,
    private val fileDownloadRepository: FileDownloadRepository,
    private val fileDbRepository: FileDbRepository
) : BaseViewModel(app) {

}
