/*
 * Shows one photo from a URL in a bottom-anchored dialog. show() takes one of three paths. With a
 * stored bitmap, it sizes the window to the photo and opens. With a null or blank URL, it only
 * shows an error toast. Otherwise it opens at half of Screen.MAX_SIZE with a loading view and
 * loads the bitmap; on success it stores the bitmap and calls show() again. On failure it shows a
 * toast and dismisses.
 */
package com.alteto.module.liveplay.dialogs

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.utils.ActivityUtil
import com.alteto.library.common.utils.Screen
import com.alteto.library.framework.AbsDialog
import com.alteto.library.imageloader.LoadTypeCallback
import com.alteto.library.imageloader.loadBitmap
import com.alteto.module.liveplay.R
import org.jetbrains.anko.matchParent

class IntroPhotoDialog : AbsDialog {

    private val pageUI = IntroPhotoDialogUI(mContext)

    private var photoUrl: String? = null
    private var photoBitmap: Bitmap? = null

    override fun initWindow() {
        super.initWindow()
        window?.setWindowAnimations(R.style.Dialog_Bottom_Enter_Exit)
    }

    override fun initViews() {
        window?.setLayout(matchParent, getInitLayoutHeight())
    }

    private fun getInitLayoutHeight(): Int {
        // Opening height while loading, e.g. a MAX_SIZE of 1920 gives 960.
        return (Screen.MAX_SIZE * 0.5).toInt()
    }

    private fun getMaxLayoutHeight(): Int {
        // Cap on the window height, e.g. 1920 * 0.7 = 1344.
        return (Screen.MAX_SIZE * 0.7).toInt()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    fun setIntroPhoto(url: String): IntroPhotoDialog {
        photoUrl = url
        return this
    }

    override fun show() {
        if (photoBitmap != null) {
            // A bitmap kept from an earlier load is reused, so later showings skip loading.
            setPhotoBitmap(photoBitmap!!)

            super.show()
        } else if (photoUrl == null || photoUrl!!.isBlank()) {
            Toast.makeText(mContext, R.string.data_error, Toast.LENGTH_SHORT).show()
        } else {
            // The dialog opens before loading starts so the loading view is visible.
            super.show()

            loadPhoto()
        }
    }

    private fun loadPhoto() {
        pageUI.introPhotoIv.visibility = View.GONE
        pageUI.loadingView.showOrHide(true)

        loadBitmap(mContext, photoUrl!!, object : LoadTypeCallback<Bitmap> {
            override fun onTypeLoaded(t: Bitmap, url: String) {
                // Returns early when ActivityUtil.ctxFinished reports the context finished, so
                // nothing is stored or shown.
                if (ActivityUtil.ctxFinished(mContext)) return
                pageUI.loadingView.showOrHide(false)

                photoBitmap = t
                // Calling show() again now takes the stored-bitmap branch.
                show()
            }

            override fun onTypeFailed(e: Exception?, url: String) {
                pageUI.loadingView.showOrHide(false)
                Toast.makeText(mContext, R.string.photo_load_failed, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        })
    }

    private fun setPhotoBitmap(bitmap: Bitmap) {
        val initWidth = Screen.MIN_SIZE
        // Keeps the aspect ratio at width Screen.MIN_SIZE, e.g. 1080 wide with an 800x600 bitmap
        // gives 1080*600/800 = 810.
        val initHeight = ((initWidth * bitmap.height).toFloat() / bitmap.width).toInt()
        // Only the window is capped; the image view keeps the full initHeight. For example, a
        // 1000x2000 bitmap gives 2160, while the window is held at 1344.
        if (initHeight >= getMaxLayoutHeight()) {
            window?.setLayout(matchParent, getMaxLayoutHeight())
        } else {
            window?.setLayout(matchParent, initHeight)
        }

        pageUI.introPhotoIv.visibility = View.VISIBLE
        pageUI.introPhotoIv.setImageBitmap(bitmap)
        setViewSize(pageUI.introPhotoIv, matchParent, initHeight)
    }

    constructor(context: Context) : super(context) {
        setContentView(pageUI)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        setContentView(pageUI)
    }

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        setContentView(pageUI)
    }
}
