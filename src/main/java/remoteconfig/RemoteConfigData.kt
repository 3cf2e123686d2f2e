package remoteconfig

/**
 * Combined remote config data model,
 * containing sections for different configuration categories.
 */
internal data class RemoteConfigData(
    val webViewPaymentData: WebViewPaymentData,
    val featureTogglesData: FeatureTogglesData,
    val bannerData: BannerData,
    val retriesData: RetriesData,
)
