/*
 * Wire names of the HTTP headers the network layer uses, read through value. Their casing differs
 * between entries, but HTTP header names compare case-insensitively.
 */
package network.header

internal enum class HeaderName(val value: String) {
    Accept("Accept"),
    Authorization("Authorization"),
    Connection("Connection"),
    ContentType("Content-Type"),
    OAuthToken("X-Oauth-Token"),
    RequestId("X-Request-Id"),
    ServiceToken("X-Service-Token"),
    SessionId("x-pay-session-id"),
    FormId("x-pay-form-id"),
    UserAgent("User-Agent"),
    Platform("x-yandex-pay-platform"),
    PlatformSdk("X-SDK-Platform"),
    SdkVersion("X-SDK-Version"),
    LibVersion("x-yandex-pay-sdk-version"),
    AppVersion("x-yandex-pay-app-version"),
    MerchantId("X-Merchant-Id"),
    Uid("X-Uid")
}
