/*
 * Picks one of three locker views from two view model flows and builds each with remembered
 * Compose state. With no PIN hash stored the setup form shows; with one stored but the vault
 * locked, the PIN or fingerprint form shows; otherwise the vault lists its folders, or the files
 * of the expanded folder, and a dialog offers to play or restore the tapped file. Setup and
 * unlocking only call the view model, and the next view appears when its settings or unlock flows
 * change, since this code only reads them. Restores run through action objects that share the
 * isProcessing flag, which shows a progress bar while it is set.
 */
package com.pelsavan.omegaplayer.ui.feature.locker

import android.app.Activity
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.pelsavan.omegaplayer.data.LockedVideo
import com.pelsavan.omegaplayer.viewmodel.LockerViewModel

/**
 * The Locker tab: first the vault's setup, then the PIN or fingerprint, then the locked files by
 * folder. [onVideoClick] gets a locked file's path; [onRefresh] reloads what a restore changed.
 */
@Composable
fun LockerScreen(viewModel: LockerViewModel, onVideoClick: (String) -> Unit, onRefresh: () -> Unit) {
    // Null settings count as no PIN, so the setup form also shows before the settings have loaded.
    val settings by viewModel.lockerSettings.collectAsState()
    val isUnlocked by viewModel.isUnlocked.collectAsState()
    // Order matters: the PIN check comes first, so a vault with no PIN never reaches the unlock
    // form.
    when {
        settings?.pinHash.isNullOrEmpty() -> InitializeVault(viewModel)
        !isUnlocked -> PinEntry(viewModel)
        else -> VaultContent(viewModel, onVideoClick, onRefresh)
    }
}

/**
 * The three fields live in remembered state and go to initializeVault together; a false result
 * keeps the form open and shows a toast.
 */
@Composable
private fun InitializeVault(viewModel: LockerViewModel) {
    val context = LocalContext.current
    var pin by remember { mutableStateOf("") }
    var question by remember { mutableStateOf("") }
    var answer by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        // NumberPassword brings up a digit keyboard and the transformation masks the entry, but
        // neither limits what can be typed, so checking the PIN is left to initializeVault.
        OutlinedTextField(
            value = pin,
            onValueChange = { pin = it },
            label = pinLabel,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = question,
            onValueChange = { question = it },
            label = securityQuestionLabel,
            placeholder = securityQuestionPlaceholder,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(value = answer, onValueChange = { answer = it }, label = answerLabel, modifier = Modifier.fillMaxWidth())
        Button(
            onClick = {
                if (!viewModel.initializeVault(pin, question, answer)) {
                    Toast.makeText(context, "Enter a 4-digit PIN, a question and its answer", Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            content = initializeVaultLabel
        )
    }
}

@Composable
private fun PinEntry(viewModel: LockerViewModel) {
    // The fingerprint button needs an Activity to host the prompt; where the context is not one,
    // only the PIN route is offered.
    val activity = LocalContext.current as? Activity
    var pin by remember { mutableStateOf("") }
    var wrongPin by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Typing clears the error flag, so "Wrong PIN" shows only until the entry changes.
        OutlinedTextField(
            value = pin,
            onValueChange = { pin = it; wrongPin = false },
            label = pinLabel,
            isError = wrongPin,
            supportingText = if (wrongPin) ({ Text("Wrong PIN") }) else null,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            modifier = Modifier.fillMaxWidth()
        )
        // A true result from verifyPin clears the error flag; the form leaves the screen only once
        // isUnlocked turns true.
        Button(onClick = { wrongPin = !viewModel.verifyPin(pin) }, modifier = Modifier.fillMaxWidth()) {
            Text("Unlock")
        }
        // The platform BiometricPrompt and Activity.mainExecutor exist from API 28, hence the
        // version check.
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IconButton(onClick = { authenticate(activity, viewModel::unlockWithBiometric) }, content = fingerprintIcon)
        }
    }
}

/** Asks the device's biometric check and calls [onSuccess] once it passes. */
private fun authenticate(activity: Activity, onSuccess: () -> Unit) {
    // The main executor delivers the callbacks, so onSuccess runs on the UI thread.
    val executor = activity.mainExecutor
    // Cancel only closes the prompt; its listener does nothing.
    BiometricPrompt.Builder(activity)
        .setTitle("Unlock Locker")
        .setNegativeButton("Cancel", executor) { _, _ -> }
        .build()
        .authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            // Only success is handled; failed attempts and errors leave the vault locked without
            // any message.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) = onSuccess()
        })
}

