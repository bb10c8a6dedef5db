package com.ixletro.pingpang;

public final class R {

    private R() {}

    public static final class anim {
        public static int popup_enter = 2130772016;
        public static int popup_exit = 2130772017;

        private anim() {}
    }

    public static final class color {
        public static int amber = 2131034139;
        public static int amber_soft = 2131034140;
        public static int black = 2131034147;
        public static int black_alpha10 = 2131034148;
        public static int black_alpha20 = 2131034149;
        public static int black_alpha30 = 2131034150;
        public static int black_alpha40 = 2131034151;
        public static int black_alpha50 = 2131034152;
        public static int black_alpha60 = 2131034153;
        public static int black_alpha80 = 2131034154;
        public static int blade_silver = 2131034155;
        public static int blue05 = 2131034156;
        public static int blue10 = 2131034157;
        public static int blue20 = 2131034158;
        public static int blue30 = 2131034159;
        public static int blue40 = 2131034160;
        public static int blue40_alpha10 = 2131034161;
        public static int blue40_alpha30 = 2131034162;
        public static int blue50 = 2131034163;
        public static int blue60 = 2131034164;
        public static int blue70 = 2131034165;
        public static int bottom_nav_color = 2131034166;
        public static int brown05 = 2131034173;
        public static int brown10 = 2131034174;
        public static int brown20 = 2131034175;
        public static int brown30 = 2131034176;
        public static int brown40 = 2131034177;
        public static int brown50 = 2131034178;
        public static int brown60 = 2131034179;
        public static int brown60_alpha10 = 2131034180;
        public static int brown70 = 2131034181;
        public static int card_stroke = 2131034186;
        public static int chip_bg_selector = 2131034191;
        public static int chip_bg_selector_dark = 2131034192;
        public static int chip_selected_bg = 2131034193;
        public static int chip_stroke_selector = 2131034194;
        public static int chip_text_selector = 2131034195;
        public static int chip_text_selector_dark = 2131034196;
        public static int colorAccent = 2131034197;
        public static int colorPrimary = 2131034198;
        public static int colorPrimaryDark = 2131034199;
        public static int colorToolbar = 2131034200;
        public static int danger = 2131034201;
        public static int deep_jade = 2131034202;
        public static int filter_chip_bg_selector = 2131034247;
        public static int filter_chip_text_selector = 2131034248;
        public static int glass_stroke = 2131034251;
        public static int gray05 = 2131034252;
        public static int gray10 = 2131034253;
        public static int gray20 = 2131034254;
        public static int gray30 = 2131034255;
        public static int gray40 = 2131034256;
        public static int gray50 = 2131034257;
        public static int gray60 = 2131034258;
        public static int gray70 = 2131034259;
        public static int green05 = 2131034260;
        public static int green10 = 2131034261;
        public static int green20 = 2131034262;
        public static int green30 = 2131034263;
        public static int green40 = 2131034264;
        public static int green40_alpha50 = 2131034265;
        public static int green50 = 2131034266;
        public static int green60 = 2131034267;
        public static int green70 = 2131034268;
        public static int ink = 2131034271;
        public static int jade = 2131034272;
        public static int jade_soft = 2131034273;
        public static int mint_base = 2131034870;
        public static int mint_border = 2131034871;
        public static int money = 2131034872;
        public static int orange05 = 2131034930;
        public static int orange10 = 2131034931;
        public static int orange20 = 2131034932;
        public static int orange30 = 2131034933;
        public static int orange40 = 2131034934;
        public static int orange40_alpha10 = 2131034935;
        public static int orange50 = 2131034936;
        public static int orange55 = 2131034937;
        public static int orange60 = 2131034938;
        public static int orange70 = 2131034939;
        public static int purple05 = 2131034948;
        public static int purple10 = 2131034949;
        public static int purple20 = 2131034950;
        public static int purple30 = 2131034951;
        public static int purple40 = 2131034952;
        public static int purple50 = 2131034953;
        public static int purple60 = 2131034954;
        public static int purple70 = 2131034955;
        public static int red05 = 2131034956;
        public static int red10 = 2131034957;
        public static int red20 = 2131034958;
        public static int red30 = 2131034959;
        public static int red40 = 2131034960;
        public static int red40_alpha10 = 2131034961;
        public static int red40_alpha30 = 2131034962;
        public static int red40_alpha50 = 2131034963;
        public static int red50 = 2131034964;
        public static int red60 = 2131034965;
        public static int red70 = 2131034966;
        public static int shadow_soft = 2131034973;
        public static int shop_card_bg = 2131034974;
        public static int switch_track_tint = 2131034981;
        public static int text_secondary_brand = 2131034982;
        public static int transparent = 2131034985;
        public static int warm_porcelain = 2131034986;
        public static int white = 2131034987;
        public static int white_alpha10 = 2131034988;
        public static int white_alpha20 = 2131034989;
        public static int white_alpha40 = 2131034990;
        public static int white_alpha50 = 2131034991;
        public static int white_alpha80 = 2131034992;
        public static int yellow05 = 2131034993;
        public static int yellow10 = 2131034994;
        public static int yellow20 = 2131034995;
        public static int yellow30 = 2131034996;
        public static int yellow40 = 2131034997;
        public static int yellow50 = 2131034998;
        public static int yellow60 = 2131034999;
        public static int yellow70 = 2131035000;

