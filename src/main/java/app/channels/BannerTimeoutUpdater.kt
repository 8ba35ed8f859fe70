/*
 * Stores the info-bar timeout in seconds, then passes the result and error message to
 * setScanErrorMessage.
 */
package app.channels

class BannerTimeoutUpdater(
    private val owner: MainViewModel,
    private val seconds: Int
) {
    suspend fun run() {
        val result = owner.userPreferences.setInfoBarTimeoutSeconds(seconds)
        owner.setScanErrorMessage(result, "Failed to update banner timeout")
    }
}
