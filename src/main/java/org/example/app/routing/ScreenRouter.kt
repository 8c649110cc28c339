package org.example.app.routing

import android.content.Context
import app.util.getPlayerIntent

/**
 * Opens a screen of the app by the request's screen. The player is reached through the
 * GO_TO_PLAYER intent, which the navigation activity receives.
 */
object ScreenRouter {

    enum class Screen {
        Player
    }

    class ScreenRequest(val screen: Screen)

    @JvmStatic
    fun show(context: Context, request: ScreenRequest) {
        when (request.screen) {
            Screen.Player -> context.startActivity(getPlayerIntent(context))
        }
    }
}
