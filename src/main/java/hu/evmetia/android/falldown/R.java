package hu.evmetia.android.falldown;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}
    public static final class anim {
        public static int adfree_scale=2130837504;
        private anim() {}
    }
    public static final class drawable {
        public static int adfree=2131165263;
        public static int background=2131165267;
        public static int background_full=2131165268;
        public static int close=2131165277;
        public static int icon=2131165305;
        public static int icon512=2131165306;
        public static int icon64=2131165307;
        public static int icon96=2131165308;
        public static int invisible_button=2131165309;
        public static int leaderboard=2131165310;
        public static int level_button=2131165311;
        public static int old_plate=2131165327;
        public static int old_wall=2131165328;
        public static int plate=2131165329;
        public static int play_falldown_bed=2131165330;
        public static int play_falldown_toilet=2131165331;
        public static int progress=2131165332;
        public static int skin=2131165333;
        public static int sound=2131165334;
        public static int star_black=2131165335;
        public static int star_gold=2131165336;
        public static int vibrate=2131165340;
        public static int wall=2131165341;
        private drawable() {}
    }
    public static final class id {
        public static int howtoplay_donotplayinbed=2131230819;
        public static int howtoplay_doplayintoilet=2131230820;
        public static int howtoplay_layout=2131230821;
        public static int howtoplay_mainLayout=2131230822;
        public static int howtoplay_scrollView=2131230823;
        public static int howtoplay_text1=2131230824;
        public static int howtoplay_text2=2131230825;
        public static int howtoplay_text3=2131230826;
        public static int howtoplay_title=2131230827;
        public static int main_playground=2131230841;
        public static int main_progressBar=2131230842;
        public static int main_speedBar=2131230843;
        public static int main_stars=2131230844;
        public static int selectlevel_adfree=2131230881;
        public static int selectlevel_app_version=2131230882;
        public static int selectlevel_layout=2131230883;
        public static int selectlevel_leaderboard=2131230884;
        public static int selectlevel_mainLayout=2131230885;
        public static int selectlevel_menu_progress=2131230886;
        public static int selectlevel_menu_skin=2131230887;
        public static int selectlevel_menu_sound=2131230888;
        public static int selectlevel_menu_vibrate=2131230889;
        public static int selectlevel_scrollView=2131230890;
        private id() {}
    }
    public static final class layout {
        public static int howtoplay=2131427360;
        public static int level_button=2131427363;
        public static int main=2131427364;
        public static int selectlevel=2131427375;
        public static int star_image=2131427376;
        private layout() {}
    }
    public static final class menu {
        public static int selectlevel=2131492864;
        private menu() {}
    }
    public static final class raw {
        public static int collision=2131558400;
        public static int low=2131558405;
        private raw() {}
    }
    public static final class string {
        public static int ad_free_enabled=2131623963;
        public static int ad_unit_id_dashboard=2131623964;
        public static int app_name=2131623966;
        public static int com_google_firebase_crashlytics_mapping_file_id=2131623974;
        public static int com_google_firebase_crashlytics_version_control_info=2131623975;
        public static int firebase_database_url=2131623998;
        public static int game_services_leaderboard_id=2131623999;
        public static int game_services_project_id=2131624000;
        public static int gcm_defaultSenderId=2131624001;
        public static int google_api_key=2131624002;
        public static int google_app_id=2131624003;
        public static int google_crash_reporting_api_key=2131624004;
        public static int google_storage_bucket=2131624005;
        public static int how_to_play_text1=2131624006;
        public static int how_to_play_text2=2131624007;
        public static int how_to_play_text3=2131624008;
        public static int how_to_play_title=2131624009;
        public static int id_billing_key=2131624010;
        public static int leaderboard_title=2131624011;
        public static int menu_progress=2131624012;
        public static int menu_progress_off=2131624013;
        public static int menu_progress_on=2131624014;
        public static int menu_skin=2131624015;
        public static int menu_sound=2131624016;
        public static int menu_sound_off=2131624017;
        public static int menu_sound_on=2131624018;
        public static int menu_vibrate=2131624019;
        public static int menu_vibrate_off=2131624020;
        public static int menu_vibrate_on=2131624021;
        public static int profile_email=2131624037;
        public static int profile_save_button=2131624038;
        public static int profile_title=2131624039;
        public static int profile_username=2131624040;
        public static int project_id=2131624041;
        public static int score_submit_failed=2131624049;
        public static int text_acceleration=2131624052;
        public static int text_downloading=2131624053;
        public static int text_how_to_play=2131624054;
        public static int text_level=2131624055;
        public static int text_plates=2131624056;
        public static int text_pleasewait=2131624057;
        public static int text_point=2131624058;
        public static int text_sec=2131624059;
        public static int text_skin_emergency=2131624060;
        public static int text_skin_original=2131624061;
        public static int text_speed=2131624062;
        private string() {}
    }
    public static final class style {
        public static int AppTheme=2131689477;
        private style() {}
    }
}
