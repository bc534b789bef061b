package app.push2

import T4.b_2
import app.tasks2.StringExt
import app.ui2.SendingFragment
import com.torbevio.firebasetester.R
import com.torbevio.firebasetester.models.api.responses.SendPushResponse
import com.torbevio.firebasetester.models.viewmodel.ApplicationVM
import com.torbevio.firebasetester.models.viewmodel.DeviceVM
import com.torbevio.firebasetester.models.viewmodel.PushVM
import com.google.gson.Gson
import java.nio.charset.StandardCharsets
import retrofit2.HttpException

/**
 * One class serves both outcomes of a send: mode 0 handles a success value, and any other mode
 * handles a failure throwable.
 */
class SendPushConsumer(
    val presenter: PushPresenter,
    val appVm: ApplicationVM,
    val pushVm: PushVM?,
    val deviceVm: DeviceVM,
    val payload: String,
    val mode: Int
) : b_2 {

    override fun accept(value: Any?) {
        when (mode) {
            0 -> {
                val response = value as SendPushResponse?
                presenter.hideLoading()
                // A null response is reported as success, the same as a sent one. Only a response
                // with isSent false shows the error text.
                if (response != null) {
                    if (response.isSent) {
                        presenter.showConfirmation(R.string.success_message)
                    } else {
                        presenter.showInfo(presenter.context.getString(R.string.error_push_message, response.errorMessage))
                    }
                } else {
                    presenter.showConfirmation(R.string.success_message)
                }

                val rawJson = Gson().toJson(response)
                // History is saved and the response shown only when normalizeJson returns
                // non-null.
                StringExt.normalizeJson(rawJson)?.let { normalizedJson ->
                    PushPresenter.saveSendingHistory(presenter, appVm, pushVm, deviceVm, payload, normalizedJson, response!!)
                    (presenter.deviceFormHost as SendingFragment?)?.showResponse(normalizedJson)
                }
            }
            else -> {
                val throwable = value as Throwable
                presenter.hideLoading()
                (throwable as? HttpException)?.let { httpException ->
                    httpException.a?.let { response ->
                        // Read the error body straight from the response buffer, unzipping it when needed
                        response.c?.k()?.e()?.let { source ->
                            val normalizedJson = if ("gzip".equals(response.a.f.b("Content-Encoding"), ignoreCase = true)) {
                                M5.m_2(source).use { gunzipSource ->
                                    val buffer = M5.g_2()
                                    buffer.Q(gunzipSource)
                                    StringExt.normalizeJson(buffer.w0(StandardCharsets.UTF_8))
                                }
                            } else {
                                StringExt.normalizeJson(source.w0(StandardCharsets.UTF_8))
                            }

                            normalizedJson?.let { json ->
                                PushPresenter.saveSendingHistory(presenter, appVm, pushVm, deviceVm, payload, json, response)
                                (presenter.deviceFormHost as SendingFragment?)?.showResponse(json)
                            }
                        }
                    }
                }
                // This runs for every failure, after any HTTP error body has been recorded, and
                // also for throwables that are not HTTP errors.
                presenter.handleError(throwable)
            }
        }
    }
}
