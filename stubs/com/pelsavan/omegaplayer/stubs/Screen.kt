// Host-side helper for the launcher and the tests: reads the Compose semantics of every window the
// app shows (dialogs and sheets are windows of their own), clicks and types into nodes, and runs
// the main looper with the app's background work until a condition holds.
package com.pelsavan.omegaplayer.stubs

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

object Screen {
    /** Every window's root view, oldest first. */
    fun roots(): List<View> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
    }

    fun nodes(): List<SemanticsNode> = roots().flatMap(::composeOwners).flatMap { walk(it.semanticsOwner.rootSemanticsNode) }

    /** The text and content descriptions on screen, in order. */
    fun texts(): List<String> = nodes().flatMap(::labels).distinct()

    fun has(label: String) = nodes().any { node -> labels(node).any { it == label } }

    /** Clicks the clickable node whose text or description is [label] (the last one when several are), once it shows. */
    fun click(label: String) {
        val node = find(label) { it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Types [value] into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val node = find(label) { it.config.getOrNull(SemanticsActions.SetText) != null }
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** The last node labelled [label] that [accepts], once the app shows one. */
    private fun find(label: String, accepts: (SemanticsNode) -> Boolean): SemanticsNode {
        var found: SemanticsNode? = null
        waitUntil { found = nodes().lastOrNull { node -> accepts(node) && labels(node).any { it == label } }; found != null }
        return found!!
    }

    /** Runs the main looper for a few frames, measuring and laying out the Compose views as a frame does. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(5) {
            // Runs what falls due in the next frame's time, a bounded number of tasks: an endless
            // animation (a progress indicator) asks for a new frame from within each frame.
            val end = SystemClock.uptimeMillis() + FRAME_MS
            var tasks = 0
            while (tasks++ < MAX_TASKS_PER_FRAME && !looper.isIdle && looper.nextScheduledTaskTime.toMillis() <= end) {
                looper.runOneTask()
            }
            val now = SystemClock.uptimeMillis()
            if (now < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - now))
            roots().flatMap(::composeOwners).forEach { it.measureAndLayoutForTest() }
        }
    }

    private const val FRAME_MS = 20L
    private const val MAX_TASKS_PER_FRAME = 200

    /** Runs the app until [condition] holds, letting its background threads work in between. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            settle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out; the screen shows ${texts()}" }
            Thread.sleep(20)
        }
    }

    /** Runs the app until the text on screen has stopped changing. */
    fun waitUntilStable(timeoutMs: Long = 10_000) {
        var last = texts()
        var stableSince = System.currentTimeMillis()
        val end = stableSince + timeoutMs
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 500) {
            Thread.sleep(20)
            settle()
            val now = texts()
            if (now != last) {
                last = now
                stableSince = System.currentTimeMillis()
            }
        }
    }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::walk)

    private fun composeOwners(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeOwners(view.getChildAt(it)) }
        else -> emptyList()
    }
}
