/*
 * Each helper wires a navigator or player controller into a content fragment by assigning its
 * field. Each is compiled into the AppHelpers class together with the data and UI helpers.
 */
@file:JvmMultifileClass
@file:JvmName("AppHelpers")

package app.util

import app.content.viewer.AbstractContentViewerFragment
import app.content.detail.ContentDetailBaseFragment
import app.navigation.Navigator
import app.player.controller.PlayerController2

/**
 * The fragment keeps the given reference; nothing is checked.
 */
fun setPlayerSource(fragment: AbstractContentViewerFragment, navigator: Navigator) {
    fragment.navigationManager = navigator
}

fun setSecondarySource(fragment: ContentDetailBaseFragment, secondarySource: Navigator) {
    fragment.navigationManager = secondarySource
}

fun setOffsetSource(fragment: ContentDetailBaseFragment, controller: PlayerController2) {
    fragment.playerController = controller
}
