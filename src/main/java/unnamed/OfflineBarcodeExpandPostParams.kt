package unnamed

// The expand request is the one in the api.request package.
typealias OfflineBarcodeExpandPostParams = com.zaltalix.app.api.request.OfflineBarcodeExpandPostParams
