package app.di

import android.content.Context

/** The graph's module for the application context. */
class ContextModule(val context: Context)
