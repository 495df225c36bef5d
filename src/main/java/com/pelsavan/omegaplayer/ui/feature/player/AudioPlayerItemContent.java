/*
 * Renders one row of the track queue inside a lazy list. For a given index it takes the track from
 * items, checks it against currentAudio by id, and builds a clickable, transparent list item from
 * headline, supporting and leading slot lambdas. The click handler holds viewModel, the track and
 * showQueueSheet, and is kept across recompositions until viewModel or the track instance changes.
 * The boxed invoke unwraps its Integer arguments and delegates to the int overload, which may skip
 * its whole body when the caller reports scope and index as unchanged.
 */
package com.pelsavan.omegaplayer.ui.feature.player;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ListItemColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.pelsavan.omegaplayer.data.AudioModel;
import com.pelsavan.omegaplayer.viewmodel.AudioViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Queue row for one track; the track that is currently loaded is highlighted. */
public final class AudioPlayerItemContent
        implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Backing list for the rows; any index passed to invoke must lie within it, or List.get
     * throws.
     */
    private final List<AudioModel> items;
    private final AudioViewModel viewModel;
    /**
     * Read during each row's composition, so a change to this state recomposes the rows and moves
     * the highlight.
     */
    private final MutableState<AudioModel> currentAudio;
    /**
     * Passed on to the click handler only; this class never reads or writes it.
     */
    private final MutableState<Boolean> showQueueSheet;

    public AudioPlayerItemContent(List<AudioModel> items, AudioViewModel viewModel,
            MutableState<AudioModel> currentAudio, MutableState<Boolean> showQueueSheet) {
        this.items = items;
        this.viewModel = viewModel;
        this.currentAudio = currentAudio;
        this.showQueueSheet = showQueueSheet;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        // A null boxed index or changed value throws NullPointerException when it is unboxed here.
        invoke(scope, index.intValue(), composer, changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma");
        // Dirty bits: record which of scope and index changed since the last composition
        int dirty;
        // When the bits in mask 6 are clear, the caller gave no status for scope, so it is checked
        // here: 4 marks it changed, 2 unchanged.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Same scheme for index in mask 0x30: 32 marks it changed, 16 unchanged.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        boolean isCurrent = false;
        // Example: scope unchanged (2), index unchanged (16), caller bit 128 set and bit 1 clear
        // give dirty & 0x93 == 146, so the body may be skipped in favour of skipToGroupEnd.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            AudioModel audio = items.get(index);
            composer.startReplaceGroup(1530383108);
            ComposerKt.sourceInformation(composer,
                    "CN(audio)*781@34376L151,785@34583L42,764@33235L368,771@33653L42,772@33742L574,763@33179L1472:AudioPlayerScreen.kt#11thz2");
            AudioModel current = currentAudio.getValue();
            // A null current track highlights no row; matching is by id, so a distinct object with
            // the same id still counts as current.
            if (current != null && current.getId() == audio.getId()) {
                isCurrent = true;
            }
            ComposerKt.sourceInformationMarkerStart(composer, -2028803663, "CC(remember):AudioPlayerScreen.kt#9igjgp");
            boolean invalid = composer.changedInstance(viewModel) | composer.changedInstance(audio);
            Object remembered = composer.rememberedValue();
            // Rebuilt only on first composition or when the viewModel or track instance differs;
            // otherwise the stored handler is reused.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new AudioPlayerItemClick(viewModel, audio, showQueueSheet);
                composer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            ComposerKt.sourceInformationMarkerEnd(composer);
            // Every argument except onClick stays at clickable's defaults.
            Modifier clickableModifier = AudioPlayerItemCompose.clickable(Modifier.Companion, onClick);
            // Transparent container so the row shows what lies behind it; every other colour stays
            // at its default.
            ListItemColors colors = AudioPlayerItemCompose.transparentListItemColors(composer, 0);
            AudioPlayerItemCompose.queueListItem((Function2) ComposableLambdaKt.rememberComposableLambda(-1894016808, true,
                    new AudioPlayerItemHeadline(audio, isCurrent), composer, 54), clickableModifier,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1999838299, true,
                    new AudioPlayerItemSupporting(audio), composer, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1866134236, true,
                    new AudioPlayerItemLeading(audio), composer, 54), colors, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Skipped path: the row composed earlier is kept unchanged.
        composer.skipToGroupEnd();
    }
}
