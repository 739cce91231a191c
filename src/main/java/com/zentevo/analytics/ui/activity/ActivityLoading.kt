package com.zentevo.analytics.ui.activity

import androidx.lifecycle.viewModelScope
import app.analytics.loaders.AppViewModel
import app.analytics.loaders.LoadAnalysisLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the stored activity.json into the view model once (LoadAnalysisLambda kind 0): a view
 * recreated later observes the value already posted instead of reading the file again.
 */
@Suppress("UNCHECKED_CAST")
fun AppViewModel.loadAnalysis() {
    // A second call, even while loading, returns here without reading again.
    if (started) return
    started = true
    // Busy is set before the launch, so the view shows it at once.
    isBusy.value = true
    viewModelScope.launch(
        Dispatchers.IO,
        block = LoadAnalysisLambda(this, null, 0) as suspend CoroutineScope.() -> Unit
    )
}
