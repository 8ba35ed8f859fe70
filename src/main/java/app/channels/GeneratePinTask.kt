package app.channels

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import app.channel.AppComponent
import app.channels.load.PlaylistRepository
import com.galvatix.iptv.R
import com.galvatix.iptv.data.model.dto.PinRequest
import com.galvatix.iptv.data.source.remote.UmaApiService
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private fun component(context: Context): AppComponent = EntryPoints.get(context.applicationContext, AppComponent::class.java)

/**
 * Requests a PIN for this device, shows it with its QR code, polls its status (playRetryJob) and
 * counts it down (activePlayJob); an expired PIN is replaced by a new one.
 */
class GeneratePinTask(private val viewModel: PinViewModel) {
    suspend operator fun invoke() {
        val vm = viewModel
        val context = vm.appContext
        val issued = try {
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown_device"
            val response = (component(context).apiServiceProvider.get() as UmaApiService).requestPin(PinRequest(deviceId))
            response.body()?.takeIf { response.isSuccessful } ?: throw IllegalStateException("HTTP ${response.code()}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.showStatus(context.getString(R.string.pin_failed))
            return
        }
        val serverUrl = vm._uiState.value.serverUrl
        vm._uiState.update {
            it.copy(
                pin = issued.pin,
                statusMessage = context.getString(R.string.pin_waiting),
                isLoading = false,
                showCountdown = true,
                countdownText = countdownText(context, issued.expiresInSeconds),
                pairingUrl = "$serverUrl/pair?pin=${issued.pin}"
            )
        }
        vm.pairingQrCode(serverUrl, issued.pin)
        vm.playRetryJob = vm.viewModelScope.launch(Dispatchers.IO) { refreshPairing(vm) }
        vm.activePlayJob = vm.viewModelScope.launch {
            for (left in issued.expiresInSeconds - 1 downTo 0) {
                delay(1000)
                vm._uiState.update { it.copy(countdownText = countdownText(context, left)) }
            }
            vm.generatePin()
        }
    }

    private fun countdownText(context: Context, seconds: Long): String =
        context.getString(R.string.pin_expires_in, "%d:%02d".format(seconds / 60, seconds % 60))
}

/**
 * Polls the pairing status of the shown PIN every 3 s. Once the portal confirms it, the tv_code is
 * stored, the state is marked paired and the paired playlist is imported; a failed request shows
 * the retry banner; a PIN the server no longer knows is renewed.
 */
suspend fun refreshPairing(viewModel: PinViewModel) {
    val context = viewModel.appContext
    val pin = viewModel._uiState.value.pin
    val api = component(context).apiServiceProvider.get() as UmaApiService
    while (true) {
        val status = try {
            val response = api.getPairingStatus(pin)
            // The server's PIN has run out (its clock starts before ours): a new one is asked for.
            if (response.code() == 404) return viewModel.generatePin()
            response.body()?.takeIf { response.isSuccessful } ?: throw IllegalStateException("HTTP ${response.code()}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.showStatus(context.getString(R.string.pin_failed))
            return
        }
        if (status.paired && status.tvCode != null) {
            viewModel.showError(status.tvCode, pin)
            // showError cancels this job, so the import runs in a job of its own.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                (component(context).channelRepositoryProvider.get() as PlaylistRepository).runOnIo()
            }
            return
        }
        viewModel._uiState.update { it.copy(isLoading = false, statusMessage = context.getString(R.string.pin_waiting)) }
        delay(3000)
    }
}
