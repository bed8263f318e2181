package com.hy.trading;

public final class R {

    private R() {}

    public static final class anim {
        public static final int trading_dialog_enter = 0x7f010024;
        public static final int trading_dialog_exit = 0x7f010025;
        public static final int trading_dialog_slide_dismiss = 0x7f010026;
        public static final int trading_dialog_slide_show = 0x7f010027;
        public static final int trading_fade_enter = 0x7f010028;
        public static final int trading_fade_exit = 0x7f010029;
        public static final int trading_push_bottom_in = 0x7f01002a;
        public static final int trading_push_bottom_out = 0x7f01002b;
        public static final int trading_push_up_in = 0x7f01002c;
        public static final int trading_push_up_out = 0x7f01002d;

        private anim() {}
    }


    public static final class color {
        public static final int permissionx_default_dialog_bg = 0x7f0500c2;
        public static final int permissionx_split_line = 0x7f0500c3;
        public static final int permissionx_text_color = 0x7f0500c4;
        public static final int permissionx_tint_color = 0x7f0500c5;
        public static final int purple_200 = 0x7f0500ce;
        public static final int purple_500 = 0x7f0500cf;
        public static final int purple_700 = 0x7f0500d0;
        public static final int teal_200 = 0x7f0500de;
        public static final int teal_700 = 0x7f0500df;
        public static final int trading_color_main = 0x7f0500e4;
        public static final int trading_sdk_black = 0x7f0500e5;
        public static final int trading_sdk_white = 0x7f0500e6;
        public static final int trading_text_bg_gray = 0x7f0500e7;
        public static final int trading_tool_bar_color = 0x7f0500e8;
        public static final int trading_transparent = 0x7f0500e9;

        private color() {}
    }


    public static final class drawable {
        public static final int permissionx_default_dialog_bg = 0x7f0600f8;
        public static final int permissionx_ic_alert = 0x7f0600f9;
        public static final int permissionx_ic_install = 0x7f0600fa;
        public static final int permissionx_ic_notification = 0x7f0600fb;
        public static final int permissionx_ic_setting = 0x7f0600fc;
        public static final int selector_bt_commit = 0x7f060109;
        public static final int shape_load_bg = 0x7f06010a;
        public static final int shape_white_corners_10 = 0x7f06010b;

        private drawable() {}
    }


    public static final class id {
        public static final int backToIconImg = 0x7f07005a;
        public static final int clipImageLayout = 0x7f070078;
        public static final int glide_custom_view_target_tag = 0x7f07010d;
        public static final int inputEt = 0x7f070129;
        public static final int iv_actionBar_back = 0x7f07013e;
        public static final int iv_image = 0x7f070153;
        public static final int iv_item_check = 0x7f070154;
        public static final int iv_item_gif = 0x7f070155;
        public static final int iv_item_image = 0x7f070156;
        public static final int iv_item_imageCover = 0x7f070157;
        public static final int iv_main_play = 0x7f070159;
        public static final int layout_actionBar = 0x7f070161;
        public static final int ll_back = 0x7f070188;
        public static final int ll_pre_select = 0x7f07019c;
        public static final int mWebView = 0x7f0701a6;
        public static final int message = 0x7f0701bb;
        public static final int messageText = 0x7f0701bc;
        public static final int negativeBtn = 0x7f0701e0;
        public static final int negativeLayout = 0x7f0701e1;
        public static final int okTv = 0x7f0701ea;
        public static final int permissionIcon = 0x7f0701fb;
        public static final int permissionText = 0x7f0701fc;
        public static final int permissionsLayout = 0x7f0701fd;
        public static final int placeView = 0x7f0701ff;
        public static final int positiveBtn = 0x7f070201;
        public static final int positiveLayout = 0x7f070202;
        public static final int rl_main_bottom = 0x7f070212;
        public static final int rv_main_imageFolders = 0x7f070215;
        public static final int rv_main_images = 0x7f070216;
        public static final int srl_item = 0x7f070248;
        public static final int statusView = 0x7f070251;
        public static final int testTv = 0x7f070266;
        public static final int toast = 0x7f070284;
        public static final int tv_actionBar_commit = 0x7f0702d5;
        public static final int tv_actionBar_title = 0x7f0702d6;
        public static final int tv_image_time = 0x7f0702f0;
        public static final int tv_item_folderName = 0x7f0702f7;
        public static final int tv_item_imageSize = 0x7f0702f8;
        public static final int tv_item_videoDuration = 0x7f0702f9;
        public static final int tv_main_imageFolders = 0x7f070305;
        public static final int tv_sure = 0x7f07030d;
        public static final int vp_main_preImage = 0x7f07031e;
        public static final int webRootLayout = 0x7f070320;

