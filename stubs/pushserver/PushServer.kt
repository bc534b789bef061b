// Stand-in for the push services the app sends to: Google's OAuth token endpoint (token_uri of a
// service account), FCM HTTP v1 and legacy sends, Huawei Push Kit OAuth and send, APNs with token
// auth, and the Telegram Bot API sendMessage. One JDK HTTP server on 127.0.0.1 answers them all,
// with fresh test keys; point the app at it with ApiServices.baseUrlOverride (or -Dpush.baseUrl).
package pushserver

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.UUID
import kotlin.random.Random

class PushServer(val apnsTopic: String = "com.example.pushtarget") {
    val projectId = "local-project"
    val clientEmail = "tester@local-project.iam.gserviceaccount.com"
    val privateKeyId = "local-key-1"
    val fcmServerKey = "local-server-key"
    val huaweiAppId = "C1234567"
    val huaweiSecret = "local-app-secret"
    val apnsTeamId = "ABCDE12345"
    val apnsKeyId = "KEY1234567"
    val botToken = "123456:local-bot-token"

    private val rsa: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val ec: KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
    private val mapper = ObjectMapper()
    private val googleTokens = mutableSetOf<String>()
    private val huaweiTokens = mutableSetOf<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Each messenger message received: chat id and text. */
    val messages = mutableListOf<Pair<String, String>>()

    /** Each messenger document received: chat id, file name and content. */
    val documents = mutableListOf<Triple<String, String, ByteArray>>()

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"
    val tokenUri get() = baseUrl + "token"

    val serviceAccountJson get() = mapper.writeValueAsString(mapOf(
        "type" to "service_account", "project_id" to projectId, "private_key_id" to privateKeyId,
        "private_key" to pem(rsa.private.encoded), "client_email" to clientEmail, "token_uri" to tokenUri
    ))
    val apnsP8 get() = pem(ec.private.encoded)

