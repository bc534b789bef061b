package app.presentation

import android.content.Context
import androidx.lifecycle.ViewModelProvider

/** The view-model factory the graph hands to every screen (built from the application context). */
class AppViewModelFactory(val context: Context) : ViewModelProvider.NewInstanceFactory()
