package dao

/**
 * The hidden file DAO as the backup sees it: HiddenFileDaoImpl, whose updateBackupId and
 * clearBackupIds keep the Drive ids.
 */
interface HiddenFileBackupDao
