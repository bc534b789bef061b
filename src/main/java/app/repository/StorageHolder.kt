package app.repository

import android.content.Context
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract

/**
 * Only prefs and database are kept as properties. The context is a constructor parameter only.
 */
class StorageHolder(context: Context, private val prefs: PrefsContract, val database: FirebaseTesterDatabase)
