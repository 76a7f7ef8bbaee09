/*
 * Six constants, whose declaration order fixes ordinal() and the order of values().
 */
package app.editor.callbacks;

/**
 * The enhance tools, one per filter that FilterFactory.createFilter builds.
 */
public enum FilterType {
    CONTRAST, BRIGHTNESS, SHARPEN, SATURATION, EXPOSURE, WHITE_BALANCE
}
