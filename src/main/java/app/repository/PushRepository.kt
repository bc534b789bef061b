/*
 * Stores pushes through the saved pushes DAO, either as given or built from an edit view model
 * with the next free id.
 */
package app.repository

import android.content.Context
import app.interactor.PushInteractor
import app.network.ApiServices
import app.tasks2.normalizeJson
import com.torbevio.firebasetester.models.entity.SavedPush
import com.torbevio.firebasetester.models.entity.enums.FirebaseApiVersion
import com.torbevio.firebasetester.models.viewmodel.PushEditVM
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract

class PushRepository(context: Context, private val prefs: PrefsContract, val database: FirebaseTesterDatabase, apiServices:ApiServices) : PushInteractor {

    override fun savePush(savedPush: SavedPush) {
        val normalizedJson = savedPush
            .pushJson
            .normalizeJson()
        // A null result from normalizeJson keeps the original pushJson; otherwise the passed
        // object itself is changed before the insert.
        if (normalizedJson != null) {
            savedPush.pushJson = normalizedJson
        }

        database.savedPushesDao().insert(savedPush)
    }

    override fun createPush(pushVM: PushEditVM) {
        // blockingFirst waits on the calling thread for the DAO's first value; a last id of 0 or
        // below gives 1, and 7 gives 8.
        val lastId = database.savedPushesDao().lastId.blockingFirst()
        val id = if (lastId <= 0) {
            1L
        } else {
            lastId + 1
        }
        val savedPush = SavedPush(
            id = id,
            name = pushVM.name,
            createTimestamp = pushVM.createTimestamp,
            platform = pushVM.platform,
            firebaseApiVersion = FirebaseApiVersion.NEW,
            notificationSystem = pushVM.notificationSystem,
            pushJson = pushVM.pushJson,
            isExample = false,
            editable = true,
            data = emptyMap())

        database.savedPushesDao().insert(savedPush)
    }

}
