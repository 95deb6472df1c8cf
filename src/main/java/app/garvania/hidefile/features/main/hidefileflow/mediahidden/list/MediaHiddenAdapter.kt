/*
 * Shows a mixed list of hidden photos, videos, documents, notes and section headers, each with its
 * own row layout, click behaviour and selection marker. getItemViewType maps each item's fileType
 * to a type code, createBinding inflates the layout for that code, and bindItem casts the item and
 * binding and hands them to the matching bind method. Selection state lives in each item's
 * isHidden flag: taps and long presses flip it through applySelection, then report the item to the
 * caller through the three callback properties. Rows that scroll back into view are refreshed by
 * onViewAttachedToWindow from the current list. Media thumbnails are cleared from Glide when a row
 * is recycled.
 */
package app.garvania.hidefile.features.main.hidefileflow.mediahidden.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

import adapter.BaseListAdapter
import adapters.BaseViewHolder

import clicks.setOnDebouncedLongClickListener

import common.TextFormatter
import clicks.setOnClick

import app.binding.ItemFileHeaderBinding
import app.binding.ItemMediaBinding
import app.binding.OtherFileItemBinding

import executors.AppExecutors

import dramevik.photovideolocker.hidephotovideo.R

import image.ImageLoader.loadPhoto
import image.ImageLoader.loadVideo

import com.bumptech.glide.Glide as ImageRequests

import java.io.File

import jsg.garvania.hidefile.domain.data.BackupItemState
import jsg.garvania.hidefile.domain.data.HeaderType
import jsg.garvania.hidefile.domain.data.HiddenDocument
import jsg.garvania.hidefile.domain.data.HiddenFileItem
import jsg.garvania.hidefile.domain.data.NoteType
import jsg.garvania.hidefile.domain.data.OtherType
import jsg.garvania.hidefile.domain.data.PhotoModel
import jsg.garvania.hidefile.domain.data.PhotoType
import jsg.garvania.hidefile.domain.data.VideoModel
import jsg.garvania.hidefile.domain.data.VideoType

import app.vault.model.HeaderItem
import app.vault.model.NoteModel

import app.logging.DateUtils
import utils.ImageUtils
import app.viewutil.formatFileSize

/**
 * backupMode picks the encrypted path for thumbnails and shows backup icons; when it is false,
 * rows check that path2 still exists on disk before reacting to touches. compareIds controls the
 * diff's content check below.
 */
