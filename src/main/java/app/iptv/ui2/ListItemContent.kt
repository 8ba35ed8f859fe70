/*
 * Draws one lazy-list row from items[index]: the key, count and label, a selected flag read from
 * the list state, and a modifier whose height depends on isFocused. The composer's change mask
 * decides whether the row is drawn at all. The click lambda is kept through composer.G()/a0() and
 * rebuilt only when navigator or key changes.
 */
package app.iptv.ui2

import app.channels.MainViewModel2
import app.model.ChannelListState
import app.modifier.ItemModifiers
import app.nav.NavHostLambda
import app.fonts.Dimens

/**
 * Content of one entry in a lazy list.
 */
class ListItemContent(
    val items: List<Triple<String, Int, String>>,
    val isFocused: Boolean,
    val subNavigator: NavHostLambda,
    val state: Q.Y_2,
    val mainViewModel: MainViewModel2
) : (A.v_2, Int, Q.p_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(lazyItemScope: A.v_2, index: Int, composer: Q.p_2, changed: Int) {
        // Compute which inputs changed
        var dirty = changed
        // The mask bits for the first argument are 0 here, so dirty gets 4 or 2 from composer.f on
        // the scope; bits 0x30 do the same for index with 32 or 16.
        if ((changed and 6) == 0) {
            dirty = (if (composer.f(lazyItemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 0x93 is 147 and 146 is 147 minus 1, e.g. dirty 2 | 16 | 128 = 146 takes this branch only
        // when composer.x() is also true.
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.L()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val triple = items[index]
            composer.Q(1898448100)
            val key = triple.first
            val count = triple.second
            val label = triple.third
            // The row counts as selected when its key is in the state's selectedKeys.
            val selected = (state.getValue() as ChannelListState).selectedKeys.contains(key)
            // Full width; height is Dimens.itemHeight when focused, else 130f.
            val itemModifier = ItemModifiers.listItem(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.d(c0.l_2.a, 1.0f),
                    if (isFocused) Dimens.itemHeight else 130f
                ),
                index
            )
            composer.Q(2000911809)
            val navigator = subNavigator
            val inputsChanged = composer.f(navigator) or composer.f(key)
            var onClick = composer.G()
            // The stored lambda is reused unless navigator or key changed or nothing has been
            // stored yet.
            if (inputsChanged || onClick === Q.l_2.a) {
                onClick = A.u_2(24, navigator, key)
                composer.a0(onClick)
            }
            composer.p(false)
            // The second lambda, A.u_2(25, mainViewModel, key), is built fresh on each run and is
            // not stored.
            android.support.v4.media.session.b_2.b(
                key,
                count,
                label,
                selected,
                onClick as () -> Unit,
                itemModifier,
                null,
                A.u_2(25, mainViewModel, key),
                composer,
                0,
                64
            )
            // Closes the group opened with composer.Q(1898448100).
            composer.p(false)
        }
    }
}
