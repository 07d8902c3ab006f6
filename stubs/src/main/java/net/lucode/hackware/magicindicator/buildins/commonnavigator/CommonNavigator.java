// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator over them. The selected
 * title follows the pager and is scrolled into view. With skimOver the title colours also follow
 * the finger while the user drags the pager; otherwise they change when a page is selected.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean skimOver;
    private boolean attached;
    private int selectedIndex;
    /** Set while the user drags the pager, until it comes to rest. */
    private boolean dragged;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) build();
    }

    public boolean isSkimOver() {
        return skimOver;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void build() {
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;
        Context ctx = getContext();
        scrollView = new HorizontalScrollView(ctx);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(ctx);
        titleContainer = new LinearLayout(ctx);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(ctx, i);
            titles.add(title);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(ctx);
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (selectedIndex >= count) selectedIndex = 0;
        applySelection();
        if (indicator != null) indicator.onPageSelected(selectedIndex);
    }

    private void applySelection() {
        for (int i = 0; i < titles.size(); i++) {
            if (i == selectedIndex) titles.get(i).onSelected(i, titles.size());
            else titles.get(i).onDeselected(i, titles.size());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = child.getLeft();
            data.right = child.getRight();
            int textWidth = child.getWidth() - child.getPaddingLeft() - child.getPaddingRight();
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                Paint paint = text.getPaint();
                textWidth = Math.min(textWidth, (int) paint.measureText(String.valueOf(text.getText())));
            }
            int centre = (data.left + data.right) / 2;
            data.contentLeft = centre - textWidth / 2;
            data.contentRight = centre + textWidth / 2;
            positions.add(data);
        }
        if (indicator != null) indicator.onPositionDataProvide(new ArrayList<>(positions));
        scrollToTitle(selectedIndex, 0f);
    }

    private void scrollToTitle(int index, float offset) {
        if (scrollView == null || index < 0 || index >= positions.size()) return;
        PositionData current = positions.get(index);
        PositionData next = positions.get(Math.min(index + 1, positions.size() - 1));
        float centre = (current.left + current.right) / 2f
                + ((next.left + next.right) / 2f - (current.left + current.right) / 2f) * offset;
        scrollView.scrollTo((int) (centre - scrollView.getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (!dragged) return;
        // Titles blend only with skimOver set and only while dragging; the library blends the two
        // neighbouring titles during any scroll and uses skimOver only for titles passed over in a
        // jump.
        if (skimOver && position >= 0 && position < titles.size()) {
            titles.get(position).onLeave(position, titles.size(), positionOffset);
            if (position + 1 < titles.size()) {
                titles.get(position + 1).onEnter(position + 1, titles.size(), positionOffset);
            }
        }
        scrollToTitle(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        if (indicator != null) indicator.onPageSelected(position);
        // While dragging, onSelected and onDeselected wait until the pager rests, applied in
        // onPageScrollStateChanged; the library calls them as soon as a page is selected.
        if (dragged) return;
        applySelection();
        scrollToTitle(position, 0f);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1) dragged = true;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
        if (state == 0) {
            dragged = false;
            applySelection();
        }
    }
}