        private color() {}
    }

    public static final class dimen {
        public static int button_height = 2131099731;
        public static int bottom_nav_height = 2131099730;
        public static int chip_height = 2131099735;
        public static int fab_size = 2131099795;
        public static int icon_size = 2131099806;
        public static int icon_size_sm = 2131099807;
        public static int input_height = 2131099808;
        public static int menu_divider_start = 2131100231;
        public static int radius_card = 2131100444;
        public static int radius_dialog = 2131100445;
        public static int radius_medium = 2131100446;
        public static int radius_small = 2131100447;
        public static int spacing_base = 2131100449;
        public static int spacing_page = 2131100450;
        public static int toolbar_height = 2131100451;

        private dimen() {}
    }

    public static final class drawable {
        public static int bg_avatar_female = 2131165305;
        public static int bg_avatar_male = 2131165306;
        public static int bg_balance_pill = 2131165307;
        public static int bg_btn_guest = 2131165308;
        public static int bg_btn_primary_mint = 2131165309;
        public static int bg_card_white_rounded = 2131165310;
        public static int bg_dialog_brand = 2131165311;
        public static int bg_guide_accent = 2131165312;
        public static int bg_guide_tag = 2131165313;
        public static int bg_mine_seedlings = 2131165314;
        public static int bg_salon_card = 2131165315;
        public static int bg_search_brand = 2131165316;
        public static int bg_search_input = 2131165317;
        public static int bg_service_icon_tile = 2131165318;
        public static int bg_service_pick_selected = 2131165319;
        public static int bg_suggest_drop = 2131165320;
        public static int bg_switch_panel = 2131165321;
        public static int bg_today_glance_banner = 2131165322;
        public static int ic_arrow_left = 2131165337;
        public static int ic_chevron_right = 2131165344;
        public static int ic_paddle = 2131165355;
        public static int ic_person = 2131165356;
        public static int ic_phone = 2131165357;
        public static int ic_plus = 2131165358;
        public static int ic_search = 2131165359;
        public static int ic_tab_mine = 2131165361;
        public static int ic_tab_workbench = 2131165362;
        public static int ic_wallet = 2131165363;
        public static int icon_balls = 2131165364;
        public static int icon_coach = 2131165365;
        public static int icon_service_generic = 2131165366;
        public static int icon_sparring = 2131165367;
        public static int icon_stroke = 2131165368;
        public static int icon_table_fee = 2131165369;
        public static int icon_timer = 2131165370;
        public static int icon_trophy = 2131165371;
        public static int mine_card_backup = 2131165393;
        public static int mine_card_member = 2131165394;
        public static int mine_card_project = 2131165395;
        public static int mine_card_stats = 2131165396;

        private drawable() {}
    }

    public static final class font {
        public static int iconfont = 2131230720;

        private font() {}
    }

