// Local stand-in for the payment backends (pay API, card tokenization, mobile payments): a small HTTP
// server on 127.0.0.1 that answers the SDK's requests from a JSON data file. It is not a real backend.
package stubbackend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import javax.imageio.ImageIO
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Serves the pay API (P1-P20), card tokenization (api/v2/tokenize) and mobile payments
 * (v2/init_payment_tokenization_context, v2/supply_payment_data) from one address, plus the page a
 * 3-D Secure or SBP challenge opens (challenge/{transactionId}) and placeholder images (images/...).
 * Requests run one at a time on the server's thread, so the state needs no locks.
 */
class BackendStandIn(dataJson: String, private val requestedPort: Int = 0) {

    constructor(dataFile: File, port: Int = 0) : this(dataFile.readText(), port)

    private val data = Json.parseToJsonElement(dataJson).jsonObject
    private val orders: Map<String, JsonObject> = data.obj("orders").mapValues { it.value.jsonObject }
    private val users: Map<String, User> = data.obj("users").mapValues { User(it.value.jsonObject) }
    private val banks: List<JsonObject> = data.list("sbp_banks")
    private val transactions = LinkedHashMap<String, Transaction>()
    private val cardTokens = HashMap<String, JsonObject>()
    /** The payment method each order's last session binding named, by order id. */
    private val boundMethods = HashMap<String, String>()
    private var counter = 0
    private var requests = 0
    private var server: HttpServer? = null

