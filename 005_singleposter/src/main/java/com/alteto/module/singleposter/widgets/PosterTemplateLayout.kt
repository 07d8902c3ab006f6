/*
 * Builds a fixed-size poster view entirely in its constructor. It derives a scale factor from a
 * 620pt target width against a 750-unit design width and sizes itself to the scaled 750x1334.
 * Inside a full-size RelativeLayout it stacks three blocks: a top column with a square cover,
 * title, subtitle and avatar-plus-bubble row; a bottom-left column with an orange line and two
 * callout texts; and a bottom-right QR code. Every dimension passes through toScalePx, so
 * sizeScale must be set before any child view is created. Helper methods read PosterBuildData and
 * fall back to default resources or strings when fields are null or blank.
 */
package com.alteto.module.singleposter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alteto.library.autosize.asApplication
import com.alteto.library.autosize.pt2px
import com.alteto.library.common.extend.color
import com.alteto.library.common.extend.setViewSize
import com.alteto.library.common.extend.string
import com.alteto.library.widgethelper.setIsCircle
import com.alteto.module.common.utils.Tools
import com.alteto.module.singleposter.R
import com.alteto.module.singleposter.entity.PosterBuildData
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RView
import kotlin.random.Random
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * 单图海报模板布局，按 750x1334 的设计稿等比缩放
 */
@SuppressLint("ViewConstructor")
class PosterTemplateLayout(private val ctx: Context, private val mBuildData: PosterBuildData) : FrameLayout(ctx) {
    /**
     * Assigned once in init before any toScalePx call; each later size in the constructor depends
     * on it being set first.
     */
    private val sizeScale: Double

