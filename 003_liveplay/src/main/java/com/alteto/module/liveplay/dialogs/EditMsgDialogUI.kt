/*
 * Builds a one-row message input bar: a light gray rounded field holding a one-line EditText,
 * followed by a send button. Each of the four constructors hands its arguments to FrameLayout and
 * then builds the same view tree itself. While building, each one assigns contentEt and sureBtn,
 * so both are set once any constructor returns. Every size comes from adapt over two getPtp values
 * and is applied in pixels, so a layout change must be repeated in all four constructors to keep
 * them alike.
 */
package com.alteto.module.liveplay.dialogs

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.alteto.library.adapterdevices.adapt
import com.alteto.library.common.extend.color
import com.alteto.library.common.extend.setViewSize
import com.alteto.module.liveplay.R
import com.alteto.module.liveplay.autosize.getPtp
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView

import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.editText
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.hintResource
import org.jetbrains.anko.hintTextColor
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textResource
import org.jetbrains.anko.wrapContent

class EditMsgDialogUI : FrameLayout {

    /**
     * The field the user types into. It is lateinit and is assigned inside each constructor's
     * tree, so it is set once construction ends.
     */
    lateinit var contentEt: EditText
    /**
     * The send button. It is assigned last in each constructor, after the input field.
     */
    lateinit var sureBtn: RTextView

