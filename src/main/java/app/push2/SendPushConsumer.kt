/*
 * Reports the outcome of a sent push on the main thread. Mode 0 takes a success value, and any
 * other mode takes a Throwable. Both paths hide loading, and when the response body normalizes to
 * JSON they record it through PushPresenter.saveSendingHistory and show it in the SendingFragment.
 */
package app.push2

import io.reactivex.rxjava3.functions.Consumer
import app.tasks2.normalizeJson
import app.ui2.SendingFragment
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.api.responses.SendPushResponse
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import okio.Buffer
import okio.GzipSource
import retrofit2.HttpException

class SendPushConsumer(
    val presenter: PushPresenter,
    val appVm: ApplicationVM,
    val pushVm: PushVM?,
    val deviceVm: DeviceVM,
    val payload: String,
    val mode: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val response = value as SendPushResponse?
                presenter.hideLoading()
                // A null response counts as success; a non-null one succeeds only when isSent is
                // true, and otherwise its errorMessage is shown as info.
                if (response != null) {
                    if (response.isSent) {
                        presenter.showConfirmationById(R.string.success_message)
                    } else {
                        presenter.showInfo(presenter.context.getString(R.string.error_push_message, response.errorMessage))
                    }
                } else {
                    presenter.showConfirmationById(R.string.success_message)
                }

                val rawJson = Gson().toJson(response)
                // History and the on-screen response are written only when normalizeJson returns
                // non-null.
                rawJson.normalizeJson()?.let { normalizedJson ->
                    PushPresenter.saveSendingHistory(presenter, appVm, pushVm, deviceVm, payload, normalizedJson, response!!)
                    (presenter.view as SendingFragment?)?.showResponse(normalizedJson)
                }
            }
            else -> {
                val throwable = value as Throwable
                presenter.hideLoading()
                (throwable as? HttpException)?.let { httpException ->
                    httpException.response()?.let { response ->
                        // Read the error body straight from the response buffer, unzipping it when needed
                        response.errorBody()?.source()?.buffer?.let { source ->
                            val normalizedJson = if ("gzip".equals(response.raw().headers["Content-Encoding"], ignoreCase = true)) {
                                GzipSource(source).use { gunzipSource ->
                                    val buffer = Buffer()
                                    buffer.writeAll(gunzipSource)
                                    buffer.readString(StandardCharsets.UTF_8).normalizeJson()
                                }
                            } else {
                                source.readString(StandardCharsets.UTF_8).normalizeJson()
                            }

                            // An error body that does not normalize is neither saved nor shown.
                            normalizedJson?.let { json ->
                                PushPresenter.saveSendingHistory(presenter, appVm, pushVm, deviceVm, payload, json, response)
                                (presenter.view as SendingFragment?)?.showResponse(json)
                            }
                        }
                    }
                }
                // handleError runs for every failure after any history write, including throwables
                // that are not HTTP errors or that have no body.
                presenter.handleError(throwable)
            }
        }
    }
}
