package app.iptv.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.fonts.AppColors
import model.MessageType
import widgets.StatusMessage

// The pieces SettingsCardContent.kt needs, written from the compiled FocusAwareButtons (types 0, 1 and 3).

/** A field's change: the pending message goes and [onChange] gets the text; [index] tells the two fields apart. */
class FirstChangeWrapper(val onChange: (String) -> Unit, val pendingState: MutableState<String?>, val index: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        pendingState.value = null
        onChange(value)
    }
}

/** The submit button's label and the saved line beside it. */
object SettingsCardLambdas {
    val submitButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_save), fontWeight = FontWeight.SemiBold)
    }
    val loadingContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        StatusMessage(stringResource(R.string.settings_saved), MessageType.SUCCESS, style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold)
    }
}

// Lambdas: a class that implements a composable function type gets no bridge for the composables that call it.

/** The pending message: ButtonLabelLambda's case [kind] (1, a warning). */
fun MessageContent(pendingState: MutableState<String?>, kind: Int): @Composable AnimatedVisibilityScope.() -> Unit = {
    ButtonLabelLambda(pendingState, kind)(this)
}

/** The outlined button's label: an icon and the accent text, dimmed while the button is disabled. */
fun OutlinedButtonLabel(enabled: Boolean, kind: Int): @Composable RowScope.() -> Unit = {
    val tint = if (enabled) AppColors.Accent else AppColors.Accent.copy(alpha = 0.38f)
    Icon(Icons.Filled.Sync, null, Modifier.size(16.dp), tint = tint)
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.settings_test_connection), color = tint, fontWeight = FontWeight.Medium)
}
