/*
 * Streams the saved push templates from the DAO, maps them through ListMapper and sorts them on
 * the io scheduler, then delivers each list on the main thread; errors go to handleError. A change
 * of sortType shows only once observePushes runs again.
 */
package app.push2

import android.content.Context
import app.forwarding.ForwardingHandler
import app.interactor.PushInteractor
import app.tasks2.DisposableUtils
import app.views.DeviceFormHost
import com.torbevio.firebasetester.models.entity.enums.SortTypePushesEnum
import com.torbevio.firebasetester.models.viewmodel.PushVM
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

/**
 * The pushes tab's presenter: the saved push templates as view models, in [sortType] order,
 * handed to the view (ForwardingHandler kind 15) on attach and again on every change of the table.
 */
class PushListPresenter(
    context: Context,
    val pushesInteractor: PushInteractor
) : BasePresenter(context) {

    var sortType: SortTypePushesEnum = SortTypePushesEnum.BY_NAME

    var disposable: Disposable = EmptyDisposable.INSTANCE

    override fun attachView(view: DeviceFormHost) {
        observePushes()
    }

    /**
     * Replaces the running subscription, so calling it again only re-sorts.
     */
    fun observePushes() {
        // Disposing first stops the old stream, so lists in the old order stop arriving.
        disposable.dispose()
        // SortComparator kind 4 orders PushVMs by title, kind 5 by creation time.
        val comparator: Comparator<Any> = when (sortType) {
            SortTypePushesEnum.BY_NAME -> SortComparator(4)
            SortTypePushesEnum.BY_DATE_ASC -> SortComparator(5)
            // reversed() flips kind 5's order, so BY_DATE_DESC is BY_DATE_ASC read backwards.
            SortTypePushesEnum.BY_DATE_DESC -> SortComparator(5).reversed()
        }
        // Throws ClassCastException unless the PushInteractor passed in is a PushRepository.
        disposable = (pushesInteractor as app.repository.PushRepository)
            .database
            .savedPushesDao()
            .loadPushes()
            .map(ListMapper.pushesMapper)
            .map { pushes -> (pushes as List<PushVM>).sortedWith(comparator) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ForwardingHandler(this, 15).accept(it) }, { handleError(it) })
        DisposableUtils.addTo(disposable, disposables)
    }

    override fun isReady(): Boolean = TODO()

    override fun isActive(): Boolean = TODO()

    override fun getLayoutResId(): Int = TODO()
}
