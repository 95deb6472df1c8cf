package media

/** The album name under the name the add screen reads it by. */
val AlbumItem.album: String get() = name
