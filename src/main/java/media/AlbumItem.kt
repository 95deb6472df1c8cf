package media

/** An album of the device's media in the add screens' filter: "All" or one bucket. */
class AlbumItem(val id: String, val name: String, var thumbnail: String, val type: Int)