    init {
        // Design-draft dimensions; every literal passed to toScalePx below is in these same design
        // units.
        val designWidth = 750
        val designHeight = 1334
        /** 模板实际宽度为 620pt，据此计算相对设计稿的缩放比例 */
        val scaledWidth = asApplication.pt2px(620)
        // Example: if pt2px(620) returns 1500, sizeScale is 1500 / 750 = 2.0, so the poster
        // becomes 1500 x 2668 px.
        this.sizeScale = scaledWidth.toDouble() / designWidth
        // Reused as both the poster width and the cover's side length, so the square cover always
        // spans the full poster width.
        val layoutWidth = toScalePx(designWidth)
        setViewSize(layoutWidth, toScalePx(designHeight))
        backgroundColorResource = R.color.white
        relativeLayout {
            // Filling the poster lets the ALIGN_PARENT_BOTTOM and ALIGN_PARENT_RIGHT rules below
            // anchor to the poster's scaled bottom and right edges.
            setViewSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            /** 封面图等模版布局 */
            verticalLayout {
                /** 作品封面图 */
                imageView {
                    // Paired with the square layout params, a non-square cover is cropped to fill
                    // the square rather than letterboxed.
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageBitmap(mBuildData.coverBitmap)
                }.layoutParams = LinearLayout.LayoutParams(layoutWidth, layoutWidth)
                /** 作品标题 */
                textView {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, toScalePx(40).toFloat())
                    // The title is at most 12 characters plus "..." inside 《》, and maxLines keeps
                    // it to a single line.
                    text = getTitle()
                    maxLines = 1
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textColorResource = R.color.text_color_black
                }.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    horizontalMargin = toScalePx(20)
                    topMargin = toScalePx(39)
                }
                /** 作品副标题 */
                textView {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, toScalePx(30).toFloat())
                    text = getSubTitle()
                    maxLines = 1
                    textColorResource = R.color.text_color_light_black
                }.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    horizontalMargin = toScalePx(38)
                    topMargin = toScalePx(12)
                }
                /** 气泡 */
                val bubbleParams: Array<Any> = getBubbleParams()
                linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    /** 头像大小 */
                    val avatarSize = toScalePx(99)
                    /** 学生头像 */
                    RImageView(ctx).also { avatarIv ->
                        avatarIv.setIsCircle(true)
                        avatarIv.scaleType = ImageView.ScaleType.FIT_XY
                        // Shows the student's bitmap if present, otherwise a gendered default
                        // icon.
                        setAvatarPhoto(avatarIv)
                        addView(avatarIv)
                    }.layoutParams = LinearLayout.LayoutParams(avatarSize, avatarSize)
                    /** 学生气泡 */
                    frameLayout {
                        // The bubble image is the frame's background, so it stretches to whatever
                        // height bubbleParams[0] gives.
                        setBackgroundResource(R.mipmap.ic_bubble)
                        textView {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, toScalePx(26).toFloat())
                            ellipsize = TextUtils.TruncateAt.END
                            textColorResource = R.color.text_color_light_black
                            text = bubbleParams[2].toString()
                            setLineSpacing(toScalePx(8).toFloat(), 1.0f)
                        }.layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                            gravity = Gravity.CENTER_VERTICAL
                            leftMargin = toScalePx(32)
                            rightMargin = toScalePx(20)
                        }
                    }.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, toScalePx(Integer.parseInt(bubbleParams[0].toString()))).apply {
                        leftMargin = toScalePx(15)
                    }
                }.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    horizontalMargin = toScalePx(39)
                    // The three-line bubble uses a 30-unit gap instead of 58, which partly offsets
                    // its extra height.
                    topMargin = toScalePx(Integer.parseInt(bubbleParams[1].toString()))
                }
            }
            /** 底部橙色短线及两行说明文字 */
            verticalLayout {
                /** 橙色的线 */
                val lineHeight = toScalePx(4)
                RView(context).also { orangeLine ->
                    orangeLine.helper.setCornerRadius(lineHeight / 2f)
                    orangeLine.helper.setBackgroundColorNormal(orangeLine.color(R.color.orange))
                    addView(orangeLine)
                }.layoutParams = LinearLayout.LayoutParams(toScalePx(33), lineHeight)
                /** 一级文本 */
                textView {
                    text = getCallOut1()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, toScalePx(24).toFloat())
                    textColorResource = R.color.text_color_light_black
                }.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = toScalePx(22)
                }
                /** 二级文本 */
                textView {
                    text = getCallOut2()
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, toScalePx(30).toFloat())
                    textColorResource = R.color.text_color_black
                }.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = toScalePx(7)
                }
            }.layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                leftMargin = toScalePx(42)
                bottomMargin = toScalePx(35)
            }


            /** 底部二维码 */
            val bitmap = getQrCodeBitmap()
            val qrCodeIv = imageView {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageBitmap(bitmap)
            }
            qrCodeIv.layoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                rightMargin = toScalePx(40)
                bottomMargin = toScalePx(35)
            }
            /** 高度固定，宽度按二维码图片的宽高比计算 */
            val ivHeight = toScalePx(178)
            // The height is fixed and the width follows the bitmap's aspect ratio; for example, a
            // 300x200 bitmap at scale 2.0 gives height 356 and width 356 * 300 / 200 = 534.
            val ivWidth = ((ivHeight * bitmap.width).toDouble() / bitmap.height).toInt()
            qrCodeIv.setViewSize(ivWidth, ivHeight)
        }
    }

    /** 将设计稿上的尺寸按比例转为实际像素 */
    private fun toScalePx(sz: Int): Int {
        // toInt truncates toward zero; for example, at scale 1.5, 33 design units become 49 px,
        // not 50.
        return (sz * this.sizeScale).toInt()
    }

    /** 设置主标题 */
    private fun getTitle(): String {
        // A null title becomes empty, so the poster then shows just 《》.
        val orgTitle = this.mBuildData.title ?: ""
        val result = StringBuilder()
        result.append("《")
        result.append(getMaxPrefix(orgTitle, 12))
        result.append("》")
        return Tools.forHtmlRemoveWhiteSpace(result.toString()).toString()
    }

    /** 设置副标题 */
    private fun getSubTitle(): String {
        val stuName = (this.mBuildData.student?.name ?: "")
        // A missing student or name yields an empty prefix, leaving only "的作品".
        return getMaxPrefix(stuName, 10) + "的作品"
    }

    private fun getMaxPrefix(text: String, maxLen: Int): String {
        return when {
            // Text over maxLen is cut to its first maxLen chars plus "...". For example, with
            // maxLen 10, an 11-char name becomes its first 10 chars plus "...".
            text.length <= maxLen -> text
            else -> "${text.substring(0, maxLen)}..."
        }
    }

    /** 设置头像: 有头像图片时使用图片，否则按男女使用默认切图 */
    private fun setAvatarPhoto(avatarIv: ImageView) {
        if (mBuildData.stuAvatarBitmap != null) {
            avatarIv.setImageBitmap(mBuildData.stuAvatarBitmap)
        } else {
            // The check "!= false" picks the male icon when the student is null, when isMale is
            // null, or when it is true; only an explicit false picks the female icon.
            avatarIv.setImageResource(if (mBuildData.student?.isMale != false) R.mipmap.ic_male else R.mipmap.ic_female)
        }
    }

    /** 设置气泡图及相应的内容; 返回 array[0]=气泡高度; array[1]=气泡距离上面距离; array[2]=文字内容 */
    private fun getBubbleParams(): Array<Any> {
        // Uses the same 10-character cut as the subtitle, so both show the name the same way.
        val stuName = getMaxPrefix(mBuildData.student?.name ?: "", 10)
        // nextInt(1, 4) excludes its upper bound, so it yields 1, 2 or 3 with equal chance; the
        // else branch is therefore reached only for 3.
        return when (Random.nextInt(1, 4)) {
            1 -> {
                val text = "我是${stuName}\n“创作我的故事，等待与你分享。”"
                // The return inside each branch exits getBubbleParams directly; the when's own
                // value is never used.
                return arrayOf(108, 58, text)
            }
            2 -> {
                val text = "我是${stuName}\n“用我的创作，标记我的成长记录。”"
                return arrayOf(108, 58, text)
            }
            else -> {
                val text = "我是${stuName}\n“嗨！在吗？\n我发布新作品啦，快来围观吧！”"
                // This text has two line breaks and spans three lines, so it gets the taller
                // 151-unit bubble and the smaller 30-unit top margin.
                return arrayOf(151, 30, text)
            }
        }
    }

    /** 获取第一行说明文字 */
    private fun getCallOut1(): String {
        val callOut = mBuildData.callOut1
        // Blank strings such as spaces also fall back to the resource text, not only null or empty
        // ones.
        return if (callOut.isNullOrBlank()) {
            string(R.string.poster_bottom_callout1)
        } else {
            callOut
        }
    }

    /** 获取第二行说明文字 */
    private fun getCallOut2(): String {
        val callOut = mBuildData.callOut2
        return if (callOut.isNullOrBlank()) {
            string(R.string.poster_bottom_callout2)
        } else {
            callOut
        }
    }

    /** 获取二维码图片，没有时使用默认图片 */
    private fun getQrCodeBitmap(): Bitmap {
        // The bundled default image is decoded only when no QR bitmap was supplied.
        return mBuildData.qrCodeBitmap ?: BitmapFactory.decodeResource(this.resources, R.mipmap.ic_qrcode)
    }
}
