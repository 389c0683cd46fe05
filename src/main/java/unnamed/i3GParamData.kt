/*
 * Holds connection and identity settings: a server address, port and socket timeout, plus user,
 * company, app version, service, login and extra fields. Each field has a default, so callers can
 * pass only the fields they need.
 */
package unnamed

/**
 * A string default is computed again for each construction that omits that field; userId and
 * extraData pass identical arguments to StringDecoder.decode.
 */
data class i3GParamData(
    val natCollectionServerIp: String = StringDecoder.decode(
        1049316472,
        byteArrayOf(),
        541646422,
        568707063,
        1896674595,
        false
    ),
    val natCollectionServerPort: Int = 443,
    val natSocketTimeOut: Int = 3_000,
    val userId: String = StringDecoder.decode(
        683222692,
        508742825,
        byteArrayOf(),
        false
    ),
    val customerCompanyCode: Int = 0,
    val appVersionName: String = DeviceInfo.appVersionName(),
    val serviceCode: String = StringDecoder.decode(
        byteArrayOf(),
        2102351437,
        987101271,
        1232580710,
        191008447,
        false
    ),
    val isLoginSuccess: String = StringDecoder.decode(
        2053723429,
        835736897,
        -2071567629,
        -628792745,
        byteArrayOf(),
        false
    ),
    val extraData: String = StringDecoder.decode(
        683222692,
        508742825,
        byteArrayOf(),
        false
    )
)
