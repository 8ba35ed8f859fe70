/*
 * Two unrelated one-argument callbacks share this class, and the constructor used picks which one
 * runs. Each constructor fills only its own fields and fixes kind, and invoke branches on kind.
 * The other variant's fields stay null. expanded and onItemClick are shared slots whose type
 * differs per variant and is restored by a cast at use.
 */
package app.nav

import H1.F_2
import H1.k
import app.channels.MainViewModel2
import app.hero.LazyItemLambda
import app.iptv.ui2.ListItemContent
import app.playlist.ItemSource
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** One-argument callback with two variants: 0 handles a back stack entry, 1 fills a lazy grid. */
class GridContentLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Set only by the constructors, so it is always 0 or 1; invoke treats every non-zero value as
     * variant 1.
     */
    private val kind: Int

    // Variant 0: raises both flags and hands the entry back to the controller
    private var refA: Ref.BooleanRef? = null
    private var refB: Ref.BooleanRef? = null
    private var navController: F_2? = null
    /**
     * Holds an e4.l_2 in variant 0 and a MainViewModel2 in variant 1, hence Any? and the casts in
     * invoke.
     */
    private var onItemClick: Any? = null
    private var expanded: Boolean = false

    constructor(refA: Ref.BooleanRef, refB: Ref.BooleanRef, navController: F_2,
                expanded: Boolean, onItemClick: e4.l_2) : super(1) {
        kind = 0
        this.refA = refA
        this.refB = refB
        this.navController = navController
        this.expanded = expanded
        this.onItemClick = onItemClick
    }

    // Variant 1: adds one grid item per list element
    private var items: List<*>? = null
    private var onSelect: Any? = null
    private var navState: Any? = null

    constructor(items: List<*>, expanded: Boolean, onSelect: NavHostLambda, navState: Q.Y_2,
                onItemClick: MainViewModel2) : super(1) {
        kind = 1
        this.items = items
        this.expanded = expanded
        this.onSelect = onSelect
        this.navState = navState
        this.onItemClick = onItemClick
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val backStackEntry = p1 as k
                // Both flags are set to true before m is called, so any reader of these refs
                // during or after that call already sees true.
                refA!!.element = true
                refB!!.element = true
                navController!!.m(
                    backStackEntry,
                    expanded,
                    onItemClick as e4.l_2
                )
                return Unit
            }
            else -> {
                // p1 must be an ItemSource; o receives the list size as its count, so an empty
                // list passes 0.
                val listener = p1 as ItemSource
                val mutableList = items
                val itemCount = mutableList!!.size
                listener.o(itemCount, null,
                    LazyItemLambda(mutableList, 4),
                    Y.a_2(
                        1229287273,
                        ListItemContent(
                            mutableList,
                            expanded,
                            onSelect as NavHostLambda,
                            navState as Q.Y_2,
                            onItemClick as MainViewModel2
                        ),
                        true
                    )
                )
                return Unit
            }
        }
    }
}
