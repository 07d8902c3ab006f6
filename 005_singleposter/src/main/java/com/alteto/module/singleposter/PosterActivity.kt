/*
 * Runs the poster-building screen: it reads poster build data and optional share data from the
 * intent, loads the cover bitmap on a background thread, then shows a crop page or the complete
 * page in a fragment container. Pages report back through the OnPosterListener calls, and
 * onNextPage chooses the next page from the sending fragment and the data it passes. mBuildData is
 * handed to the complete page after its coverBitmap is set. Every page goes on the back stack, and
 * back pops pages until one remains, then closes the screen.
 */
package com.alteto.module.singleposter

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.alteto.library.common.extend.string
import com.alteto.library.imageloader.syncLoadBitmap
import com.alteto.module.common.base.BaseActivity
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.showProgressDialog
import com.alteto.module.common.utils.showSureDialog
import com.alteto.module.singleposter.entity.PosterBuildData
import com.alteto.module.singleposter.entity.SharePosterData
import com.alteto.module.singleposter.fragments.AbsPosterFragment
import com.alteto.module.singleposter.fragments.PosterCompleteFragment
import com.alteto.module.singleposter.fragments.PosterCropFragment
import com.alteto.module.singleposter.listener.OnPosterListener

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity

class PosterActivity : BaseActivity(), OnPosterListener {

    private lateinit var mBuildData: PosterBuildData
    private lateinit var mShareData: SharePosterData

    private lateinit var pageUI: PosterActivityUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing build data throws, so the screen cannot start without it; the companion invoke
        // always puts it in the intent.
        mBuildData = intent?.getParcelableExtra(PARAMS_POSTER_DATA) ?: throw NullPointerException("海报构建数据不能为空！")

        // A blank cover or missing student closes the screen with a toast before any layout is
        // built.
        if (mBuildData.cover.isNullOrBlank() || mBuildData.student == null) {
            Toast.makeText(this, R.string.data_error_cannot_create_poster, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Share data is optional; when invoke passes null, an empty SharePosterData is used.
        mShareData = intent?.getParcelableExtra(PARAMS_SHARE_DATA) ?: SharePosterData()

        pageUI = PosterActivityUI()
        pageUI.setContentView(this)

        // Only on a fresh start: after recreation the fragment manager restores the pages, so
        // loading again would push a second copy.
        if (savedInstanceState == null) {
            loadCover()
        }
    }

    override fun onBackPressed() {
        // The first page is also a back stack entry, so popping it would leave an empty container;
        // the screen finishes instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun loadCover() {
        val progressDialog = showProgressDialog(supportFragmentManager, string(this, R.string.cover_loading))
        doAsync {
            // The blocking load runs off the main thread; onCreate already rejected a blank cover,
            // so the non-null assertion holds.
            val bitmap = syncLoadBitmap(this@PosterActivity, mBuildData.cover!!)
            runOnUiThread {
                // Handed on once the screen is started, since no dialog or page may be committed
                // after its state was saved; a closed screen drops it.
                MutableLiveData(bitmap).observe(this@PosterActivity, Observer {
                    this@PosterActivity.hideDialog(progressDialog)

                    if (bitmap != null) {
                        onNextPage(null, bitmap)
                    } else {
                        showLoadCoverFail()
                    }
                })
            }
        }
    }

    /**
     * The first listener retries with a fresh progress dialog, and the second closes the screen.
     */
    internal fun showLoadCoverFail() {
        showSureDialog(supportFragmentManager,
                string(this, R.string.create_poster_failed),
                View.OnClickListener { loadCover() },
                View.OnClickListener { onFinishPage() })
    }

    /**
     * Returns true when one side exceeds the other by more than 10%: 1200x1000 gives 1.2, so it
     * needs a crop, while 1050x1000 gives 1.05 and goes straight on. A null bitmap returns false.
     */
    private fun checkNeedCrop(bitmap: Bitmap?): Boolean {
        if (bitmap != null) {
            val bWidth = bitmap.width.toDouble()
            val bHeight = bitmap.height.toDouble()
            val scaleVal = 1.1f
            //判断比例是横图或者长图
            if (bWidth / bHeight > scaleVal || bHeight / bWidth > scaleVal) {
                return true
            }
        }

        return false
    }

    /**
     * Handles two paths. From the loader (current is null) a bitmap leads to the crop page or to
     * the complete page. From the crop page the cropped bitmap leads to the complete page. Any
     * other sender or data pushes nothing.
     */
    override fun onNextPage(current: AbsPosterFragment?, data: Any?) {
        val fragment: AbsPosterFragment? = if (current == null && data is Bitmap) {
            if (checkNeedCrop(data)) {
                PosterCropFragment(this, data)
            } else {
                mBuildData.coverBitmap = data
                PosterCompleteFragment(this, mBuildData, mShareData)
            }
        } else if (current is PosterCropFragment && data is Bitmap) {
            mBuildData.coverBitmap = data
            PosterCompleteFragment(this, mBuildData, mShareData)
        } else {
            null
        }

        if (fragment != null) {
            showBackStackFragment(fragment)
        }
    }

    /**
     * Goes through onBackPressed so that the same last-page rule applies.
     */
    override fun onPageBack(current: AbsPosterFragment?) {
        onBackPressed()
    }

    override fun onFinishPage() {
        finish()
    }

    /**
     * Replace plus a back stack entry lets a pop bring the previous page back.
     */
    private fun showBackStackFragment(fragment: AbsPosterFragment) {
        supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(pageUI.fragmentLayoutID, fragment, null)
                .commit()
    }

    companion object {
        private const val PARAMS_POSTER_DATA = "params_poster_data"
        private const val PARAMS_SHARE_DATA = "params_share_data"

        /**
         * Lets callers write PosterActivity(ctx, poster, share) to start the screen, using the
         * same extra keys that onCreate reads.
         */
        operator fun invoke(ctx: Context, poster: PosterBuildData, shareData: SharePosterData? = null) {
            ctx.startActivity<PosterActivity>(
                    PARAMS_POSTER_DATA to poster,
                    PARAMS_SHARE_DATA to shareData)
        }
    }
}
