package unnamed

/** A push message as its data fields give it: what to show, where its tap leads, and whether it is urgent. */
class PushMessage(data: Map<String, String>) {
    val title: String? = data["title"]
    val message: String? = data["message"]
    var link: String? = data["link"]
    val isPriority: Boolean = data["priority"].toBoolean()
}
