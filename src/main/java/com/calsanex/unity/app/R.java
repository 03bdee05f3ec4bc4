package com.calsanex.unity.app;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int unitySurfaceView = 2131362266;

        private id() {
        }
    }

    public static final class string {
        public static final int game_view_content_description = 2131886211;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131951779;
        public static final int UnityThemeSelector = 2131951953;
        public static final int UnityThemeSelector_Translucent = 2131951954;

        private style() {
        }
    }
}
