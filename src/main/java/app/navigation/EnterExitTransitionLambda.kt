package app.navigation

import app.playlist.Repository
import app.theme.Easings
import r.A_2
import r.F_2
import r.k
import s.d_2

/**
 * NavHost transition: a 350 ms base transition, combined with an
 * offset-driven one built from [offset] unless [reverse] is set.
 */
class EnterExitTransitionLambda(val reverse: Boolean, val offset: Int) : (k<*>) -> F_2 {
    override fun invoke(transitionConfig: k<*>): F_2 {
        // With reverse set, only the 350 ms base transition is returned and offset is not used.
        return if (reverse) {
            val slideDuration = 350
            A_2.b(d_2.n(slideDuration, 0, Easings.standard, 2), 2)
        } else {
            val slideDuration = 350
            val exitDuration = 350
            // Both parts share the same 350 ms duration and easing, and the offset-driven one is
            // combined onto the base.
            A_2.b(d_2.n(slideDuration, 0, Easings.standard, 2), 2).a(
                A_2.e(
                    Repository(offset, 2),
                    d_2.n(exitDuration, 0, Easings.standard, 2)
                )
            )
        }
    }
}
