package jsg.garvania.hidefile;

import androidx.fragment.app.Fragment;

import builders.FragmentComponentBuilderBase;

import com.example.base.BaseFragmentInjector;

import components.FragmentGeneratedComponent;

import dagger.BindsInstance;

import generated.GeneratedComponent;

import hidefileflow.HideFileFlowComponent;

import app.garvania.hidefile.dialog.AddFolderDialogInjector;
import app.garvania.hidefile.dialog.ConfirmDialogInjector;
import app.garvania.hidefile.dialog.DeleteDialogInjector;
import app.garvania.hidefile.dialog.InputDialogInjector;
import app.garvania.hidefile.dialog.MoveFileDialogInjector;
import app.garvania.hidefile.dialog.RateDialogInjector;
import app.garvania.hidefile.dialog.RenameDialogInjector;
import app.garvania.hidefile.dialog.SortDialogInjector;
import jsg.garvania.hidefile.features.main.browser.browser.BrowserInjector;
import jsg.garvania.hidefile.features.main.browser.download.DownloadFragmentInjector;
import jsg.garvania.hidefile.features.main.browser.download.DownloadInjector;
import jsg.garvania.hidefile.features.main.browser.history.HistoryFragmentInjector;
import jsg.garvania.hidefile.features.main.browser.home.HomeFragmentInjector;
import jsg.garvania.hidefile.features.main.browser.webtab.WebTabInjector;
import garvania.hidefile.features.main.hidefileflow.fileadd.FileAddInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.fileadd.filterbydate.FilterByDateInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.fileaddview.FileAddViewInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.hidefilesuccess.HideFileSuccessInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderHostInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.listfileinfolder.ListFileInFolderListInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahidden.MediaHiddenFragmentInjector;
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.folder.FolderFragmentInjector;
import app.garvania.hidefile.features.main.hidefileflow.mediahidden.list.MediaHiddenListInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewHostInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.mediahiddenview.MediaHiddenViewInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.noteadd.NoteAddFragmentInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.otherfilehidden.OtherFileFragmentInjector;
import jsg.garvania.hidefile.features.main.hidefileflow.videoplayer.VideoPlayerInjector;
import jsg.garvania.hidefile.features.main.mainflow.feedback.FeedbackInjector;
import jsg.garvania.hidefile.features.main.mainflow.home.HomeInjector;
import jsg.garvania.hidefile.features.main.mainflow.removeads.RemoveAdsInjector;
import jsg.garvania.hidefile.features.main.settingflow.SettingFragmentInjector;
import jsg.garvania.hidefile.features.main.settingflow.SettingHostInjector;
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.BackupDriveInjector;
import jsg.garvania.hidefile.features.main.settingflow.backupdrive.backupgooglelogin.BackupGoogleLoginInjector;
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureInjector;
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.CrookCaptureParentInjector;
import jsg.garvania.hidefile.features.main.settingflow.crookcapture.RetryPasswordInjector;
import jsg.garvania.hidefile.features.main.settingflow.emailrecoverypassword.EmailRecoveryPasswordComponent;
import jsg.garvania.hidefile.features.main.settingflow.iconcamouflage.IconCamouflageComponent;
import jsg.garvania.hidefile.features.main.settingflow.passwordchange.PasswordChangeComponent;
import jsg.garvania.hidefile.features.splash.SplashFragmentInjector;

import mainscreen.MainScreenFragmentInjector;

public abstract class FragmentComponent implements BaseFragmentInjector, FragmentGeneratedComponent, dagger.hilt.android.internal.lifecycle.a_2.b_2, GeneratedComponent, AddFolderDialogInjector, ConfirmDialogInjector, DeleteDialogInjector, InputDialogInjector, MoveFileDialogInjector, RateDialogInjector, RenameDialogInjector, SortDialogInjector, BrowserInjector, DownloadFragmentInjector, DownloadInjector, HistoryFragmentInjector, HomeFragmentInjector, WebTabInjector, HideFileFlowComponent, FileAddInjector, FilterByDateInjector, FileAddViewInjector, HideFileSuccessInjector, ListFileInFolderInjector, ListFileInFolderHostInjector, ListFileInFolderListInjector, MediaHiddenFragmentInjector, FolderFragmentInjector, MediaHiddenListInjector, MediaHiddenViewInjector, MediaHiddenViewHostInjector, NoteAddFragmentInjector, OtherFileFragmentInjector, VideoPlayerInjector, MainScreenFragmentInjector, FeedbackInjector, HomeInjector, RemoveAdsInjector, SettingFragmentInjector, SettingHostInjector, BackupDriveInjector, BackupGoogleLoginInjector, CrookCaptureInjector, CrookCaptureParentInjector, RetryPasswordInjector, EmailRecoveryPasswordComponent, IconCamouflageComponent, PasswordChangeComponent, SplashFragmentInjector {
  interface FragmentComponentBuilder extends FragmentComponentBuilderBase {
    @Override
    FragmentComponentBuilderBase fragment(@BindsInstance Fragment fragment);
  }
}
