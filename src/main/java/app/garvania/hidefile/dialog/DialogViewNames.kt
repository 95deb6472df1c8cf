package app.garvania.hidefile.dialog

import app.binding.AcceptBinding
import app.binding.CreateFolderDialogBinding
import app.binding.DialogInputUrlBinding
import app.binding.DialogMessageBinding
import app.binding.InputDialogBinding
import app.binding.RemoveDialogBinding

// The view names the dialogs use, for the bindings that hold those views under other names.

val InputDialogBinding.btnOK get() = okButton
val InputDialogBinding.btnCancel get() = cancelButton
val InputDialogBinding.tvInputError get() = errorText

val DialogInputUrlBinding.btnOK get() = okButton
val DialogInputUrlBinding.btnCancel get() = cancelButton

val DialogMessageBinding.btnOK get() = btnOk
val DialogMessageBinding.messageText get() = tvMessage

val AcceptBinding.btnAccept get() = acceptButton

val RemoveDialogBinding.btnRemove get() = removeButton
val RemoveDialogBinding.btnCancel get() = cancelButton

val CreateFolderDialogBinding.btnOK get() = okButton
val CreateFolderDialogBinding.btnCancel get() = cancelButton
val CreateFolderDialogBinding.layerCreateFolder get() = createFolderLayer
val CreateFolderDialogBinding.line get() = dividerLine
val CreateFolderDialogBinding.listItem get() = listView