class MediaHiddenAdapter(
    appExecutors: AppExecutors,
    val backupMode: Boolean = true,
    compareIds: Boolean = true,
) : BaseListAdapter<HiddenFileItem>(
    appExecutors = appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<HiddenFileItem>() {
        /**
         * Returns true for every pair, so the diff pairs rows by position and areContentsTheSame
         * alone decides whether a paired row is rebound.
         */
        override fun areItemsTheSame(oldItem: HiddenFileItem, newItem: HiddenFileItem) =
            true

        override fun areContentsTheSame(
            oldItem: HiddenFileItem,
            newItem: HiddenFileItem
        ): Boolean {
            // With compareIds true, a row is rebound only when the id at its position changes.
            // With compareIds false, every paired row counts as changed, so a list of 10 items is
            // rebound in full on each submit.
            return if (compareIds) oldItem.id == newItem.id else false
        }
    },
) {

    // A plain flag with no setter logic: changing it redraws nothing by itself. Bind methods and
    // click lambdas read it when they run, and updateSelectionState applies it to rows as they
    // attach.
    var selectionMode = false

    // Called for a tap outside selection mode, once any file checks have passed.
    var onItemClick: ((item: HiddenFileItem) -> Unit)? = null
    // Called after a long press outside selection mode, when the item's isHidden has already been
    // flipped and its marker redrawn.
    var onItemLongClick: ((item: HiddenFileItem) -> Unit)? = null
    // Called for a tap in selection mode, after isHidden and the marker have been flipped.
    var onSelectionToggle: ((item: HiddenFileItem) -> Unit)? = null

    private fun bindBackupIcon(
        iv: AppCompatImageView,
        backupItemState: BackupItemState
    ) {
        // Ready and Failed have their own icons; every other state uses the backing-up icon.
        val backupImageRes = when (backupItemState) {
            BackupItemState.Ready -> {
                R.drawable.ic_hidden_backup_done
            }

            BackupItemState.Failed -> {
                R.drawable.ic_hidden_backup_stop
            }

            else -> {
                R.drawable.ic_hidden_backing_up
            }
        }
        // Empty hides the icon, although the backing-up drawable is still set on the hidden view.
        iv.isVisible = backupItemState != BackupItemState.Empty
        iv.setImageResource(backupImageRes)
    }

    // Notes use the document row layout. The file-size field shows the note's date instead, and
    // the name may take two lines because it holds note text.
    private fun bindNoteItem(binding: OtherFileItemBinding, note: NoteModel) {
        binding.ivIcon.setImageResource(R.drawable.ic_other_file_note)
        binding.tvFileName.text = TextFormatter.format(note.noteText)
        binding.tvFileName.maxLines = 2
        binding.tvFileSize.text = DateUtils.formatDate(note.date.toLong())
        // Invisible rather than gone, so the text layout stays the same width whether or not
        // selection mode is on.
        binding.ivSelectFile.isInvisible = !selectionMode
        val icSelect =
            if (note.isHidden) R.drawable.ic_all_checked
            else R.drawable.ic_all_un_checked_background_white
        binding.ivSelectFile.setImageResource(icSelect)

        // In selection mode a tap flips isHidden, which serves as the selected flag. Otherwise the
        // note is passed to onItemClick.
        binding.root.setOnClick {
            if (selectionMode) {
                applySelection(
                    item = note,
                    view = binding.ivSelectFile,
                    selected = !note.isHidden,
                )
                onSelectionToggle?.invoke(note)
            } else {
                onItemClick?.invoke(note)
            }
        }

        // In selection mode a long press just replays the tap, so it also toggles selection.
        binding.root.setOnDebouncedLongClickListener {
            if (selectionMode) {
                binding.root.performClick()
                return@setOnDebouncedLongClickListener
            }

            // Outside selection mode, a long press flips the note's selection before reporting it.
            applySelection(
                item = note,
                view = binding.ivSelectFile,
                selected = !note.isHidden,
            )
            onItemLongClick?.invoke(note)
        }
    }

    // The same flow as the note row, except that the icon comes from the document type and the
    // size field shows the formatted byte size.
    private fun bindOtherItem(binding: OtherFileItemBinding, doc: HiddenDocument) {
        binding.ivIcon.setImageResource(doc.documentType.iconRes)
        binding.tvFileName.text = doc.title
        binding.tvFileSize.text = doc.getSizeBytes().formatFileSize()
        binding.ivSelectFile.isInvisible = !selectionMode
        val icSelect =
            if (doc.isHidden) R.drawable.ic_all_checked
            else R.drawable.ic_all_un_checked_background_white
        binding.ivSelectFile.setImageResource(icSelect)

        // Taps do not check whether the file exists; only the long press below does.
        binding.root.setOnClick {
            if (selectionMode) {
                applySelection(
                    item = doc,
                    view = binding.ivSelectFile,
                    selected = !doc.isHidden
                )
                onSelectionToggle?.invoke(doc)
            } else {
                onItemClick?.invoke(doc)
            }
        }

        binding.root.setOnDebouncedLongClickListener {
            // Outside backup mode, a missing file at path2 stops the long press before it can
            // select or replay a tap, even in selection mode.
            if (!backupMode) {
                val filePath = doc.path2
                if (!File(filePath).exists()) {
                    Toast.makeText(
                        binding.root.context,
                        dramevik.photovideolocker.hidephotovideo.R.string.add_video_message_not_exists,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnDebouncedLongClickListener
                }
            }

            if (selectionMode) {
                binding.root.performClick()
                return@setOnDebouncedLongClickListener
            }

            applySelection(
                item = doc,
                view = binding.ivSelectFile,
                selected = !doc.isHidden,
            )
            onItemLongClick?.invoke(doc)
        }
    }

    private fun bindPhotoItem(binding: ItemMediaBinding, photo: PhotoModel) {
        // Set by the thumbnail load callbacks; a failed load blocks opening the photo
        var loadFailed = false
        // In backup mode the thumbnail is read from the encrypted copy; otherwise it is read from
        // path2.
        val thumbSource = if (backupMode) photo.encryptedPath else photo.path2
        // A resource of 0 clears the background, so a recycled view does not keep the PNG
        // background on a non-PNG photo.
        binding.ivThumb.setBackgroundResource(
            if (ImageUtils.isPng(thumbSource)) R.drawable.bg_all_png else 0
        )
        // The callbacks may fire after binding ends. Until one fires, loadFailed stays false and
        // clicks go through.
        binding.ivThumb.loadPhoto(
            path = thumbSource,
            placeHolderId = R.drawable.img_photo_thumb_holder,
            errorId = R.drawable.img_photo_wrong,
            onSuccess = { loadFailed = false },
            onError = { loadFailed = true },
        )

        binding.btnSelect.isVisible = selectionMode
        val icSelect =
            if (photo.isHidden) R.drawable.ic_all_checked else R.drawable.ic_all_un_checked
        binding.btnSelect.setImageResource(icSelect)
        bindBackupIcon(iv = binding.ivBackup, backupItemState = photo.location)
        // The icon is bound first and then hidden, so outside backup mode it never shows, whatever
        // the location state.
        if (!backupMode) binding.ivBackup.isVisible = false

        // The checks run in a fixed order: a failed thumbnail shows one message, then a missing
        // file shows another. Only after both pass does the tap toggle selection or open the
        // photo. All these checks are skipped in backup mode.
        binding.root.setOnClick {
            if (!backupMode && loadFailed) {
                Toast.makeText(
                    binding.root.context,
                    R.string.all_photo_wrong,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClick
            }

            if (!backupMode) {
                val filePath = photo.path2
                if (!File(filePath).exists()) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.add_photo_message_not_exists,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClick
                }
            }

            if (selectionMode) {
                applySelection(
                    item = photo,
                    view = binding.btnSelect,
                    selected = !photo.isHidden,
                )
                onSelectionToggle?.invoke(photo)
            } else {
                onItemClick?.invoke(photo)
            }
        }

        // Runs the same checks as the tap before the selection-mode replay. In selection mode,
        // then, a long press on a broken photo shows the message once, from here, and never
        // reaches performClick.
        binding.root.setOnDebouncedLongClickListener {
            if (!backupMode && loadFailed) {
                Toast.makeText(
                    binding.root.context,
                    R.string.all_photo_wrong,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnDebouncedLongClickListener
            }
            if (!backupMode) {
                val filePath = photo.path2
                if (!File(filePath).exists()) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.add_photo_message_not_exists,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnDebouncedLongClickListener
                }
            }

            // performClick runs the tap handler above, which repeats the file checks before
            // toggling.
            if (selectionMode) {
                binding.root.performClick()
                return@setOnDebouncedLongClickListener
            }

            applySelection(
                item = photo,
                view = binding.btnSelect,
                selected = !photo.isHidden,
            )
            onItemLongClick?.invoke(photo)
        }
    }

    // Unlike photos, video rows do not track thumbnail load failures, so only the existence check
    // blocks a tap.
    private fun bindVideoItem(binding: ItemMediaBinding, video: VideoModel) {
        val thumbSource = if (backupMode) video.encryptedPath else video.path2
        binding.ivThumb.loadVideo(
            path = thumbSource,
            placeHolderId = R.drawable.img_video_thumb_holder,
            errorId = R.drawable.img_video_wrong
        )

        // Set visible explicitly because ItemMediaBinding is shared by photo and video rows.
        binding.tvDuration.isVisible = true
        binding.tvDuration.text = DateUtils.INSTANCE.formatDuration(video.duration)
        // This method does not set the select-button drawable; updateSelectionState sets it when
        // the row attaches.
        binding.btnSelect.isVisible = selectionMode
        bindBackupIcon(iv = binding.ivBackup, backupItemState = video.location)
        if (!backupMode) binding.ivBackup.isVisible = false

        // Outside backup mode, a missing file shows a message and stops the tap. Otherwise the tap
        // toggles selection in selection mode or goes to onItemClick.
        binding.root.setOnClick {
            if (!backupMode) {
                val filePath = video.path2
                if (!File(filePath).exists()) {
                    Toast.makeText(
                        binding.root.context,
                        R.string.add_video_message_not_exists,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClick
                }
            }
            if (selectionMode) {
                applySelection(
                    item = video,
                    view = binding.btnSelect,
                    selected = !video.isHidden,
                )
                onSelectionToggle?.invoke(video)
            } else {
                onItemClick?.invoke(video)
            }
        }
        // The file check comes before the selection-mode test, so a missing video also blocks the
        // replayed tap.
        binding.root.setOnDebouncedLongClickListener {
            if (!backupMode) {
                val filePath = video.path2
                if (!File(filePath).exists()) {
                    Toast.makeText(
                        binding.root.context,
                        dramevik.photovideolocker.hidephotovideo.R.string.add_video_message_not_exists,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnDebouncedLongClickListener
                }
            }
            if (selectionMode) {
                binding.root.performClick()
                return@setOnDebouncedLongClickListener
            }

            applySelection(
                item = video,
                view = binding.btnSelect,
                selected = !video.isHidden,
            )
            onItemLongClick?.invoke(video)
        }
    }

    // Changes the item object held in the current list: isHidden is written directly, with no new
    // list submitted. The unselected drawable depends on file type, matching the white-background
    // marker that the document and note binders use.
    private fun applySelection(
        item: HiddenFileItem,
        view: AppCompatImageView,
        selected: Boolean
    ) {
        view.setImageResource(
            if (selected) R.drawable.ic_all_checked
            else when (item.fileType) {
                OtherType, NoteType -> R.drawable.ic_all_un_checked_background_white
                else -> R.drawable.ic_all_un_checked
            }
        )
        item.isHidden = selected
    }

    // Lets callers redraw only the backup icon after a location change, without a full rebind. The
    // method returns early outside backup mode and for holders with no adapter position
    // (negative). Rows that are not media rows, or that hold media of another kind, are left
    // alone.
    fun updateBackupIcon(holder: BaseViewHolder) {
        if (!backupMode || holder.bindingAdapterPosition < 0) return
        val itemBinding = holder.binding
        val item = getItem(holder.bindingAdapterPosition)
        if (itemBinding !is ItemMediaBinding) return
        when (item) {
            is PhotoModel -> {
                bindBackupIcon(
                    iv = itemBinding.ivBackup,
                    backupItemState = item.location,
                )
            }

            is VideoModel -> {
                bindBackupIcon(
                    iv = itemBinding.ivBackup,
                    backupItemState = item.location,
                )
            }

            else -> return
        }
    }

    // Redraws the selection marker from isHidden and the current selectionMode. Header rows fall
    // through untouched. For document and note rows, visibility is set with isVisible here,
    // whereas the bind method uses isInvisible.
    fun updateSelectionState(holder: BaseViewHolder) {
        if (holder.bindingAdapterPosition < 0) return
        val itemBinding = holder.binding
        val icSelected = R.drawable.ic_all_checked
        when (itemBinding) {
            is ItemMediaBinding -> {
                val deviceList = getItem(holder.bindingAdapterPosition)
                val icUnSelected =
                    if (deviceList.isHidden) icSelected else R.drawable.ic_all_un_checked
                itemBinding.btnSelect.setImageResource(icUnSelected)
                itemBinding.btnSelect.isVisible = selectionMode
            }

            is OtherFileItemBinding -> {
                val deviceList = getItem(holder.bindingAdapterPosition)
                val icUnSelected =
                    if (deviceList.isHidden) icSelected
                    else R.drawable.ic_all_un_checked_background_white
                itemBinding.ivSelectFile.setImageResource(icUnSelected)
                itemBinding.ivSelectFile.isVisible = selectionMode
            }
        }
    }

    // Refreshes only note rows, so edited note text and dates show without a rebind. All other
    // rows return early.
    fun updateTextFields(holder: BaseViewHolder) {
        if (holder.bindingAdapterPosition < 0) return
        val itemBinding = holder.binding
        val item = getItem(holder.bindingAdapterPosition)
        if (itemBinding !is OtherFileItemBinding || item !is NoteModel) return
        itemBinding.tvFileName.text = TextFormatter.format(item.noteText)
        itemBinding.tvFileSize.text = DateUtils.formatDate(item.date.toLong())
    }

    // Photo and video share one layout, and documents and notes share another. An unknown type
    // code falls back to the media layout.
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            PhotoType.typeCode, VideoType.typeCode -> {
                ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            OtherType.typeCode -> {
                OtherFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            NoteType.typeCode -> {
                OtherFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            HeaderType.typeCode -> {
                ItemFileHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            else -> {
                ItemMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    // Each cast assumes that the item's class matches its fileType and that createBinding inflated
    // the layout for that type. A mismatch throws ClassCastException. Unknown file types leave the
    // row unbound.
    override fun bindItem(itemBinding: ViewBinding, item: HiddenFileItem) {
        when (item.fileType) {
            is PhotoType -> {
                item as PhotoModel
                itemBinding as ItemMediaBinding
                bindPhotoItem(itemBinding, item)
            }

            is VideoType -> {
                item as VideoModel
                itemBinding as ItemMediaBinding
                bindVideoItem(itemBinding, item)
            }

            is OtherType -> {
                item as HiddenDocument
                itemBinding as OtherFileItemBinding
                bindOtherItem(itemBinding, item)
            }

            is NoteType -> {
                item as NoteModel
                itemBinding as OtherFileItemBinding
                bindNoteItem(itemBinding, item)
            }

            is HeaderType -> {
                item as HeaderItem
                itemBinding as ItemFileHeaderBinding
                // Headers have no click handling or selection marker.
                itemBinding.headerText.text = item.title
            }

            else -> Unit
        }
    }

    override fun getItemId(position: Int): Long {
        // Widens the hash of the id to Long, so two ids with equal hashes produce the same item
        // id.
        return currentList[position].id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // This code is what createBinding receives as viewType, tying each item's fileType to its
        // layout.
        return currentList[position].fileType.typeCode
    }

    // Rows bound earlier can be stale when they reappear, for example after selectionMode or a
    // backup state changed. Reapplying selection, note text and backup icon here makes them match
    // the current list.
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        updateSelectionState(holder)
        updateTextFields(holder)
        updateBackupIcon(holder)
    }

    // Clearing the thumbnail request before the holder is reused stops a slow load for the old
    // item from landing in the recycled view. Only media rows have a thumbnail to clear.
    override fun onViewRecycled(holder: BaseViewHolder) {
        val binding = holder.binding
        if (binding is ItemMediaBinding) {
            val iv = binding.ivThumb
            ImageRequests.with(holder.binding.root.context).clear(iv)
        }
        super.onViewRecycled(holder)
    }
}
