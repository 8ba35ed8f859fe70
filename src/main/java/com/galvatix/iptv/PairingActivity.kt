package com.galvatix.iptv

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channels.PinViewModel
import app.navigation.RetryLoadAction
import app.ui.util.PairingScreen

/**
 * The pairing screen as an activity of its own: PIN, QR code and status of PinViewModel; once
 * paired it opens the main screen as a fresh task. The bitmap states hold the QR codes its
 * coroutines hand in.
 */
class PairingActivity : ComponentActivity() {
    @JvmField val pairingBitmapState: MutableState<Bitmap?> = mutableStateOf(null)
    @JvmField val secondaryBitmapState: MutableState<Bitmap?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val pinViewModel = viewModel { PinViewModel(applicationContext) }
            val state = pinViewModel.uiStateFlow.collectAsState()
            MaterialTheme(colorScheme = darkColorScheme()) {
                PairingScreen(state) { RetryLoadAction(pinViewModel, 0)() }
            }
            LaunchedEffect(state.value.isPaired) {
                if (state.value.isPaired) {
                    startActivity(Intent(this@PairingActivity, ComposeMainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    finish()
                }
            }
        }
    }
}
