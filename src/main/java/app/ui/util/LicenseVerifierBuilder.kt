package app.ui.util

import android.content.Context
import com.amazon.device.drm.LicensingListener
import com.amazon.device.drm.model.LicenseResponse

/**
 * Licence check callback: any answer other than LICENSED calls [onFailure], with true when the
 * check itself failed and false when the app is not licensed.
 */
class LicenseVerifierBuilder(val context: Context) {
    var onFailure: (Boolean) -> Unit = {}

    val listener = LicensingListener { response ->
        when (response.requestStatus) {
            LicenseResponse.RequestStatus.LICENSED -> Unit
            LicenseResponse.RequestStatus.NOT_LICENSED, LicenseResponse.RequestStatus.EXPIRED -> onFailure(false)
            else -> onFailure(true)
        }
    }
}
