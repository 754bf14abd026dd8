package com.zenvonia.skatingman;

public final class R {
	public static final class attr {
		public static final int adSize = 2130771968;
		public static final int adSizes = 2130771969;
		public static final int adUnitId = 2130771970;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2130837504;
		public static final int activity_vertical_margin = 2130837505;
	}
	public static final class drawable {
		public static final int border = 2130903040;
		public static final int dm_arrows = 2130903041;
		public static final int dm_black = 2130903042;
		public static final int dm_featured_game = 2130903043;
		public static final int dm_featured_game_48 = 2130903044;
		public static final int dm_featureview_layout_admob_arraw = 2130903045;
		public static final int dm_featureview_layout_admob_bg = 2130903046;
		public static final int dm_fullscreen_frame = 2130903047;
		public static final int ic_launcher = 2130903048;
		public static final int icon = 2130903049;
		public static final int skate_icon = 2130903050;
		public static final int sdk_comment = 2130903051;
		public static final int sdk_updata = 2130903052;
		public static final int sdk_xxxx = 2130903053;
	}
	public static final class id {
		public static final int adView = 2130968576;
		public static final int dm_fullscreen_framelayout = 2130968577;
		public static final int dm_fullscreen_image = 2130968578;
		public static final int dm_fullscreen_imagelayout = 2130968579;
		public static final int dm_fullscreen_mask = 2130968580;
		public static final int dm_fullscreen_relativelayout = 2130968581;
		public static final int dm_moregames_linelayout = 2130968582;
		public static final int dm_moregames_title = 2130968583;
		public static final int dm_moregames_webview = 2130968584;
		public static final int download_image = 2130968585;
		public static final int eeepressadView = 2130968586;
		public static final int feature_companyname = 2130968587;
		public static final int feature_gamename = 2130968588;
		public static final int feature_image = 2130968589;
		public static final int feature_pic = 2130968590;
		public static final int featurebar = 2130968591;
		public static final int featureview = 2130968592;
		public static final int featureview1 = 2130968593;
		public static final int featureview2 = 2130968594;
		public static final int featureview_horizontal = 2130968595;
		public static final int fullscreen = 2130968596;
		public static final int fullscreen_small = 2130968597;
		public static final int function_button = 2130968598;
		public static final int location = 2130968599;
		public static final int moregames = 2130968600;
		public static final int moregames_layout = 2130968601;
		public static final int show_all = 2130968602;
		public static final int show_next = 2130968603;
		public static final int title = 2130968604;
		public static final int image_xx = 2130968605;
		public static final int tv_updata = 2130968606;
		public static final int tv_name = 2130968607;
		public static final int genera_dialog_layout_prompt_text = 2130968608;
		public static final int img_icon = 2130968609;
		public static final int tv_vision = 2130968610;
		public static final int tv_more = 2130968611;
		public static final int cancel_button = 2130968612;
		public static final int confirm_button = 2130968613;
		public static final int vqs_background_iv = 2130968614;
	}
	public static final class integer {
		public static final int google_play_services_version = 2131034112;
	}
	public static final class layout {
		public static final int dm_admob = 2131099648;
		public static final int dm_featureview = 2131099649;
		public static final int dm_featureview_layout = 2131099650;
		public static final int dm_featureview_layout_admob = 2131099651;
		public static final int dm_featureview_layout_icon = 2131099652;
		public static final int dm_featureview_layout_small = 2131099653;
		public static final int dm_fullscreen_small = 2131099654;
		public static final int dm_moregames_layout = 2131099655;
		public static final int example_dialog = 2131099656;
		public static final int gamecenter_main = 2131099657;
		public static final int vqs_dialog_comment = 2131099658;
		public static final int vqs_dialog_update = 2131099659;
		public static final int vqs_sdk_activity = 2131099660;
	}
	public static final class string {
		public static final int common_google_play_services_unknown_issue = 2131165184;
		public static final int filter_title_viewplatform = 2131165185;
		public static final int game_id = 2131165186;
		public static final int game_name = 2131165187;
	}
	public static final class style {
		public static final int AppBaseTheme = 2131230720;
		public static final int AppTheme = 2131230721;
		public static final int Theme_IAPTheme = 2131230722;
		public static final int speed_recommend_isntall_style = 2131230723;
	}
	public static final class styleable {
		public static final int[] AdsAttrs = { 0x7f010000, 0x7f010001, 0x7f010002 };
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int speed_recommend_isntall_style = 2131230723;
	}
}
