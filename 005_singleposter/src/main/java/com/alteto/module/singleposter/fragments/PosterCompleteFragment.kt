/*
 * Builds the finished poster page. The first time the fragment becomes visible, it loads the
 * cover, student avatar and QR-code bitmaps on a background thread and stores them back into the
 * build data. It then places a PosterTemplateLayout into the content area on the main thread. The
 * action bar lets the user save the rendered poster to the system album or share it to WeChat
 * friends or Moments, and both paths first snapshot the content layout into a bitmap on the main
 * thread. Share results return through the PlatformActionListener callbacks, where a success posts
 * the share data on the LiveEventBus. The companion factory sets the listener and the lateinit
 * build and share data, so it has to be used before any lifecycle callback reads them.
 */
package com.alteto.module.singleposter.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.alteto.library.autosize.asApplication
import com.alteto.library.autosize.pt2px
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.extend.string
import com.alteto.library.common.utils.ActivityUtil
import com.alteto.library.common.utils.Screen
import com.alteto.library.imageloader.syncLoadBitmap
import com.alteto.module.common.utils.CacheUtils
import com.alteto.module.common.utils.Tools
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.showProgressDialog
import com.alteto.module.common.utils.showSureDialog
import com.alteto.module.common.widgets.BaseTitleBar
import com.alteto.module.singleposter.PosterEventBus
import com.alteto.module.singleposter.R
import com.alteto.module.singleposter.ShareHelper
import com.alteto.module.singleposter.entity.PosterBuildData
import com.alteto.module.singleposter.entity.SharePosterData
import com.alteto.module.singleposter.listener.OnPosterListener
import com.alteto.module.singleposter.widgets.OnPosterActionListener
import com.alteto.module.singleposter.widgets.PosterAction
import com.alteto.module.singleposter.widgets.PosterTemplateLayout
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.HashMap

import org.jetbrains.anko.doAsync

class PosterCompleteFragment : AbsPosterFragment(), OnPosterActionListener, PlatformActionListener {

    /**
     * Holds both the source URLs and the loaded bitmaps; startCreatePoster writes the bitmaps back
     * here so a retry reuses images already fetched instead of loading them again.
     */
    internal lateinit var mBuildData: PosterBuildData

    private lateinit var mShareData: SharePosterData

    private lateinit var pageUI: PosterCompleteFragmentUI

    companion object {

        /**
         * Validates before returning: a null or blank cover or a null student throws an Error, so
         * the failure shows at construction rather than inside the background loader, which
         * dereferences both with !!.
         */
        operator fun invoke(listener: OnPosterListener, buildData: PosterBuildData, shareData: SharePosterData) = PosterCompleteFragment().apply {
            if (buildData.cover.isNullOrBlank()) { //海报封面为空
                throw Error("没有设置海报封面！")
            }
            if (buildData.student == null) { //学员信息为空
                throw Error("没有设置学员信息！")
            }
            this.onPosterListener = listener
            mBuildData = buildData
            mShareData = shareData
        }
    }

    /**
     * Adds a close icon to the right side of the base title bar; tapping it asks the host listener
     * to finish the whole page.
     */
    override fun createTitleBar(): BaseTitleBar {
        return super.createTitleBar().apply {
            centerTitle.setText(R.string.create_poster)
            rightLayout.addView(createCloseView(), createRightViewLayoutParams())
        }
    }

    private fun createCloseView() = ImageView(ctx).apply {
        // Sizes are given in pt and converted to pixels, giving a 62pt square icon with 5pt inner
        // padding on every side.
        val padding = asApplication.pt2px(5)
        setPadding(padding, padding, padding, padding)
        setViewSize(asApplication.pt2px(62), asApplication.pt2px(62))
        setImageResource(R.mipmap.ic_close)
        setOnClickListener { onClickClose() }
    }

    private fun onClickClose() {
        onPosterListener.onFinishPage()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pageUI = PosterCompleteFragmentUI(ctx)
        return pageUI
    }

    override fun onInitViews(view: View) {
        pageUI.actionsLayout.setOnPosterActionListener(this)
    }

    override fun onFragmentFirstVisible() {
        // Starts poster generation; showCreatePosterFail can later restart the same routine when
        // the user retries.
        startCreatePoster()
    }

    private fun startCreatePoster() {
        val progressDialog = showProgressDialog(requireActivity().string(R.string.poster_creating))
        doAsync {
            //obtain cover bitmap
            var coverBitmap = mBuildData.coverBitmap
            if (coverBitmap == null) {
                coverBitmap = ctx.syncLoadBitmap(mBuildData.cover!!)
            }
            // Only the cover is required: a missing or blank avatar or QR-code URL leaves that
            // bitmap null and the poster is still built, while a failed cover load goes to the
            // retry dialog.
            if (coverBitmap != null) {
                mBuildData.coverBitmap = coverBitmap
                //student avatar url
                val avatarUrl = mBuildData.student!!.avatar
                //qr-code url
                val qrCodeUrl = mBuildData.qrCodeUrl

                var stuAvatarBitmap = mBuildData.stuAvatarBitmap
                if (stuAvatarBitmap == null) {
                    stuAvatarBitmap = if (avatarUrl.isNullOrBlank()) null else ctx.syncLoadBitmap(avatarUrl)
                }
                mBuildData.stuAvatarBitmap = stuAvatarBitmap

                var qrCodeBitmap = mBuildData.qrCodeBitmap
                if (qrCodeBitmap == null) {
                    qrCodeBitmap = if (qrCodeUrl.isNullOrBlank()) null else ctx.syncLoadBitmap(qrCodeUrl)
                }
                mBuildData.qrCodeBitmap = qrCodeBitmap

                // Dialogs and views are handled on the main thread, so both outcomes return
                // through runOnUiThread before hiding the progress dialog.
                requireActivity().runOnUiThread {
                    hideDialog(progressDialog)
                    fillPosterLayout()
                }
            } else {
                requireActivity().runOnUiThread {
                    hideDialog(progressDialog)
                    showCreatePosterFail()
                }
            }
        }
    }

