/*
 * Renders one folder row of a lazy list: invoke decides from the change bits whether to recompose,
 * picks the folder name at index and runs itemContent for it. itemContent draws a FolderListItem
 * with the count from filteredFolders. It maps the row's actions to playback on one of two view
 * models or to writes on MutableState holders shared with the caller.
 */
package com.pelsavan.omegaplayer.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel
import com.pelsavan.omegaplayer.viewmodel.VideoViewModel

internal class FolderListItemContent(
    private val items: List<String>,
    private val filteredFolders: Map<String, Int>,
    private val selectedTab: MutableState<String?>,
    private val viewModel: VideoViewModel,
    private val audioViewModel: AudioViewModel,
    private val lockerSettings: State<LockerSettings?>,
    private val folderToDelete: MutableState<String?>,
    private val folderToMoveToLocker: MutableState<String?>,
    private val showSetPinDialog: MutableState<Boolean>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    // Row body; invoked below through its compiled (receiver, item, composer, changed) form.
    private val itemContent: @Composable LazyItemScope.(String) -> Unit = { folderName ->
        Box(
            modifier = Modifier.animateItem(),
        ) {
            // A folder absent from filteredFolders is shown with a count of 0 rather than failing.
            val mediaCount = filteredFolders[folderName] ?: 0
            FolderListItem(
                folderName = folderName,
                mediaCount = mediaCount,
                onPlay = remember(selectedTab, viewModel, folderName, audioViewModel) {
                    {
                        // Only the exact tab value "Music" loops the folder as audio; any other
                        // value, null included, plays it through the video view model.
                        when (selectedTab.value) {
                            "Music" -> audioViewModel.playFolderInLoop(folderName)
                            else -> viewModel.playFolder(folderName)
                        }
                    }
                },
                onDelete = remember(folderName) {
                    {
                        folderToDelete.value = folderName
                    }
                },
                onLocker = remember(lockerSettings, folderName) {
                    {
                        // Without a stored PIN hash (null settings, or a null or empty hash) the
                        // set-PIN dialog is requested and the folder is not marked for the locker.
                        if (lockerSettings.value?.pinHash.isNullOrEmpty()) {
                            showSetPinDialog.value = true
                        } else {
                            folderToMoveToLocker.value = folderName
                        }
                    }
                },
            )

        }
    }

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty: Int = changed
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // When the caller left scope's bits 1-2 clear, the composer decides: 0b0100 for changed,
        // 0b0010 for unchanged.
        if (changed and 0b0110 == 0) {
            dirty = dirty or changed or (if (composer.changed(scope)) {
                0b0100
            } else {
                0b0010
            })
        }
        // Index is checked the same way in bits 4-5.
        if (changed and 0b00110000 == 0) {
            dirty = dirty or (if (composer.changed(index)) 0b0010_0000 else 0b0001_0000)
        }
        // Skipping needs the masked bits to equal 0b1001_0010, so bit 7 must already be set in
        // changed; with changed = 0 and nothing changed, dirty is 0b0001_0010 and the row
        // recomposes.
        if (!composer.shouldExecute((dirty and 0b1001_0011 != 0b1001_0010), dirty and 0b0001)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // index must be inside items, or List.get throws.
            val folderName = items[index]
            composer.startReplaceGroup(1594240924)
            sourceInformation(composer, "CN(folderName)*1175@55376L773:HomeScreen.kt#pddll0")
            @Suppress("UNCHECKED_CAST")
            val content = itemContent as (LazyItemScope, String, Composer, Int) -> Unit
            content(scope, folderName, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
