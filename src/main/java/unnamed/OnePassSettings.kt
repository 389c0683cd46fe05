package unnamed

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * Opens the device's security settings, where the user sets up the biometrics that OnePass needs.
 */
fun Context.openServiceAgreementPage() {
    startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