    internal fun showCreatePosterFail() {
        // The first listener reruns the whole load, reusing any bitmaps already cached in
        // mBuildData; the second leaves the page via onClickBack.
        showSureDialog(requireActivity().string(R.string.create_poster_failed),
                View.OnClickListener { startCreatePoster() },
                View.OnClickListener { onClickBack() }
        )
    }

    internal fun fillPosterLayout() {
        // Keeps the template from being built without a cover, for example if this is called
        // before loading has finished.
        if (mBuildData.coverBitmap == null) //封面图不存在
            return

        val layout = PosterTemplateLayout(ctx, mBuildData)
        // Clearing first keeps exactly one template in the container, even when a retry fills it
        // again.
        pageUI.contentLayout.removeAllViews()
        pageUI.contentLayout.addView(layout)
    }

    override fun onActionItemClick(action: PosterAction) {
        when (action) {
            PosterAction.SavePhoto -> savePhotoToAlbum()
            PosterAction.WeChatFriend -> shareImage(Wechat.NAME)
            PosterAction.WeChatPyq -> shareImage(WechatMoments.NAME)
        }
    }

    private fun savePhotoToAlbum() {
        val progressDialog = showProgressDialog(requireActivity().string(R.string.poster_saving))
        // The views are drawn on the main thread; only saving runs off it.
        val bitmap = createPosterBitmap()
        doAsync {
            var success = false
            // success stays false if rendering, writing the cache file or inserting into the album
            // fails, and the toast then reports failure for each of those cases.
            if (bitmap != null) {
                //save poster bitmap
                val destFile = CacheUtils.saveBitmap(bitmap)
                if (destFile != null) {
                    success = Tools.insertSystemAlbum(ctx, destFile)
                }
            }

            requireActivity().runOnUiThread {
                hideDialog(progressDialog)
                Toast.makeText(ctx, requireActivity().string(if (success) R.string.save_poster_success else R.string.save_poster_failed),
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    internal fun createPosterBitmap(): Bitmap? {
        // Snapshots whatever the content layout currently shows and passes it to Tools.zoomBitmap
        // with Screen.MIN_SIZE; returns null when the snapshot itself fails.
        var bitmap: Bitmap? = Tools.viewToBitmap(pageUI.contentLayout)
        if (bitmap != null) {
            bitmap = Tools.zoomBitmap(bitmap, Screen.MIN_SIZE)
        }
        return bitmap
    }

    private fun shareImage(platformName: String) {
        val progressDialog = showProgressDialog(requireActivity().string(R.string.poster_sharing))
        // The bitmap is captured before the background block, while still on the main thread,
        // because drawing the views has to happen there.
        val bitmap = createPosterBitmap()
        doAsync {
            requireActivity().runOnUiThread {
                hideDialog(progressDialog)
                if (bitmap != null) {
                    // The fragment itself is passed as the PlatformActionListener, so the share
                    // result arrives in onComplete, onCancel or onError below.
                    ShareHelper.sharePhoto(ctx, platformName, bitmap, this@PosterCompleteFragment)
                } else {
                    Toast.makeText(ctx, requireActivity().string(R.string.save_poster_failed),
                            Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /*=============PlatformActionListener begin =======================================*/
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        // Falls back to the WeChat friends platform name when the callback supplies no platform.
        mShareData.platformName = platform?.name ?: Wechat.NAME
        //分享成功通知
        LiveEventBus.get(PosterEventBus.NOTICE_SHARE_POSTER_SUCCESS, SharePosterData::class.java).post(mShareData)

        // The success event is posted before this check, so subscribers hear of the share even
        // after ActivityUtil.ctxFinished reports the context finished; only the toast depends on
        // the context still being alive.
        if (ActivityUtil.ctxFinished(ctx)) {
            return
        }
        try {
            Toast.makeText(ctx, requireActivity().string(R.string.share_complete), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {

        }
    }

    /**
     * Gives user feedback only; cancel and error post no event and leave mShareData unchanged.
     */
    override fun onCancel(platform: Platform?, action: Int) {
        if (ActivityUtil.ctxFinished(ctx)) {
            return
        }
        try {
            Toast.makeText(ctx, requireActivity().string(R.string.share_cancel), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {

        }
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        if (ActivityUtil.ctxFinished(ctx)) {
            return
        }
        try {
            Toast.makeText(ctx, requireActivity().string(R.string.share_error), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {

        }
    }
    /*===============PlatformActionListener end=========================================*/
}
