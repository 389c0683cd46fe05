package unnamed

/** A request for a media item (an image or other resource by URL or URI) made by a [MediaLoader]. */
interface MediaRequest
