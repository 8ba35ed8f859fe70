package app.navigation

import H1.J
import H1.Q_2
import H1.V_2
import H1.g_2
import app.theme.Easings
import r.A_2
import s.d_2

/**
 * One lambda type serves every navigation builder: index picks the behaviour. Each case casts its
 * argument to the builder type it expects, so a wrong builder throws ClassCastException.
 */
class NavBuilderAction(val index: Int) : (Any?) -> Any {
    override fun invoke(optionsBuilder: Any?): Any {
        return when (index) {
            // Indexes 0 and 2 build the same 200 ms transition. Index 1 builds a 250 ms one.
            0 -> {
                A_2.c(d_2.n(200, 0, Easings.standard, 2), 2)
            }
            1 -> {
                A_2.b(d_2.n(250, 0, Easings.standard, 2), 2)
            }
            2 -> {
                A_2.c(d_2.n(200, 0, Easings.standard, 2), 2)
            }
            3 -> {
                val popUpTo = optionsBuilder as V_2
                popUpTo.a = true
                Unit
            }
            // The options for the pairing route are set by the nested builder
            // pairingStartDestination, which is index 3.
            4 -> {
                val navOptions = optionsBuilder as J
                val pairingRoute = ChannelCombineFlow.routeId
                navOptions.a("pairing", pairingStartDestination)
                navOptions.b = true
                Unit
            }
            5 -> {
                val popUpTo = optionsBuilder as V_2
                popUpTo.a = false
                Unit
            }
            6 -> {
                val navOptions = optionsBuilder as J
                val homeRoute = HomeRoute.homeRoute
                navOptions.a("home", homeDestination)
                Unit
            }
            7 -> {
                val popUpTo = optionsBuilder as V_2
                popUpTo.a = true
                Unit
            }
            8 -> {
                val navOptions = optionsBuilder as J
                val pairingRoute = ChannelCombineFlow.routeId
                navOptions.a("pairing", pairingDestinationAlt)
                navOptions.b = true
                Unit
            }
            9 -> {
                val argument = optionsBuilder as g_2
                argument.a.c = Q_2.j
                Unit
            }
            // Indexes 10 and 11 both set a zero default. 10 uses a Long zero and 11 an Int zero,
            // each with its own Q_2 value.
            10 -> {
                val argument = optionsBuilder as g_2
                argument.a.c = Q_2.d
                argument.a.d = 0L
                argument.a.b = true
                Unit
            }
            11 -> {
                val argument = optionsBuilder as g_2
                argument.a.c = Q_2.b
                argument.a.d = 0
                argument.a.b = true
                Unit
            }
            // Indexes 12, 13 and 14 are identical and set only b.
            12 -> {
                val navOptions = optionsBuilder as J
                navOptions.b = true
                Unit
            }
            13 -> {
                val navOptions = optionsBuilder as J
                navOptions.b = true
                Unit
            }
            14 -> {
                val navOptions = optionsBuilder as J
                navOptions.b = true
                Unit
            }
            15 -> {
                val popUpTo = optionsBuilder as V_2
                popUpTo.b = true
                Unit
            }
            // Indexes 16, 18 and 20 set both b and c. Each passes a different nested builder for
            // the home route.
            16 -> {
                val navOptions = optionsBuilder as J
                val homeRoute = HomeRoute.homeRoute
                navOptions.a("home", homeRootDestination)
                navOptions.b = true
                navOptions.c = true
                Unit
            }
            17 -> {
                val popUpTo = optionsBuilder as V_2
                popUpTo.b = true
                Unit
            }
            18 -> {
                val navOptions = optionsBuilder as J
                val homeRoute = HomeRoute.homeRoute
                navOptions.a("home", channelsDestination)
                navOptions.b = true
                navOptions.c = true
                Unit
            }
            19 -> {
                val popUpTo = optionsBuilder as V_2
                popUpTo.b = true
                Unit
            }
            20 -> {
                val navOptions = optionsBuilder as J
                val homeRoute = HomeRoute.homeRoute
                navOptions.a("home", profileDestination)
                navOptions.b = true
                navOptions.c = true
                Unit
            }
            21 -> {
                // This matches index 9.
                val argument = optionsBuilder as g_2
                argument.a.c = Q_2.j
                Unit
            }
            else -> {
                val argument = optionsBuilder as g_2
                argument.a.c = Q_2.j
                argument.a.a = true
                argument.a.d = null
                argument.a.b = true
                Unit
            }
        }
    }

    /**
     * Each name is bound to its index here. Renumbering must keep these and the when branches in
     * step.
     */
    companion object {
        val fadeInScreen = NavBuilderAction(0)
        val slideInScreen = NavBuilderAction(1)
        val fadeOutScreen = NavBuilderAction(2)
        val pairingStartDestination = NavBuilderAction(3)
        val homeStartDestination = NavBuilderAction(4)
        val homeDestination = NavBuilderAction(5)
        val homeDestinationAlt = NavBuilderAction(6)
        val pairingDestinationAlt = NavBuilderAction(7)
        val splashDestination = NavBuilderAction(8)
        val loginDestination = NavBuilderAction(9)
        val onboardingDestination = NavBuilderAction(10)
        val mainDestination = NavBuilderAction(11)
        val settingsDestination = NavBuilderAction(12)
        val detailDestination = NavBuilderAction(13)
        val playerDestination = NavBuilderAction(14)
        val homeRootDestination = NavBuilderAction(15)
        val guideDestination = NavBuilderAction(16)
        val channelsDestination = NavBuilderAction(17)
        val searchDestination = NavBuilderAction(18)
        val profileDestination = NavBuilderAction(19)
        val recordingsDestination = NavBuilderAction(20)
        val remindersDestination = NavBuilderAction(21)
        val errorDestination = NavBuilderAction(22)
    }
}