    public static final class id {
        public static int actionShowAll = 2131296306;
        public static int appBar = 2131296338;
        public static int appBarWorkbench = 2131296339;
        public static int bottomNav = 2131296355;
        public static int btnBackupNow = 2131296360;
        public static int btnCancel = 2131296361;
        public static int btnConfirm = 2131296362;
        public static int btnConsume = 2131296363;
        public static int btnDelete = 2131296364;
        public static int btnEdit = 2131296365;
        public static int btnGuest = 2131296366;
        public static int btnRecharge = 2131296367;
        public static int btnSave = 2131296368;
        public static int btnServiceRank = 2131296369;
        public static int btnUnlock = 2131296370;
        public static int cardList = 2131296375;
        public static int cardMail = 2131296376;
        public static int cardTodayGlance = 2131296377;
        public static int chipAll = 2131296389;
        public static int chipDate = 2131296390;
        public static int chipFemale = 2131296391;
        public static int chipFilter = 2131296392;
        public static int chipFilterAll = 2131296393;
        public static int chipFilterCash = 2131296394;
        public static int chipFilterRecharge = 2131296395;
        public static int chipGender = 2131296396;
        public static int chipMale = 2131296397;
        public static int chipMonth = 2131296398;
        public static int chipPeriod = 2131296399;
        public static int chipToday = 2131296400;
        public static int chipWeek = 2131296401;
        public static int chipYear = 2131296402;
        public static int divider = 2131296448;
        public static int etActual = 2131296472;
        public static int etAmount = 2131296473;
        public static int etName = 2131296474;
        public static int etOriginalPrice = 2131296475;
        public static int etPhone = 2131296476;
        public static int etRemark = 2131296477;
        public static int etSearch = 2131296478;
        public static int etUnlock = 2131296479;
        public static int fabAdd = 2131296483;
        public static int flIconBg = 2131296495;
        public static int fragmentContainer = 2131296499;
        public static int groupAbout = 2131296508;
        public static int groupGuide = 2131296509;
        public static int groupUnlock = 2131296510;
        public static int ivCallPhone = 2131296537;
        public static int ivCard = 2131296538;
        public static int ivIcon = 2131296539;
        public static int ivServiceIcon = 2131296540;
        public static int ivTabMine = 2131296541;
        public static int ivTabWork = 2131296542;
        public static int ivType = 2131296543;
        public static int ivWorkbenchBg = 2131296544;
        public static int llActions = 2131296557;
        public static int llBrandHeader = 2131296558;
        public static int llContent = 2131296559;
        public static int llLogHeader = 2131296560;
        public static int llReset = 2131296561;
        public static int llRestore = 2131296562;
        public static int llSaveFile = 2131296563;
        public static int llSearchRow = 2131296564;
        public static int navMine = 2131296628;
        public static int navWork = 2131296629;
        public static int rowAbout = 2131296700;
        public static int rowGuide = 2131296701;
        public static int rvContent = 2131296704;
        public static int rvList = 2131296705;
        public static int rvLogs = 2131296706;
        public static int rvMembers = 2131296707;
        public static int rvOpLogs = 2131296708;
        public static int rvRank = 2131296709;
        public static int servicePick = 2131296733;
        public static int stepsMine = 2131296770;
        public static int stepsWorkbench = 2131296771;
        public static int switchEnabled = 2131296777;
        public static int switchStatus = 2131296778;
        public static int tabLogs = 2131296779;
        public static int tabMine = 2131296780;
        public static int tabWork = 2131296782;
        public static int tileBackup = 2131296812;
        public static int tileMember = 2131296813;
        public static int tileProject = 2131296814;
        public static int tileStats = 2131296815;
        public static int toolbar = 2131296821;
        public static int tvAction = 2131296833;
        public static int tvAmount = 2131296834;
        public static int tvBackupReminder = 2131296835;
        public static int tvBalance = 2131296836;
        public static int tvBalanceHint = 2131296837;
        public static int tvBalanceTotal = 2131296838;
        public static int tvBody = 2131296839;
        public static int tvCashValue = 2131296840;
        public static int tvDateLine = 2131296841;
        public static int tvDetail = 2131296842;
        public static int tvEmpty = 2131296843;
        public static int tvGender = 2131296844;
        public static int tvGenderAvatar = 2131296845;
        public static int tvGiftHint = 2131296846;
        public static int tvLastBackup = 2131296847;
        public static int tvLastVisit = 2131296848;
        public static int tvLicenseHint = 2131296849;
        public static int tvLicenseStatus = 2131296850;
        public static int tvLine1 = 2131296851;
        public static int tvLine2 = 2131296852;
        public static int tvLine3 = 2131296853;
        public static int tvLine4 = 2131296854;
        public static int tvLine5 = 2131296855;
        public static int tvLogSummary = 2131296856;
        public static int tvLogsEmpty = 2131296857;
        public static int tvMail = 2131296858;
        public static int tvMemberCount = 2131296859;
        public static int tvMemberName = 2131296860;
        public static int tvMeta = 2131296861;
        public static int tvName = 2131296862;
        public static int tvOpLogsEmpty = 2131296863;
        public static int tvPeriodTitle = 2131296864;
        public static int tvPeriodTotal = 2131296865;
        public static int tvPhone = 2131296866;
        public static int tvPrice = 2131296867;
        public static int tvRangeLabel = 2131296868;
        public static int tvRank = 2131296869;
        public static int tvRechargeValue = 2131296870;
        public static int tvRemark = 2131296871;
        public static int tvRemarkCount = 2131296872;
        public static int tvResultLine = 2131296873;
        public static int tvSearchMiss = 2131296874;
        public static int tvServicePick = 2131296875;
        public static int tvShopId = 2131296876;
        public static int tvStatus = 2131296877;
        public static int tvSubtitle = 2131296878;
        public static int tvSwitchStatus = 2131296879;
        public static int tvTabMine = 2131296880;
        public static int tvTabWork = 2131296881;
        public static int tvTag = 2131296882;
        public static int tvTime = 2131296883;
        public static int tvTitle = 2131296884;
        public static int tvTitleLine = 2131296885;
        public static int tvTodayCash = 2131296886;
        public static int tvTodayIncome = 2131296887;
        public static int tvTodayRecharge = 2131296888;
        public static int tvTypeTag = 2131296889;
        public static int tvVersion = 2131296890;
        public static int tvWarnBody = 2131296891;
        public static int vDivider = 2131296897;
        public static int vWorkbenchScrim = 2131296898;

