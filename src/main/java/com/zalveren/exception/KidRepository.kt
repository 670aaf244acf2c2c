/*
 * Every call goes through request. It runs the blocking HTTP exchange on Dispatchers.IO, puts the
 * platform and userId of KidManager.currentUser first, form-encodes all fields and parses the body
 * as JSON. post adds the success check on top of that. Passwords are sent only as CryptoUtils.md5
 * digests.
 */
package com.zalveren.exception

import com.tg.base.crypto.CryptoUtils
import com.zalveren.kid.KidManager
import com.zalveren.kid.KidUser
import com.zalveren.miaolive.util.UrlConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Server side of kid mode: the guardian password and the mode check. Requests are form posts to
 * the live host (UrlConfig) with the signed-in kid user; the answer is JSON with code (1 is
 * success), status, msg and data. A failure throws KidException with the server's code and
 * message (-1 when the server could not be reached).
 */
class KidRepository private constructor() {

    /**
     * Result of checkMode: code 1 is success; status 1 means kid mode no longer needs checking.
     */
    data class ModeResult(val code: Int, val status: Int, val msg: String, val data: KidUser?)

    companion object {
        private const val PATH_PASSWORD = "/Kid/Password"
        private const val PATH_CHANGE_PASSWORD = "/Kid/ChangePassword"
        private const val PATH_VERIFY_PASSWORD = "/Kid/VerifyPassword"
        private const val PATH_CHECK_MODE = "/Kid/CheckMode"

        /**
         * by lazy is synchronized by default, so concurrent first calls still share one instance.
         */
        private val repository by lazy { KidRepository() }

        @JvmStatic
        fun getInstance(): KidRepository = repository
    }

    /**
     * type 1 turns kid mode on with the new password, type 2 turns it off after checking it.
     */
    suspend fun sendPassword(type: Int, pwd: String) {
        // type is sent as decimal text; for example, 1 becomes "1".
        post(PATH_PASSWORD, mapOf("type" to type.toString(), "pwd" to CryptoUtils.md5(pwd)))
    }

    suspend fun changePassword(oldPwd: String, newPwd: String) {
        // Both passwords are hashed before sending, as oldPwd and pwd.
        post(PATH_CHANGE_PASSWORD, mapOf("oldPwd" to CryptoUtils.md5(oldPwd), "pwd" to CryptoUtils.md5(newPwd)))
    }

    /**
     * Returns normally only when pwd is the current password.
     */
    suspend fun verifyOldPassword(pwd: String) {
        post(PATH_VERIFY_PASSWORD, mapOf("pwd" to CryptoUtils.md5(pwd)))
    }

    suspend fun checkMode(type: Int): ModeResult {
        val json = request(PATH_CHECK_MODE, mapOf("type" to type.toString()))
        // A missing or non-object data gives null. Missing fields inside it become 0 or "" through
        // optInt and optString.
        val data = json.optJSONObject("data")?.let {
            KidUser(
                it.optInt("platform"),
                it.optString("platformName"),
                it.optString("userId"),
                it.optString("email")
            )
        }
        // There is no code check here, so a failure answer comes back as a ModeResult instead of a
        // KidException.
        return ModeResult(json.optInt("code"), json.optInt("status"), json.optString("msg"), data)
    }

    private suspend fun post(path: String, params: Map<String, String?>): JSONObject {
        val json = request(path, params)
        // A missing code reads as 0, so it throws too.
        if (json.optInt("code") != 1) {
            throw KidException(json.optInt("code"), json.optString("msg"))
        }
        return json
    }

    private suspend fun request(path: String, params: Map<String, String?>): JSONObject = withContext(Dispatchers.IO) {
        val user = KidManager.currentUser()
        // LinkedHashMap keeps platform and userId first, then params; a param with either name
        // would replace that value in place.
        val form = LinkedHashMap<String, String?>()
        // With no signed-in user, both are sent as empty strings.
        form["platform"] = user?.platform?.toString() ?: ""
        form["userId"] = user?.userId ?: ""
        form.putAll(params)
        val body = form.entries.joinToString("&") {
            // A null value is sent as an empty one, for example "pwd=".
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value ?: "", "UTF-8")
        }
        try {
            // TestServer.to: with the debug tools' test server on, to it (this client has no Rewrite interceptor).
            val connection = URL(com.zalveren.miaolive.net.TestServer.to(UrlConfig.getLiveUrl(path))).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                // Ten seconds each for connect and read. A timeout is an IOException and so
                // becomes code -1.
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // use closes the stream after writing. Reading inputStream then waits for the
                // answer; an HTTP status of 400 or more makes it throw IOException, which also
                // maps to -1.
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
                // A body that is not a JSON object throws JSONException, which is caught below.
                JSONObject(text)
            } finally {
                // disconnect runs after the body is read, on success and failure alike.
                connection.disconnect()
            }
        } catch (e: IOException) {
            // Network and parse failures share code -1 and one fixed message, so callers can tell
            // them apart from server codes.
            throw KidException(-1, "网络异常，请稍后重试")
        } catch (e: org.json.JSONException) {
            throw KidException(-1, "网络异常，请稍后重试")
        }
    }
}
