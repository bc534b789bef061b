/*
 * Builds and stores a sample saved application for the current device's push token, and reads
 * saved applications back from the database as a Flowable. saveCurrentDeviceApp maps the
 * notification system of an update event to a fixed negative id, a display name from string
 * resources and a file name resolved to a path. It then inserts the resulting SavedApplication
 * through the DAO. The negative ids are shared with DeviceRepository, which looks devices up by
 * the same three values.
 */
package app.repository

import android.content.Context
import app.interactor.AppsInteractor
import app.support.PassGenerator
import app.support.TokenDecoder
import app.tasks2.resolveFilePath
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.entity.enums.NotificationSystemEnum
import com.torbevio.firebasetester.models.entity.enums.PlatformEnum
import com.torbevio.firebasetester.models.events.CurrentDeviceTokenUpdateEvent
import com.torbevio.firebasetester.storage.FirebaseTesterDatabase
import com.torbevio.firebasetester.storage.preferences.PrefsContract
import io.reactivex.rxjava3.core.Flowable

class AppRepository(private val context: Context,
                    private val prefs: PrefsContract,
                    val database: FirebaseTesterDatabase,
                    private val passGenerator: PassGenerator,
                    private val tokenTools: TokenDecoder) : AppsInteractor {

    /**
     * Passes the package name and platform straight to the DAO query and returns its Flowable
     * without further filtering.
     */
    override fun loadAppsByPackage(packageName: String, platform: PlatformEnum): Flowable<MutableList<SavedApplication>> {
        return database
            .savedApplicationsDao()
            .getAppsByPlatformAndPackageName(packageName, platform)
    }

    override fun saveCurrentDeviceApp(updateEvent: CurrentDeviceTokenUpdateEvent) {
        val currentToken = updateEvent.token
        // An empty token saves nothing, so the event is ignored rather than stored with a blank
        // token.
        if (currentToken.isNotEmpty()) {
            val appId:Long
            val appName: String
            val packageName = "com.example.firebasetester"
            val created = System.currentTimeMillis()
            val platform = updateEvent.platform
            val notificationSystem = updateEvent.notificationSystem

            // The access token and the secret are each read separately from
            // passGenerator.randomKey.
            val accessToken = passGenerator.randomKey
            val accessSecretToken = passGenerator.randomKey

            val jsonFileName:String
            val projectName:String
            val projectId:String
            val projectKey:String
            val projectNumber:String


            // Each branch assigns every val declared above, so an enum constant with no branch
            // here would leave them unassigned and stop compilation.
            when(notificationSystem) {
                NotificationSystemEnum.APNS -> {
                    // DeviceRepository.loadAllDevices queries -10, -9 and -8, so these ids must stay
                    // in step with it.
                    appId = -10
                    appName = context.getString(R.string.sampleSafariApp)
                    jsonFileName = "file.bin"
                    projectName = "YOUR_PROJECT_NAME"
                    projectId = ""
                    projectKey = ""
                    projectNumber = ""
                }
                NotificationSystemEnum.FIREBASE -> {
                    appId = -9
                    appName = context.getString(R.string.sampleFirebaseApp)
                    jsonFileName = "file3.bin"
                    projectName = ""
                    projectId = "YOUR_PROJECT_ID"
                    projectKey = ""
                    projectNumber = ""
                }
                NotificationSystemEnum.HUAWEI_PUSH -> {
                    appId = -8
                    appName = context.getString(R.string.sampleHuaweiApp)
                    jsonFileName = "file4.bin"
                    projectName = ""
                    projectId = ""
                    projectKey = "YOUR_PROJECT_KEY"
                    projectNumber = "YOUR_PROJECT_NUMBER"
                }
            }

            // Only the chosen file name varies here; the stored path is whatever resolveFilePath
            // returns for it in this context.
            val authDataPath = context.resolveFilePath(jsonFileName)

            val savedApp = SavedApplication(
                appId,
                appName,
                packageName,
                created,
                platform,
                notificationSystem,
                accessToken,
                accessSecretToken,
                authDataPath,
                projectName,
                projectId,
                projectKey,
                projectNumber,
                false
            )

            // The row is written with the fixed id of its notification system, so for example a
            // FIREBASE token is always stored under id -9.
            database.savedApplicationsDao().insert(savedApp)
        }
    }
}
