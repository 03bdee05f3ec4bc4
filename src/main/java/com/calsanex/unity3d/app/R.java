package com.calsanex.unity3d.app;

public final class R {
    private R() {}

    public static final class id {
        public static final int unitySurfaceView = 2131362266;
        private id() {}
    }

    public static final class string {
        public static final int FreeformWindowOrientation_landscape = 2131886080;
        public static final int FreeformWindowOrientation_portrait = 2131886081;
        public static final int FreeformWindowSize_maximize = 2131886082;
        public static final int FreeformWindowSize_phone = 2131886083;
        public static final int FreeformWindowSize_tablet = 2131886084;
        public static final int game_view_content_description = 2131886211;
        private string() {}
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131951779;
        public static final int UnityThemeSelector = 2131951953;
        public static final int UnityThemeSelector_Translucent = 2131951954;
        private style() {}
    }
}
