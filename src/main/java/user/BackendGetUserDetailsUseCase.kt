/*
 * Fetches the current user's info from the pay API and builds a UserDetails from it, loading the
 * avatar image over the network along the way. fetchData already produces the finished
 * UserDetails, so toResult hands it back unchanged.
 */
package user

import api.pay.PayApi
import app.concurrency.AppDispatchers
import app.core2.UnitUseCase
import userdetails.AvatarResult
import userdetails.UserDetails
import models2.UserInfoDto
import network.tools.NetworkDrawableLoader
import userrequests.UserInfoRequest

internal class BackendGetUserDetailsUseCase(
    dispatchers: AppDispatchers,
    private val api: PayApi,
    private val networkDrawableLoader: NetworkDrawableLoader,
) : UnitUseCase<UserDetails, UserDetails>(dispatchers) {

    override suspend fun fetchData(): Result<UserDetails> {
        val response = api.getUserInfo(
            request = UserInfoRequest(),
        )

        // A failed API call is passed on as a failure that carries the same exception, and nothing
        // is mapped.
        if (response.isFailure) {
            return Result.failure(response.exceptionOrNull()!!)
        }

        val userInfo = response.getOrThrow()

        return Result.success(
            value = with(userInfo) {
                UserDetails(
                    name = name,
                    uid = uid,
                    image = userAvatar(userInfo = this),
                    isPrepaid = hasPhone ?: false,
                    accountEmail = email,
                )
            },
        )
    }

    private suspend fun userAvatar(userInfo: UserInfoDto): AvatarResult? {
        // The high-density URL is preferred, and the low-density URL is used only when it is null.
        // For example, a null hidpiUrl with a set lodpiUrl loads the lodpiUrl.
        val avatarPath = userInfo.avatar?.hidpiUrl ?: userInfo.avatar?.lodpiUrl

        return avatarPath?.let { path ->
            val drawable = networkDrawableLoader.loadImage(url = path)

            // A missing URL or a null drawable from the loader gives a null avatar, not a failure.
            drawable?.let { AvatarResult(it) }
        }
    }

    override fun toResult(response: UserDetails): UserDetails {
        return response
    }
}
