/*
 * Int resource identifiers kept as compile-time constants, grouped into nested classes by resource
 * kind: dimensions, drawables, mipmaps, view ids, layouts, strings, styles and attributes. Because
 * they are static final primitives, Java inlines them into the code that reads them, so changing a
 * value means recompiling those callers. Attr declares no constants.
 */
package com.zensarel.game.jump;

public final class ResourceIds {

    public static final class Dimen {
        public static final int padding_large = 2130968578;
        public static final int padding_medium = 2130968577;
        public static final int padding_small = 2130968576;
    }

    public static final class Drawable {
        public static final int bar_alert = 2130837504;
        public static final int ic_launcher = 2130837505;
    }

    public static final class Mipmap {
        public static final int main = 2131165184;
    }

    /**
     * View ids; the rootlayout and RenderSurfaceView_Main names match those JumpActivity looks up,
     * though it reads them through R.id.
     */
    public static final class Id {
        public static final int RenderSurfaceView_Main = 2131230724;
        public static final int menu_settings = 2131230725;
        public static final int rootlayout = 2131230723;
        public static final int textdes = 2131230722;
        public static final int texttile = 2131230721;
        public static final int toast_layout_root = 2131230720;
    }

    public static final class Layout {
        public static final int achievement_layout = 2130903040;
        public static final int activity_mp = 2130903041;
        public static final int main = 2130903042;
    }

    public static final class StringRes {
        public static final int app_name = 2131034112;
        public static final int hello_world = 2131034113;
        public static final int menu_settings = 2131034114;
        public static final int title_activity_jump = 2131034115;
    }

    public static final class Style {
        public static final int AppTheme = 2131099648;
    }

    public static final class Attr {
    }
}
