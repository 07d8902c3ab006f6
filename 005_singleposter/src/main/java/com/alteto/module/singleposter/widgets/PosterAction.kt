/*
 * Lists the poster actions that OnPosterActionListener receives; each pairs a string resource for
 * its label with a mipmap icon.
 */
package com.alteto.module.singleposter.widgets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.alteto.module.singleposter.R

enum class PosterAction(
    @StringRes val textRes: Int,
    @DrawableRes val iconRes: Int
) {
    SavePhoto(R.string.poster_action_save_photo, R.mipmap.ic_save_photo),
    WeChatFriend(R.string.poster_action_wechat_friend, R.mipmap.ic_wechat_friend),
    WeChatPyq(R.string.poster_action_wechat_pyq, R.mipmap.ic_wechat_pyq)
}