        private id() {}
    }


    public static final class layout {
        public static final int activity_crop_image = 0x7f0a002c;
        public static final int activity_imagepicker = 0x7f0a002d;
        public static final int activity_pre_image = 0x7f0a002e;
        public static final int activity_trading_sdk_main = 0x7f0a002f;
        public static final int dialog_input_trading = 0x7f0a0044;
        public static final int include_layout_actionbar = 0x7f0a0048;
        public static final int item_recyclerview_camera = 0x7f0a004d;
        public static final int item_recyclerview_folder = 0x7f0a004e;
        public static final int item_recyclerview_image = 0x7f0a004f;
        public static final int item_recyclerview_video = 0x7f0a0050;
        public static final int layout_loading_view = 0x7f0a0084;
        public static final int permissionx_default_dialog_layout = 0x7f0a00b5;
        public static final int permissionx_permission_item = 0x7f0a00b6;
        public static final int pop_window_back_to = 0x7f0a00b7;
        public static final int pop_window_goods_shelves = 0x7f0a00b8;
        public static final int pop_window_goods_shelves_landscape = 0x7f0a00b9;
        public static final int pop_window_input = 0x7f0a00ba;
        public static final int pop_window_sdkh5 = 0x7f0a00bb;
        public static final int pop_window_sdkh5_landscape = 0x7f0a00bc;
        public static final int window_image_folders = 0x7f0a00d0;

        private layout() {}
    }


    public static final class mipmap {
        public static final int ic_loading = 0x7f0b0000;
        public static final int icon_actionbar_back = 0x7f0b0001;
        public static final int icon_album_index = 0x7f0b0002;
        public static final int icon_gif = 0x7f0b0003;
        public static final int icon_image_camera = 0x7f0b0004;
        public static final int icon_image_check = 0x7f0b0005;
        public static final int icon_image_checked = 0x7f0b0006;
        public static final int icon_image_default = 0x7f0b0007;
        public static final int icon_image_folder = 0x7f0b0008;
        public static final int icon_image_folder_checked = 0x7f0b0009;
        public static final int icon_video = 0x7f0b000a;
        public static final int icon_video_play = 0x7f0b000b;
        public static final int select_back = 0x7f0b000c;
        public static final int trading_back_to_icon = 0x7f0b000d;
        public static final int zanwushuju = 0x7f0b000e;

        private mipmap() {}
    }


    public static final class string {
        public static final int all_media = 0x7f0e002d;
        public static final int all_video = 0x7f0e002e;
        public static final int confirm = 0x7f0e003b;
        public static final int confirm_msg = 0x7f0e003c;
        public static final int image_num = 0x7f0e0049;
        public static final int image_picker = 0x7f0e004a;
        public static final int image_select = 0x7f0e004b;
        public static final int loading_desc_str = 0x7f0e004e;
        public static final int permission_toast = 0x7f0e0088;
        public static final int permissionx_access_background_location = 0x7f0e0089;
        public static final int permissionx_body_sensor_background = 0x7f0e008a;
        public static final int permissionx_manage_external_storage = 0x7f0e008b;
        public static final int permissionx_post_notification = 0x7f0e008c;
        public static final int permissionx_request_install_packages = 0x7f0e008d;
        public static final int permissionx_system_alert_window = 0x7f0e008e;
        public static final int permissionx_write_settings = 0x7f0e008f;
        public static final int scanner_image = 0x7f0e0090;
        public static final int select_image_max = 0x7f0e0092;
        public static final int single_type_choose = 0x7f0e0093;
        public static final int take_photo = 0x7f0e009f;

        private string() {}
    }


    public static final class style {
        public static final int LoadingDialog = 0x7f0f00ec;
        public static final int PermissionXDefaultDialog = 0x7f0f00f7;
        public static final int imageFolderAnimator = 0x7f0f02d7;
        public static final int tradingAnimBottom = 0x7f0f02da;
        public static final int tradingAnimFade = 0x7f0f02db;
        public static final int tradingAnimUp = 0x7f0f02dc;
        public static final int tradingBasicDialogAnim = 0x7f0f02dd;
        public static final int tradingCustomDialog = 0x7f0f02de;
        public static final int tradingTransparentActivity = 0x7f0f02df;
        public static final int trading_progress_dialog = 0x7f0f02e0;

        private style() {}
    }


    public static final class xml {
        public static final int file_paths = 0x7f110000;
        public static final int image_picker = 0x7f110002;

        private xml() {}
    }

}