    val port: Int get() = checkNotNull(server) { "not started" }.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): BackendStandIn {
        server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private class User(json: JsonObject) {
        val uid: Long = json.str("uid")!!.toLong()
        val info = json
        val cards = json.list("cards").toMutableList()
        var settings: JsonObject = json["settings"] as? JsonObject ?: JsonObject(emptyMap())
    }

    private class Transaction(
        val id: String, val order: JsonObject, val method: String, val user: User?, val steps: ArrayDeque<String>,
    ) {
        var step = "NEW"
        var version = 1
        var released = false
        val reason: String = order.str("decline_reason") ?: "AUTHORIZATION_REJECT"
        var submitBudget = 3
        var retryBudget = 3
        val operations = LinkedHashMap<String, String>()
        val purchaseToken = "purchase-$id"
        val waiting get() = step in WAITING_STEPS && !released
    }

    /** An answer; thrown for error answers so that any check can end the request. */
    private class Reply(val code: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8") :
        Exception(null, null, false, false)

    private fun answer(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path.trim('/')
        val reply = try {
            route(exchange, method, path)
        } catch (reply: Reply) {
            reply
        } catch (e: Exception) {
            payError(500, "BAD_REQUEST").also { e.printStackTrace() }
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.responseHeaders.add("X-Request-Id", "req-${++requests}")
        exchange.sendResponseHeaders(reply.code, reply.body.size.toLong())
        exchange.responseBody.write(reply.body)
        println("stubbackend: $method /$path -> ${reply.code}")
    }

    private fun route(exchange: HttpExchange, method: String, path: String): Reply {
        val query = query(exchange)
        val segments = path.split('/')
        return when {
            method == "GET" && path == "api/v1/orders/by-payment-url" -> {
                user(exchange, false)
                pay(buildJsonObject { put("order", orderJson(orderByUrl(query["payment_url"], true))) })
            }
            method == "GET" && path == "api/v1/orders/meta/by-payment-url" -> pay(metaInfo(query["payment_url"]))
            method == "POST" && path == "api/v1/orders/by-payment-url/redirect" -> {
                orderByUrl(query["payment_url"], true)
                pay(buildJsonObject { put("redirect_id", "redirect-${++counter}") })
            }
            method == "POST" && path.matches(Regex("api/v1/orders/[^/]+/session-bindings")) -> {
                val user = user(exchange, true)
                val order = orderById(segments[3])
                val method = methodType(body(exchange)["payment_method_type"])
                allowedMethod(order, user, method)
                boundMethods[segments[3]] = method
                pay(JsonObject(emptyMap()))
            }
            method == "POST" && path.matches(Regex("api/v[12]/orders/[^/]+/transactions")) ->
                startTransaction(orderById(segments[3]), user(exchange, segments[1] == "v1"), body(exchange))
            method == "GET" && path.matches(Regex("api/v[12]/transactions/[^/]+")) -> {
                user(exchange, segments[1] == "v1")
                pay(buildJsonObject { put("transaction", poll(transaction(segments[3]))) })
            }
            method == "POST" && path.matches(Regex("api/v1/transactions/[^/]+/operations/(passport|split)_tfa_submit_challenge")) ->
                submitCode(transaction(segments[3]), body(exchange).str("code"))
            method == "POST" && path.matches(Regex("api/v1/transactions/[^/]+/operations/(passport|split)_tfa_retry_init_challenge")) ->
                resendCode(transaction(segments[3]))
            method == "GET" && path == "api/mobile/v1/user_cards" -> user(exchange, true)!!.let { user ->
                pay(buildJsonObject {
                    putJsonArray("cards") { user.cards.forEach { add(JsonObject(it + ("uid" to JsonPrimitive(user.uid)))) } }
                    put("sbp_tokens", JsonArray(user.info.list("sbp_tokens")))
                })
            }
            method == "GET" && path == "web-api/mobile/v1/user_info" -> user(exchange, true)!!.let { user ->
                pay(buildJsonObject {
                    put("name", user.info.str("name"))
                    put("uid", user.uid.toString())
                    user.info.str("avatar_url")?.let { url ->
                        putJsonObject("avatar") { put("lodpiUrl", absolute(url)); put("hidpiUrl", absolute(url)) }
                    }
                    put("has_phone", user.info.str("phone") != null)
                    put("email", user.info.str("email"))
                })
            }
            method == "GET" && path == "api/mobile/v1/user_settings" ->
                pay(buildJsonObject { put("user_settings", user(exchange, true)!!.settings) })
            method == "PUT" && path == "api/mobile/v1/user_settings" -> user(exchange, true)!!.let { user ->
                user.settings = body(exchange)
                pay(buildJsonObject { put("user_settings", user.settings) })
            }
            method == "GET" && path == "api/v1/contacts" ->
                pay(buildJsonObject { put("results", JsonArray(user(exchange, true)!!.info.list("contacts"))) })
            method == "GET" && path == "api/v3/sbp_members" -> pay(buildJsonObject {
                put("banks", JsonArray(banks.map { JsonObject(it - "logo_url") }))
                put("popular_banks", data["popular_banks"] ?: JsonArray(emptyList()))
            })
            method == "GET" && path == "web-api/mobile/v3/bank_logos" -> pay(buildJsonObject {
                banks.forEach { bank ->
                    val logo = absolute(bank.str("logo_url") ?: return@forEach)
                    putJsonObject(bank.str("member_id")!!) {
                        putJsonObject("SHORT") { put("LIGHT", logo) }
                        putJsonObject("CIRCLE") { put("LIGHT", logo) }
                    }
                }
            })
            method == "POST" && path == "api/v2/tokenize" -> tokenize(exchange, body(exchange))
            method == "POST" && path == "v2/init_payment_tokenization_context" -> {
                serviceCheck(exchange)
                val transaction = awaitingCardData(body(exchange).str("purchase_token"))
                val uid = transaction.user?.uid?.toString() ?: exchange.requestHeaders.getFirst("X-Uid").orEmpty()
                json(200, buildJsonObject {
                    putJsonObject("tokenization_context") {
                        put("uid", uid)
                        put("login_id", "login-$uid")
                        put("op", "payment")
                        put("op_id", transaction.purchaseToken)
                    }
                })
            }
            method == "POST" && path == "v2/supply_payment_data" -> supplyPaymentData(exchange, body(exchange))
            method == "GET" && segments.size == 2 && segments[0] == "challenge" -> {
                val transaction = transaction(segments[1])
                // Loading this page is enough to pass a 3-D Secure or SBP step, whereas a real 3-D
                // Secure challenge passes only when the card issuer confirms the payer.
                val passed = transaction.step in setOf("3DS", "SBP") && !transaction.released
                transaction.released = transaction.released || passed
                val text = if (passed) "Challenge passed, return to the app." else "Nothing to confirm."
                Reply(200, "<html><body><p>$text</p></body></html>".toByteArray(), "text/html; charset=utf-8")
            }
            method == "GET" && segments.size == 2 && segments[0] == "images" -> Reply(200, image(segments[1]), "image/png")
            else -> throw payError(404, "BAD_REQUEST")
        }
    }

    private fun orderByUrl(url: String?, checkExpiry: Boolean): JsonObject {
        val order = orders[url] ?: throw payError(404, "BAD_REQUEST")
        if (checkExpiry && isExpired(order)) throw payError(400, "ORDER_EXPIRED_ERROR")
        return order
    }

    private fun orderById(checkoutOrderId: String): JsonObject {
        val order = orders.values.find { it.str("order_id") == checkoutOrderId } ?: throw payError(404, "BAD_REQUEST")
        if (isExpired(order)) throw payError(400, "ORDER_EXPIRED_ERROR")
        return order
    }

    private fun isExpired(order: JsonObject) = order.str("expires_at")?.let { Instant.parse(it) < Instant.now() } ?: false

    private fun orderJson(order: JsonObject) = buildJsonObject {
        putJsonObject("payment_method_rules") {
            put("available", JsonArray(order.strings("payment_methods").map(::JsonPrimitive)))
            put("anonymous", JsonArray(order.strings("anonymous_payment_methods").map(::JsonPrimitive)))
        }
        put("order_id", order.str("order_id"))
        put("checkout_order_id", order.str("order_id"))
        put("currency_code", order.str("currency") ?: "RUB")
        put("is_prepayment", order.str("is_prepayment") == "true")
        order["required_fields"]?.let { put("required_fields", it) }
        var sum = BigDecimal.ZERO
        putJsonObject("cart") {
            putJsonArray("items") {
                order.list("items").forEach { item ->
                    val price = BigDecimal(item.str("price"))
                    val count = BigDecimal(item.str("quantity") ?: "1")
                    val total = price * count
                    sum += total
                    addJsonObject {
                        put("product_id", item.str("product_id"))
                        put("title", item.str("title"))
                        putJsonObject("quantity") { put("count", count.toPlainString()) }
                        put("unit_price", amount(price))
                        put("subtotal", amount(total))
                        put("total", amount(total))
                    }
                }
            }
            val discounts = order.list("discounts")
            discounts.forEach { sum -= BigDecimal(it.str("amount")) }
            if (discounts.isNotEmpty()) put("discounts", JsonArray(discounts))
            putJsonObject("total") { put("amount", amount(sum.max(BigDecimal.ZERO))) }
        }
    }

    private fun metaInfo(url: String?): JsonObject {
        val order = orderByUrl(url, false)
        val last = transactions.values.lastOrNull { it.order === order }
        val orderStatus = when {
            transactions.values.any { it.order === order && it.step == "AUTHORIZED" } -> "SUCCESS"
            isExpired(order) -> "FAILED"
            else -> "PENDING"
        }
        return buildJsonObject {
            put("order_token", order.str("order_id"))
            put("merchant_id", order.str("merchant_id"))
            put("full_payment_url", url)
            put("simplified_status", orderStatus)
            last?.let { put("simplified_current_status", simpleStatus(it.step)) }
        }
    }

    private fun simpleStatus(step: String) = when (step) {
        "AUTHORIZED" -> "SUCCESS"
        "FAILED" -> "FAILED"
        else -> "PENDING"
    }

    private fun allowedMethod(order: JsonObject, user: User?, method: String) {
        val allowed = order.strings(if (user == null) "anonymous_payment_methods" else "payment_methods")
        if (method !in allowed) throw payError(400, "BAD_REQUEST")
    }

    /** A start request that names no method pays by the one the order's session binding named. */
    private fun startTransaction(order: JsonObject, user: User?, body: JsonObject): Reply {
        val method = methodType(body["payment_method_type"], boundMethods[order.str("order_id")] ?: "CARD")
        allowedMethod(order, user, method)
        val cardId = body.str("card_id")
        val sbpTokenId = body.str("user_sbp_token_id")
        if (cardId != null && user?.cards?.none { it.str("id") == cardId } != false) throw payError(400, "BAD_REQUEST")
        if (sbpTokenId != null && user?.info?.list("sbp_tokens")?.none { it.str("id") == sbpTokenId } != false) {
            throw payError(400, "BAD_REQUEST")
        }
        val steps = ArrayDeque(listOf("PENDING"))
        if (method == "CARD" && cardId == null) steps += "CARD_DATA"
        if (method == "SBP" && sbpTokenId == null) steps += "SBP"
        when (order.str("check")) {
            "code" -> steps += "CODE"
            "3ds" -> steps += "3DS"
            "decline" -> steps += "FAILED"
        }
        if (steps.last() != "FAILED") steps += "AUTHORIZED"
        val transaction = Transaction("tx-${transactions.size + 1}", order, method, user, steps)
        transactions[transaction.id] = transaction
        return pay(buildJsonObject { put("transaction", transactionJson(transaction)) })
    }

    private fun methodType(element: JsonElement?, default: String = "CARD"): String = when (element) {
        null, JsonNull -> default
        is JsonPrimitive -> element.content
        is JsonObject -> element.str("method_type") ?: default
        else -> throw payError(400, "BAD_REQUEST")
    }

    private fun transaction(id: String) = transactions[id] ?: throw payError(404, "BAD_REQUEST")

    /** Each poll moves the transaction one step on, unless a challenge holds it. */
    private fun poll(transaction: Transaction): JsonObject {
        if (!transaction.waiting && transaction.steps.isNotEmpty()) {
            transaction.step = transaction.steps.removeFirst()
            transaction.released = false
            transaction.version++
        }
        return transactionJson(transaction)
    }

    private fun transactionJson(transaction: Transaction) = buildJsonObject {
        val prepayment = transaction.order.str("is_prepayment") == "true"
        put("version", transaction.version)
        put("transaction_id", transaction.id)
        put("status", when (transaction.step) {
            "CARD_DATA" -> "CARD_DATA_REQUESTED"
            "SBP", "3DS" -> "THREEDS_CHALLENGE"
            "CODE" -> if (prepayment) "PASSPORT_TFA_CHALLENGE" else "TFA_CHALLENGE"
            else -> transaction.step
        })
        when (transaction.step) {
            "CARD_DATA" -> {
                put("action", "TOKENIZE_CARD")
                putJsonObject("card_data_request_params") {
                    put("card_bind_available", transaction.user != null)
                    put("purchase_token", transaction.purchaseToken)
                }
            }
            "SBP" -> {
                put("action", "SBP")
                putJsonObject("sbp_params") {
                    put("qr_url", "${baseUrl}challenge/${transaction.id}?type=02")
                    put("trust_purchase_token", transaction.purchaseToken)
                }
            }
            "3DS" -> {
                if (transaction.method == "SPLIT") put("action", "SPLIT_IFRAME")
                put("action_url", "${baseUrl}challenge/${transaction.id}")
            }
            "CODE" -> putJsonObject(if (prepayment) "passport_tfa_params" else "split_tfa_params") {
                put("state", if (prepayment) "tfa_challenge_code_waited" else "awaiting_submit")
                put("retry_budget", transaction.retryBudget)
                put("submit_budget", transaction.submitBudget)
                put("phone", transaction.order.str("phone"))
                put("time_to_retry", 30)
            }
            "FAILED" -> put("reason_code", transaction.reason)
        }
        putJsonArray("operations") {
            transaction.operations.forEach { (id, status) ->
                addJsonObject { put("operation_id", id); put("status", status) }
            }
        }
    }

    /** A wrong code spends one attempt; the last one leaves the challenge open with no attempts left. */
    private fun submitCode(transaction: Transaction, code: String?): Reply {
        if (!transaction.waiting || transaction.step != "CODE" || transaction.submitBudget == 0) {
            throw payError(400, "BAD_REQUEST")
        }
        val operationId = "${transaction.id}-op-${transaction.operations.size + 1}"
        if (code != null && code == transaction.order.str("code")) {
            transaction.operations[operationId] = "finished"
            transaction.released = true
        } else {
            transaction.operations[operationId] = "failed"
            transaction.submitBudget--
        }
        transaction.version++
        return pay(buildJsonObject { put("operation_id", operationId) })
    }

    private fun resendCode(transaction: Transaction): Reply {
        if (!transaction.waiting || transaction.step != "CODE" || transaction.retryBudget == 0) {
            throw payError(400, "BAD_REQUEST")
        }
        val operationId = "${transaction.id}-op-${transaction.operations.size + 1}"
        transaction.retryBudget--
        transaction.submitBudget = 3
        transaction.operations[operationId] = "finished"
        transaction.version++
        return pay(buildJsonObject { put("operation_id", operationId) })
    }

    private fun awaitingCardData(purchaseToken: String?) =
        transactions.values.find { it.purchaseToken == purchaseToken && it.step == "CARD_DATA" && it.waiting }
            ?: throw payError(404, "BAD_REQUEST")

    private fun tokenize(exchange: HttpExchange, body: JsonObject): Reply {
        serviceCheck(exchange)
        val card = body["data"] as? JsonObject ?: throw payError(400, "BAD_REQUEST")
        if (!luhn(card.str("pan").orEmpty())) throw payError(400, "BAD_REQUEST")
        val id = "card-token-${++counter}"
        cardTokens["pmd-$id"] = card
        cardTokens["psd-$id"] = card
        return json(200, buildJsonObject {
            put("id", id)
            putJsonObject("result") { put("pmd", "pmd-$id"); put("psd", "psd-$id") }
        })
    }

    private fun luhn(pan: String): Boolean {
        if (pan.length !in 12..19 || !pan.all { it.isDigit() }) return false
        val sum = pan.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 0) digit else (digit * 2).let { if (it > 9) it - 9 else it }
        }.sum()
        return sum % 10 == 0
    }

    private fun supplyPaymentData(exchange: HttpExchange, body: JsonObject): Reply {
        serviceCheck(exchange)
        val transaction = awaitingCardData(body.str("purchase_token"))
        val data = body["payment_method_data"] as? JsonObject ?: throw payError(400, "BAD_REQUEST")
        val card = cardTokens[data.str("data_token")] ?: throw payError(400, "BAD_REQUEST")
        val pan = card.str("pan")!!
        if (data.str("bind_card") == "true" && transaction.user != null) {
            transaction.user.cards += buildJsonObject {
                put("id", "card-${++counter}")
                put("issuer_bank", "UNKNOWN")
                put("last4", pan.takeLast(4))
                put("card_network", when (pan[0]) { '2' -> "MIR"; '4' -> "VISA"; '5' -> "MASTERCARD"; else -> "UNKNOWN" })
                putJsonArray("allowed_auth_methods") { add("PAN_ONLY") }
                putJsonObject("expiration_date") {
                    put("month", card.str("expiration_month")?.toIntOrNull() ?: 0)
                    put("year", card.str("expiration_year")?.toIntOrNull() ?: 0)
                }
            }
        }
        transaction.released = true
        return json(200, buildJsonObject { put("status", "success"); put("message_code", "NONE") })
    }

    /** Card tokenization and mobile payments take only requests that carry a service token. */
    private fun serviceCheck(exchange: HttpExchange) {
        if (exchange.requestHeaders.getFirst("X-Service-Token").isNullOrEmpty()) throw payError(401, "BAD_REQUEST")
        user(exchange, false)
    }

    /** The signed-in user; a missing token (where one is required) or an unknown one gets 403. */
    private fun user(exchange: HttpExchange, required: Boolean): User? {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("OAuth ")?.trim()
            ?: exchange.requestHeaders.getFirst("X-Oauth-Token")
        if (token.isNullOrEmpty()) {
            if (required) throw payError(403, "BAD_REQUEST")
            return null
        }
        return users[token] ?: throw payError(403, "BAD_REQUEST")
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], Charsets.UTF_8) to URLDecoder.decode(parts.getOrElse(1) { "" }, Charsets.UTF_8)
        }

    private fun body(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().decodeToString()
        if (text.isBlank()) return JsonObject(emptyMap())
        return runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { throw payError(400, "BAD_REQUEST") }
    }

    /** Relative URLs in the data file point at this server. */
    private fun absolute(url: String) = if ("://" in url) url else baseUrl + url

    /** A one-colour square PNG for avatar and bank logo URLs that point at this server. */
    private fun image(name: String): ByteArray {
        val picture = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        val graphics = picture.createGraphics()
        graphics.color = Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.5f, 0.8f)
        graphics.fillRect(0, 0, 48, 48)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(picture, "png", it) }.toByteArray()
    }

    private fun amount(value: BigDecimal) = value.setScale(2).toPlainString()

    private fun json(code: Int, body: JsonElement) = Reply(code, body.toString().toByteArray())

    /** The pay API's {data, code, status} envelope. */
    private fun pay(data: JsonElement, code: Int = 200) = json(code, buildJsonObject {
        put("data", data)
        put("code", code)
        put("status", if (code == 200) "success" else "fail")
    })

    /** An error the SDK decodes by its message: BAD_REQUEST or ORDER_EXPIRED_ERROR. */
    private fun payError(code: Int, message: String) = pay(buildJsonObject { put("message", message) }, code)

    private companion object {
        val WAITING_STEPS = setOf("CARD_DATA", "SBP", "3DS", "CODE")

        fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

        fun JsonObject.obj(key: String) = this[key] as? JsonObject ?: JsonObject(emptyMap())

        fun JsonObject.list(key: String) = (this[key] as? JsonArray)?.filterIsInstance<JsonObject>() ?: emptyList()

        fun JsonObject.strings(key: String) =
            (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
    }
}
