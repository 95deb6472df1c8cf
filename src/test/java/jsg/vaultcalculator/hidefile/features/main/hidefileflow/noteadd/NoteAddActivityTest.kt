package jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd

import android.app.Activity
import android.app.Application
import android.os.Environment
import android.os.Looper
import android.widget.EditText
import app.dao.FileRepository
import dramevik.photovideolocker.hidephotovideo.R
import jsg.garvania.hidefile.common.di.DatabaseModule
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.NoteAction
import jsg.vaultcalculator.hidefile.domain.data.NoteType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import jsg.garvania.hidefile.App
import jsg.garvania.hidefile.features.lock.LockActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** A note "milk, eggs" is written on the note screen and stored, then opened, edited to "milk" and shown again. */
@RunWith(RobolectricTestRunner::class)
class NoteAddActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun openNextNoteScreen(): NoteAddActivity =
        Robolectric.buildActivity(NoteAddActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()

    private fun save(screen: NoteAddActivity, text: String) {
        screen.findViewById<EditText>(R.id.edtContent).setText(text)
        screen.findViewById<android.view.View>(R.id.btnSave).performClick()
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.isFinishing) return
            Thread.sleep(10)
        }
    }

    @Test
    fun addThenEditNote() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000)
        val module = DatabaseModule.INSTANCE
        val files = FileRepository(module.provideHiddenFileDao(module.provideHiddenFileDatabase(app)))
        val handed = mutableListOf<NoteAction>()
        CoroutineScope(Dispatchers.Unconfined).launch { NoteAction.updates.collect { handed.add(it) } }

        NoteAddActivity.start(caller)
        save(openNextNoteScreen(), "milk, eggs")
        val added = runBlocking { files.getFilesByType(NoteType) }.single()
        assertEquals("milk, eggs", added.title)

        NoteAddActivity.start(caller, noteId = added.id, notePath = added.title!!, isCreate = false)
        val editor = openNextNoteScreen()
        assertEquals("milk, eggs", editor.findViewById<EditText>(R.id.edtContent).text.toString())
        save(editor, "milk")
        val edited = runBlocking { files.getFilesByType(NoteType) }.single()
        assertEquals(added.id, edited.id)
        assertEquals("milk", edited.title)

        NoteAddActivity.start(caller, noteId = edited.id, notePath = edited.title!!, isCreate = false)
        assertEquals("milk", openNextNoteScreen().findViewById<EditText>(R.id.edtContent).text.toString())
        assertEquals(listOf(true, false), handed.map { (it as NoteAction.UpdateNote).isCreate })
        assertEquals("milk", (handed.last() as NoteAction.UpdateNote).note.content)
    }

    /** Coming back to the app while the note screen is open always asks for the PIN. */
    @Test
    fun noteScreenLocksOnReturn() {
        val note = Robolectric.buildActivity(NoteAddActivity::class.java).setup().get()
        (app as App).lockAppLifecycle.onStart()
        assertEquals(LockActivity::class.java.name, shadowOf(note).nextStartedActivity.component?.className)
    }
}
