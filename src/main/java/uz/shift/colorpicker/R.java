package uz.shift.colorpicker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int colors = 0x7f030095;
        public static final int orientation = 0x7f03016f;
        public static final int selectedColorIndex = 0x7f030195;
    }
    public static final class id {
        public static final int horizontal = 0x7f08006d;
        public static final int vertical = 0x7f080123;
    }
    public static final class styleable {
        public static final int[] LineColorPicker = {
            0x7f030095, 0x7f03016f, 0x7f030195
        };
        public static final int LineColorPicker_colors = 0;
        public static final int LineColorPicker_orientation = 1;
        public static final int LineColorPicker_selectedColorIndex = 2;
    }
}
