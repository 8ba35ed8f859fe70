package app.util

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A small spinner beside a button's label while its work runs. */
@Composable
fun LoadingSpinner() {
    CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
}
