/*
 * Lets the user crop a bitmap to a square and then passes the result on. When the fragment becomes
 * visible, the bitmap is written once to a cache file and that file's Uri is kept. The crop view
 * is then initialized from the Uri with a square output size. On "next step", the crop is computed
 * off the main thread and handled on the UI thread: the cropped bitmap goes to the listener, or a
 * failed crop opens a dialog that offers a retry or going back. Instances are built through the
 * companion invoke, which sets the listener and the source bitmap.
 */
package com.alteto.module.singleposter.fragments

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.alteto.library.autosize.asApplication
import com.alteto.library.autosize.pt2px
import com.alteto.library.common.extend.string
import com.alteto.module.common.utils.CacheUtils
import com.alteto.module.common.utils.showSureDialog
import com.alteto.module.common.widgets.BaseTitleBar
import com.alteto.module.singleposter.R
import com.alteto.module.singleposter.listener.OnPosterListener

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.textResource

class PosterCropFragment : AbsPosterFragment() {
    private lateinit var pageUI: PosterCropFragmentUI

    private lateinit var sourceBitmap: Bitmap
    /**
     * Stays null until the cache file is saved, and later loads reuse it.
     */
    private var cacheSourceBitmapUri: Uri? = null

    companion object {
        /**
         * Both lateinit fields are set here, so a fragment created with the plain constructor has
         * no bitmap or listener.
         */
        operator fun invoke(listener: OnPosterListener, bitmap: Bitmap): PosterCropFragment {
            val fragment = PosterCropFragment()
            fragment.onPosterListener = listener
            fragment.sourceBitmap = bitmap
            return fragment
        }
    }

    override fun createTitleBar(): BaseTitleBar {
        return super.createTitleBar().apply {
            centerTitle.textResource = R.string.poster_crop_page_title
            rightLayout.addView(createNextStepView(), createRightViewLayoutParams())
        }
    }

    override fun onClickNextStep() {
        // Reading cropView.output runs in the background, and the result is handled back on the UI
        // thread because it updates the UI or starts navigation.
        doAsync {
            val cropBitmap = pageUI.cropView.output
            requireActivity().runOnUiThread {
                if (cropBitmap != null) {
                    onPosterListener.onNextPage(this@PosterCropFragment, cropBitmap)
                } else {
                    showCropFail()
                }
            }
        }
    }

    private fun showCropFail() {
        // The first listener retries the whole next-step flow, and the second leaves the page.
        showSureDialog(requireActivity().string(R.string.create_poster_failed),
                View.OnClickListener { onClickNextStep() },
                View.OnClickListener { onClickBack() })
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pageUI = PosterCropFragmentUI(ctx)
        return pageUI
    }

    override fun onInitViews(view: View) {
    }

    override fun onFragmentFirstVisible() {
        loadData()
    }

    /**
     * Calls loadData whatever the value of isVisible, so the crop view is set up again from the
     * cached Uri when one exists.
     */
    override fun onFragmentVisibleChange(isVisible: Boolean) {
        super.onFragmentVisibleChange(isVisible)
        loadData()
    }

    private fun loadData() {
        if (cacheSourceBitmapUri != null) {
            setCropPhoto(cacheSourceBitmapUri!!)
        } else {
            // The crop view loads by Uri, so the source bitmap is written to a cache file first
            doAsync {
                val file = CacheUtils.saveBitmap(sourceBitmap)
                // A null file gives a null Uri, which leads to the toast branch below.
                val sourceBitmapUri = if (file != null) {
                    Uri.fromFile(file)
                } else {
                    null
                }
                if (sourceBitmapUri != null) {
                    requireActivity().runOnUiThread {
                        // The Uri is stored on the UI thread, the same thread that later reads it
                        // in loadData.
                        cacheSourceBitmapUri = sourceBitmapUri
                        setCropPhoto(sourceBitmapUri)
                    }
                } else {
                    requireActivity().runOnUiThread {
                        Toast.makeText(requireActivity(), R.string.poster_cache_photo_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun setCropPhoto(uri: Uri) {
        // The same 750pt value, converted to pixels, is used for both width and height to match
        // asSquare.
        val outputSize = asApplication.pt2px(750)
        pageUI.cropView
                .of(uri)
                .asSquare()
                .withOutputSize(outputSize, outputSize)
                .initialize(context)
    }
}
