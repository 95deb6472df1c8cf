/*
 * Declares the Dagger subcomponent for one fragment. It extends Hilt's fragment component contract
 * and the fragment view-model factory entry point, and mixes in the injector and nested component
 * interfaces for the listed fragments and dialogs, so one generated class implements all of their
 * methods. It declares no modules of its own, so it resolves bindings only through its parent
 * components. Bindings marked @FragmentScoped are shared within one component instance, which Hilt
 * creates per fragment. Some interfaces are written with fully qualified names because an imported
 * type already uses the same simple name, as with the three FragmentInjector interfaces. Importing
 * another type with a clashing simple name would break the list.
 */
package jsg.garvania.hidefile;

import androidx.fragment.app.Fragment;

// import com.example.base.BaseFragmentInjector;
import com.example.base.FragmentInjector;
import app.garvania.hidefile.dialog.BackupInjector;
import app.garvania.hidefile.dialog.PasswordInjector;
import app.garvania.hidefile.dialog.ThemeInjector;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

// import hidefileflow.HideFileFlowComponent;

// import app.garvania.hidefile.dialog.AddFolderDialogInjector;
// import app.garvania.hidefile.dialog.ConfirmDialogInjector;
// import app.garvania.hidefile.dialog.DeleteDialogInjector;
// import app.garvania.hidefile.dialog.InputDialogInjector;
// import app.garvania.hidefile.dialog.MoveFileDialogInjector;
// import app.garvania.hidefile.dialog.RateDialogInjector;
// import app.garvania.hidefile.dialog.RenameDialogInjector;
// import app.garvania.hidefile.dialog.SortDialogInjector;
// import jsg.garvania.hidefile.features.main.browser.browser.BrowserInjector;
// import jsg.garvania.hidefile.features.main.browser.download.DownloadFragmentInjector;
// import jsg.garvania.hidefile.features.main.browser.download.DownloadInjector;
// import jsg.garvania.hidefile.features.main.browser.history.HistoryFragmentInjector;
// import jsg.garvania.hidefile.features.main.browser.home.HomeFragmentInjector;
// import jsg.garvania.hidefile.features.main.browser.webtab.WebTabInjector;
import garvania.hidefile.features.main.hidefileflow.fileadd.FileAddInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.FilterByDateInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.FileAddViewInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderHostInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenFragmentInjector;
// import app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.FolderFragmentInjector;
// import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenListInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewHostInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewInjector;
import jsg.vaultcalculator.hidefile.features.main.hidefileflow.noteadd.NoteAddFragmentInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragmentInjector;
// import jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerInjector;
// import jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackInjector;
// import jsg.garvania.hidefile.features.main.mainflow.home.HomeInjector;
import jsg.garvania.hidefile.features.main.mainflow.removeads.RemoveAdsInjector;
import jsg.garvania.hidefile.features.main.settingflow.SettingFragmentInjector;
// import jsg.garvania.hidefile.features.main.settingflow.SettingHostInjector;
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveInjector;
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginInjector;
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureInjector;
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureParentInjector;
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.RetryPasswordInjector;
import jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordComponent;
import jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageComponent;
import jsg.garvania.hidefile.features.main.settingflow.passwordchange.PasswordChangeComponent;
// import jsg.garvania.hidefile.features.splash.SplashFragmentInjector;

// import mainscreen.MainScreenFragmentInjector;


// The commented imports are the injectors that join as their screens come into the build:
// BaseFragmentInjector, AddFolderDialogInjector, ConfirmDialogInjector, DeleteDialogInjector, InputDialogInjector, MoveFileDialogInjector, RateDialogInjector, RenameDialogInjector, SortDialogInjector, BrowserInjector, DownloadFragmentInjector, DownloadInjector, HistoryFragmentInjector, HomeFragmentInjector, WebTabInjector, HideFileFlowComponent, FileAddInjector, FilterByDateInjector, FileAddViewInjector, HideFileSuccessInjector, ListFileInFolderInjector, ListFileInFolderHostInjector, ListFileInFolderListInjector, MediaHiddenFragmentInjector, FolderFragmentInjector, MediaHiddenListInjector, MediaHiddenViewInjector, MediaHiddenViewHostInjector, NoteAddFragmentInjector, OtherFileFragmentInjector, VideoPlayerInjector, MainScreenFragmentInjector, FeedbackInjector, HomeInjector, RemoveAdsInjector, SettingFragmentInjector, SettingHostInjector, BackupDriveInjector, BackupGoogleLoginInjector, CrookCaptureInjector, CrookCaptureParentInjector, RetryPasswordInjector, EmailRecoveryPasswordComponent, IconCamouflageComponent, PasswordChangeComponent, SplashFragmentInjector.
@FragmentScoped
@Subcomponent
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    FragmentInjector,
    jsg.garvania.hidefile.features.splash.FragmentInjector,
    RemoveAdsInjector,
    jsg.garvania.hidefile.features.main.mainflow.home.HomeInjector,
    jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackInjector,
    entrypoint.MainHostInjector,
    jsg.garvania.hidefile.features.main.settingflow.SettingHostInjector,
    app.garvania.hidefile.dialog.SelectFolderInjector,
    BackupInjector,
    PasswordInjector,
    ThemeInjector,
    NoteAddFragmentInjector,
    jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenFragmentInjector,
    app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.FolderFragmentInjector,
    app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenListComponent,
    app.garvania.hidefile.dialog.FragmentInjector,
    app.garvania.hidefile.dialog.PinInjector,
    FileAddInjector,
    FilterByDateInjector,
    FileAddViewInjector,
    HideFileSuccessInjector,
    jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerInjector,
    SettingFragmentInjector,
    BackupDriveInjector,
    BackupGoogleLoginInjector,
    EmailRecoveryPasswordComponent,
    IconCamouflageComponent,
    PasswordChangeComponent,
    CrookCaptureInjector,
    CrookCaptureParentInjector,
    RetryPasswordInjector,
    jsg.garvania.hidefile.features.main.browser.browser.BrowserFragmentInjector,
    jsg.garvania.hidefile.features.main.browser.home.HomeFragmentInjector,
    jsg.garvania.hidefile.features.main.browser.webtab.WebTabInjector,
    jsg.garvania.hidefile.features.main.browser.history.HistoryFragmentInjector,
    jsg.garvania.hidefile.features.main.browser.download.DownloadActivityInjector,
    jsg.garvania.hidefile.features.main.browser.download.DownloadFragmentInjector,
    components.HideFileFlowComponent,
    jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewComponent,
    jsg.vaultcalculator.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewFragmentComponent,
    jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderInjector,
    jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderHostInjector,
    jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListInjector,
    jsg.vaultcalculator.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragmentInjector,
    app.garvania.hidefile.dialog.MoveFileInjector {
  // Hilt's fragment component manager uses this builder to create the component for one fragment.
  // The fragment is a required bound instance, so building without it fails inside Dagger's
  // generated builder.
  @Subcomponent.Builder
  interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    @Override
    dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(@BindsInstance Fragment fragment);
  }
}
