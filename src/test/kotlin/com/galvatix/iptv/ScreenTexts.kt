package com.galvatix.iptv

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** The texts the activity's Compose content shows, in tree order, after the main looper idles. */
fun screenTexts(activity: Activity): List<String> {
    shadowOf(Looper.getMainLooper()).idle()
    val content: ViewGroup = activity.findViewById(android.R.id.content)!!
    val root = (content.getChildAt(0) as ComposeView).getChildAt(0) as RootForTest
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { walk(it) }
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return texts
}

/** A device gives the window's first focusable view (the compose view) the focus; Robolectric does not. */
fun giveWindowFocus(activity: android.app.Activity) {
    val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup
    root.getChildAt(0).requestFocusFromTouch()
}
