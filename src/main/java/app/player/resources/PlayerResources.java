/*
 * Holds a fixed table of named int codes in ErrorCodes, one public static final field each,
 * assigned in a static initializer. The 45 values run consecutively from 2131689604 to 2131689648,
 * and field order, value order and the ASCII order of the names all agree. Both constructors are
 * private, so neither class can be instantiated and the fields are read only through the class
 * names.
 */
package app.player.resources;

/**
 * Outer holder with no fields of its own; the nested ErrorCodes carries the codes.
 */
public final class PlayerResources {

    /**
     * 空构造函数
     */
    private PlayerResources() {}

    /**
     * Because these fields are not constant variables, they cannot serve as switch case labels,
     * other classes read them at run time instead of inlining them, and the first read of any
     * field runs the static block.
     */
    public static final class ErrorCodes {

        /**
         * Blank final: the compiler rejects the class unless the static block assigns this and
         * every other field exactly once. It comes first because '_' sorts below 'c' in ASCII.
         */
        public static final int aliv_err_download_invalid_save_path;

        public static final int alivc_download_mode_changed;

        public static final int alivc_err_auth_expried;

        public static final int alivc_err_data_error;

        public static final int alivc_err_decode_failed;

        /**
         * The alivc_err_download_ fields, from here through
         * alivc_err_download_server_invalid_param, take the thirteen values 2131689609 to
         * 2131689621.
         */
        public static final int alivc_err_download_already_added;

        public static final int alivc_err_download_get_key;

        public static final int alivc_err_download_invalid_inputfile;

        public static final int alivc_err_download_invalid_url;

        public static final int alivc_err_download_network_timeout;

        public static final int alivc_err_download_no_encrypt_file;

        public static final int alivc_err_download_no_match;

        public static final int alivc_err_download_no_network;

        public static final int alivc_err_download_no_permission;

        public static final int alivc_err_download_no_space;

        public static final int alivc_err_download_request_mts_serveer_error;

        public static final int alivc_err_download_request_saas_server_error;

        public static final int alivc_err_download_server_invalid_param;

        public static final int alivc_err_function_denied;

        public static final int alivc_err_illegalstatus;

        public static final int alivc_err_invalid_inutfile;

        public static final int alivc_err_invalid_param;

        public static final int alivc_err_loading_failed;

        public static final int alivc_err_loading_timeout;

        public static final int alivc_err_media_abort;

        public static final int alivc_err_media_unsopproted;

        public static final int alivc_err_no_inputfile;

        public static final int alivc_err_no_memory;

        public static final int alivc_err_no_network;

        public static final int alivc_err_no_storage_permission;

        public static final int alivc_err_no_support_codec;

        public static final int alivc_err_no_view;

        public static final int alivc_err_play_failed;

        /**
         * Follows alivc_err_play_failed because '_' sorts below 'a' in ASCII.
         */
        public static final int alivc_err_playauth_parse_failed;

        public static final int alivc_err_read_data_failed;

        public static final int alivc_err_read_metadata_failed;

        public static final int alivc_err_request_data_error;

        public static final int alivc_err_request_error;

        public static final int alivc_err_request_mts_server_error;

        public static final int alivc_err_request_saas_server_error;

        public static final int alivc_err_server_invalid_param;

        public static final int alivc_err_unkown;

        public static final int alivc_err_vencrypted_video_unsuported;

        public static final int alivc_err_video_format_unsupported;

        /**
         * Last in name order, so it holds the top value, 2131689648.
         */
        public static final int alivc_success;

        // 在静态块中赋值，因此这些字段不是编译期常量
        static {
            // Values rise by one per line in declaration order: the field at 0-based index n holds
            // 2131689604 + n, so alivc_err_no_network, at index 28, holds 2131689632.
            aliv_err_download_invalid_save_path = 2131689604;
            alivc_download_mode_changed = 2131689605;
            alivc_err_auth_expried = 2131689606;
            alivc_err_data_error = 2131689607;
            alivc_err_decode_failed = 2131689608;
            alivc_err_download_already_added = 2131689609;
            alivc_err_download_get_key = 2131689610;
            alivc_err_download_invalid_inputfile = 2131689611;
            alivc_err_download_invalid_url = 2131689612;
            alivc_err_download_network_timeout = 2131689613;
            alivc_err_download_no_encrypt_file = 2131689614;
            alivc_err_download_no_match = 2131689615;
            alivc_err_download_no_network = 2131689616;
            alivc_err_download_no_permission = 2131689617;
            alivc_err_download_no_space = 2131689618;
            alivc_err_download_request_mts_serveer_error = 2131689619;
            alivc_err_download_request_saas_server_error = 2131689620;
            alivc_err_download_server_invalid_param = 2131689621;
            alivc_err_function_denied = 2131689622;
            alivc_err_illegalstatus = 2131689623;
            alivc_err_invalid_inutfile = 2131689624;
            alivc_err_invalid_param = 2131689625;
            alivc_err_loading_failed = 2131689626;
            alivc_err_loading_timeout = 2131689627;
            alivc_err_media_abort = 2131689628;
            alivc_err_media_unsopproted = 2131689629;
            alivc_err_no_inputfile = 2131689630;
            alivc_err_no_memory = 2131689631;
            alivc_err_no_network = 2131689632;
            alivc_err_no_storage_permission = 2131689633;
            alivc_err_no_support_codec = 2131689634;
            alivc_err_no_view = 2131689635;
            alivc_err_play_failed = 2131689636;
            alivc_err_playauth_parse_failed = 2131689637;
            alivc_err_read_data_failed = 2131689638;
            alivc_err_read_metadata_failed = 2131689639;
            alivc_err_request_data_error = 2131689640;
            alivc_err_request_error = 2131689641;
            alivc_err_request_mts_server_error = 2131689642;
            alivc_err_request_saas_server_error = 2131689643;
            alivc_err_server_invalid_param = 2131689644;
            alivc_err_unkown = 2131689645;
            alivc_err_vencrypted_video_unsuported = 2131689646;
            alivc_err_video_format_unsupported = 2131689647;
            // No two fields share a value, so each code maps back to exactly one name.
            alivc_success = 2131689648;
        }

        /**
         * 空构造函数
         */
        private ErrorCodes() {}

    }
}
