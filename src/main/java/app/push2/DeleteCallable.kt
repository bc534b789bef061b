/*
 * Deletes one saved row by key from the table that matches the owning presenter; type picks both
 * the table and the cast that reaches its repository.
 */
package app.push2

import app.repository.AppRepository
import app.repository.DeviceRepository
import app.repository.PushRepository
import java.util.concurrent.Callable

class DeleteCallable(
    val owner: BasePresenter,
    val index: Long,
    val type: Int
) : Callable<Unit> {

    override fun call() {
        // Type 0 needs an AppsPresenter owner, 1 a DeviceEditPresenter and any other value a
        // PushesPresenter; otherwise the cast throws ClassCastException.
        when (type) {
            0 -> {
                ((owner as AppsPresenter).appsInteractor as AppRepository)
                    .database
                    .savedApplicationsDao()
                    .delete(index)
            }
            1 -> {
                ((owner as DeviceEditPresenter).devicesInteractor as DeviceRepository)
                    .database
                    .savedDevicesDao()
                    .delete(index)
            }
            else -> {
                ((owner as PushesPresenter).pushesInteractor as PushRepository)
                    .database
                    .savedPushesDao()
                    .delete(index)
            }
        }
    }

}
