package com.pelsavan.omegaplayer.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A media list grouped by folder, with its open folder and its search. */
internal class FolderedMedia<T>(scope: CoroutineScope, private val name: (T) -> String, private val folder: (T) -> String) {
    val items = MutableStateFlow<List<T>>(emptyList())
    val selectedFolder = MutableStateFlow<String?>(null)
    val searchQuery = MutableStateFlow("")

    /** Folder name to the number of its items that match the search; folders without a match are left out. */
    val filteredFolders: StateFlow<Map<String, Int>> = combine(items, searchQuery) { list, query ->
        list.filter { matches(it, query) }.groupingBy(folder).eachCount().toList().sortedBy { it.first.lowercase() }.toMap()
    }.stateIn(scope, SharingStarted.Eagerly, emptyMap())

    /** The open folder's items that match the search. */
    val folderItems: StateFlow<List<T>> = combine(items, selectedFolder, searchQuery) { list, open, query ->
        list.filter { folder(it) == open && matches(it, query) }
    }.stateIn(scope, SharingStarted.Eagerly, emptyList())

    fun inFolder(folderName: String): List<T> = items.value.filter { folder(it) == folderName }

    /** True when the item's name contains the search, or the search is blank. */
    private fun matches(item: T, query: String) = query.isBlank() || name(item).contains(query.trim(), ignoreCase = true)
}

/** Runs [onExpire] once the set number of minutes has passed, unless cancelled first. */
internal class SleepTimer(private val scope: CoroutineScope, private val onExpire: () -> Unit) {
    private var job: Job? = null
    private val _minutes = MutableStateFlow<Int?>(null)
    val minutes: StateFlow<Int?> = _minutes.asStateFlow()

    fun set(minutes: Int) {
        job?.cancel()
        _minutes.value = minutes
        job = scope.launch {
            delay(minutes * 60_000L)
            _minutes.value = null
            onExpire()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
        _minutes.value = null
    }
}
