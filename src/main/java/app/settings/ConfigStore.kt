package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The device's pairing state: session token, device code and its copy of the sale sequence, in
 * the SharedPreferences file [prefix] (shared with [PosSettings], whose base URL it reads as
 * [baseUrl]).
 */
class ConfigStore(app: Context, prefix: String) {

    val sharedPreferences: SharedPreferences = app.getSharedPreferences(prefix, Context.MODE_PRIVATE)

    val tokenKey = "$prefix.token"
    val deviceKey = "$prefix.device"
    val deviceCodeKey = deviceKey
    val saleSeqKey = "$prefix.saleSeq"
    /** The sale sequence key under SaleSeqStore's name. */
    @JvmField val key = saleSeqKey
    private val apiKey = "$prefix.api"

    /** The token as last read or written; [tokenLoaded] says whether it was read yet. */
    @get:JvmName("cachedToken") @set:JvmName("cacheToken")
    @Volatile var token: String? = null
    @Volatile var tokenLoaded = false

    fun prefs(): SharedPreferences = sharedPreferences

    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    fun getToken(): String? {
        if (!tokenLoaded) {
            token = getString(tokenKey)
            tokenLoaded = true
        }
        return token
    }

    fun deviceToken(): String? = getToken()

    /** The device code: the snapshot restorer, its one caller, checks with it whether this device has one. */
    fun readToken(): String? = getString(deviceKey)

    /** Stores the session token received at pairing. */
    fun write(sessionToken: String) {
        sharedPreferences.edit().putString(tokenKey, sessionToken).apply()
        token = sessionToken
        tokenLoaded = true
    }

    /** Drops the session token; device code and sale sequence stay. */
    fun logout() {
        sharedPreferences.edit().remove(tokenKey).apply()
        token = null
        tokenLoaded = true
    }

    val isPaired: Boolean get() = !getToken().isNullOrEmpty()

    /** Uploads go with the session while the device holds one. */
    val isSessionRequired: Boolean get() = isPaired

    val baseUrl: String? get() = getString(apiKey)

    /** The session that StoreIdInterceptor sends with every call: the token pairing stored. */
    val storeId: String? get() = getToken()

    fun readSaleSeq(): Long = sharedPreferences.getLong(saleSeqKey, 0L)

    fun getLastUpdated(): Long = readSaleSeq()
}
