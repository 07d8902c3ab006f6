/*
 * Builds a fixed-height title bar and fills its left icon, title, right icon and right text
 * through setters. Each setter writes straight into the binding and returns the same bar, so calls
 * can be chained in any order after construction. Every constructor repeats the same
 * inflate-and-attach step, so the binding is ready whichever constructor the framework calls.
 */
package com.alteto.module.mall.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import com.alteto.library.common.extend.string
import com.alteto.module.mall.R
import com.alteto.module.mall.databinding.WidgetMallTitleBarLayoutBinding
import org.jetbrains.anko.dip

/**
 * All four constructors assign the binding, so setters never meet an unset binding.
 */
class MallTitleBar : FrameLayout {
    private val binding: WidgetMallTitleBarLayoutBinding

    constructor(context: Context) : super(context) {
        binding = WidgetMallTitleBarLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // Adds the root at full width and at the pixel height of the title_bar_height dimension,
        // so that resource sets the bar's height.
        addView(binding.root, LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.title_bar_height))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetMallTitleBarLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.title_bar_height))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = WidgetMallTitleBarLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.title_bar_height))
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = WidgetMallTitleBarLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        addView(binding.root, LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.title_bar_height))
    }

    /**
     * Shows the left icon and sets its image and click listener; with no icon given it uses the
     * default back icon.
     */
    fun setLeftIcon(
            listener: OnClickListener,
            @DrawableRes iconRes: Int = R.mipmap.ic_page_back_black
    ): MallTitleBar {
        binding.leftIcon.visibility = View.VISIBLE
        binding.leftIcon.setImageResource(iconRes)
        binding.leftIcon.setOnClickListener(listener)
        // Only the default back icon gets 4 dp of horizontal padding, e.g. 8 px at density 2. This
        // padding stays if the method is later called with a different icon.
        if (iconRes == R.mipmap.ic_page_back_black) {
            binding.leftIcon.setPadding(context.dip(4), 0, context.dip(4), 0)
        }
        return this
    }

    /**
     * Resolves the resource through the shared string extension with no format arguments, then
     * passes the text to the String overload.
     */
    fun setTitle(@StringRes res: Int): MallTitleBar {
        return setTitle(context.string(res, emptyArray<Any>()))
    }

    fun setTitle(content: String): MallTitleBar {
        binding.titleTv.text = content
        return this
    }

    /**
     * There is no matching reset for the right icon, so once set it stays visible with its
     * listener.
     */
    fun setRightIcon(@DrawableRes iconRes: Int, listener: OnClickListener): MallTitleBar {
        binding.rightIcon.visibility = View.VISIBLE
        binding.rightIcon.setImageResource(iconRes)
        binding.rightIcon.setOnClickListener(listener)
        return this
    }

    /**
     * Resolves the text the same way as setTitle(res), then lets the String overload show the view
     * and attach the listener.
     */
    fun setRightText(@StringRes res: Int, listener: OnClickListener): MallTitleBar {
        return setRightText(context.string(res, emptyArray<Any>()), listener)
    }

    fun setRightText(content: String, listener: OnClickListener): MallTitleBar {
        binding.rightTv.visibility = View.VISIBLE
        binding.rightTv.text = content
        binding.rightTv.setOnClickListener(listener)
        return this
    }

    /**
     * Undoes setRightText: hides the view so it takes no space, clears its text and removes the
     * listener.
     */
    fun resetRightText(): MallTitleBar {
        binding.rightTv.visibility = View.GONE
        binding.rightTv.text = ""
        binding.rightTv.setOnClickListener(null)
        return this
    }
}
