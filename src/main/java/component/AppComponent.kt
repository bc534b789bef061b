package component

import app.repository.SendingHistoryRepository
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import javax.inject.Provider

/**
 * The app's dependency graph, held by FirebaseTesterApp; services and screens pull their
 * dependencies from these providers.
 */
interface AppComponent {
    val prefsProvider: Provider<PrefsContract>
    val sendingHistoryInteractorProvider: Provider<SendingHistoryRepository>
}
