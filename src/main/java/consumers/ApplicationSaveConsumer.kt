/*
 * Subscriber of the package-name lookup. The first list it receives decides the row id. It then
 * encrypts the token JSON, writes the row through AppRepository's database, shows a confirmation
 * and closes the hosting activity. The interactor cast throws ClassCastException unless the
 * presenter holds an AppRepository.
 */
package consumers

import androidx.fragment.app.Fragment
import app.push2.AppsPresenter
import app.repository.AppRepository
import app.support.AesCipher
import app.support.PassGenerator
import app.support.TokenDecoder
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.entity.SavedApplication
import com.torbevio.firebasetester.models.viewmodel.ApplicationEditVM
import io.reactivex.rxjava3.functions.Consumer

/**
 * Saves the edited application once the lookup by package name and platform answers: the row
 * found keeps its id and is updated, otherwise a new row is inserted. The credential is stored
 * encrypted under two new random keys, the way TokenDecoder reads it back.
 */
class ApplicationSaveConsumer(
    val type: Int,
    val presenter: AppsPresenter,
    val application: ApplicationEditVM
) : Consumer<List<SavedApplication>> {

    override fun accept(saved: List<SavedApplication>) {
        // The save changes the table the lookup watches; only its first answer is used.
        presenter.disposable.dispose()
        val passGenerator = PassGenerator()
        val key1 = passGenerator.randomKey
        // key1 and key2 go into the row next to the ciphertext, so the row itself carries what
        // decryption needs.
        val key2 = passGenerator.randomKey
        val authToken = TokenDecoder(presenter.context, AesCipher()).encryptToken(key1, key2, application.tokenJson)
        // With no match the id is 0, so upsert's update finds no row (unless one has id 0) and it
        // inserts. A match with id 7 is overwritten under 7.
        val row = SavedApplication(
            saved.firstOrNull()?.id ?: 0L,
            application.name,
            application.packageName,
            application.createTimestamp,
            application.platform,
            application.notificationSystem,
            key1,
            key2,
            authToken,
            application.firebaseProjectName,
            application.huaweiPushAppId,
            application.apnsTeamId,
            application.apnsKeyId,
            true,
            false
        )
        (presenter.appsInteractor as AppRepository).database.savedApplicationsDao().upsert(row)
        // Shown only after the write returns; an exception in the write skips this message and the
        // finish.
        presenter.showConfirmation(presenter.getFormattedString(R.string.application_saved, application.name))
        (presenter.view as? Fragment)?.activity?.finish()
    }
}
