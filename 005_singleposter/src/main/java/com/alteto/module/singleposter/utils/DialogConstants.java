/*
 * Holds shared static float width constants for dialogs; edit dialogs get 0.8, while alert and
 * progress dialogs share 0.6.
 */
package com.alteto.module.singleposter.utils;

/**
 * All members are static final, so callers read them by class name without creating an instance.
 */
public class DialogConstants {
    /** AlertDialog的宽度 */
    public static final float IOS_DIALOG_WIDTH = 0.6f;
    /** ProgressDialog 的宽度 */
    public static final float IOS_DIALOG_PROGRESS_WIDTH = 0.6f;
    /** EditTextDialog的宽度 */
    public static final float IOS_DIALOG_EDIT_WIDTH = 0.8f;
}
