/*
 * Sends a text message to a chat through the Telegram Bot API as a form POST.
 */
package app.network

import com.torbevio.firebasetester.models.api.responses.TelegramApiResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/** The messenger a push template is shared to (PushesPresenter.sendPush). */
interface TelegramApi {
    /**
     * The leading slash resolves the path from the host root, and encoded = true inserts the bot
     * token without percent-encoding.
     */
    @FormUrlEncoded
    @POST("/bot{token}/sendMessage")
    fun sendMessage(
        @Path("token", encoded = true) botToken: String,
        @Field("chat_id") chatId: String,
        @Field("text") text: String
    ): Single<TelegramApiResponse>
}
