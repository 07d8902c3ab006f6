// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from this project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title sits in the navigator: its left and right edges and those of its text. */
public class PositionData {
    public int left;
    public int right;
    public int contentLeft;
    public int contentRight;
}
