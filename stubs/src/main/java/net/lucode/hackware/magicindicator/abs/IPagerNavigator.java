// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this project's callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * What a MagicIndicator shows. When it is a View, MagicIndicator adds it filling itself; the page
 * events of the bound ViewPager are passed on to it.
 */
public interface IPagerNavigator {

    /** Called after MagicIndicator took this navigator. */
    default void onAttachToMagicIndicator() {
    }

    /** Called when MagicIndicator drops this navigator for another. */
    default void onDetachFromMagicIndicator() {
    }

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