    fun start(): PushServer {
        server.createContext("/") { exchange ->
            val answer = try { route(exchange) } catch (e: Exception) { Answer(400, """{"error":"${e.javaClass.simpleName}"}""") }
            answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
            val bytes = answer.body.toByteArray()
            if (bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(answer.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    class Answer(val status: Int, val body: String, val headers: Map<String, String> = emptyMap())

    private fun route(x: HttpExchange): Answer {
        val path = x.requestURI.rawPath.split('/').drop(1)
        val bytes = x.requestBody.readBytes()
        val body = bytes.decodeToString()
        val auth = x.requestHeaders.getFirst("Authorization") ?: ""
        if (x.requestMethod != "POST") return Answer(405, """{"error":"method not allowed"}""")
        return when {
            x.requestURI.rawPath == "/token" -> googleToken(form(body))
            path.size == 4 && path[0] == "v1" && path[1] == "projects" && path[3] == "messages:send" -> fcmV1(path[2], auth, body)
            path == listOf("fcm", "send") -> fcmLegacy(auth, body)
            path == listOf("oauth2", "v3", "token") -> huaweiToken(form(body))
            path.size == 3 && path[0] == "v1" && path[2] == "messages:send" -> huaweiSend(path[1], auth, body)
            path.size == 3 && path[0] == "3" && path[1] == "device" -> apns(path[2], auth, x.requestHeaders.getFirst("apns-topic"), body)
            path.size == 2 && path[0].startsWith("bot") && path[1] == "sendMessage" ->
                messenger(path[0].removePrefix("bot"), x.requestHeaders.getFirst("Content-Type") ?: "", body)
            path.size == 2 && path[0].startsWith("bot") && path[1] == "sendDocument" ->
                document(path[0].removePrefix("bot"), x.requestHeaders.getFirst("Content-Type") ?: "", bytes)
            else -> Answer(404, """{"error":"not found"}""")
        }
    }

    private fun googleToken(form: Map<String, String>): Answer {
        fun invalid(why: String) = Answer(400, """{"error":"invalid_grant","error_description":"$why"}""")
        if (form["grant_type"] != "urn:ietf:params:oauth:grant-type:jwt-bearer") return Answer(400, """{"error":"unsupported_grant_type"}""")
        val parts = (form["assertion"] ?: return invalid("Missing assertion.")).split('.')
        if (parts.size != 3) return invalid("Invalid JWT.")
        val header = json(parts[0])
        val claims = json(parts[1])
        if (header["alg"]?.asText() != "RS256" || header["kid"]?.asText() != privateKeyId) return invalid("Invalid JWT header.")
        if (!verify("SHA256withRSA", rsa, parts)) return invalid("Invalid JWT Signature.")
        val now = System.currentTimeMillis() / 1000
        val iat = claims["iat"]?.asLong() ?: 0
        val exp = claims["exp"]?.asLong() ?: 0
        if (claims["iss"]?.asText() != clientEmail) return invalid("Invalid issuer.")
        if (claims["aud"]?.asText() != tokenUri) return invalid("Invalid audience.")
        if (claims["scope"]?.asText()?.split(' ')?.contains("https://www.googleapis.com/auth/firebase.messaging") != true) return invalid("Invalid scope.")
        if (exp <= now || exp - iat > 3600 || iat > now + 60) return invalid("Invalid JWT: Token must be a short-lived token and in a reasonable timeframe.")
        val token = "ya29.local-" + UUID.randomUUID()
        synchronized(googleTokens) { googleTokens += token }
        return Answer(200, """{"access_token":"$token","expires_in":3599,"token_type":"Bearer"}""")
    }

    private fun fcmError(code: Int, status: String, message: String) =
        Answer(code, """{"error":{"code":$code,"message":"$message","status":"$status"}}""")

    private fun fcmV1(project: String, auth: String, body: String): Answer {
        if (synchronized(googleTokens) { auth.removePrefix("Bearer ") !in googleTokens })
            return fcmError(401, "UNAUTHENTICATED", "Request had invalid authentication credentials.")
        if (project != projectId) return fcmError(404, "NOT_FOUND", "Requested entity was not found.")
        val message = mapper.readTree(body)["message"]
        if (message == null || !message.isObject) return fcmError(400, "INVALID_ARGUMENT", "Invalid JSON payload received. Unknown name: message")
        if (listOf("token", "topic", "condition").none { message[it]?.asText()?.isNotEmpty() == true })
            return fcmError(400, "INVALID_ARGUMENT", "Recipient of the message is not set.")
        return Answer(200, """{"name":"projects/$project/messages/${messageId()}"}""")
    }

    private fun fcmLegacy(auth: String, body: String): Answer {
        if (auth != "key=$fcmServerKey") return Answer(401, """{"error":"Unauthorized"}""")
        val message = mapper.readTree(body)
        val targets = message["registration_ids"]?.size() ?: if (message["to"]?.asText()?.isNotEmpty() == true) 1 else 0
        if (targets == 0) return Answer(400, """{"error":"Missing \"to\" or \"registration_ids\""}""")
        val results = List(targets) { """{"message_id":"${messageId()}"}""" }.joinToString(",")
        return Answer(200, """{"multicast_id":${Random.nextLong(1, Long.MAX_VALUE)},"success":$targets,"failure":0,"canonical_ids":0,"results":[$results]}""")
    }

    private fun huaweiToken(form: Map<String, String>): Answer {
        if (form["grant_type"] != "client_credentials") return Answer(400, """{"error":1102,"sub_error":20152,"error_description":"unsupported grant type"}""")
        if (form["client_id"] != huaweiAppId || form["client_secret"] != huaweiSecret)
            return Answer(400, """{"error":1101,"sub_error":20155,"error_description":"invalid client"}""")
        val token = "CgB6e3x9local" + UUID.randomUUID().toString().replace("-", "")
        synchronized(huaweiTokens) { huaweiTokens += token }
        return Answer(200, """{"access_token":"$token","expires_in":3600,"token_type":"Bearer"}""")
    }

    private fun huaweiSend(appId: String, auth: String, body: String): Answer {
        val requestId = System.currentTimeMillis().toString() + Random.nextInt(100000, 999999)
        fun error(status: Int, code: String, msg: String) = Answer(status, """{"code":"$code","msg":"$msg","requestId":"$requestId"}""")
        if (synchronized(huaweiTokens) { auth.removePrefix("Bearer ") !in huaweiTokens }) return error(401, "80200003", "OAuth token expired")
        if (appId != huaweiAppId) return error(400, "80300002", "There are no permission to send a message to a specified device")
        val message = mapper.readTree(body)["message"] ?: return error(400, "80100003", "Illegal payload")
        if ((message["token"]?.size() ?: 0) == 0 && message["topic"] == null && message["condition"] == null)
            return error(400, "80100003", "Illegal payload, token, topic or condition must be set")
        return error(200, "80000000", "Success")
    }

    private fun apns(deviceToken: String, auth: String, topic: String?, body: String): Answer {
        val ids = mapOf("apns-id" to UUID.randomUUID().toString().uppercase())
        fun error(status: Int, reason: String) = Answer(status, """{"reason":"$reason"}""", ids)
        if (!auth.startsWith("bearer ", ignoreCase = true)) return error(403, "MissingProviderToken")
        val parts = auth.substring(7).split('.')
        if (parts.size != 3) return error(403, "InvalidProviderToken")
        val header = json(parts[0])
        val claims = json(parts[1])
        if (header["alg"]?.asText() != "ES256" || header["kid"]?.asText() != apnsKeyId || claims["iss"]?.asText() != apnsTeamId)
            return error(403, "InvalidProviderToken")
        if (!verify("SHA256withECDSAinP1363Format", ec, parts)) return error(403, "InvalidProviderToken")
        val iat = claims["iat"]?.asLong() ?: 0
        if (System.currentTimeMillis() / 1000 - iat > 3600) return error(403, "ExpiredProviderToken")
        if (topic == null) return error(400, "MissingTopic")
        if (topic != apnsTopic) return error(400, "TopicDisallowed")
        if (!deviceToken.matches(Regex("[0-9a-fA-F]{64}"))) return error(400, "BadDeviceToken")
        if (body.isBlank() || mapper.readTree(body)?.get("aps")?.isObject != true) return error(400, "PayloadEmpty")
        return Answer(200, "", ids + ("apns-unique-id" to UUID.randomUUID().toString()))
    }

    private fun messenger(token: String, contentType: String, body: String): Answer {
        if (token != botToken) return Answer(401, """{"ok":false,"error_code":401,"description":"Unauthorized"}""")
        val fields = if (contentType.startsWith("application/json")) mapper.readTree(body).fields().asSequence().associate { it.key to it.value.asText() } else form(body)
        val chatId = fields["chat_id"] ?: ""
        val text = fields["text"] ?: ""
        if (chatId.isEmpty()) return Answer(400, """{"ok":false,"error_code":400,"description":"Bad Request: chat_id is empty"}""")
        if (text.isEmpty()) return Answer(400, """{"ok":false,"error_code":400,"description":"Bad Request: message text is empty"}""")
        val id = synchronized(messages) { messages += chatId to text; messages.size }
        val result = mapOf("message_id" to id, "date" to System.currentTimeMillis() / 1000, "chat" to mapOf("id" to chatId, "type" to "private"), "text" to text)
        return Answer(200, mapper.writeValueAsString(mapOf("ok" to true, "result" to result)))
    }

    private fun document(token: String, contentType: String, body: ByteArray): Answer {
        if (token != botToken) return Answer(401, """{"ok":false,"error_code":401,"description":"Unauthorized"}""")
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (!contentType.startsWith("multipart/form-data") || boundary.isEmpty())
            return Answer(400, """{"ok":false,"error_code":400,"description":"Bad Request: there is no document in the request"}""")
        val parts = multipart(body, boundary)
        val chatId = parts["chat_id"]?.second?.decodeToString() ?: ""
        val document = parts["document"]
        if (chatId.isEmpty()) return Answer(400, """{"ok":false,"error_code":400,"description":"Bad Request: chat_id is empty"}""")
        if (document == null || document.second.isEmpty())
            return Answer(400, """{"ok":false,"error_code":400,"description":"Bad Request: there is no document in the request"}""")
        val id = synchronized(documents) { documents += Triple(chatId, document.first, document.second); documents.size }
        val result = mapOf("message_id" to id, "date" to System.currentTimeMillis() / 1000, "chat" to mapOf("id" to chatId, "type" to "private"),
            "document" to mapOf("file_name" to document.first, "file_size" to document.second.size))
        return Answer(200, mapper.writeValueAsString(mapOf("ok" to true, "result" to result)))
    }

    /** Each part of a multipart/form-data body by its name: its file name (or "") and content. */
    private fun multipart(body: ByteArray, boundary: String): Map<String, Pair<String, ByteArray>> =
        String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            fun param(key: String) = Regex("(?:^|[;\\s])$key=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            param("name") to (param("filename") to content.toByteArray(Charsets.ISO_8859_1))
        }

    private fun messageId() = "0:" + (1..16).joinToString("") { Random.nextInt(10).toString() } + "%" + UUID.randomUUID().toString().replace("-", "").take(16)

    private fun form(body: String) = body.split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun json(part: String): JsonNode = mapper.readTree(Base64.getUrlDecoder().decode(part))

    private fun verify(algorithm: String, keys: KeyPair, parts: List<String>) = try {
        Signature.getInstance(algorithm).run {
            initVerify(keys.public)
            update("${parts[0]}.${parts[1]}".toByteArray())
            verify(Base64.getUrlDecoder().decode(parts[2]))
        }
    } catch (e: Exception) {
        false
    }

    private fun pem(der: ByteArray) =
        "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(der) + "\n-----END PRIVATE KEY-----\n"
}

/** Starts the stand-in and writes its service-account JSON and .p8 key into the folder args[0]. */
fun main(args: Array<String>) {
    val server = PushServer(args.getOrElse(1) { "com.example.pushtarget" }).start()
    val dir = File(args.getOrElse(0) { "push-credentials" }).apply { mkdirs() }
    File(dir, "service-account.json").writeText(server.serviceAccountJson)
    File(dir, "AuthKey_${server.apnsKeyId}.p8").writeText(server.apnsP8)
    println("push stand-in at ${server.baseUrl} (set ApiServices.baseUrlOverride / -Dpush.baseUrl to it)")
    println("FCM: ${dir}/service-account.json, project ${server.projectId}, legacy server key ${server.fcmServerKey}")
    println("Huawei: app id ${server.huaweiAppId}, secret ${server.huaweiSecret}")
    println("APNs: team ${server.apnsTeamId}, key ${server.apnsKeyId}, ${dir}/AuthKey_${server.apnsKeyId}.p8, topic ${server.apnsTopic}")
    println("Messenger: bot token ${server.botToken}")
}
