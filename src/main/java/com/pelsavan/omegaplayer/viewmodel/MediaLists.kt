package com.pelsavan.omegaplayer.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** True when [name] contains the search [query], or the query is blank. */
internal fun matchesQuery(name: String, query: String): Boolean =
    query.isBlank() || name.contains(query.trim(), ignoreCase = true)

/** Folder name to the number of its items that match [query]; folders without a match are left out. */
internal fun <T> countByFolder(items: List<T>, query: String, name: (T) -> String, folder: (T) -> String): Map<String, Int> =
    items.filter { matchesQuery(name(it), query) }
        .groupingBy(folder).eachCount()
        .toList().sortedBy { it.first.lowercase() }.toMap()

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
