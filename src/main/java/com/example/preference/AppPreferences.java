package com.example.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings over one SharedPreferences file. Several values are read or written under
 * two names by different screens; each such pair keeps one stored value.
 */
@Singleton
public class AppPreferences {
    private final SharedPreferences prefs;

    @Inject
    public AppPreferences(@dagger.hilt.android.qualifiers.ApplicationContext Context context) {
        this.prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    private boolean bool(String key, boolean def) { return prefs.getBoolean(key, def); }
    private int integer(String key, int def) { return prefs.getInt(key, def); }
    private long number(String key) { return prefs.getLong(key, 0L); }
    private String text(String key) { return prefs.getString(key, ""); }
    private void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    private void put(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    private void put(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    private void put(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public void removePreference(String key) { prefs.edit().remove(key).apply(); }

    // PIN
    public String getPassword() { return text("password"); }
    public String getPassword2() { return getPassword(); }
    public String password() { return getPassword(); }
    public String getUserPassword() { return getPassword(); }
    public void setPassword(String value) { put("password", value); }
    public String getPasswordJson2() { return text("passwordJson"); }
    public long getTimePasswordSettingSuccess() { return number("timePasswordSettingSuccess"); }
    public void setTimePasswordSettingSuccess(long value) { put("timePasswordSettingSuccess", value); }

    // The device language, taken when first asked for, before the app applies its own locale;
    // it also names the hidden files.
    public String getDeviceLanguageCode2() {
        String code = text("deviceLanguageCode");
        if (code.isEmpty()) {
            code = Locale.getDefault().getLanguage();
            put("deviceLanguageCode", code);
        }
        return code;
    }
    public String getStoredKey() { return getDeviceLanguageCode2(); }

    public boolean isShowedIntro() { return bool("showedIntro", false); }
    public boolean getShowedIntro() { return isShowedIntro(); }
    public void setShowedIntro(boolean value) { put("showedIntro", value); }

    public String getEmailRecoveryPassword() { return text("emailRecoveryPassword"); }
    public String getEmailRecoveryPassword2() { return getEmailRecoveryPassword(); }
    public void setEmailRecoveryPassword(String value) { put("emailRecoveryPassword", value); }
    public boolean isEmailSettingShowed() { return bool("emailSettingShowed", false); }
    public void setEmailSettingShowed(boolean value) { put("emailSettingShowed", value); }
    public boolean isFirstClickEmailSettingInHiddenFile() { return bool("firstClickEmailSettingInHiddenFile", false); }
    public void setFirstClickEmailSettingInHiddenFile(boolean value) { put("firstClickEmailSettingInHiddenFile", value); }
    public int getCloseInHiddenFileCount() { return integer("closeInHiddenFileCount", 0); }
    public void setCloseInHiddenFileCount(int value) { put("closeInHiddenFileCount", value); }
    public int getOpenAppCountByCloseEmailSetting() { return integer("openAppCountByCloseEmailSetting", 0); }
    public int getOpenAppCountByCloseEmailSetting2() { return getOpenAppCountByCloseEmailSetting(); }
    public void setOpenAppCountByCloseEmailSetting(int value) { put("openAppCountByCloseEmailSetting", value); }

    // Fingerprint
    public boolean isFingerPrintMode() { return bool("fingerPrintMode", false); }
    public boolean isFingerPrintMode2() { return isFingerPrintMode(); }
    public boolean getFingerPrintMode() { return isFingerPrintMode(); }
    public void setFingerPrintMode(boolean value) { put("fingerPrintMode", value); }
    public boolean isFingerprintLockedOut() { return bool("fingerprintLockedOut", false); }
    public void setFingerprintLockedOut(boolean value) { put("fingerprintLockedOut", value); }
    public boolean isFirstSetupFingerprint() { return bool("firstSetupFingerprint", false); }
    public void setFirstSetupFingerprint(boolean value) { put("firstSetupFingerprint", value); }

    // Intruder capture
    public boolean isCrookCaptureEnabled() { return bool("crookCaptureEnabled", false); }
    public boolean isAutoTakePhoto() { return isCrookCaptureEnabled(); }
    public void setCrookCaptureEnabled(boolean value) { put("crookCaptureEnabled", value); }
    public int getNumberRetryPassword() { return integer("numberRetryPassword", 3); }
    public int getNumberRetryPassword2() { return getNumberRetryPassword(); }
    public void setNumberRetryPassword2(int value) { put("numberRetryPassword", value); }
    public String getListPhotoIncognito() { return text("listPhotoIncognito"); }
    public String getListPhotoIncognito2() { return getListPhotoIncognito(); }
    public String getCrookPhotos() { return getListPhotoIncognito(); }
    public void setListPhotoIncognito(String value) { put("listPhotoIncognito", value); }
    public void setCrookPhotos(String value) { setListPhotoIncognito(value); }
    public boolean isCheckPhoto() { return bool("hasNewCrookPhoto", false); }
    public void setHasNewCrookPhoto(boolean value) { put("hasNewCrookPhoto", value); }
    public boolean isTakePhotoHidden2() { return bool("takePhotoHidden", false); }
    public void setTakePhotoHidden(boolean value) { put("takePhotoHidden", value); }
    public boolean isShowCrookCaptureScreen() { return bool("crookCaptureScreenOpen", false); }
    public void setCrookCaptureScreenOpen(boolean value) { put("crookCaptureScreenOpen", value); }
    public int getCameraDeniedCount() { return integer("cameraDeniedCount", 0); }
    public void setCameraDeniedCount(int value) { put("cameraDeniedCount", value); }
    public int getCountCancelPermission() { return integer("countCancelPermission", 0); }
    public void setCountCancelPermission(int value) { put("countCancelPermission", value); }
    public boolean isRequestedPermission() { return bool("requestedPermission", false); }
    public void setRequestedPermission(boolean value) { put("requestedPermission", value); }

    // Folders and vault
    public boolean isFolderMode() { return bool("folderMode", false); }
    public boolean isFolderMode2() { return isFolderMode(); }
    public boolean isFolderModeOn() { return isFolderMode(); }
    public void setFolderMode(boolean value) { put("folderMode", value); }
    public boolean isFirstTurnOnFolderMode() { return bool("firstTurnOnFolderMode", false); }
    public void setFirstTurnOnFolderMode(boolean value) { put("firstTurnOnFolderMode", value); }
    public boolean isPhotoFolderCreated() { return bool("photoFolderCreated", false); }
    public void setPhotoFolderCreated(boolean value) { put("photoFolderCreated", value); }
    public boolean isVideoFolderCreated() { return bool("videoFolderCreated", false); }
    public void setVideoFolderCreated(boolean value) { put("videoFolderCreated", value); }
    public void setDataHiddenCreated(boolean value) { put("dataHiddenCreated", value); }
    public int getHideFileSuccessCount() { return integer("hideFileSuccessCount", 0); }
    public void setHideFileSuccessCount(int value) { put("hideFileSuccessCount", value); }
    public boolean isShowPasswordPopup2() { return bool("showPasswordPopup", false); }
    public void setShowPasswordPopup(boolean value) { put("showPasswordPopup", value); }
    public boolean isLoopVideoPlay2() { return bool("loopVideoPlay", false); }
    public void setLoopVideoPlay2(boolean value) { put("loopVideoPlay", value); }
    public boolean isMuteVolume2() { return bool("muteVolume", false); }
    public void setMuteVolume2(boolean value) { put("muteVolume", value); }

    // Settings
    public boolean isPreventRemoveApp() { return bool("preventRemoveApp", false); }
    public boolean getPreventRemoveApp() { return isPreventRemoveApp(); }
    public void setPreventRemoveApp(boolean value) { put("preventRemoveApp", value); }
    public int getOpenSettingCount() { return integer("openSettingCount", 0); }
    public void setOpenSettingCount(int value) { put("openSettingCount", value); }
    public int getIconCamouflageApp2() { return integer("iconCamouflageApp", 0); }
    public void setIconCamouflageApp(int value) { put("iconCamouflageApp", value); }
    public void setRemoteConfigStale(boolean value) { put("remoteConfigStale", value); }

    // Opens, rating and ads
    public int getOpenAppCount() { return integer("openAppCount", 0); }
    public int getOpenAppCount2() { return getOpenAppCount(); }
    public boolean isUserRated2() { return bool("userRated", false); }
    public void setUserRated(boolean value) { put("userRated", value); }
    public boolean isStartRateScript2() { return bool("startRateScript", false); }
    public boolean isShowAppLockAds2() { return bool("showAppLockAds", true); }
    public void setShowAppLockAds(boolean value) { put("showAppLockAds", value); }
    public boolean isShowRecoveryAds2() { return bool("showRecoveryAds", true); }
    public void setShowRecoveryAds(boolean value) { put("showRecoveryAds", value); }
    public int getCountClickAppLockAds2() { return integer("countClickAppLockAds", 0); }
    public void setCountClickAppLockAds(int value) { put("countClickAppLockAds", value); }
    public int getCountClickRecoveryAds2() { return integer("countClickRecoveryAds", 0); }
    public void setCountClickRecoveryAds(int value) { put("countClickRecoveryAds", value); }

    // Purchases
    public boolean isUserPaidToRemoveAds() { return bool("userPaidToRemoveAds", false); }
    public boolean isUserPaidToRemoveAds2() { return isUserPaidToRemoveAds(); }
    public void setUserPaidToRemoveAds(boolean value) { put("userPaidToRemoveAds", value); }
    public boolean isPremium() { return bool("subscribed", false); }
    public boolean isSubscribedImp() { return isPremium(); }
    public void setSubscribed(boolean value) { put("subscribed", value); }
    public int hesitantOpenCount() { return integer("hesitantOpenCount", 0); }
    public int getCount() { return hesitantOpenCount(); }
    public int getLaunchCount() { return hesitantOpenCount(); }
    public void setHesitantOpenCount(int value) { put("hesitantOpenCount", value); }
    public long hesitantShownAt() { return number("hesitantShownAt"); }
    public void setHesitantShownAt(long value) { put("hesitantShownAt", value); }
    public void markScrolled(boolean value) { put("scrolled", value); }

    // Backup
    public int getBackupState() { return integer("backupState", 0); }
    public void setBackupState(int value) { put("backupState", value); }
    public void setBackupLastTime(long value) { put("backupLastTime", value); }
    public boolean isAutoBackup() { return bool("autoBackup", false); }
    public void setAutoBackup(boolean value) { put("autoBackup", value); }
    public boolean isWifiBackupOnly() { return bool("wifiBackupOnly", false); }
    public void setWifiBackupOnly(boolean value) { put("wifiBackupOnly", value); }

    // Browser
    public int getWebTabIndexSelected() { return integer("webTabIndexSelected", 0); }
    public int getWebTabIndexSelected2() { return getWebTabIndexSelected(); }
    public void setWebTabIndexSelected(int value) { put("webTabIndexSelected", value); }
    public boolean getAddBookmarkDefault2() { return bool("addBookmarkDefault", false); }
    public void setAddBookmarkDefault(boolean value) { put("addBookmarkDefault", value); }
    public boolean isShowMessageIntroBrowser() { return bool("showMessageIntroBrowser", false); }
    public void setShowMessageIntroBrowser(boolean value) { put("showMessageIntroBrowser", value); }
    public boolean isDisableNotifyBrowser2() { return bool("disableNotifyBrowser", false); }
    public void setDisableNotifyBrowser(boolean value) { put("disableNotifyBrowser", value); }
    public boolean isNotifyNewDownload() { return bool("notifyNewDownload", false); }
    public void setNotifyNewDownload(boolean value) { put("notifyNewDownload", value); }
    public boolean isShowVideoDownloadPolicy2() { return bool("showVideoDownloadPolicy", false); }
    public boolean getShowVideoDownloadPolicy() { return isShowVideoDownloadPolicy2(); }
    public void setShowVideoDownloadPolicy(boolean value) { put("showVideoDownloadPolicy", value); }
    public int getAcceptPolicyVideoDownloadCount2() { return integer("acceptPolicyVideoDownloadCount", 0); }
    public void setAcceptPolicyVideoDownloadCount2(int value) { put("acceptPolicyVideoDownloadCount", value); }
    public String getSaveUrlSearched() { return text("saveUrlSearched"); }
    public void setSaveUrlSearched(String value) { put("saveUrlSearched", value); }
}