@Composable
private fun VaultContent(viewModel: LockerViewModel, onVideoClick: (String) -> Unit, onRefresh: () -> Unit) {
    // The dao goes into each restore action, which uses it on the locked entries it restores.
    val dao = viewModel.dao
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val groupedVideos by viewModel.groupedVideos.collectAsState()
    val expandedFolder by viewModel.expandedFolder.collectAsState()
    // Kept as a MutableState object rather than a delegated var so the same holder can be handed
    // to the restore actions.
    val isProcessing = remember { mutableStateOf(false) }
    var selectedVideo by remember { mutableStateOf<LockedVideo?>(null) }
    // A tap only selects the file; playing or restoring waits for the dialog below.
    val onLockedVideoClick: (LockedVideo) -> Unit = { selectedVideo = it }

    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Copied to a local so the null checks below smart-cast it.
            val folder = expandedFolder
            if (folder != null) IconButton(onClick = { viewModel.setExpandedFolder(null) }, content = backIcon)
            Text(folder ?: "Locker", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(8.dp))
            Spacer(Modifier.weight(1f))
            if (folder != null) {
                // Shown only inside a folder; the action gets the grouped map and the folder name
                // to restore that folder's files.
                IconButton(
                    onClick = RestoreFolderAction(scope, groupedVideos, folder, context, onRefresh, isProcessing, dao),
                    content = unlockFolderIcon
                )
            }
            IconButton(onClick = onRefresh, content = refreshIcon)
        }
        if (isProcessing.value) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // Null both when no folder is expanded and when the expanded folder is no longer a key, as
        // after its last file is restored; either way the folder grid shows.
        val folderVideos = expandedFolder?.let { groupedVideos[it] }
        // The empty message wins over any expanded folder.
        if (groupedVideos.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("The locker is empty", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else if (folderVideos == null) {
            val folders = groupedVideos.keys.toList()
            val folderContent = LockedFolderItemContent(folders, groupedVideos, viewModel, scope, context, dao, onRefresh, isProcessing)
            LazyVerticalGrid(columns = GridCells.Adaptive(160.dp)) {
                // Folder names are the map's keys, so they are unique as grid keys.
                items(
                    count = folders.size,
                    key = FolderItemKeyAt({ it }, folders),
                    span = FolderItemSpanAt({ _, _ -> GridItemSpan(1) }, folders),
                    contentType = FolderItemContentTypeAt(NullItemType, folders)
                ) { index -> folderContent(this, index) }
            }
        } else {
            val videoContent = LockedVideoItemContent(folderVideos, onLockedVideoClick, scope, context, dao, onRefresh, isProcessing)
            LazyVerticalGrid(columns = GridCells.Adaptive(160.dp)) {
                // Video items key on their id, so each id must be unique within the folder.
                items(
                    count = folderVideos.size,
                    key = VideoItemKeyAt({ it.id }, folderVideos),
                    span = VideoItemSpanAt({ _, _ -> GridItemSpan(1) }, folderVideos),
                    contentType = VideoItemContentTypeAt(NullItemType, folderVideos)
                ) { index -> videoContent(this, index) }
            }
        }
    }

    // Both buttons clear selectedVideo before acting, so the dialog closes whether the file is
    // played or restored.
    selectedVideo?.let { video ->
        AlertDialog(
            onDismissRequest = { selectedVideo = null },
            title = { Text(video.name) },
            confirmButton = {
                TextButton(onClick = { selectedVideo = null; LockedVideoClickAction(onVideoClick, video)() }) { Text("Play") }
            },
            dismissButton = {
                IconButton(
                    onClick = { selectedVideo = null; RestoreVideoAction(scope, context, video, dao, onRefresh, isProcessing)() },
                    content = unlockIcon
                )
            }
        )
    }
}
