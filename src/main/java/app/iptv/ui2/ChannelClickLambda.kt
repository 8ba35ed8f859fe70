/*
 * Zero-argument callback that, when invoked, passes the held channel's id to onClick.
 */
package app.iptv.ui2

import app.ui.ChannelItem

class ChannelClickLambda(
    val onClick: Function1<String, Unit>,
    val channel: ChannelItem,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val name = channel.id
        onClick.invoke(name)
    }
}
