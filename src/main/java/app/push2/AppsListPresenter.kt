/*
 * Loads the saved applications from the app database off the main thread, sorts them by the
 * current sortType and hands them to the view. SortedAppsMapper is both the sort-and-convert step
 * and the error handler, and it reads sortType and tokenTools back from this presenter.
 */
package app.push2

import android.content.Context
import app.contract.AppsView
import app.interactor.AppsInteractor
import app.repository.AppRepository
import app.support.TokenDecoder
import app.tasks2.DisposableUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.views.DeviceFormHost
import com.torbevio.firebasetester.models.entity.enums.SortTypeAppsEnum

class AppsListPresenter(
    context: Context,
    val appsInteractor: AppsInteractor,
    val tokenTools: TokenDecoder
) : BasePresenter(context) {

    /**
     * SortedAppsMapper reads this each time a list passes through it, not when the subscription is
     * made, so a new value applies only to lists mapped after the change.
     */
    var sortType: SortTypeAppsEnum = SortTypeAppsEnum.BY_NAME

    override fun attachView(view: DeviceFormHost) {
        loadApps()
    }

    fun loadApps() {
        val scheduler = Schedulers.io()
        // appsInteractor must be an AppRepository. The list is read on io and shown on the main
        // thread.
        val subscription = (appsInteractor as AppRepository)
            .database
            .savedApplicationsDao()
            .loadApplications()
            .subscribeOn(scheduler)
            .map(SortedAppsMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (view as? AppsView)?.showApplications(it as List<Any>) }, SortedAppsMapper(this))
        // The subscription is kept in disposables; an earlier one is dropped first.
        disposables.clear()
        // Adding after the clear() above matters: in the reverse order the clear would dispose
        // this new subscription too.
        DisposableUtils.addTo(subscription, disposables)
    }

    override fun isReady(): Boolean {
        TODO()
    }

    override fun isActive(): Boolean {
        TODO()
    }

    override fun getLayoutResId(): Int = TODO()
}
