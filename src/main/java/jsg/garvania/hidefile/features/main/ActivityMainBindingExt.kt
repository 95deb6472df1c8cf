package jsg.garvania.hidefile.features.main

import android.view.View
import android.widget.ProgressBar
import app.binding.ActivityMainBinding

// MainActivity names the loading views by their layout ids (bgLoading, pbLoading).
val ActivityMainBinding.bgLoading: View get() = loadingBackground

val ActivityMainBinding.pbLoading: ProgressBar get() = progressBar