    constructor(context: Context) : super(context) {
        // Anko's linearLayout inside a FrameLayout adds the row as this view's only direct child,
        // filling it.
        linearLayout {
            setViewSize(matchParent, matchParent)
            orientation  = LinearLayout.HORIZONTAL
            backgroundColorResource = R.color.white
            // The padding keeps the field and the button off the left and right edges of the white
            // bar.
            horizontalPadding = adapt(getPtp(30),getPtp(45))
            gravity = Gravity.CENTER_VERTICAL
            // This is the shared row height. It sets the field's height and the corner radius, and
            // 0.9 of it sets the button's height.
            val height:Int = adapt(getPtp(75),getPtp(110))
            frameLayout {
                // theme = 0 builds the RView with the current context and no theme wrapper. Added
                // first to the FrameLayout, it is drawn behind the EditText and acts as the
                // field's backdrop.
                ankoView({ RView(it) }, theme = 0) {
                    // A radius of half the height gives semicircular ends. For example, a height
                    // of 80 px gives a radius of 40 px, which makes a capsule.
                    helper.setCornerRadius(height / 2f)
                    helper.backgroundColorNormal = this.context.color(R.color.little_gray, null)

                }.lparams(matchParent, matchParent)
                contentEt = editText {
                    // COMPLEX_UNIT_PX takes the adapted number as raw pixels, so the text size
                    // does not scale with the user's font size setting.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(28),getPtp(36)).toFloat())
                    textColorResource = R.color.textColorFirst
                    hintResource = R.string.chat_msg_tip
                    hintTextColor = this.context.color(R.color.textColorThird, null)
                    // 单行输入
                    maxLines = 1
                    gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    // A transparent background hides the EditText's own underline so the gray
                    // capsule behind it shows through.
                    backgroundColorResource = R.color.transparent
                }.lparams(matchParent, wrapContent){
                    // The EditText has wrapContent height, so this centers it vertically inside
                    // the fixed-height capsule.
                    gravity = Gravity.CENTER_VERTICAL
                    // The side margins keep the text and hint clear of the rounded ends.
                    horizontalMargin = adapt(getPtp(20),getPtp(30))
                }

            }.lparams(0, height){
                weight = 1F
            }
            sureBtn = ankoView({ RTextView(it) }, theme = 0) {
                gravity = Gravity.CENTER
                textColorResource = R.color.white
                horizontalPadding = adapt(getPtp(20),getPtp(30))
                textResource = R.string.send
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(32),getPtp(46)).toFloat())
                // The button's corners use a fixed adapted radius, not half its height, so it
                // keeps squarer corners than the field.
                helper.setCornerRadius(adapt(getPtp(10),getPtp(15)).toFloat())
            }.lparams(wrapContent, (height.toDouble() * 0.9).toInt()){
                // This margin is the gap between the field and the button. It uses the same pair
                // as the row's horizontal padding.
                leftMargin = adapt(getPtp(30),getPtp(45))
            }

        }
    }

    /**
     * This is the constructor used when the view is inflated with attributes. attrs goes to
     * FrameLayout, and then the same tree is built.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        linearLayout {
            setViewSize(matchParent, matchParent)
            orientation  = LinearLayout.HORIZONTAL
            backgroundColorResource = R.color.white
            horizontalPadding = adapt(getPtp(30),getPtp(45))
            gravity = Gravity.CENTER_VERTICAL
            // This matches the row height in the first constructor. It must stay equal there for
            // all construction paths to look alike.
            val height:Int = adapt(getPtp(75),getPtp(110))
            frameLayout {
                ankoView({ RView(it) }, theme = 0) {
                    helper.setCornerRadius(height / 2f)
                    helper.backgroundColorNormal = this.context.color(R.color.little_gray, null)

                }.lparams(matchParent, matchParent)
                contentEt = editText {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(28),getPtp(36)).toFloat())
                    textColorResource = R.color.textColorFirst
                    hintResource = R.string.chat_msg_tip
                    hintTextColor = this.context.color(R.color.textColorThird, null)
                    // 单行输入
                    maxLines = 1
                    gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    backgroundColorResource = R.color.transparent
                }.lparams(matchParent, wrapContent){
                    gravity = Gravity.CENTER_VERTICAL
                    horizontalMargin = adapt(getPtp(20),getPtp(30))
                }

            }.lparams(0, height){
                weight = 1F
            }
            // As in the other constructors, the button is assigned after contentEt.
            sureBtn = ankoView({ RTextView(it) }, theme = 0) {
                gravity = Gravity.CENTER
                textColorResource = R.color.white
                horizontalPadding = adapt(getPtp(20),getPtp(30))
                textResource = R.string.send
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(32),getPtp(46)).toFloat())
                helper.setCornerRadius(adapt(getPtp(10),getPtp(15)).toFloat())
            }.lparams(wrapContent, (height.toDouble() * 0.9).toInt()){
                leftMargin = adapt(getPtp(30),getPtp(45))
            }

        }
    }

    /**
     * This constructor also forwards a default style attribute to FrameLayout, then builds the
     * same tree.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        linearLayout {
            setViewSize(matchParent, matchParent)
            orientation  = LinearLayout.HORIZONTAL
            backgroundColorResource = R.color.white
            horizontalPadding = adapt(getPtp(30),getPtp(45))
            gravity = Gravity.CENTER_VERTICAL
            // The shared height sets the capsule radius, the field height and the button height,
            // as in the other constructors.
            val height:Int = adapt(getPtp(75),getPtp(110))
            frameLayout {
                ankoView({ RView(it) }, theme = 0) {
                    helper.setCornerRadius(height / 2f)
                    helper.backgroundColorNormal = this.context.color(R.color.little_gray, null)

                }.lparams(matchParent, matchParent)
                contentEt = editText {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(28),getPtp(36)).toFloat())
                    textColorResource = R.color.textColorFirst
                    hintResource = R.string.chat_msg_tip
                    hintTextColor = this.context.color(R.color.textColorThird, null)
                    // 单行输入
                    maxLines = 1
                    gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    backgroundColorResource = R.color.transparent
                }.lparams(matchParent, wrapContent){
                    gravity = Gravity.CENTER_VERTICAL
                    horizontalMargin = adapt(getPtp(20),getPtp(30))
                }

            }.lparams(0, height){
                weight = 1F
            }
            sureBtn = ankoView({ RTextView(it) }, theme = 0) {
                gravity = Gravity.CENTER
                textColorResource = R.color.white
                horizontalPadding = adapt(getPtp(20),getPtp(30))
                textResource = R.string.send
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(32),getPtp(46)).toFloat())
                helper.setCornerRadius(adapt(getPtp(10),getPtp(15)).toFloat())
            }.lparams(wrapContent, (height.toDouble() * 0.9).toInt()){
                leftMargin = adapt(getPtp(30),getPtp(45))
            }

        }
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this overload is
     * marked as requiring that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {

        linearLayout {
            setViewSize(matchParent, matchParent)
            orientation  = LinearLayout.HORIZONTAL
            backgroundColorResource = R.color.white
            horizontalPadding = adapt(getPtp(30),getPtp(45))
            gravity = Gravity.CENTER_VERTICAL
            // This row height matches the one in the other three constructors.
            val height:Int = adapt(getPtp(75),getPtp(110))
            frameLayout {
                ankoView({ RView(it) }, theme = 0) {
                    helper.setCornerRadius(height / 2f)
                    helper.backgroundColorNormal = this.context.color(R.color.little_gray, null)

                }.lparams(matchParent, matchParent)
                contentEt = editText {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(28),getPtp(36)).toFloat())
                    textColorResource = R.color.textColorFirst
                    hintResource = R.string.chat_msg_tip
                    hintTextColor = this.context.color(R.color.textColorThird, null)
                    // 单行输入
                    maxLines = 1
                    gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    backgroundColorResource = R.color.transparent
                }.lparams(matchParent, wrapContent){
                    gravity = Gravity.CENTER_VERTICAL
                    horizontalMargin = adapt(getPtp(20),getPtp(30))
                }

            }.lparams(0, height){
                weight = 1F
            }
            sureBtn = ankoView({ RTextView(it) }, theme = 0) {
                gravity = Gravity.CENTER
                textColorResource = R.color.white
                horizontalPadding = adapt(getPtp(20),getPtp(30))
                textResource = R.string.send
                setTextSize(TypedValue.COMPLEX_UNIT_PX, adapt(getPtp(32),getPtp(46)).toFloat())
                helper.setCornerRadius(adapt(getPtp(10),getPtp(15)).toFloat())
            }.lparams(wrapContent, (height.toDouble() * 0.9).toInt()){
                leftMargin = adapt(getPtp(30),getPtp(45))
            }

        }
    }
}
