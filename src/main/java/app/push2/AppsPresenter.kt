/*
 * Deletes a saved application in the background and reports the outcome through BasePresenter's
 * message helpers. The delete itself runs in DeleteCallable with type 0, which casts this
 * presenter back to reach its repository.
 */
package app.push2

import android.content.Context
import app.interactor.AppsInteractor
import app.views.DeviceFormHost
import androidx.fragment.app.Fragment
import com.torbevio.firebasetester.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class AppsPresenter(
    context: Context,
    val appsInteractor: AppsInteractor
) : BasePresenter(context) {

    /**
     * Never null: it starts as EmptyDisposable.INSTANCE.
     */
    var disposable: Disposable = EmptyDisposable.INSTANCE

    override fun attachView(view: DeviceFormHost) {
    }

    /**
     * Deletes the application off the main thread, then tells its name and closes the editor.
     */
    fun removeApplication(id: Long, name: String) {
        // Type 0 makes DeleteCallable cast appsInteractor to AppRepository and delete the row
        // whose key is id. The subscription is kept in disposables, so clearing them drops the
        // pending callbacks.
        disposables.add(Completable.fromCallable(DeleteCallable(this, id, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showConfirmation(getFormattedString(R.string.application_deleted, name))
                (view as? Fragment)?.activity?.finish()
            }, { handleError(it) }))
    }

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    override fun getLayoutResId(): Int = TODO()
}
