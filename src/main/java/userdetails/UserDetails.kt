package userdetails

/**
 * The signed-in user's profile: name, uid, avatar and account e-mail.
 */
data class UserDetails(
    val name: String,
    val uid: String,
    val image: AvatarResult?,
    val isPrepaid: Boolean,
    val accountEmail: String?,
)
