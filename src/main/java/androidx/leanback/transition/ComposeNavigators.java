package androidx.leanback.transition;

import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavGraphNavigator;

/** navigation-compose's graph navigator, internal to Kotlin but public in bytecode (IptvUiHelpers.kt needs it). */
final class ComposeNavigators {
    private ComposeNavigators() {
    }

    static NavGraphNavigator graphNavigator(NavigatorProvider provider) {
        return new ComposeNavGraphNavigator(provider);
    }
}