        private id() {}
    }

    public static final class layout {
        public static int activity_backup_manage = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_member_detail = 2131492894;
        public static int activity_member_edit = 2131492895;
        public static int activity_member_manage = 2131492896;
        public static int activity_mine_info = 2131492897;
        public static int activity_service_item_edit = 2131492898;
        public static int activity_service_item_manage = 2131492899;
        public static int activity_service_rank = 2131492900;
        public static int activity_store_income_stats = 2131492901;
        public static int dialog_action_confirm = 2131492918;
        public static int dialog_consume = 2131492919;
        public static int dialog_recharge_amount = 2131492920;
        public static int fragment_member_list = 2131492921;
        public static int fragment_mine = 2131492922;
        public static int include_toolbar_main = 2131492925;
        public static int include_toolbar_sub = 2131492926;
        public static int item_consume_log = 2131492927;
        public static int item_guide_step = 2131492928;
        public static int item_member = 2131492929;
        public static int item_mine_menu_row = 2131492930;
        public static int item_mine_tile = 2131492931;
        public static int item_price_row = 2131492932;
        public static int item_service_manage_row = 2131492933;
        public static int item_service_op_log = 2131492934;
        public static int item_service_pick = 2131492935;
        public static int item_service_rank_row = 2131492936;
        public static int item_store_income_log = 2131492937;

        private layout() {}
    }

    public static final class menu {
        public static int menu_bottom_nav = 2131623936;
        public static int menu_service_item_manage = 2131623937;

        private menu() {}
    }

    public static final class mipmap {
        public static int about = 2131689472;
        public static int add = 2131689473;
        public static int help = 2131689474;
        public static int ic_cut = 2131689475;
        public static int ic_female_avatar = 2131689476;
        public static int ic_logo = 2131689477;
        public static int ic_male_avatar = 2131689478;
        public static int shield = 2131689479;
        public static int workbench_selected = 2131689480;
        public static int workbench_unselected = 2131689481;
        public static int worker_selected = 2131689482;
        public static int worker_unselected = 2131689483;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int icon_arrow_left = 2131820598;
        public static int icon_arrow_right = 2131820599;
        public static int icon_calendar = 2131820600;
        public static int icon_checked = 2131820601;
        public static int icon_search = 2131820603;
        public static int icon_unchecked = 2131820604;
        public static int iconfont_calendar = 2131820605;
        public static int tab_mine = 2131820721;
        public static int tab_work = 2131820722;

        private string() {}
    }

    public static final class style {
        public static int AppCard = 2131886091;
        public static int AppSectionTitle = 2131886092;
        public static int ShapeAppearance_Pingpang_Pill = 2131886466;
        public static int ShapeAppearance_Pingpang_TopRounded = 2131886467;
        public static int ThemeOverlay_Pingpang_Toolbar = 2131886825;
        public static int Theme_Pingpang = 2131886709;
        public static int Theme_Pingpang_ActionBar = 2131886710;
        public static int Widget_Pingpang_Button_Consume = 2131887202;
        public static int Widget_Pingpang_Button_Danger = 2131887203;
        public static int Widget_Pingpang_Button_Guest = 2131887204;
        public static int Widget_Pingpang_Button_Manage = 2131887205;
        public static int Widget_Pingpang_Button_Outline = 2131887206;
        public static int Widget_Pingpang_Button_Primary = 2131887207;
        public static int Widget_Pingpang_Button_Secondary = 2131887208;
        public static int Widget_Pingpang_Chip_Choice = 2131887209;
        public static int Widget_Pingpang_Chip_Choice_Dark = 2131887210;
        public static int Widget_Pingpang_Chip_Filter = 2131887211;
        public static int Widget_Pingpang_PopupAnimation = 2131887212;
        public static int Widget_Pingpang_Toolbar = 2131887213;
        public static int Widget_Pingpang_Toolbar_Sub = 2131887214;

        private style() {}
    }

    public static final class xml {
        public static int file_paths = 2132017152;

        private xml() {}
    }
}
