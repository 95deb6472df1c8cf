package app.gallery

import app.binding.PhotoItemBinding2

// The names the intruder photo list uses for its item binding's views.
internal val PhotoItemBinding2.ivViewed get() = viewedIcon
internal val PhotoItemBinding2.ivPhoto get() = photoView
internal val PhotoItemBinding2.ivClose get() = closeButton
