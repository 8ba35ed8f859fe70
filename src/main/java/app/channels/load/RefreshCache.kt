/*
 * Refreshing the guide only makes sure it has been loaded.
 */
package app.channels.load

suspend fun EpgSyncRepository.refresh() {
    ensureLoaded()
}
