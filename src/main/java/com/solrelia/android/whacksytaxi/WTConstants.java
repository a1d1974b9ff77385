/*
 * Builds cocos2d sprites from rectangular regions of packed sprite-sheet images, keyed by the
 * CONSTANT_IDS enum, and also holds file names, sound numbers and screen measurements that other
 * code reads. A caller gets an instance through constants(), loads a sheet itself, then passes
 * that texture or a CCSpriteSheet with an ID to getSpriteFromSpriteSheet, which asks getRectForID
 * for the matching CGRect and cuts a sprite from it. The getSpriteOfID overloads instead decode an
 * Android resource into a sprite, naming each one from a static counter shared by every instance.
 * Each instance reads the director's view context and window size once, when it is built.
 */
package com.solrelia.android.whacksytaxi;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Every CGRect field is an instance field built by CGRect.make during construction, so each call
 * to constants() allocates the whole table anew. The string, sound and volume fields are likewise
 * per instance, except the three static survival names, which live once on the class. Field
 * initializers run in textual order before the constructor body, so every rectangle exists before
 * the screen size is read. A field that copies another, such as RT_MENUBG_CONTINUE, must be
 * declared after its source, or it would copy null.
 */
public class WTConstants 
{
	/**
	 * Keys for getRectForID. The lookup compares constants with == rather than by ordinal, so
	 * reordering or inserting constants does not change which rectangle an ID gets. An ID only
	 * yields a sheet sprite if getRectForID has a branch for it; constants with no branch, such as
	 * ID_GAMEOVER_BG, ID_BG_SCROLL_1 or ID_PROP_SANFRAN_1, fall through to null. Adding a usable
	 * constant therefore takes a CGRect field and a branch in that chain as well as the enum
	 * entry.
	 */
	public enum CONSTANT_IDS
	{
		/**
		 * ID_MAINMENU_BG, ID_CONTINUE_BG, ID_RESTART_BG, ID_PAUSE_BG and ID_RESET_CONFIRM_BG all
		 * resolve to one and the same CGRect object, because their RT_ fields are assigned from
		 * RT_MENUBG_MAIN. ID_GAMEOVER_BG has no branch and resolves to null.
		 */
		ID_MAINMENU_BG,
		ID_CONTINUE_BG,
		ID_RESTART_BG,
		ID_PAUSE_BG,
		ID_HIGHSCORE_MAIN_BG,
		ID_CREDITS_BG,
		ID_GAMEOVER_BG,
		ID_MODE_BG,
		ID_MAP_BG,
		ID_RESET_CONFIRM_BG,
		/**
		 * No branch in getRectForID handles the three scroll IDs, so both getSpriteFromSpriteSheet
		 * overloads return null for them.
		 */
		ID_BG_SCROLL_1,
		ID_BG_SCROLL_2,
		ID_BG_SCROLL_3,
		/**
		 * Each sky ID resolves to a 480 by 91 strip. The strips sit at y offsets that do not
		 * follow enum order (NEWYORK 0, HOUSTON 95, FLORIDA 189, ATLANTA 284), so the ID-to-strip
		 * pairing exists only in the RT_CITY_SKY_ fields.
		 */
		ID_CITY_SKY_NEWYORK,
		ID_CITY_SKY_FLORIDA,
		ID_CITY_SKY_ATLANTA,
		ID_CITY_SKY_HOUSTON,
		ID_CITY_SKY_CANYON,
		ID_CITY_SKY_VEGAS,
		ID_CITY_SKY_SANFRANCISCO,
		/**
		 * Road IDs resolve to 480 by 320 rectangles, except CANYON and SANFRANCISCO, which are 480
		 * by 319.
		 */
		ID_ROAD_NEWYORK,
		ID_ROAD_ATLANTA,
		ID_ROAD_FLORIDA,
		ID_ROAD_HOUSTON,
		ID_ROAD_CANYON,
		ID_ROAD_VEGAS,
		ID_ROAD_SANFRANCISCO,
		/**
		 * Each US city has a LOCK, N and S trio. getRectForID maps LOCK to the field ending _L,
		 * and it maps CANYON to RT_BTN_CITY_GCANYON_*, VEGAS to RT_BTN_CITY_LASVEGA_* and
		 * SANFRANCISCO to RT_BTN_CITY_SANFRAN_*, so searching by the enum name alone will not find
		 * those fields.
		 */
		ID_BTN_CITY_ATLANTA_LOCK,
		ID_BTN_CITY_ATLANTA_N,
		ID_BTN_CITY_ATLANTA_S,
		ID_BTN_CITY_CANYON_LOCK,
		ID_BTN_CITY_CANYON_N,
		ID_BTN_CITY_CANYON_S,
		ID_BTN_CITY_FLORIDA_LOCK,
		ID_BTN_CITY_FLORIDA_N,
		ID_BTN_CITY_FLORIDA_S,
		ID_BTN_CITY_HOUSTON_LOCK,
		ID_BTN_CITY_HOUSTON_N,
		ID_BTN_CITY_HOUSTON_S,
		ID_BTN_CITY_NEWYORK_LOCK,
		ID_BTN_CITY_NEWYORK_N,
		ID_BTN_CITY_NEWYORK_S,
		ID_BTN_CITY_SANFRANCISCO_LOCK,
		ID_BTN_CITY_SANFRANCISCO_N,
		ID_BTN_CITY_SANFRANCISCO_S,
		ID_BTN_CITY_VEGAS_LOCK,
		ID_BTN_CITY_VEGAS_N,
		ID_BTN_CITY_VEGAS_S,
		/**
		 * The _N and _S constants resolve to two separate fields each, so the two states can be
		 * cut from different places and changed independently.
		 */
		ID_BTN_DRIVE_N,
		ID_BTN_DRIVE_S,
		ID_BTN_HIGHSCORE_N,
		ID_BTN_HIGHSCORE_S,
		ID_BTN_OPTIONS_N,
		ID_BTN_OPTIONS_S,
		ID_BTN_BACK_N,
		ID_BTN_BACK_S,
		ID_BTN_ARCADE_N,
		ID_BTN_ARCADE_S,
		ID_BTN_CLASSIC_N,
		ID_BTN_CLASSIC_S,
		/**
		 * No branch exists for the SURVIVAL pair or for ID_TXT_SURVIVAL, so they resolve to null.
		 * The static fields btn_survival_n, btn_survival_s and txt_survival hold file names rather
		 * than rectangles.
		 */
		ID_BTN_SURVIVAL_N,
		ID_BTN_SURVIVAL_S,
		ID_BTN_CREDITS_N,
		ID_BTN_CREDITS_S,
		ID_BTN_DONE_N,
		ID_BTN_DONE_S,
		ID_BTN_EASY_N,
		ID_BTN_EASY_S,
		ID_BTN_HARD_N,
		ID_BTN_HARD_S,
		ID_BTN_MEDIUM_N,
		ID_BTN_MEDIUM_S,
		ID_BTN_TUTORIAL_N,
		ID_BTN_TUTORIAL_S,
		/**
		 * The YES and NO states differ slightly in size: NO is 127 by 31 normal and 128 by 32
		 * selected, and YES is 127 by 32 normal and 128 by 32 selected.
		 */
		ID_BTN_YES_NORMAL,
		ID_BTN_YES_SELECTED,
		ID_BTN_NO_NORMAL,
		ID_BTN_NO_SELECTED,
		ID_BTN_SOUND_OFF,
		ID_BTN_SOUND_ON,
		/**
		 * ID_BTN_GS_RESUME_* and ID_BTN_RESUME_* resolve to different rectangles: 194 by 40 for
		 * the GS pair and 138 by 44 for the other.
		 */
		ID_BTN_GS_RESUME_NORMAL,
		ID_BTN_GS_RESUME_SELECTED,
		ID_BTN_GS_RESTART_NORMAL,
		ID_BTN_GS_RESTART_SELECTED,
		ID_BTN_RESUME_NORMAL,
		ID_BTN_RESUME_SELECTED,
		ID_BTN_QUIT_NORMAL,
		ID_BTN_QUIT_SELECTED,
		ID_BTN_NEW_NORMAL,
		ID_BTN_NEW_SELECTED,					
		/**
		 * ID_TXT_CONFIRM through ID_TXT_MEDIUM each have a branch, while ID_TXT_SURVIVAL just
		 * below does not.
		 */
		ID_TXT_CONFIRM,
		ID_TXT_CLASSIC,
		ID_TXT_EASY,
		ID_TXT_HARD,
		ID_TXT_MEDIUM,
		ID_TXT_SURVIVAL,
		/**
		 * Seven credit regions, each its own field with its own size, from 124 by 48 for CREDITS_4
		 * up to 133 by 118 for CREDITS_1.
		 */
		ID_CREDITS_1,
		ID_CREDITS_2,
		ID_CREDITS_3,
		ID_CREDITS_4,
		ID_CREDITS_5,
		ID_CREDITS_6,
		ID_CREDITS_7,
		/**
		 * RT_HS_GLOBAL and RT_HS_GLOBAL_SELECTED hold equal values, so ID_HS_GLOBAL and
		 * ID_HS_GLOBAL_SELECTED cut the same pixels. They are still separate objects, so editing
		 * one field moves only its own ID.
		 */
		ID_HS_BAR,
		ID_HS_LOCAL,
		ID_HS_GLOBAL,
		ID_HS_FRIENDS,
		ID_HS_DONE_NORMAL,
		ID_HS_DONE_SELECTED,
		ID_HS_LOCAL_NORMAL,
		ID_HS_LOCAL_SELECTED,
		ID_HS_GLOBAL_NORMAL,
		ID_HS_GLOBAL_SELECTED,
		ID_HS_FRIENDS_NORMAL,
		ID_HS_FRIENDS_SELECTED,
		/**
		 * SCROLL_UP and SCROLL_DOWN resolve to fields with equal values: (149,418,39,39) for
		 * normal and (149,462,39,39) for selected.
		 */
		ID_HS_SCROLL_UP_NORMAL,
		ID_HS_SCROLL_UP_SELECTED,
		ID_HS_SCROLL_MID_NORMAL,
		ID_HS_SCROLL_MID_SELECTED,
		ID_HS_SCROLL_DOWN_NORMAL,
		ID_HS_SCROLL_DOWN_SELECTED,
		ID_HS_ADD_FRIEND_NORMAL,
		ID_HS_ADD_FRIEND_SELECTED,
		/**
		 * LDRBRD_LR and LDRBRD_OLD resolve to fields with equal values: (149,502,67,43) for normal
		 * and (149,546,67,43) for selected.
		 */
		ID_HS_LDRBRD_HS_NORMAL,
		ID_HS_LDRBRD_HS_SELECTED,
		ID_HS_LDRBRD_LR_NORMAL,
		ID_HS_LDRBRD_LR_SELECTED,
		ID_HS_LDRBRD_OLD_NORMAL,
		ID_HS_LDRBRD_OLD_SELECTED,
		ID_HS_SWITCH_USER_NORMAL,
		ID_HS_SWITCH_USER_SELECTED,
		ID_HS_RESET_LOCAL_NORMAL,
		ID_HS_RESET_LOCAL_SELECTED,
		/**
		 * ID_HS_TXT_DISTANCE has no field of its own; getRectForID returns RT_HS_TXT_SCORE for it,
		 * the very object ID_HS_TXT_SCORE gets.
		 */
		ID_HS_TXT_RANK,
		ID_HS_TXT_NAME,
		ID_HS_TXT_SCORE,
		ID_HS_TXT_DISTANCE,
		ID_HS_TXT_LEVEL,
		ID_HS_SEL_SCORE,
		/**
		 * The only high-score selector without the HS_ prefix in its enum name; it still maps to
		 * RT_HS_SEL_RUN.
		 */
		ID_SEL_RUN,
		ID_HS_SEL_OLD,
		/**
		 * ID_LEFT_* and ID_RIGHT_* resolve to fields with identical values, (155,941,100,80) for
		 * normal and (255,941,100,80) for selected, so left and right sprites cut the same pixels.
		 */
		ID_LEFT_NORMAL_BTN,
		ID_LEFT_SELECTED_BTN,
		ID_RIGHT_NORMAL_BTN,
		ID_RIGHT_SELECTED_BTN,
		ID_JUMP_NORMAL_BTN,
		ID_JUMP_SELECTED_BTN,
		ID_BRAKE_NORMAL_BTN,
		ID_BRAKE_SELECTED_BTN,
		ID_PAUSE_NORMAL_BTN,
		ID_PAUSE_SELECTED_BTN,
		/**
		 * Damage and jump-bar IDs map to RT_HUD_* fields, while speedometer, needle, level, time
		 * and score map to RT_GS_HUD_* fields.
		 */
		ID_HUD_DAMAGE,
		ID_HUD_DAMAGE_SLIDER,
		ID_HUD_JUMP_BAR,
		ID_HUD_JUMP_BAR_SLIDER,
		ID_HUD_SPEEDOMETER,
		ID_HUD_SPEED_NEEDLE,
		ID_HUD_LEVEL,
		ID_HUD_TIME,
		ID_HUD_SCORE,
		
		/**
		 * Each tutorial ID maps to the RT_TUT_ field of the same suffix. The rectangles range from
		 * 180 by 55 for JUMPBTN to 245 by 47 for WELCOME.
		 */
		ID_TUT_WELCOME,
		ID_TUT_DAMAGE,
		ID_TUT_JUMPBTN,
		ID_TUT_JUMPMETER,
		ID_TUT_POWERUPS,
		ID_TUT_STRAFE,
		ID_TUT_BRAKE,
		ID_TUT_TAPSCREEN,
		/**
		 * ID_TXT_CAREFUL and ID_TXT_CRASHED_OUT have no branch and resolve to null. In the other
		 * direction, RT_TXT_CRITICAL and RT_TXT_SUPER_DODGE have no enum constant and can only be
		 * reached by reading the field directly.
		 */
		ID_TXT_BRAKE,
		ID_TXT_JUMP,
		ID_TXT_LEFT,
		ID_TXT_RIGHT,
		ID_TXT_TEN,
		ID_TXT_BONUS_ZONE,
		ID_TXT_CAREFUL,
		ID_TXT_CRASHED_OUT,
		ID_TXT_DAMAGED,
		ID_TXT_INVULNERABLE,
		ID_TXT_JUMP_BOOST,
		ID_TXT_SPEED_ZONE,
		ID_TXT_TRUCK_ZONE,
		ID_TXT_IN_PROGRESS,
		/**
		 * US sedan rectangles are 88 by 66 on one row at y 338, jeeps and SUVs are 102 by 99, and
		 * coupes are 86 by 62. The x order does not follow the enum order: RED is the leftmost
		 * sedan at x 298, and BLACK is the rightmost at 906.
		 */
		ID_VEHICLE_SEDAN_BLUE,
		ID_VEHICLE_SEDAN_BLACK,
		ID_VEHICLE_SEDAN_GOLDEN,
		ID_VEHICLE_SEDAN_LGREEN,
		ID_VEHICLE_SEDAN_GREEN,
		ID_VEHICLE_SEDAN_GRAY,
		ID_VEHICLE_SEDAN_RED,
		ID_VEHICLE_JEEP_BLUE,
		ID_VEHICLE_JEEP_GREEN,
		ID_VEHICLE_JEEP_LGREEN,
		ID_VEHICLE_JEEP_RED,
		ID_VEHICLE_SUV_BLACK,
		ID_VEHICLE_SUV_BLUE,
		ID_VEHICLE_SUV_GREEN,
		ID_VEHICLE_SUV_WHITE,
		ID_VEHICLE_COUPE_BLACK,
		ID_VEHICLE_COUPE_BLUE,
		ID_VEHICLE_COUPE_ORANGE,
		ID_VEHICLE_COUPE_RED,
		ID_VEHICLE_COUPE_WHITE,
		ID_VEHICLE_COUPE_YELLOW,
		/**
		 * CEMENT and CONTAINER each have LEFT, CENTER and RIGHT parts, and in both the RIGHT part
		 * sits between the other two in x. For cement, LEFT is at 7, RIGHT at 169 and CENTER at
		 * 333; the center part is 140 wide against 158 for the sides.
		 */
		ID_VEHICLE_CEMENT_LEFT,
		ID_VEHICLE_CEMENT_CENTER,
		ID_VEHICLE_CEMENT_RIGHT,
		ID_VEHICLE_CONTAINER_LEFT,
		ID_VEHICLE_CONTAINER_CENTER,
		ID_VEHICLE_CONTAINER_RIGHT,
		/**
		 * The five cab body frames share a 102 by 65 size at y 416 and step right by 101 to 111
		 * pixels per frame (38, 140, 241, 343, 454). SHADOW is 132 by 61, and BRAKELIGHTS is 102
		 * by 65 at y 420.
		 */
		ID_VEHICLE_CAB_NORMAL,
		ID_VEHICLE_CAB_DAM_30,
		ID_VEHICLE_CAB_DAM_50,
		ID_VEHICLE_CAB_DAM_80,
		ID_VEHICLE_CAB_DAM_100,
		ID_VEHICLE_CAB_SHADOW,
		ID_VEHICLE_CAB_BRAKELIGHTS,
		
		//Japan Vehicles
		ID_VEHICLE_JAPAN_SEDAN_ORANGE,
		/**
		 * Every Japan vehicle rectangle is 103 by 103. There is one row per kind, at y 0, 100, 203
		 * and 302. Within a row, x advances by 103 between most neighbours, with a jump from 355
		 * to 492 after the fourth entry.
		 */
		ID_VEHICLE_JAPAN_SEDAN_GRAY,
		ID_VEHICLE_JAPAN_SEDAN_WHITE,
		ID_VEHICLE_JAPAN_SEDAN_BLUE,
		/**
		 * The sedan constant is spelled TURQUIOSE and the SUV one TURQUOISE. Each matches its own
		 * RT_ field, so renaming either means renaming its field and its branch as well.
		 */
		ID_VEHICLE_JAPAN_SEDAN_TURQUIOSE,
		ID_VEHICLE_JAPAN_SEDAN_RED,
		ID_VEHICLE_JAPAN_SEDAN_GREEN,
		ID_VEHICLE_JAPAN_SEDAN_BROWN,
		ID_VEHICLE_JAPAN_SEDAN_LBLUE,
		
		ID_VEHICLE_JAPAN_JEEP_BLUE,
		ID_VEHICLE_JAPAN_JEEP_ORANGE,
		ID_VEHICLE_JAPAN_JEEP_GREEN,
		ID_VEHICLE_JAPAN_JEEP_RED,
		ID_VEHICLE_JAPAN_JEEP_LBLUE,
		ID_VEHICLE_JAPAN_JEEP_LGREEN,
		ID_VEHICLE_JAPAN_JEEP_BLACK,
		ID_VEHICLE_JAPAN_JEEP_TOMATO_RED,
		ID_VEHICLE_JAPAN_JEEP_GRAY,
		
		ID_VEHICLE_JAPAN_SUV_PURPLE,
		ID_VEHICLE_JAPAN_SUV_GOLDEN,
		ID_VEHICLE_JAPAN_SUV_GRAY,
		ID_VEHICLE_JAPAN_SUV_RED,
		ID_VEHICLE_JAPAN_SUV_BLACK,
		ID_VEHICLE_JAPAN_SUV_BLUE,
		ID_VEHICLE_JAPAN_SUV_TURQUOISE,
		ID_VEHICLE_JAPAN_SUV_WHITE,
		
		ID_VEHICLE_JAPAN_COUPE_BLUE,
		ID_VEHICLE_JAPAN_COUPE_RED,
		ID_VEHICLE_JAPAN_COUPE_LBLUE,
		ID_VEHICLE_JAPAN_COUPE_GOLDEN,
		ID_VEHICLE_JAPAN_COUPE_BLACK,
		ID_VEHICLE_JAPAN_COUPE_PURPLE,
		ID_VEHICLE_JAPAN_COUPE_DGREEN,
		ID_VEHICLE_JAPAN_COUPE_BROWN,
		
		
		/**
		 * City prop IDs map to the RT_PROP_ field of the same suffix. ID_PROP_FLORIDA_4A and
		 * ID_PROP_SANFRAN_1 have neither field nor branch and resolve to null. By area, the
		 * rectangles range from 67 by 41 (CANYON_3) to 369 by 521 (VEGAS_1).
		 */
		ID_PROP_ATLANTA_1,
		ID_PROP_ATLANTA_2,
		ID_PROP_ATLANTA_3,
		ID_PROP_ATLANTA_4,
		ID_PROP_ATLANTA_5,
		ID_PROP_ATLANTA_6,
		ID_PROP_ATLANTA_7,
		ID_PROP_ATLANTA_8,
		ID_PROP_FLORIDA_1,
		ID_PROP_FLORIDA_2,
		ID_PROP_FLORIDA_3,
		ID_PROP_FLORIDA_4,
		ID_PROP_FLORIDA_5,
		ID_PROP_FLORIDA_6,
		ID_PROP_FLORIDA_7,
		ID_PROP_FLORIDA_4A,
		ID_PROP_CANYON_1,
		ID_PROP_CANYON_2,
		ID_PROP_CANYON_3,
		ID_PROP_CANYON_4,
		ID_PROP_CANYON_5,
		ID_PROP_HOUSTON_1,
		ID_PROP_HOUSTON_2,
		ID_PROP_HOUSTON_3,
		ID_PROP_HOUSTON_4,
		ID_PROP_NEWYORK_1,
		ID_PROP_NEWYORK_2,
		ID_PROP_NEWYORK_3,
		ID_PROP_NEWYORK_4,
		ID_PROP_SANFRAN_1,
		ID_PROP_SANFRAN_2,
		ID_PROP_SANFRAN_3,
		ID_PROP_SANFRAN_4,
		ID_PROP_VEGAS_1,
		ID_PROP_VEGAS_2,
		ID_PROP_VEGAS_3,
		ID_PROP_ROAD_CHECKER,
		
		/**
		 * For every Japan city, the three states sit at nearly the same y and run selected,
		 * normal, lock from left to right. Their sizes differ slightly within a trio; for example,
		 * SENDAI is 83 by 53 selected, 81 by 57 normal and 76 by 52 locked.
		 */
		ID_BTN_CITY_HIROSHIMA_LOCK,
		ID_BTN_CITY_HIROSHIMA_N,
		ID_BTN_CITY_HIROSHIMA_S,
		ID_BTN_CITY_TOKYO_LOCK,
		ID_BTN_CITY_TOKYO_N,
		ID_BTN_CITY_TOKYO_S,
		ID_BTN_CITY_KYOTO_LOCK,
		ID_BTN_CITY_KYOTO_N,
		ID_BTN_CITY_KYOTO_S,
			
		ID_BTN_CITY_YOKOHAMA_LOCK,
		ID_BTN_CITY_YOKOHAMA_N,
		ID_BTN_CITY_YOKOHAMA_S,
		ID_BTN_CITY_SENDAI_LOCK,
		ID_BTN_CITY_SENDAI_N,
		ID_BTN_CITY_SENDAI_S,
		ID_BTN_CITY_SAPPORO_LOCK,
		ID_BTN_CITY_SAPPORO_N,
		ID_BTN_CITY_SAPPORO_S,
		ID_BTN_CITY_OSAKA_LOCK,
		ID_BTN_CITY_OSAKA_N,
		ID_BTN_CITY_OSAKA_S,
	
		/**
		 * USA has only N and S. JAPAN adds a LOCK entry, which resolves to
		 * RT_BTN_COUNTRY_JAPAN_LOCK rather than to a field ending _L.
		 */
		ID_BTN_COUNTRY_USA_N,
		ID_BTN_COUNTRY_USA_S,
		ID_BTN_COUNTRY_JAPAN_LOCK,
		ID_BTN_COUNTRY_JAPAN_N,
		ID_BTN_COUNTRY_JAPAN_S,
		
		ID_BTN_JAPAN_MAP_PAPAYA,
		
		/**
		 * Rectangles from different groups can share coordinates, for example TREE_TOKYO_2 and
		 * BOARD_TOKYO1, which both start at (2,2). Nothing here records which sheet a rectangle
		 * belongs to; that pairing is left to whoever passes the sheet in.
		 */
		ID_JAPAN_PROP_BAMBOO,
		ID_JAPAN_PROP_BUSH1,
		ID_JAPAN_PROP_BUSH2,
		ID_JAPAN_PROP_BUSH3,
		ID_JAPAN_PROP_TREE_CHERRY,
		ID_JAPAN_PROP_TREE_PINE,
		ID_JAPAN_PROP_TREE_PURPLE,
		ID_JAPAN_PROP_TREE_RED,
		ID_JAPAN_PROP_TREE_1,
		ID_JAPAN_PROP_TREE_2,
		ID_JAPAN_PROP_WHITE_TREE,
		ID_JAPAN_PROP_TREEBIG_1,
		ID_JAPAN_PROP_TREEBIG_2,
		ID_JAPAN_PROP_TREE_TOKYO_1,
		ID_JAPAN_PROP_TREE_TOKYO_2,
		ID_JAPAN_PROP_TREE_YOKO_1,
		ID_JAPAN_PROP_TREE_SENDAI_2,
		ID_JAPAN_PROP_BUSH_ROSE,
		ID_JAPAN_PROP_TOKYO_BUSH,
		ID_JAPAN_PROP_TOKYO_PLANT,
		ID_JAPAN_PROP_YOKO_CONE,
		ID_JAPAN_PROP_YOKO_HYDRANT,
		ID_JAPAN_PROP_YOKO_PHONE,
		ID_JAPAN_PROP_YOKO_LIGHT_LEFT,
		ID_JAPAN_PROP_YOKO_LIGHT_RIGHT,
		/**
		 * Six of the seven BOARD rectangles are 215 by 227. They lie on a grid with x steps of 217
		 * (2, 219, 436, 653) and rows at y 2 and 232; BOARD_TOKYO2 is 151 by 235 at x 872.
		 */
		ID_JAPAN_PROP_BOARD_TOKYO1,
		ID_JAPAN_PROP_BOARD_TOKYO2,
		ID_JAPAN_PROP_BOARD_SENDAI,
		ID_JAPAN_PROP_BOARD_SAPPORO,
		ID_JAPAN_PROP_BOARD_OSAKA,
		ID_JAPAN_PROP_BOARD_KYOTO,
		ID_JAPAN_PROP_BOARD_HIROSHIMA,
		/**
		 * The seven NAME rectangles vary from 81 to 130 wide and from 41 to 45 high, so callers
		 * laying them out cannot assume a common size.
		 */
		ID_JAPAN_PROP_NAME_HIROSHIMA,
		ID_JAPAN_PROP_NAME_KYOTO,
		ID_JAPAN_PROP_NAME_TOKYO,
		ID_JAPAN_PROP_NAME_SENDAI,
		ID_JAPAN_PROP_NAME_SAPPORO,
		ID_JAPAN_PROP_NAME_YOKOHAMA,
		ID_JAPAN_PROP_NAME_OSAKA,
		/**
		 * ID_JAPAN_MAP_BG, ID_WORLD_MAP_BG and ID_MAP_BG resolve to three different rectangles of
		 * similar size: 463 by 290, 468 by 294 and 467 by 305.
		 */
		ID_JAPAN_MAP_BG,
		ID_WORLD_MAP_BG,
		/**
		 * The five POWERUP icons are 65 by 65. HOVER, NITRO, REPAIR and SPEED share the row at y
		 * 392, and TIME sits at y 464. ID_POWERRUP_PLUS10 is spelled with RR, like its field, and
		 * is 57 by 53.
		 */
		ID_POWERUP_HOVER,
		ID_POWERUP_NITRO,
		ID_POWERUP_REPAIR,
		ID_POWERUP_SPEED,
		ID_POWERUP_TIME,
		ID_POWERRUP_PLUS10,
		/**
		 * The label rectangles are 72 by 40 in a column at x 398, but their y order does not
		 * follow the number: POWERUP2 is at 0, POWERUP1 at 40, POWERUP5 at 80, POWERUP4 at 120 and
		 * POWERUP3 at 160.
		 */
		ID_HUDLABEL_POWERUP1,
		ID_HUDLABEL_POWERUP2,
		ID_HUDLABEL_POWERUP3,
		ID_HUDLABEL_POWERUP4,
		ID_HUDLABEL_POWERUP5,
		/**
		 * These four IDs are tested last in getRectForID, after every other comparison has failed.
		 */
		ID_BTN_GS_RETRY_NORMAL,
		ID_BTN_GS_RETRY_SELECTED,
		ID_BTN_OFFLINE_NORMAL,
		ID_BTN_OFFLINE_SELECTED
	}
	
	/**
	 * Plain file-name strings. Nothing in this class opens them; they only take effect where
	 * callers pass them to a loader.
	 */
	public String backgroundScrollImage1 		= "scroll_image_1.jpg";
	public String backgroundScrollImage2 		= "scroll_image_2.jpg";
	public String backgroundScrollImage3 		= "scroll_image_3.jpg";
	public String hud_numbers					= "hud_numbers.png";
	public String hud_timenumbers				= "hud_timenumbers.png";
	/**
	 * These three are static, unlike the neighbouring names, so they can be read as
	 * WTConstants.btn_survival_n without building an instance and without touching CCDirector.
	 * They are not final, so an assignment anywhere changes them for every reader.
	 */
	public static String btn_survival_n		 	= "survival_button1.png";
	public static String btn_survival_s		 	= "survival_button2.png";
	public static String txt_survival		 	= "survival_text.png";
	
	//Loading Resources
	public String strCreditsSheet				= "credits.gif";
	/**
	 * Sheet file names for callers that load textures. The RT_ rectangles carry no reference to a
	 * sheet, so pairing a rectangle with one of these files is the caller's job.
	 */
	public String strVehicleSheet 				= "ss_vehicle_sheet.png";
	public String strJapanVehicleSheet			= "japan_vehicle_sheet.png";
	public String strButtonSheet 				= "buttons_sheet.gif";
	public String strMenuSheet 					= "menubgsheet.png";
	public String strCityProp0 					= "cityprops0.gif";
	public String strCityProp1 					= "cityprops1.gif";
	public String strJapanCityProp0				= "japan_props_sheet_1.gif";
	public String strJapanCityProp1				= "japan_props_sheet_2.gif";
	public String strSkySheet 					= "sky_cities.gif";
	public String strExtraSheet 				= "extra_text_sheet.png";
	public String strTextsSheet 				= "texts.gif";
	public String strRoadsSheet1 				= "roads_1.gif";
	public String strRoadsSheet2 				= "roads_2.gif";
	public String strJapanMapSheet				= "japan_map_sheet.gif";
	public String strWorldMapSheet				= "world_map.png";
	
	/**
	 * Non-final instance ints: every new instance starts with 1 and 2, and a change made on one
	 * instance is not seen by another.
	 */
	public int SOUND_ID_BUTTON_CLICK 			= 1;	
    public int SOUND_ID_BUTTON_CLICK2 			= 2;
    /**
     * Starts at .8f on every new instance, so a caller that changes it must keep using that same
     * instance for the change to persist.
     */
    public float pVolume 						= .8f;
	
    //Loading SourceRects
    public CGRect RT_MENUBG_MAIN         		= CGRect.make(665,321,359,270);
    /**
     * Assigned from RT_MENUBG_MAIN, so this field, RT_MENUBG_RESTART, RT_MENUBG_PAUSE,
     * RT_MENUBG_INGAME_HIGHSCORE and RT_BG_RESET_CONFIRM hold the very same CGRect object.
     * Changing its origin or size through any of them changes it for all of them, whereas
     * assigning a new CGRect to one field leaves the others alone.
     */
    public CGRect RT_MENUBG_CONTINUE 			= RT_MENUBG_MAIN;
    public CGRect RT_MENUBG_HIGHSCORE			= CGRect.make(0,591,450,303);
    public CGRect RT_MENUBG_RESTART				= RT_MENUBG_MAIN;
    public CGRect RT_MENUBG_CREDITS				= CGRect.make(0,0,359,270);
    public CGRect RT_MENUBG_PAUSE				= RT_MENUBG_MAIN;
    
    /**
     * No CONSTANT_IDS entry maps to this field, so it is reached only by direct field access.
     */
    public CGRect RT_MENUBG_INGAME_HIGHSCORE	= RT_MENUBG_MAIN;
    public CGRect RT_BG_RESET_CONFIRM			= RT_MENUBG_MAIN;
    public CGRect RT_MAP_BG						= CGRect.make(549,593,467,305);
    public CGRect RT_MODE_BG					= CGRect.make(668,21,350,276);

    /**
     * For DRIVE, HIGHSCORES and OPTIONS, the selected rectangle starts exactly one height below
     * the normal one in y. DRIVE normal is at y 80 with height 40, so selected is at 80 + 40 =
     * 120. The six rectangles fill one 194-wide column at x 0, from y 0 to 240.
     */
    public CGRect RT_BTN_DRIVE_N				= CGRect.make(0,80,194,40);
    public CGRect RT_BTN_DRIVE_S				= CGRect.make(0,120,194,40);
    public CGRect RT_BTN_HIGHSCORES_N			= CGRect.make(0,0,194,40);
    public CGRect RT_BTN_HIGHSCORES_S			= CGRect.make(0,40,194,40);
    public CGRect RT_BTN_OPTIONS_N				= CGRect.make(0,160,194,40);
    public CGRect RT_BTN_OPTIONS_S				= CGRect.make(0,200,194,40);
    /**
     * RT_HS_DONE_NORMAL and RT_HS_DONE_SELECTED later repeat these two rectangles' values as
     * separate objects.
     */
    public CGRect RT_BTN_BACK_N					= CGRect.make(0,501,138,44);
    public CGRect RT_BTN_BACK_S					= CGRect.make(0,545,138,44);
    /**
     * SOUND_ON sits at y 715 and SOUND_OFF at 778, both 45 by 45. They are two separate IDs rather
     * than an N and S pair.
     */
    public CGRect RT_BTN_SOUND_OFF				= CGRect.make(178,778,45,45);
    public CGRect RT_BTN_SOUND_ON				= CGRect.make(178,715,45,45);
    /**
     * Here the selected rectangle is 2 wider and 3 taller than the normal one (106 by 30 against
     * 104 by 27) and starts 39 lower in y. ARCADE is at y 993 normal and 954 selected; CLASSIC is
     * at 717 and 678.
     */
    public CGRect RT_BTN_ARCADE_N				= CGRect.make(14,993,104,27);
    public CGRect RT_BTN_ARCADE_S				= CGRect.make(13,954,106,30);
    public CGRect RT_BTN_CLASSIC_N				= CGRect.make(12,717,104,27);
    public CGRect RT_BTN_CLASSIC_S				= CGRect.make(12,678,106,30);
    /**
     * EASY normal and selected start at different x (141 and 143) as well as different y (371 and
     * 395). HARD and MEDIUM keep the same x for both states.
     */
    public CGRect RT_BTN_EASY_N					= CGRect.make(141,371,69,23);
    public CGRect RT_BTN_EASY_S					= CGRect.make(143,395,69,23);
    public CGRect RT_BTN_HARD_N					= CGRect.make(149,499,66,26);
    public CGRect RT_BTN_HARD_S					= CGRect.make(149,525,66,26);
    public CGRect RT_BTN_MEDIUM_N				= CGRect.make(144,628,84,25);
    public CGRect RT_BTN_MEDIUM_S				= CGRect.make(144,652,84,25);
    /**
     * The tutorial states lie side by side rather than stacked: same y 882, with x 17 for normal
     * and 119 for selected.
     */
    public CGRect RT_BTN_TUTORIAL_N				= CGRect.make(17,882,90,59);
    public CGRect RT_BTN_TUTORIAL_S				= CGRect.make(119,882,90,59);
    /**
     * NEWYORK, FLORIDA, ATLANTA and SANFRAN place their three states in increasing y as lock,
     * normal, selected. NEWYORK lock is at y 664, normal at 664 + 73 = 737 and selected at 737 +
     * 73 = 810, each 72 high. HOUSTON and LASVEGA lay theirs out in x at y 942 instead, stepping
     * by 96, while the GCANYON rectangles are not in a line.
     */
    public CGRect RT_BTN_CITY_NEWYORK_N			= CGRect.make(451,737,94,72);
    public CGRect RT_BTN_CITY_NEWYORK_S			= CGRect.make(451,810,94,72);
    public CGRect RT_BTN_CITY_NEWYORK_L			= CGRect.make(451,664,94,72);
    public CGRect RT_BTN_CITY_FLORIDA_N			= CGRect.make(398,443,94,72);
    public CGRect RT_BTN_CITY_FLORIDA_S			= CGRect.make(398,516,94,72);
    public CGRect RT_BTN_CITY_FLORIDA_L			= CGRect.make(398,370,94,72);
    public CGRect RT_BTN_CITY_ATLANTA_N			= CGRect.make(361,74,94,72);
    public CGRect RT_BTN_CITY_ATLANTA_S			= CGRect.make(361,147,94,72);
    public CGRect RT_BTN_CITY_ATLANTA_L			= CGRect.make(361,1,94,72);
    public CGRect RT_BTN_CITY_HOUSTON_N			= CGRect.make(388,942,94,72);
    public CGRect RT_BTN_CITY_HOUSTON_S			= CGRect.make(484,942,94,72);
    public CGRect RT_BTN_CITY_HOUSTON_L			= CGRect.make(292,942,94,72);
    public CGRect RT_BTN_CITY_GCANYON_N			= CGRect.make(451,590,94,72);
    public CGRect RT_BTN_CITY_GCANYON_S			= CGRect.make(398,296,94,72);
    public CGRect RT_BTN_CITY_GCANYON_L			= CGRect.make(447,222,94,72);
    public CGRect RT_BTN_CITY_LASVEGA_N			= CGRect.make(100,942,94,72);
    public CGRect RT_BTN_CITY_LASVEGA_S			= CGRect.make(196,942,94,72);
    public CGRect RT_BTN_CITY_LASVEGA_L			= CGRect.make(4,942,94,72);
    public CGRect RT_BTN_CITY_SANFRAN_N			= CGRect.make(564,438,94,72);
    public CGRect RT_BTN_CITY_SANFRAN_S			= CGRect.make(564,512,94,72);
    public CGRect RT_BTN_CITY_SANFRAN_L			= CGRect.make(564,364,94,72);
    /**
     * The 138 by 44 buttons at x 0 form one column with y advancing by 44: NEW at 237 and 281,
     * RESUME at 325 and 369, CREDITS at 413 and 457, BACK at 501 and 545.
     */
    public CGRect RT_BTN_CREDITS_N				= CGRect.make(0,413,138,44);
    public CGRect RT_BTN_CREDITS_S				= CGRect.make(0,457,138,44);
    public CGRect RT_BTN_NO_NORMAL				= CGRect.make(8,901,127,31);
    public CGRect RT_BTN_NO_SELECTED			= CGRect.make(7,848,128,32);
    public CGRect RT_BTN_YES_NORMAL				= CGRect.make(8,793,127,32);
    public CGRect RT_BTN_YES_SELECTED			= CGRect.make(8,754,128,32);
    /**
     * The DONE pair sits at x 866, with the selected rectangle 50 below the normal one in y (915
     * and 965) for a 44-high button.
     */
    public CGRect RT_BTN_DONE_N					= CGRect.make(866,915,138,44);
    public CGRect RT_BTN_DONE_S					= CGRect.make(866,965,138,44);
    /**
     * The GS resume pair and the quit pair share one 194-wide column at x 194, at y 0, 40, 80 and
     * 120, next to the drive, highscore and options column at x 0.
     */
    public CGRect RT_BTN_GS_RESUME_NORMAL		= CGRect.make(194,0,194,40);
    public CGRect RT_BTN_GS_RESUME_SELECTED	 	= CGRect.make(194,40,194,40);
    /**
     * Unlike the resume pair, RESTART selected (y 161) comes before normal (y 202) in y, and the
     * two x values differ by 2.
     */
    public CGRect RT_BTN_GS_RESTART_NORMAL		= CGRect.make(199,202,194,40);
    public CGRect RT_BTN_GS_RESTART_SELECTED	= CGRect.make(197,161,194,40);
    
    /**
     * Selected sits 39 above normal in y (569 against 608), for the same 137 by 39 size.
     */
    public CGRect RT_BTN_GS_RETRY_NORMAL		= CGRect.make(359,608,137,39);
    public CGRect RT_BTN_GS_RETRY_SELECTED		= CGRect.make(359,569,137,39);
    
    public CGRect RT_BTN_RESUME_NORMAL			= CGRect.make(0,325,138,44);
    public CGRect RT_BTN_RESUME_SELECTED		= CGRect.make(0,369,138,44);
    public CGRect RT_BTN_QUIT_NORMAL			= CGRect.make(194,80,194,40);
    public CGRect RT_BTN_QUIT_SELECTED	 		= CGRect.make(194,120,194,40);
    public CGRect RT_BTN_NEW_NORMAL				= CGRect.make(0,237,138,44);
    public CGRect RT_BTN_NEW_SELECTED			= CGRect.make(0,281,138,44);

    /**
     * As with retry, selected comes first in y: 399 against 451 for normal, for the same 139 by 40
     * size.
     */
    public CGRect RT_BTN_OFFLINE_NORMAL			= CGRect.make(60,451,139,40);
    public CGRect RT_BTN_OFFLINE_SELECTED		= CGRect.make(60,399,139,40);

    
    public CGRect RT_CITY_SKY_NEWYORK			= CGRect.make(0,0,480,91);
    public CGRect RT_CITY_SKY_FLORIDA			= CGRect.make(0,189,480,91);
    public CGRect RT_CITY_SKY_ATLANTA			= CGRect.make(0,284,480,91);
    public CGRect RT_CITY_SKY_HOUSTON			= CGRect.make(0,95,480,91);
    public CGRect RT_CITY_SKY_CANYON			= CGRect.make(0,472,480,91);
    public CGRect RT_CITY_SKY_VEGAS				= CGRect.make(0,378,480,91);
    public CGRect RT_CITY_SKY_SANFRANCISCO		= CGRect.make(0,566,480,91);

    /**
     * LEFT and RIGHT are built from identical values. They are still four distinct objects, so
     * changing RT_GS_LEFT_NORMAL alone leaves the right button unchanged.
     */
    public CGRect RT_GS_LEFT_NORMAL				= CGRect.make(155,941,100,80);
    public CGRect RT_GS_LEFT_SELECTED			= CGRect.make(255,941,100,80);
    public CGRect RT_GS_RIGHT_NORMAL			= CGRect.make(155,941,100,80);
    public CGRect RT_GS_RIGHT_SELECTED			= CGRect.make(255,941,100,80);
    /**
     * For JUMP, the selected state lies 100 to the right of the normal one at the same y 853. For
     * BRAKE, it lies 88 below in y (677 and 765) at the same x 255.
     */
    public CGRect RT_GS_JUMP_NORMAL				= CGRect.make(155,853,100,80);
    public CGRect RT_GS_JUMP_SELECTED			= CGRect.make(255,853,100,80);
    public CGRect RT_GS_BRAKE_NORMAL			= CGRect.make(255,677,100,80);
    public CGRect RT_GS_BRAKE_SELECTED			= CGRect.make(255,765,100,80);
    /**
     * The pause pair is 40 by 39, with the selected rectangle 44 below the normal one (506 and
     * 550).
     */
    public CGRect RT_GS_PAUSE_NORMAL			= CGRect.make(295,506,40,39);
    public CGRect RT_GS_PAUSE_SELECTED			= CGRect.make(295,550,40,39);
    
    public CGRect RT_GS_HUD_SPEEDOMETER			= CGRect.make(255,611,86,57);
    public CGRect RT_GS_HUD_SPEED_NEEDLE		= CGRect.make(166,575,52,52);
    public CGRect RT_GS_HUD_LEVEL				= CGRect.make(216,299,115,27);
    public CGRect RT_GS_HUD_TIME				= CGRect.make(478,131,29,29);
    public CGRect RT_GS_HUD_SCORE				= CGRect.make(216,343,154,27);    
    /**
     * The slider rectangles are smaller than their frames: 122 by 12 for a 129 by 17 damage frame,
     * and 19 by 105 for a 23 by 107 jump bar. Any scaling or placement of the slider is done by
     * the caller.
     */
    public CGRect RT_HUD_DAMAGE					= CGRect.make(554,195,129,17);
    public CGRect RT_HUD_DAMAGE_SLIDER			= CGRect.make(554,174,122,12);
    public CGRect RT_HUD_JUMP_BAR				= CGRect.make(679,239,23,107);
    public CGRect RT_HUD_JUMP_BAR_SLIDER		= CGRect.make(651,244,19,105);
    /**
     * The label rectangles are spaced 40 apart in y at x 398, but the label number does not follow
     * that order.
     */
    public CGRect RT_HUDLABEL_POWERUP1			= CGRect.make(398,40,72,40);
    public CGRect RT_HUDLABEL_POWERUP2			= CGRect.make(398,0,72,40);
    public CGRect RT_HUDLABEL_POWERUP3			= CGRect.make(398,160,72,40);
    public CGRect RT_HUDLABEL_POWERUP4			= CGRect.make(398,120,72,40);
    public CGRect RT_HUDLABEL_POWERUP5			= CGRect.make(398,80,72,40);

    public CGRect RT_HS_BAR						= CGRect.make(2,907,339,13);
    public CGRect RT_HS_LOCAL					= CGRect.make(0,845,137,44);
	/**
	 * RT_HS_GLOBAL holds the same values as RT_HS_GLOBAL_SELECTED below, as its own object.
	 */
	public CGRect RT_HS_GLOBAL					= CGRect.make(0,713,155,44);
	public CGRect RT_HS_FRIENDS					= CGRect.make(0,977,137,44);
	/**
	 * These two hold the same values as RT_BTN_BACK_N and RT_BTN_BACK_S, as separate objects.
	 */
	public CGRect RT_HS_DONE_NORMAL				= CGRect.make(0,501,138,44);
	public CGRect RT_HS_DONE_SELECTED			= CGRect.make(0,545,138,44);
	public CGRect RT_HS_LOCAL_NORMAL			= CGRect.make(0,757,113,44);
	public CGRect RT_HS_LOCAL_SELECTED			= CGRect.make(0,801,113,44);
	public CGRect RT_HS_GLOBAL_NORMAL			= CGRect.make(0,669,155,44);
	public CGRect RT_HS_GLOBAL_SELECTED			= CGRect.make(0,713,155,44);
	public CGRect RT_HS_FRIENDS_NORMAL			= CGRect.make(0,889,112,44);
	public CGRect RT_HS_FRIENDS_SELECTED		= CGRect.make(0,933,112,44);
	/**
	 * The UP and DOWN fields hold identical values pairwise; only MID differs, at y 331 and 374.
	 */
	public CGRect RT_HS_SCROLL_UP_NORMAL		= CGRect.make(149,418,39,39);
	public CGRect RT_HS_SCROLL_UP_SELECTED		= CGRect.make(149,462,39,39);
	public CGRect RT_HS_SCROLL_MID_NORMAL		= CGRect.make(149,331,39,39);
	public CGRect RT_HS_SCROLL_MID_SELECTED		= CGRect.make(149,374,39,39);
	public CGRect RT_HS_SCROLL_DOWN_NORMAL		= CGRect.make(149,418,39,39);
	public CGRect RT_HS_SCROLL_DOWN_SELECTED	= CGRect.make(149,462,39,39);
	public CGRect RT_HS_ADD_FRIEND_NORMAL		= CGRect.make(155,770,94,31);
	public CGRect RT_HS_ADD_FRIEND_SELECTED		= CGRect.make(155,814,94,31);
	/**
	 * LR and OLD hold identical values, while HS sits one width (67) to the right at x 216.
	 */
	public CGRect RT_HS_LDRBRD_HS_NORMAL		= CGRect.make(216,502,67,43);
	public CGRect RT_HS_LDRBRD_HS_SELECTED	= CGRect.make(216,546,67,43);
	public CGRect RT_HS_LDRBRD_LR_NORMAL		= CGRect.make(149,502,67,43);
	public CGRect RT_HS_LDRBRD_LR_SELECTED		= CGRect.make(149,546,67,43);
	public CGRect RT_HS_LDRBRD_OLD_NORMAL		= CGRect.make(149,502,67,43);
	public CGRect RT_HS_LDRBRD_OLD_SELECTED		= CGRect.make(149,546,67,43);
	public CGRect RT_HS_SWITCH_USER_NORMAL		= CGRect.make(155,598,94,31);
	public CGRect RT_HS_SWITCH_USER_SELECTED	= CGRect.make(155,638,94,31);
	public CGRect RT_HS_RESET_LOCAL_NORMAL		= CGRect.make(155,682,94,31);
	public CGRect RT_HS_RESET_LOCAL_SELECTED	= CGRect.make(155,726,94,31);
	/**
	 * RANK, NAME and SCORE stack at x 216 with y stepping down by 20 (223, 203, 183), each 109 by
	 * 17. LEVEL has the same size at x 398. No RT_HS_TXT_DISTANCE field exists.
	 */
	public CGRect RT_HS_TXT_RANK				= CGRect.make(216,223,109,17);
	public CGRect RT_HS_TXT_NAME				= CGRect.make(216,203,109,17);
	public CGRect RT_HS_TXT_SCORE				= CGRect.make(216,183,109,17);
	public CGRect RT_HS_TXT_LEVEL				= CGRect.make(398,203,109,17);	
	/**
	 * These hold the same values as the leaderboard selected rectangles: SEL_SCORE matches
	 * RT_HS_LDRBRD_HS_SELECTED, and SEL_RUN and SEL_OLD both match RT_HS_LDRBRD_LR_SELECTED. Each
	 * is still its own object.
	 */
	public CGRect RT_HS_SEL_SCORE				= CGRect.make(216, 546, 67, 43);
	public CGRect RT_HS_SEL_RUN					= CGRect.make(149, 546, 67, 43);
	public CGRect RT_HS_SEL_OLD					= CGRect.make(149, 546, 67, 43);
	
	/**
	 * ATLANTA_1 to ATLANTA_3 are all 120 by 72, at x 0 and y 325, 369 and 441.
	 */
	public CGRect RT_PROP_ATLANTA_1				= CGRect.make(0 ,369, 120,72 );
	public CGRect RT_PROP_ATLANTA_2				= CGRect.make(0,325,120,72);
	public CGRect RT_PROP_ATLANTA_3				= CGRect.make(0,441,120,72);
	public CGRect RT_PROP_ATLANTA_4				= CGRect.make(757,413,268,220);
	public CGRect RT_PROP_ATLANTA_5				= CGRect.make(478,562,258,208);
	public CGRect RT_PROP_ATLANTA_6				= CGRect.make(359,1,139,116);
	public CGRect RT_PROP_ATLANTA_7				= CGRect.make(212,2,146,208);
	public CGRect RT_PROP_ATLANTA_8				= CGRect.make(806,816,207,208);
	public CGRect RT_PROP_FLORIDA_1				= CGRect.make(422,131,90,85 );
	public CGRect RT_PROP_FLORIDA_2				= CGRect.make(0,420,92,83 );
	public CGRect RT_PROP_FLORIDA_3				= CGRect.make(514,260,151,122);
	public CGRect RT_PROP_FLORIDA_4				= CGRect.make(666,261,151,122);
	public CGRect RT_PROP_FLORIDA_5				= CGRect.make(371,441,124,118);
	public CGRect RT_PROP_FLORIDA_6				= CGRect.make(341,218,171,295);
	public CGRect RT_PROP_FLORIDA_7				= CGRect.make(0,1,212,314);
	public CGRect RT_PROP_CANYON_1				= CGRect.make(465,352,126,87);
	public CGRect RT_PROP_CANYON_2				= CGRect.make(92,417,144,86);
	public CGRect RT_PROP_CANYON_3				= CGRect.make(213,240,67,41);
	public CGRect RT_PROP_CANYON_4				= CGRect.make(214,211,118,71);
	public CGRect RT_PROP_CANYON_5				= CGRect.make(366,1,149,176);
	public CGRect RT_PROP_HOUSTON_1				= CGRect.make(369,569,109,199);
	public CGRect RT_PROP_HOUSTON_2				= CGRect.make(762,635,262,155);
	public CGRect RT_PROP_HOUSTON_3				= CGRect.make(0,1,173,315);
	public CGRect RT_PROP_HOUSTON_4				= CGRect.make(645,1,130,261);
	public CGRect RT_PROP_NEWYORK_1				= CGRect.make(121,326,81,70 );
	public CGRect RT_PROP_NEWYORK_2				= CGRect.make(243,344,111,120);
	public CGRect RT_PROP_NEWYORK_3				= CGRect.make(121,363,153,150);
	public CGRect RT_PROP_NEWYORK_4				= CGRect.make(173,1,193,315);
	/**
	 * The San Francisco props start at 2; no RT_PROP_SANFRAN_1 field exists, matching the missing
	 * branch for ID_PROP_SANFRAN_1.
	 */
	public CGRect RT_PROP_SANFRAN_2				= CGRect.make(368,768,210,257);
	public CGRect RT_PROP_SANFRAN_3				= CGRect.make(345,790,225,235);
	public CGRect RT_PROP_SANFRAN_4				= CGRect.make(365,178,149,176);
	public CGRect RT_PROP_VEGAS_1				= CGRect.make(0 ,504,369,521);
	public CGRect RT_PROP_VEGAS_2				= CGRect.make(515,0,130,261);
	public CGRect RT_PROP_VEGAS_3				= CGRect.make(830,0,194,320);
	/**
	 * At 481 by 117, this is one pixel wider than the 480-wide road rectangles.
	 */
	public CGRect RT_PROP_ROAD_CHECKER			= CGRect.make(257,360,481,117);
	
	public CGRect RT_BTN_JAPAN_MAP_PAPAYA 		= CGRect.make(140,395 ,225,165);
	
	//Japan Props
	public CGRect RT_JAPAN_PROP_BAMBOO		 	= CGRect.make(872,240,142 ,207 );
	public CGRect RT_JAPAN_PROP_BUSH1 			= CGRect.make(2,460,81 ,81 );
	public CGRect RT_JAPAN_PROP_BUSH2 			= CGRect.make(90,460,78,52);
	public CGRect RT_JAPAN_PROP_BUSH3 			= CGRect.make(171,460,78,52);
	public CGRect RT_JAPAN_PROP_TREE_CHERRY		= CGRect.make(261,468,339,285);
	public CGRect RT_JAPAN_PROP_TREE_PINE		= CGRect.make(604,465,153,280);
	public CGRect RT_JAPAN_PROP_TREE_PURPLE		= CGRect.make(2,775,315,243);
	public CGRect RT_JAPAN_PROP_TREE_RED		= CGRect.make(321,775,332,243);
	public CGRect RT_JAPAN_PROP_TREE_1			= CGRect.make(305,2,290,250);
	public CGRect RT_JAPAN_PROP_TREE_2			= CGRect.make(634,0,344,269);
	public CGRect RT_JAPAN_PROP_WHITE_TREE		= CGRect.make(569,276,261,219);
	public CGRect RT_JAPAN_PROP_TREEBIG_1		= CGRect.make(2,239,273,259);
	public CGRect RT_JAPAN_PROP_TREEBIG_2		= CGRect.make(279,244,287,254);
	public CGRect RT_JAPAN_PROP_TREE_TOKYO_1	= CGRect.make(2,549,256,205);
	public CGRect RT_JAPAN_PROP_TREE_TOKYO_2	= CGRect.make(2,2,299,232);
	public CGRect RT_JAPAN_PROP_TREE_YOKO_1		= CGRect.make(405,511,312,219);
	public CGRect RT_JAPAN_PROP_TREE_SENDAI_2	= CGRect.make(659,775,332,243);
	public CGRect RT_JAPAN_PROP_BUSH_ROSE		= CGRect.make(870,565,151,107);
	public CGRect RT_JAPAN_PROP_TOKYO_BUSH		= CGRect.make(762,661,105,84);
	public CGRect RT_JAPAN_PROP_TOKYO_PLANT		= CGRect.make(869,449,150,113);
	public CGRect RT_JAPAN_PROP_YOKO_CONE		= CGRect.make(762,460,101,104);
	public CGRect RT_JAPAN_PROP_YOKO_HYDRANT	= CGRect.make(762,566,94,92);
	public CGRect RT_JAPAN_PROP_YOKO_PHONE		= CGRect.make(837,291,168,239);
	public CGRect RT_JAPAN_PROP_YOKO_LIGHT_LEFT	= CGRect.make(2,508,197,240);
	public CGRect RT_JAPAN_PROP_YOKO_LIGHT_RIGHT= CGRect.make(203,508,197,240);
	/**
	 * BOARD_TOKYO1, BOARD_OSAKA and TREE_TOKYO_2 share x 2 with other prop rectangles at the same
	 * y, so these coordinates cannot all come from a single image.
	 */
	public CGRect RT_JAPAN_PROP_BOARD_TOKYO1	= CGRect.make(2,2,215,227);
	public CGRect RT_JAPAN_PROP_BOARD_TOKYO2	= CGRect.make(872,2,151,235);
	public CGRect RT_JAPAN_PROP_BOARD_SENDAI	= CGRect.make(436,2,215,227);
	public CGRect RT_JAPAN_PROP_BOARD_SAPPORO	= CGRect.make(653,2,215,227);
	public CGRect RT_JAPAN_PROP_BOARD_OSAKA		= CGRect.make(2,232,215,227);
	public CGRect RT_JAPAN_PROP_BOARD_KYOTO		= CGRect.make(219,232,215,227);
	public CGRect RT_JAPAN_PROP_BOARD_HIROSHIMA	= CGRect.make(436,232,215,227);
	public CGRect RT_JAPAN_PROP_NAME_HIROSHIMA	= CGRect.make(748,628,119,45);
	public CGRect RT_JAPAN_PROP_NAME_KYOTO		= CGRect.make(713,570,83,44);
	public CGRect RT_JAPAN_PROP_NAME_TOKYO		= CGRect.make(815,563,81,43);
	public CGRect RT_JAPAN_PROP_NAME_SENDAI		= CGRect.make(900,683,93,43);
	public CGRect RT_JAPAN_PROP_NAME_SAPPORO	= CGRect.make(905,560,101,44);
	public CGRect RT_JAPAN_PROP_NAME_YOKOHAMA	= CGRect.make(876,630,130,41);
	public CGRect RT_JAPAN_PROP_NAME_OSAKA		= CGRect.make(745,686,82,42);
	
	public CGRect RT_JAPAN_MAP_BG				= CGRect.make(36,3,463,290);
	public CGRect RT_WORLD_MAP_BG				= CGRect.make(27,8,468,294);
	
	public CGRect RT_POWERUP_HOVER				= CGRect.make(216,392,65,65);
	public CGRect RT_POWERUP_NITRO				= CGRect.make(295,392,65,65);
	public CGRect RT_POWERUP_REPAIR				= CGRect.make(369,392,65,65);
	public CGRect RT_POWERUP_SPEED				= CGRect.make(445,392,65,65);
	public CGRect RT_POWERUP_TIME				= CGRect.make(355,464,65,65);
	public CGRect RT_POWERRUP_PLUS10			= CGRect.make(228,501,57,53);
	
	/**
	 * The road rectangles form a grid roughly at x 15 and 516 and y 0, 342 and 687, with VEGAS
	 * offset to (531,12). CANYON (515,0) and VEGAS overlap in x and y.
	 */
	public CGRect RT_ROAD_NEWYORK				= CGRect.make(14,342,480,320);
	public CGRect RT_ROAD_ATLANTA				= CGRect.make(516,687,480,320);
	public CGRect RT_ROAD_FLORIDA				= CGRect.make(15,687,480,320);
	public CGRect RT_ROAD_HOUSTON				= CGRect.make(516,342,480,320);
	public CGRect RT_ROAD_CANYON				= CGRect.make(515,0,480,319);
	public CGRect RT_ROAD_VEGAS					= CGRect.make(531,12,480,320);
	public CGRect RT_ROAD_SANFRANCISCO			= CGRect.make(15,0,480,319);
	public CGRect RT_CREDITS_1					= CGRect.make(147,96,133,118);
	public CGRect RT_CREDITS_2					= CGRect.make(6,106, 134, 70);
	public CGRect RT_CREDITS_3					= CGRect.make(408,117,156, 79);
	public CGRect RT_CREDITS_4					= CGRect.make(286,2, 124, 48);
	public CGRect RT_CREDITS_5					= CGRect.make(4,3, 126, 93);
	public CGRect RT_CREDITS_6					= CGRect.make(137,5, 136, 76);
	public CGRect RT_CREDITS_7					= CGRect.make(17,224,128,51);
	public CGRect RT_TXT_CONFIRM				= CGRect.make(240,392,253,38);
	public CGRect RT_TXT_CLASSIC				= CGRect.make(515,98,208,33);
	public CGRect RT_TXT_EASY					= CGRect.make(543,34,179,33);
	public CGRect RT_TXT_HARD					= CGRect.make(791,35,94,33);
	public CGRect RT_TXT_MEDIUM					= CGRect.make(770,99,158,33);

	/**
	 * LEFT and RIGHT share x 23 but differ in y (336 and 292). BRAKE and JUMP sit near RIGHT's row
	 * at y 292 and 293.
	 */
	public CGRect RT_TXT_BRAKE					= CGRect.make(86,292,62,20);
	public CGRect RT_TXT_JUMP					= CGRect.make(164,293,52,18);
	public CGRect RT_TXT_LEFT					= CGRect.make(23,336,52,19);
	public CGRect RT_TXT_RIGHT					= CGRect.make(23,292,53,19);
	public CGRect RT_TXT_TEN					= CGRect.make(713,176,60,30);
	public CGRect RT_TXT_BONUS_ZONE				= CGRect.make(782,352,157,22);
	public CGRect RT_TXT_DAMAGED				= CGRect.make(819,171,87,21);
	/**
	 * No CONSTANT_IDS entry maps to this field or to RT_TXT_SUPER_DODGE below.
	 */
	public CGRect RT_TXT_CRITICAL				= CGRect.make(819,208,83,21);
	public CGRect RT_TXT_INVULNERABLE			= CGRect.make(798,271,129,21);
	public CGRect RT_TXT_JUMP_BOOST				= CGRect.make(95,336,114,32);
	public CGRect RT_TXT_SPEED_ZONE				= CGRect.make(782,398,157,20);
	public CGRect RT_TXT_TRUCK_ZONE				= CGRect.make(783,313,154,20);
	public CGRect RT_TXT_SUPER_DODGE			= CGRect.make(580,396,106,26);
	// The continue screen's "game in progress" caption, cut from strExtraSheet.
	public CGRect RT_TXT_IN_PROGRESS			= CGRect.make(0,496,300,40);
	
	public CGRect RT_TUT_WELCOME				= CGRect.make(248,270,245,47);
	public CGRect RT_TUT_DAMAGE					= CGRect.make(16,105,218,66);
	public CGRect RT_TUT_JUMPBTN				= CGRect.make(250,27,180,55);
	public CGRect RT_TUT_JUMPMETER				= CGRect.make(11,23,218,67);
	public CGRect RT_TUT_POWERUPS				= CGRect.make(9,196,243,54);
	public CGRect RT_TUT_STRAFE					= CGRect.make(270,191,211,56);
	public CGRect RT_TUT_BRAKE					= CGRect.make(268,110,196,55);
	public CGRect RT_TUT_TAPSCREEN				= CGRect.make(259,344,230,37);
	
	/**
	 * Sedans share y 338 and a 88 by 66 size; their x values, in enum order, are 802, 906, 704,
	 * 399, 603, 502 and 298.
	 */
	public CGRect RT_VEHICLE_SEDAN_BLUE			= CGRect.make(802,338,88,66);
	public CGRect RT_VEHICLE_SEDAN_BLACK		= CGRect.make(906,338,88,66);
	public CGRect RT_VEHICLE_SEDAN_GOLDEN		= CGRect.make(704,338,88,66);
	public CGRect RT_VEHICLE_SEDAN_LGREEN		= CGRect.make(399,338,88,66);
	public CGRect RT_VEHICLE_SEDAN_GREEN		= CGRect.make(603,338,88,66);
	public CGRect RT_VEHICLE_SEDAN_GRAY			= CGRect.make(502,338,88,66);
	public CGRect RT_VEHICLE_SEDAN_RED			= CGRect.make(298,338,88,66);
	public CGRect RT_VEHICLE_JEEP_BLUE			= CGRect.make(862,235,102,99);
	public CGRect RT_VEHICLE_JEEP_GREEN			= CGRect.make(760,235,102,99);
	public CGRect RT_VEHICLE_JEEP_LGREEN		= CGRect.make(658,235,102,99);
	public CGRect RT_VEHICLE_JEEP_RED			= CGRect.make(556,235,102,99);
	public CGRect RT_VEHICLE_SUV_BLACK			= CGRect.make(567,405,102,99);
	public CGRect RT_VEHICLE_SUV_BLUE			= CGRect.make(679,405,102,99);
	public CGRect RT_VEHICLE_SUV_GREEN			= CGRect.make(791,405,102,99);
	public CGRect RT_VEHICLE_SUV_WHITE			= CGRect.make(913,405,102,99);
	public CGRect RT_VEHICLE_COUPE_BLACK		= CGRect.make(453,254,86,62);
	public CGRect RT_VEHICLE_COUPE_BLUE			= CGRect.make(182,254,86,62);
	public CGRect RT_VEHICLE_COUPE_ORANGE		= CGRect.make(361,254,86,62);
	public CGRect RT_VEHICLE_COUPE_RED			= CGRect.make(271,254,86,62);
	public CGRect RT_VEHICLE_COUPE_WHITE		= CGRect.make(93,254,86,62);
	public CGRect RT_VEHICLE_COUPE_YELLOW		= CGRect.make(4,254,86,62);
	/**
	 * The LEFT and RIGHT cement parts are 158 wide and CENTER is 140, all 210 high at y 18. The
	 * container parts are all 183 by 227 at y 5.
	 */
	public CGRect RT_VEHICLE_CEMENT_LEFT		= CGRect.make(7,18,158,210);
	public CGRect RT_VEHICLE_CEMENT_CENTER		= CGRect.make(333,18,140,210);
	public CGRect RT_VEHICLE_CEMENT_RIGHT		= CGRect.make(169,18,158,210);
	public CGRect RT_VEHICLE_CONTAINER_LEFT		= CGRect.make(473,5,183,227);
	public CGRect RT_VEHICLE_CONTAINER_CENTER	= CGRect.make(838,5,183,227);
	public CGRect RT_VEHICLE_CONTAINER_RIGHT	= CGRect.make(656,5,183,227);
	/**
	 * Each cab frame is 102 by 65. Frames 2 to 4 start 101 or 102 after the previous one, while
	 * DAM_100 starts 111 after DAM_80.
	 */
	public CGRect RT_VEHICLE_CAB_NORMAL			= CGRect.make(38,416,102,65);
	public CGRect RT_VEHICLE_CAB_DAM_30			= CGRect.make(140,416,102,65);
	public CGRect RT_VEHICLE_CAB_DAM_50			= CGRect.make(241,416,102,65);
	public CGRect RT_VEHICLE_CAB_DAM_80			= CGRect.make(343,416,102,65);
	public CGRect RT_VEHICLE_CAB_DAM_100		= CGRect.make(454,416,102,65);
	public CGRect RT_VEHICLE_CAB_SHADOW			= CGRect.make(599,415,132,61);
	public CGRect RT_VEHICLE_CAB_BRAKELIGHTS	= CGRect.make(747,420,102,65);
	
	//Japan Vehicle
	public CGRect RT_VEHICLE_JAPAN_SEDAN_ORANGE	= CGRect.make(46,0,103,103);
	/**
	 * In each Japan row, x runs 46 or 45, 149, 252, 354 or 355, then 492, 595, 698, 800 or 801,
	 * and the ninth entry sits at 903 or 906.
	 */
	public CGRect RT_VEHICLE_JAPAN_SEDAN_GRAY	= CGRect.make(149,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_WHITE	= CGRect.make(252,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_BLUE	= CGRect.make(355,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_TURQUIOSE= CGRect.make(492,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_RED	= CGRect.make(595,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_GREEN	= CGRect.make(698,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_BROWN	= CGRect.make(801,0,103,103);
	public CGRect RT_VEHICLE_JAPAN_SEDAN_LBLUE	= CGRect.make(906,0,103,103);
	
	public CGRect RT_VEHICLE_JAPAN_JEEP_BLUE	= CGRect.make(46,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_ORANGE	= CGRect.make(149,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_GREEN	= CGRect.make(252,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_RED		= CGRect.make(355,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_LBLUE	= CGRect.make(492,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_LGREEN	= CGRect.make(595,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_BLACK	= CGRect.make(698,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_TOMATO_RED	= CGRect.make(801,100,103,103);
	public CGRect RT_VEHICLE_JAPAN_JEEP_GRAY	= CGRect.make(903,100,103,103);
	
	public CGRect RT_VEHICLE_JAPAN_SUV_PURPLE	= CGRect.make(45,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_GOLDEN	= CGRect.make(149,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_GRAY		= CGRect.make(252,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_RED		= CGRect.make(354,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_BLACK	= CGRect.make(492,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_BLUE		= CGRect.make(595,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_TURQUOISE= CGRect.make(698,203,103,103);
	public CGRect RT_VEHICLE_JAPAN_SUV_WHITE	= CGRect.make(800,203,103,103);
	
	public CGRect RT_VEHICLE_JAPAN_COUPE_BLUE	= CGRect.make(46,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_RED	= CGRect.make(149,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_LBLUE	= CGRect.make(252,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_GOLDEN	= CGRect.make(355,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_BLACK	= CGRect.make(492,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_PURPLE	= CGRect.make(595,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_DGREEN	= CGRect.make(698,302,103,103);
	public CGRect RT_VEHICLE_JAPAN_COUPE_BROWN	= CGRect.make(801,302,103,103);
	
	/**
	 * Every Japan city trio orders its rectangles selected, normal, lock by increasing x. For
	 * KYOTO, selected is at 14, normal at 99 and lock at 180.
	 */
	public CGRect RT_BTN_CITY_KYOTO_L			= CGRect.make(180,294,83,51);
	public CGRect RT_BTN_CITY_KYOTO_N			= CGRect.make(99,296,83,51);
	public CGRect RT_BTN_CITY_KYOTO_S			= CGRect.make(14,296,83,51);
	
	public CGRect RT_BTN_CITY_HIROSHIMA_L		= CGRect.make(426,296,83,53);
	public CGRect RT_BTN_CITY_HIROSHIMA_N		= CGRect.make(344,295,83,53);
	public CGRect RT_BTN_CITY_HIROSHIMA_S		= CGRect.make(263,295,83,53);
	
	public CGRect RT_BTN_CITY_TOKYO_L			= CGRect.make(425,406,83,53);
	public CGRect RT_BTN_CITY_TOKYO_N			= CGRect.make(342,407,83,53);
	public CGRect RT_BTN_CITY_TOKYO_S			= CGRect.make(259,409,83,53);
	
	public CGRect RT_BTN_CITY_YOKOHAMA_L		= CGRect.make(420,466,86,46);
	public CGRect RT_BTN_CITY_YOKOHAMA_N		= CGRect.make(312,466,86,46);
	public CGRect RT_BTN_CITY_YOKOHAMA_S		= CGRect.make(209,466,86,46);
	
	public CGRect RT_BTN_CITY_SENDAI_L			= CGRect.make(177,411,76,52);
	public CGRect RT_BTN_CITY_SENDAI_N			= CGRect.make(99,411,81,57);
	public CGRect RT_BTN_CITY_SENDAI_S			= CGRect.make(19,411,83,53);
	
	public CGRect RT_BTN_CITY_SAPPORO_L			= CGRect.make(177,354,78,53);
	public CGRect RT_BTN_CITY_SAPPORO_N			= CGRect.make(95,354,78,53);
	public CGRect RT_BTN_CITY_SAPPORO_S			= CGRect.make(15,354,78,53);
	
	public CGRect RT_BTN_CITY_OSAKA_L			= CGRect.make(425,352,82,52);
	public CGRect RT_BTN_CITY_OSAKA_N			= CGRect.make(344,352,80,53);
	public CGRect RT_BTN_CITY_OSAKA_S			= CGRect.make(264,352,82,53);
	
	/**
	 * The USA selected rectangle is larger than the normal one: 90 by 60 against 80 by 56.
	 */
	public CGRect RT_BTN_COUNTRY_USA_N			= CGRect.make(16,326,80,56);
	public CGRect RT_BTN_COUNTRY_USA_S			= CGRect.make(119,321,90,60);
	
	/**
	 * The Japan states run normal (229), selected (317), lock (410) in x, each about 91 wide
	 * except normal at 84.
	 */
	public CGRect RT_BTN_COUNTRY_JAPAN_LOCK		= CGRect.make(410,319,91,62);
	public CGRect RT_BTN_COUNTRY_JAPAN_N		= CGRect.make(229,323,84,57);
	public CGRect RT_BTN_COUNTRY_JAPAN_S		= CGRect.make(317,319,91,64);
	
	/**
	 * Returns a new instance on every call, so each call re-reads the director, rebuilds every
	 * CGRect and resets all non-static fields. State set on one instance, such as pVolume, is not
	 * seen through another. The call must come after CCDirector has its OpenGL view, because the
	 * constructor reads from it.
	 */
	public static WTConstants constants()
	{
	    return new WTConstants();
	}
	
	/**
	 * Set once in the constructor from the director's winSize().
	 */
	public CGSize pScreenSize;
	/**
	 * Half the window size, computed once: a 480 by 320 window gives (240, 160).
	 */
	public CGPoint pScreenCenter;
	/**
	 * Compares height only, so a wide but short window still counts as low resolution.
	 */
	public boolean bHighRes;
	/**
	 * Taken from the director's view; getSpriteOfID relies on it indirectly through
	 * pCurrentResources.
	 */
	public Context pCurrentContext;
	public Resources pCurrentResources;
	
	protected WTConstants() //Constructor
	{
		// Calls getContext() directly on the view returned by getOpenGLView(), so the director
		// must already have a view when an instance is built; with no view, this line throws
		// NullPointerException.
		pCurrentContext 					= CCDirector.sharedDirector().getOpenGLView().getContext(); //context of the whole game
		// Cached here and used by both getSpriteOfID overloads to decode bitmaps.
		pCurrentResources 					= pCurrentContext.getResources(); //resources for the current context
		// pScreenCenter and bHighRes are computed from this size once, just below, so they do not
		// follow any later size change.
		pScreenSize 						= CCDirector.sharedDirector().winSize();
		// CGSize holds floats, so an odd width such as 481 gives a centre x of 240.5 rather than a
		// rounded value.
		pScreenCenter 						= CGPoint.ccp(pScreenSize.width / 2, pScreenSize.height / 2);
		// Strictly greater than 320: a height of exactly 320 gives false, and 480 gives true.
		bHighRes 							= pScreenSize.height > 320;
	}

	/**
	 * Looks the rectangle up first, then returns null if either the rectangle or the texture is
	 * missing; otherwise it cuts a new sprite showing that region of pSheet. A null idSprite also
	 * gives null, because getRectForID matches nothing and falls through to its final null.
	 * Nothing checks that the rectangle lies inside the texture.
	 */
	public CCSprite getSpriteFromSpriteSheet(CCTexture2D pSheet, CONSTANT_IDS idSprite)
	{
		CCSprite pSprite;
		CGRect pRect = getRectForID(idSprite);
		// Both checks sit in one condition, so a null sheet with a mapped ID and a valid sheet
		// with an unmapped ID give the same null result; the caller cannot tell which one was
		// missing.
		if(pRect == null || pSheet == null)
		{
			pSprite = null;
		}
		else 
		{
			// The CGRect passed here is the field object itself, so anything CCSprite.sprite does
			// to it applies to the field, and to every aliased field as well.
			pSprite = CCSprite.sprite(pSheet, pRect);
		}
		return pSprite;
	}
	/**
	 * Applies the same lookup and null rules as the CCTexture2D overload; only the type handed to
	 * CCSprite.sprite differs. If the lookup rules change, both overloads need the same change.
	 */
	public CCSprite getSpriteFromSpriteSheet(CCSpriteSheet pSheet, CONSTANT_IDS idSprite)
	{
		CCSprite pSprite;
		CGRect pRect = getRectForID(idSprite);
		if(pRect == null || pSheet == null)
		{
			pSprite = null;
		}
		else 
		{
			pSprite = CCSprite.sprite(pSheet, pRect);
		}
		
		return pSprite;
	}
	
	/**
	 * Static, so one counter serves every instance. It rises by one for each sprite built by
	 * getSpriteOfID(CONSTANT_IDS), giving the names constant_0, constant_1 and so on. As an int,
	 * it wraps to negative after Integer.MAX_VALUE increments.
	 */
	static int constantSpriteCount = 0;
	
	/**
	 * Resolves the ID to an Android resource through getItemForID. A -1 result returns null
	 * without decoding anything and without advancing constantSpriteCount.
	 */
	public CCSprite getSpriteOfID(CONSTANT_IDS idSprite)
	{
		// A value of -1 means no resource; any other value is passed straight to
		// BitmapFactory.decodeResource as an Android resource id.
		int iSpriteItem = getItemForID(idSprite);
		CCSprite tempSprite;
		if(iSpriteItem == -1)
		{
			tempSprite = null;
		}
		else
		{
			// Decodes with pCurrentResources captured at construction, so the bitmap comes from
			// the context that existed when this instance was built.
			Bitmap b = BitmapFactory.decodeResource(pCurrentResources, iSpriteItem);
			// The name is built before the counter moves: the first call uses constant_0 and
			// leaves the counter at 1.
			tempSprite = CCSprite.sprite(b, "constant_"+String.valueOf(constantSpriteCount));
			constantSpriteCount++;
		}
		return tempSprite;
	}
	/**
	 * Kept separate from constantSpriteCount and used with a different prefix, so names from the two overloads
	 * never collide: "sprite_3" and "constant_3" stay distinct.
	 */
	static int resourceSpriteCount = 0;
	/**
	 * Unlike the enum overload, there is no sentinel check: every resId goes to decodeResource and
	 * advances resourceSpriteCount. Names run sprite_0, sprite_1 and so on, in call order across
	 * all instances.
	 */
	public CCSprite getSpriteOfID(int resId)
	{
		Bitmap b = BitmapFactory.decodeResource(pCurrentResources, resId);
		// The name comes from the counter's current value, and the increment on the next line
		// makes the following call's name differ.
		CCSprite tempSprite = CCSprite.sprite(b,"sprite_"+ String.valueOf(resourceSpriteCount));
		resourceSpriteCount++;
		return tempSprite;
	}	
	
	/**
	 * Maps each CONSTANT_IDS value to its CGRect field through one chain of conditional
	 * expressions tested top to bottom; the first equal test wins and the remaining tests are
	 * skipped. It returns the field's object itself, not a copy. A caller that mutates the
	 * returned CGRect therefore changes the field, and for an aliased field such as
	 * RT_MENUBG_MAIN, every ID that shares it.
	 */
	private CGRect getRectForID(CONSTANT_IDS idSprite) 
	{
		// The cost grows with position: ID_MAINMENU_BG matches on the first comparison, while
		// ID_BTN_GS_RETRY_SELECTED needs every earlier comparison to fail first. When nothing
		// matches, including for a null argument, the trailing null is returned. Because the first
		// match wins, a second branch for an ID already listed would never be reached.
		return idSprite == CONSTANT_IDS.ID_MAINMENU_BG 				? RT_MENUBG_MAIN			:
			   idSprite == CONSTANT_IDS.ID_CONTINUE_BG 				? RT_MENUBG_CONTINUE     	:
			   idSprite == CONSTANT_IDS.ID_HIGHSCORE_MAIN_BG  		? RT_MENUBG_HIGHSCORE		:
 			   idSprite == CONSTANT_IDS.ID_RESTART_BG        		? RT_MENUBG_RESTART			:
 			   idSprite == CONSTANT_IDS.ID_CREDITS_BG        		? RT_MENUBG_CREDITS			:
 			   idSprite == CONSTANT_IDS.ID_PAUSE_BG        			? RT_MENUBG_PAUSE			:
 			   idSprite == CONSTANT_IDS.ID_RESET_CONFIRM_BG			? RT_BG_RESET_CONFIRM		:
 			   idSprite == CONSTANT_IDS.ID_MAP_BG					? RT_MAP_BG					:
 			   idSprite == CONSTANT_IDS.ID_MODE_BG					? RT_MODE_BG				:
	           idSprite == CONSTANT_IDS.ID_BTN_DRIVE_N              ? RT_BTN_DRIVE_N            :
	           idSprite == CONSTANT_IDS.ID_BTN_DRIVE_S              ? RT_BTN_DRIVE_S            :
	           idSprite == CONSTANT_IDS.ID_BTN_HIGHSCORE_N          ? RT_BTN_HIGHSCORES_N       :    
	           idSprite == CONSTANT_IDS.ID_BTN_HIGHSCORE_S          ? RT_BTN_HIGHSCORES_S       :
	           idSprite == CONSTANT_IDS.ID_BTN_OPTIONS_N            ? RT_BTN_OPTIONS_N          :
	           idSprite == CONSTANT_IDS.ID_BTN_OPTIONS_S            ? RT_BTN_OPTIONS_S          :
	           idSprite == CONSTANT_IDS.ID_BTN_SOUND_OFF            ? RT_BTN_SOUND_OFF          :
	           idSprite == CONSTANT_IDS.ID_BTN_SOUND_ON             ? RT_BTN_SOUND_ON           :
	           idSprite == CONSTANT_IDS.ID_BTN_BACK_N               ? RT_BTN_BACK_N             :
	           idSprite == CONSTANT_IDS.ID_BTN_BACK_S               ? RT_BTN_BACK_S             :
	           idSprite == CONSTANT_IDS.ID_CREDITS_1                ? RT_CREDITS_1              :
	           idSprite == CONSTANT_IDS.ID_CREDITS_2            	? RT_CREDITS_2              :
	           idSprite == CONSTANT_IDS.ID_CREDITS_3                ? RT_CREDITS_3              :
	           idSprite == CONSTANT_IDS.ID_CREDITS_4          		? RT_CREDITS_4       		:
	           idSprite == CONSTANT_IDS.ID_CREDITS_5          		? RT_CREDITS_5       		:
	           idSprite == CONSTANT_IDS.ID_CREDITS_6     	     	? RT_CREDITS_6          	:
	           idSprite == CONSTANT_IDS.ID_CREDITS_7		      	? RT_CREDITS_7    	        :		
	           idSprite == CONSTANT_IDS.ID_HS_BAR                 	? RT_HS_BAR                 :
	           idSprite == CONSTANT_IDS.ID_HS_LOCAL              	? RT_HS_LOCAL            	:
	           idSprite == CONSTANT_IDS.ID_HS_GLOBAL            	? RT_HS_GLOBAL          	:
	           idSprite == CONSTANT_IDS.ID_HS_FRIENDS             	? RT_HS_FRIENDS            	:
	           idSprite == CONSTANT_IDS.ID_HS_DONE_NORMAL         	? RT_HS_DONE_NORMAL        	:
	           idSprite == CONSTANT_IDS.ID_HS_DONE_SELECTED       	? RT_HS_DONE_SELECTED      	:
			   idSprite == CONSTANT_IDS.ID_HS_LOCAL_NORMAL      	? RT_HS_LOCAL_NORMAL      	:
			   idSprite == CONSTANT_IDS.ID_HS_LOCAL_SELECTED      	? RT_HS_LOCAL_SELECTED      :
			   idSprite == CONSTANT_IDS.ID_HS_GLOBAL_NORMAL       	? RT_HS_GLOBAL_NORMAL     	:
			   idSprite == CONSTANT_IDS.ID_HS_GLOBAL_SELECTED		? RT_HS_GLOBAL_SELECTED    	:
			   idSprite == CONSTANT_IDS.ID_HS_FRIENDS_NORMAL    	? RT_HS_FRIENDS_NORMAL      :
			   idSprite == CONSTANT_IDS.ID_HS_FRIENDS_SELECTED		? RT_HS_FRIENDS_SELECTED   	:
		       idSprite == CONSTANT_IDS.ID_HS_SCROLL_UP_NORMAL    	? RT_HS_SCROLL_UP_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_SCROLL_UP_SELECTED    ? RT_HS_SCROLL_UP_SELECTED :
		       idSprite == CONSTANT_IDS.ID_HS_SCROLL_MID_NORMAL 	? RT_HS_SCROLL_MID_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_SCROLL_MID_SELECTED   ? RT_HS_SCROLL_MID_SELECTED :
		       idSprite == CONSTANT_IDS.ID_HS_SCROLL_DOWN_NORMAL	? RT_HS_SCROLL_DOWN_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_SCROLL_DOWN_SELECTED 	? RT_HS_SCROLL_DOWN_SELECTED 	:
		       idSprite == CONSTANT_IDS.ID_HS_ADD_FRIEND_NORMAL 	? RT_HS_ADD_FRIEND_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_ADD_FRIEND_SELECTED 	? RT_HS_ADD_FRIEND_SELECTED :
		       idSprite == CONSTANT_IDS.ID_HS_LDRBRD_HS_NORMAL 		? RT_HS_LDRBRD_HS_NORMAL :
		       idSprite == CONSTANT_IDS.ID_HS_LDRBRD_HS_SELECTED 	? RT_HS_LDRBRD_HS_SELECTED : 
		       idSprite == CONSTANT_IDS.ID_HS_LDRBRD_LR_NORMAL 		? RT_HS_LDRBRD_LR_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_LDRBRD_LR_SELECTED 	? RT_HS_LDRBRD_LR_SELECTED 	:
		       idSprite == CONSTANT_IDS.ID_HS_LDRBRD_OLD_NORMAL 	? RT_HS_LDRBRD_OLD_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_LDRBRD_OLD_SELECTED 	? RT_HS_LDRBRD_OLD_SELECTED 	:
		       idSprite == CONSTANT_IDS.ID_HS_SWITCH_USER_NORMAL 	? RT_HS_SWITCH_USER_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_SWITCH_USER_SELECTED 	? RT_HS_SWITCH_USER_SELECTED :
		       idSprite == CONSTANT_IDS.ID_HS_RESET_LOCAL_NORMAL 	? RT_HS_RESET_LOCAL_NORMAL 	:
		       idSprite == CONSTANT_IDS.ID_HS_RESET_LOCAL_SELECTED 	? RT_HS_RESET_LOCAL_SELECTED :
		       idSprite == CONSTANT_IDS.ID_HS_TXT_RANK 				? RT_HS_TXT_RANK 			:
		       idSprite == CONSTANT_IDS.ID_HS_TXT_NAME 				? RT_HS_TXT_NAME 			:
		       idSprite == CONSTANT_IDS.ID_HS_TXT_SCORE 			? RT_HS_TXT_SCORE 			:
		       idSprite == CONSTANT_IDS.ID_HS_TXT_DISTANCE 			? RT_HS_TXT_SCORE 			:
		       idSprite == CONSTANT_IDS.ID_HS_TXT_LEVEL 			? RT_HS_TXT_LEVEL 			:
		       idSprite == CONSTANT_IDS.ID_HS_SEL_SCORE 			? RT_HS_SEL_SCORE 			:
		       idSprite == CONSTANT_IDS.ID_SEL_RUN 					? RT_HS_SEL_RUN 			:
		       idSprite == CONSTANT_IDS.ID_HS_SEL_OLD 				? RT_HS_SEL_OLD 			:
	           idSprite == CONSTANT_IDS.ID_LEFT_NORMAL_BTN          ? RT_GS_LEFT_NORMAL         :
	           idSprite == CONSTANT_IDS.ID_LEFT_SELECTED_BTN        ? RT_GS_LEFT_SELECTED	    :
	           idSprite == CONSTANT_IDS.ID_RIGHT_NORMAL_BTN         ? RT_GS_RIGHT_NORMAL        :
	           idSprite == CONSTANT_IDS.ID_RIGHT_SELECTED_BTN       ? RT_GS_RIGHT_SELECTED    	:
	           idSprite == CONSTANT_IDS.ID_JUMP_NORMAL_BTN          ? RT_GS_JUMP_NORMAL         :
	           idSprite == CONSTANT_IDS.ID_JUMP_SELECTED_BTN        ? RT_GS_JUMP_SELECTED		:
	           idSprite == CONSTANT_IDS.ID_BRAKE_NORMAL_BTN         ? RT_GS_BRAKE_NORMAL        :
	           idSprite == CONSTANT_IDS.ID_BRAKE_SELECTED_BTN     	? RT_GS_BRAKE_SELECTED     	:
	           idSprite == CONSTANT_IDS.ID_PAUSE_NORMAL_BTN    		? RT_GS_PAUSE_NORMAL    	:
	           idSprite == CONSTANT_IDS.ID_PAUSE_SELECTED_BTN     	? RT_GS_PAUSE_SELECTED    	:
	           idSprite == CONSTANT_IDS.ID_HUD_SPEEDOMETER       	? RT_GS_HUD_SPEEDOMETER   	:
	           idSprite == CONSTANT_IDS.ID_HUD_SPEED_NEEDLE      	? RT_GS_HUD_SPEED_NEEDLE  	:
	           idSprite == CONSTANT_IDS.ID_HUD_LEVEL         		? RT_GS_HUD_LEVEL        	:
	           idSprite == CONSTANT_IDS.ID_HUD_TIME          		? RT_GS_HUD_TIME        	:
	           idSprite == CONSTANT_IDS.ID_HUD_SCORE         		? RT_GS_HUD_SCORE        	:
	           idSprite == CONSTANT_IDS.ID_HUD_DAMAGE				? RT_HUD_DAMAGE				:
	           idSprite == CONSTANT_IDS.ID_HUD_DAMAGE_SLIDER 		? RT_HUD_DAMAGE_SLIDER 		:
	           idSprite == CONSTANT_IDS.ID_HUD_JUMP_BAR				? RT_HUD_JUMP_BAR			:
	           idSprite == CONSTANT_IDS.ID_HUD_JUMP_BAR_SLIDER 		? RT_HUD_JUMP_BAR_SLIDER    :
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_NORMAL 		? RT_VEHICLE_CAB_NORMAL 	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_DAM_30 		? RT_VEHICLE_CAB_DAM_30 	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_DAM_50 		? RT_VEHICLE_CAB_DAM_50		:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_DAM_80 		? RT_VEHICLE_CAB_DAM_80     :
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_DAM_100 		? RT_VEHICLE_CAB_DAM_100	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_SHADOW 		? RT_VEHICLE_CAB_SHADOW     :
	           idSprite == CONSTANT_IDS.ID_VEHICLE_CAB_BRAKELIGHTS 	? RT_VEHICLE_CAB_BRAKELIGHTS :
	          
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_BLUE 		? RT_VEHICLE_SEDAN_BLUE 	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_BLACK 		? RT_VEHICLE_SEDAN_BLACK	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_GOLDEN 	? RT_VEHICLE_SEDAN_GOLDEN   :
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_LGREEN 	? RT_VEHICLE_SEDAN_LGREEN 	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_GREEN 		? RT_VEHICLE_SEDAN_GREEN 	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_GRAY 		? RT_VEHICLE_SEDAN_GRAY     :
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SEDAN_RED 		? RT_VEHICLE_SEDAN_RED   	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_JEEP_BLUE		? RT_VEHICLE_JEEP_BLUE   	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_JEEP_GREEN 		? RT_VEHICLE_JEEP_GREEN  	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_JEEP_LGREEN 		? RT_VEHICLE_JEEP_LGREEN 	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_JEEP_RED 		? RT_VEHICLE_JEEP_RED    	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SUV_BLACK 		? RT_VEHICLE_SUV_BLACK   	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SUV_BLUE 		? RT_VEHICLE_SUV_BLUE     	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SUV_GREEN 		? RT_VEHICLE_SUV_GREEN    	:
	           idSprite == CONSTANT_IDS.ID_VEHICLE_SUV_WHITE 		? RT_VEHICLE_SUV_WHITE    	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_COUPE_BLACK 		? RT_VEHICLE_COUPE_BLACK	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_COUPE_BLUE 		? RT_VEHICLE_COUPE_BLUE 	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_COUPE_ORANGE 	? RT_VEHICLE_COUPE_ORANGE 	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_COUPE_RED		? RT_VEHICLE_COUPE_RED    	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_COUPE_WHITE   	? RT_VEHICLE_COUPE_WHITE 	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_COUPE_YELLOW 	? RT_VEHICLE_COUPE_YELLOW 	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_CEMENT_LEFT 		? RT_VEHICLE_CEMENT_LEFT    :
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_CEMENT_CENTER 	? RT_VEHICLE_CEMENT_CENTER	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_CEMENT_RIGHT 	? RT_VEHICLE_CEMENT_RIGHT 	:
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_CONTAINER_LEFT 	? RT_VEHICLE_CONTAINER_LEFT :
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_CONTAINER_CENTER ? RT_VEHICLE_CONTAINER_CENTER :
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_CONTAINER_RIGHT  ? RT_VEHICLE_CONTAINER_RIGHT  :
	      	   
	      	 //Japan Vehicle
	      	   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_ORANGE ? RT_VEHICLE_JAPAN_SEDAN_ORANGE	   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_GRAY ? RT_VEHICLE_JAPAN_SEDAN_GRAY		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_WHITE ? RT_VEHICLE_JAPAN_SEDAN_WHITE	   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_BLUE ? RT_VEHICLE_JAPAN_SEDAN_BLUE		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_TURQUIOSE ? RT_VEHICLE_JAPAN_SEDAN_TURQUIOSE: 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_RED ? RT_VEHICLE_JAPAN_SEDAN_RED		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_GREEN ? RT_VEHICLE_JAPAN_SEDAN_GREEN	   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_BROWN ? RT_VEHICLE_JAPAN_SEDAN_BROWN	   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SEDAN_LBLUE ? RT_VEHICLE_JAPAN_SEDAN_LBLUE	   :			  
			  
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_BLUE ? RT_VEHICLE_JAPAN_JEEP_BLUE		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_ORANGE ? RT_VEHICLE_JAPAN_JEEP_ORANGE	   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_GREEN ? RT_VEHICLE_JAPAN_JEEP_GREEN		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_RED ? RT_VEHICLE_JAPAN_JEEP_RED			   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_LBLUE ? RT_VEHICLE_JAPAN_JEEP_LBLUE		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_LGREEN ? RT_VEHICLE_JAPAN_JEEP_LGREEN	   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_BLACK ? RT_VEHICLE_JAPAN_JEEP_BLACK		   : 
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_TOMATO_RED ? RT_VEHICLE_JAPAN_JEEP_TOMATO_RED :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_JEEP_GRAY ? RT_VEHICLE_JAPAN_JEEP_GRAY		   :
				   
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_PURPLE ? RT_VEHICLE_JAPAN_SUV_PURPLE		   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_GOLDEN ? RT_VEHICLE_JAPAN_SUV_GOLDEN		   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_GRAY ? RT_VEHICLE_JAPAN_SUV_GRAY			   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_RED ? RT_VEHICLE_JAPAN_SUV_RED				   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_BLACK ? RT_VEHICLE_JAPAN_SUV_BLACK		   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_BLUE ? RT_VEHICLE_JAPAN_SUV_BLUE			   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_TURQUOISE ? RT_VEHICLE_JAPAN_SUV_TURQUOISE   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_SUV_WHITE ? RT_VEHICLE_JAPAN_SUV_WHITE			   :
				   
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_BLUE ? RT_VEHICLE_JAPAN_COUPE_BLUE		   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_RED ? RT_VEHICLE_JAPAN_COUPE_RED			   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_LBLUE ? RT_VEHICLE_JAPAN_COUPE_LBLUE	   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_GOLDEN ? RT_VEHICLE_JAPAN_COUPE_GOLDEN	   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_BLACK ? RT_VEHICLE_JAPAN_COUPE_BLACK	   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_PURPLE ? RT_VEHICLE_JAPAN_COUPE_PURPLE	   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_DGREEN ? RT_VEHICLE_JAPAN_COUPE_DGREEN	   :
			   idSprite == CONSTANT_IDS.ID_VEHICLE_JAPAN_COUPE_BROWN ? RT_VEHICLE_JAPAN_COUPE_BROWN		   :
			   
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_1 			? RT_PROP_ATLANTA_1 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_2 			? RT_PROP_ATLANTA_2 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_3 			? RT_PROP_ATLANTA_3 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_4 			? RT_PROP_ATLANTA_4 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_5 			? RT_PROP_ATLANTA_5 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_6 			? RT_PROP_ATLANTA_6 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_7 			? RT_PROP_ATLANTA_7 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_ATLANTA_8         	? RT_PROP_ATLANTA_8 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_1         	? RT_PROP_FLORIDA_1 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_2         	? RT_PROP_FLORIDA_2 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_3         	? RT_PROP_FLORIDA_3 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_4         	? RT_PROP_FLORIDA_4 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_5         	? RT_PROP_FLORIDA_5 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_6         	? RT_PROP_FLORIDA_6 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_FLORIDA_7         	? RT_PROP_FLORIDA_7 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_CANYON_1         	? RT_PROP_CANYON_1  		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_CANYON_2         	? RT_PROP_CANYON_2  		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_CANYON_3         	? RT_PROP_CANYON_3  		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_CANYON_4         	? RT_PROP_CANYON_4  		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_CANYON_5			? RT_PROP_CANYON_5  		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_HOUSTON_1         	? RT_PROP_HOUSTON_1 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_HOUSTON_2         	? RT_PROP_HOUSTON_2 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_HOUSTON_3         	? RT_PROP_HOUSTON_3 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_HOUSTON_4         	? RT_PROP_HOUSTON_4 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_NEWYORK_1         	? RT_PROP_NEWYORK_1 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_NEWYORK_2         	? RT_PROP_NEWYORK_2 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_NEWYORK_3         	? RT_PROP_NEWYORK_3 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_NEWYORK_4         	? RT_PROP_NEWYORK_4 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_SANFRAN_2         	? RT_PROP_SANFRAN_2 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_SANFRAN_3         	? RT_PROP_SANFRAN_3 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_SANFRAN_4         	? RT_PROP_SANFRAN_4 		:
	      	   idSprite == CONSTANT_IDS.ID_PROP_VEGAS_1         	? RT_PROP_VEGAS_1 			:
	      	   idSprite == CONSTANT_IDS.ID_PROP_VEGAS_2         	? RT_PROP_VEGAS_2 			:
	      	   idSprite == CONSTANT_IDS.ID_PROP_VEGAS_3         	? RT_PROP_VEGAS_3 		    :    	   
	      	   idSprite == CONSTANT_IDS.ID_PROP_ROAD_CHECKER     	? RT_PROP_ROAD_CHECKER 		:
	      	   idSprite == CONSTANT_IDS.ID_BTN_JAPAN_MAP_PAPAYA 	? RT_BTN_JAPAN_MAP_PAPAYA	:
	      	   	   
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BAMBOO 		? RT_JAPAN_PROP_BAMBOO		: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BUSH1 		? RT_JAPAN_PROP_BUSH1 		: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BUSH2 		? RT_JAPAN_PROP_BUSH2 		: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BUSH3 		? RT_JAPAN_PROP_BUSH3 		: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_CHERRY 	? RT_JAPAN_PROP_TREE_CHERRY : 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_PINE 	? RT_JAPAN_PROP_TREE_PINE 	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_PURPLE 	? RT_JAPAN_PROP_TREE_PURPLE : 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_RED	 	? RT_JAPAN_PROP_TREE_RED 	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_1 		? RT_JAPAN_PROP_TREE_1 		: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_2 		? RT_JAPAN_PROP_TREE_2 		: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_WHITE_TREE 	? RT_JAPAN_PROP_WHITE_TREE 	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREEBIG_1 	? RT_JAPAN_PROP_TREEBIG_1	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREEBIG_2 	? RT_JAPAN_PROP_TREEBIG_2 	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_TOKYO_1 	? RT_JAPAN_PROP_TREE_TOKYO_1: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_TOKYO_2 	? RT_JAPAN_PROP_TREE_TOKYO_2: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_YOKO_1 	? RT_JAPAN_PROP_TREE_YOKO_1 : 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TREE_SENDAI_2 ? RT_JAPAN_PROP_TREE_SENDAI_2: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BUSH_ROSE 	? RT_JAPAN_PROP_BUSH_ROSE	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TOKYO_BUSH 	? RT_JAPAN_PROP_TOKYO_BUSH	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_TOKYO_PLANT 	? RT_JAPAN_PROP_TOKYO_PLANT	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_YOKO_CONE 	? RT_JAPAN_PROP_YOKO_CONE	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_YOKO_HYDRANT 	? RT_JAPAN_PROP_YOKO_HYDRANT: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_YOKO_PHONE 	? RT_JAPAN_PROP_YOKO_PHONE	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_YOKO_LIGHT_LEFT? RT_JAPAN_PROP_YOKO_LIGHT_LEFT: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_YOKO_LIGHT_RIGHT? RT_JAPAN_PROP_YOKO_LIGHT_RIGHT: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_TOKYO1 	? RT_JAPAN_PROP_BOARD_TOKYO1: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_TOKYO2 	? RT_JAPAN_PROP_BOARD_TOKYO2: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_SENDAI 	? RT_JAPAN_PROP_BOARD_SENDAI: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_SAPPORO ? RT_JAPAN_PROP_BOARD_SAPPORO: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_OSAKA 	? RT_JAPAN_PROP_BOARD_OSAKA	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_KYOTO 	? RT_JAPAN_PROP_BOARD_KYOTO	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_BOARD_HIROSHIMA ? RT_JAPAN_PROP_BOARD_HIROSHIMA: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_HIROSHIMA ? RT_JAPAN_PROP_NAME_HIROSHIMA: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_KYOTO 	? RT_JAPAN_PROP_NAME_KYOTO	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_TOKYO 	? RT_JAPAN_PROP_NAME_TOKYO	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_SENDAI 	? RT_JAPAN_PROP_NAME_SENDAI	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_SAPPORO 	? RT_JAPAN_PROP_NAME_SAPPORO: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_YOKOHAMA ? RT_JAPAN_PROP_NAME_YOKOHAMA: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_PROP_NAME_OSAKA 	? RT_JAPAN_PROP_NAME_OSAKA	: 
	      	   idSprite == CONSTANT_IDS.ID_JAPAN_MAP_BG 			? RT_JAPAN_MAP_BG			:
	      	   idSprite == CONSTANT_IDS.ID_WORLD_MAP_BG			? RT_WORLD_MAP_BG			:	           
	      	 
	      	   idSprite == CONSTANT_IDS.ID_POWERUP_HOVER         	? RT_POWERUP_HOVER  		:
	      	   idSprite == CONSTANT_IDS.ID_POWERUP_NITRO          	? RT_POWERUP_NITRO  		:    
	      	   idSprite == CONSTANT_IDS.ID_POWERUP_REPAIR         	? RT_POWERUP_REPAIR  		:
	      	   idSprite == CONSTANT_IDS.ID_POWERUP_SPEED          	? RT_POWERUP_SPEED  		:
	      	   idSprite == CONSTANT_IDS.ID_POWERUP_TIME           	? RT_POWERUP_TIME  			:
	      	   idSprite == CONSTANT_IDS.ID_POWERRUP_PLUS10         ? RT_POWERRUP_PLUS10 		:
	      	   idSprite == CONSTANT_IDS.ID_HUDLABEL_POWERUP1       ? RT_HUDLABEL_POWERUP1		:
	      	   idSprite == CONSTANT_IDS.ID_HUDLABEL_POWERUP2       ? RT_HUDLABEL_POWERUP2		:
	      	   idSprite == CONSTANT_IDS.ID_HUDLABEL_POWERUP3       ? RT_HUDLABEL_POWERUP3		:
	      	   idSprite == CONSTANT_IDS.ID_HUDLABEL_POWERUP4       ? RT_HUDLABEL_POWERUP4		:
	      	   idSprite == CONSTANT_IDS.ID_HUDLABEL_POWERUP5       ? RT_HUDLABEL_POWERUP5		:
	      	   
	      	  idSprite == CONSTANT_IDS.ID_BTN_CITY_ATLANTA_LOCK		? RT_BTN_CITY_ATLANTA_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_ATLANTA_N	? RT_BTN_CITY_ATLANTA_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_ATLANTA_S	? RT_BTN_CITY_ATLANTA_S		:
	  	      	  
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_FLORIDA_LOCK? RT_BTN_CITY_FLORIDA_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_FLORIDA_N	? RT_BTN_CITY_FLORIDA_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_FLORIDA_S	? RT_BTN_CITY_FLORIDA_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_NEWYORK_LOCK? RT_BTN_CITY_NEWYORK_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_NEWYORK_N 	? RT_BTN_CITY_NEWYORK_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_NEWYORK_S	? RT_BTN_CITY_NEWYORK_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_VEGAS_LOCK	? RT_BTN_CITY_LASVEGA_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_VEGAS_N		? RT_BTN_CITY_LASVEGA_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_VEGAS_S 	? RT_BTN_CITY_LASVEGA_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_HOUSTON_LOCK? RT_BTN_CITY_HOUSTON_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_HOUSTON_N 	? RT_BTN_CITY_HOUSTON_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_HOUSTON_S 	? RT_BTN_CITY_HOUSTON_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_CANYON_LOCK	? RT_BTN_CITY_GCANYON_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_CANYON_N 	? RT_BTN_CITY_GCANYON_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_CANYON_S	? RT_BTN_CITY_GCANYON_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SANFRANCISCO_LOCK	? RT_BTN_CITY_SANFRAN_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SANFRANCISCO_N	? RT_BTN_CITY_SANFRAN_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SANFRANCISCO_S	? RT_BTN_CITY_SANFRAN_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CREDITS_N 			? RT_BTN_CREDITS_N			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CREDITS_S 			? RT_BTN_CREDITS_S			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_DONE_N 				? RT_BTN_DONE_N 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_DONE_S 				? RT_BTN_DONE_S 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_ARCADE_N 			? RT_BTN_ARCADE_N 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_ARCADE_S 			? RT_BTN_ARCADE_S 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CLASSIC_N 			? RT_BTN_CLASSIC_N 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CLASSIC_S 			? RT_BTN_CLASSIC_S 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_EASY_N 				? RT_BTN_EASY_N 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_EASY_S 				? RT_BTN_EASY_S 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_HARD_N 				? RT_BTN_HARD_N 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_HARD_S 				? RT_BTN_HARD_S 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_MEDIUM_N 			? RT_BTN_MEDIUM_N 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_MEDIUM_S 			? RT_BTN_MEDIUM_S 			:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_TUTORIAL_N 			? RT_BTN_TUTORIAL_N 		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_TUTORIAL_S 			? RT_BTN_TUTORIAL_S 		:
  	        	   idSprite == CONSTANT_IDS.ID_BTN_NO_NORMAL 			? RT_BTN_NO_NORMAL 			:
  	        	   idSprite == CONSTANT_IDS.ID_BTN_NO_SELECTED 			? RT_BTN_NO_SELECTED 		:
  	        	   idSprite == CONSTANT_IDS.ID_BTN_YES_NORMAL 			? RT_BTN_YES_NORMAL 		:
  	        	   idSprite == CONSTANT_IDS.ID_BTN_YES_SELECTED 		? RT_BTN_YES_SELECTED 		:
		   		   idSprite == CONSTANT_IDS.ID_BTN_GS_RESUME_NORMAL		? RT_BTN_GS_RESUME_NORMAL	:
				   idSprite == CONSTANT_IDS.ID_BTN_GS_RESUME_SELECTED	? RT_BTN_GS_RESUME_SELECTED	:
				   idSprite == CONSTANT_IDS.ID_BTN_GS_RESTART_NORMAL	? RT_BTN_GS_RESTART_NORMAL	:
				   idSprite == CONSTANT_IDS.ID_BTN_GS_RESTART_SELECTED	? RT_BTN_GS_RESTART_SELECTED:
				   idSprite == CONSTANT_IDS.ID_BTN_RESUME_NORMAL		? RT_BTN_RESUME_NORMAL		:
				   idSprite == CONSTANT_IDS.ID_BTN_RESUME_SELECTED		? RT_BTN_RESUME_SELECTED	:
				   idSprite == CONSTANT_IDS.ID_BTN_QUIT_NORMAL			? RT_BTN_QUIT_NORMAL		:
				   idSprite == CONSTANT_IDS.ID_BTN_QUIT_SELECTED		? RT_BTN_QUIT_SELECTED		:
				   idSprite == CONSTANT_IDS.ID_BTN_NEW_NORMAL			? RT_BTN_NEW_NORMAL			:
				   idSprite == CONSTANT_IDS.ID_BTN_NEW_SELECTED			? RT_BTN_NEW_SELECTED		:
				   
				   idSprite == CONSTANT_IDS.ID_TXT_CONFIRM 				? RT_TXT_CONFIRM 			:
				   idSprite == CONSTANT_IDS.ID_TXT_CLASSIC 				? RT_TXT_CLASSIC 			:
				   idSprite == CONSTANT_IDS.ID_TXT_EASY 				? RT_TXT_EASY 				:
				   idSprite == CONSTANT_IDS.ID_TXT_HARD 				? RT_TXT_HARD 				:
				   idSprite == CONSTANT_IDS.ID_TXT_MEDIUM 				? RT_TXT_MEDIUM 			: 
				   idSprite == CONSTANT_IDS.ID_TXT_BRAKE				? RT_TXT_BRAKE 				:
				   idSprite == CONSTANT_IDS.ID_TXT_JUMP  				? RT_TXT_JUMP 				:
				   idSprite == CONSTANT_IDS.ID_TXT_LEFT  				? RT_TXT_LEFT 				:
				   idSprite == CONSTANT_IDS.ID_TXT_RIGHT 				? RT_TXT_RIGHT 				:
				   idSprite == CONSTANT_IDS.ID_TXT_TEN					? RT_TXT_TEN 				:
				   idSprite == CONSTANT_IDS.ID_TXT_BONUS_ZONE 			? RT_TXT_BONUS_ZONE 		:
				   idSprite == CONSTANT_IDS.ID_TXT_DAMAGED 				? RT_TXT_DAMAGED 			:
				   idSprite == CONSTANT_IDS.ID_TXT_INVULNERABLE			? RT_TXT_INVULNERABLE		:
				   idSprite == CONSTANT_IDS.ID_TXT_JUMP_BOOST			? RT_TXT_JUMP_BOOST 		:
				   idSprite == CONSTANT_IDS.ID_TXT_SPEED_ZONE			? RT_TXT_SPEED_ZONE 		:
				   idSprite == CONSTANT_IDS.ID_TXT_TRUCK_ZONE			? RT_TXT_TRUCK_ZONE 		:
				   idSprite == CONSTANT_IDS.ID_TXT_IN_PROGRESS			? RT_TXT_IN_PROGRESS		:
				   
				   idSprite == CONSTANT_IDS.ID_ROAD_NEWYORK 			? RT_ROAD_NEWYORK 			:
				   idSprite == CONSTANT_IDS.ID_ROAD_ATLANTA 			? RT_ROAD_ATLANTA 			:
				   idSprite == CONSTANT_IDS.ID_ROAD_FLORIDA 			? RT_ROAD_FLORIDA 			:
				   idSprite == CONSTANT_IDS.ID_ROAD_HOUSTON 			? RT_ROAD_HOUSTON 			:
				   idSprite == CONSTANT_IDS.ID_ROAD_CANYON 				? RT_ROAD_CANYON 			:
				   idSprite == CONSTANT_IDS.ID_ROAD_VEGAS 				? RT_ROAD_VEGAS 			:
				   idSprite == CONSTANT_IDS.ID_ROAD_SANFRANCISCO 		? RT_ROAD_SANFRANCISCO 		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_NEWYORK 		? RT_CITY_SKY_NEWYORK 		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_FLORIDA 		? RT_CITY_SKY_FLORIDA 		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_ATLANTA 		? RT_CITY_SKY_ATLANTA 		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_HOUSTON 		? RT_CITY_SKY_HOUSTON  		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_CANYON 			? RT_CITY_SKY_CANYON  		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_VEGAS 			? RT_CITY_SKY_VEGAS  		:
				   idSprite == CONSTANT_IDS.ID_CITY_SKY_SANFRANCISCO 	? RT_CITY_SKY_SANFRANCISCO 	:
				   
				   idSprite == CONSTANT_IDS.ID_TUT_WELCOME				? RT_TUT_WELCOME			:
				   idSprite == CONSTANT_IDS.ID_TUT_DAMAGE				? RT_TUT_DAMAGE				:
				   idSprite == CONSTANT_IDS.ID_TUT_JUMPBTN				? RT_TUT_JUMPBTN			:
				   idSprite == CONSTANT_IDS.ID_TUT_JUMPMETER			? RT_TUT_JUMPMETER			:
				   idSprite == CONSTANT_IDS.ID_TUT_POWERUPS				? RT_TUT_POWERUPS			:
				   idSprite == CONSTANT_IDS.ID_TUT_STRAFE				? RT_TUT_STRAFE				:
				   idSprite == CONSTANT_IDS.ID_TUT_BRAKE				? RT_TUT_BRAKE				:
				   idSprite == CONSTANT_IDS.ID_TUT_TAPSCREEN			? RT_TUT_TAPSCREEN			:
			       idSprite == CONSTANT_IDS.ID_BTN_CITY_HIROSHIMA_LOCK	? RT_BTN_CITY_HIROSHIMA_L	:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_HIROSHIMA_N		? RT_BTN_CITY_HIROSHIMA_N	:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_HIROSHIMA_S		? RT_BTN_CITY_HIROSHIMA_S	:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_TOKYO_LOCK		? RT_BTN_CITY_TOKYO_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_TOKYO_N			? RT_BTN_CITY_TOKYO_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_TOKYO_S			? RT_BTN_CITY_TOKYO_S		:
	  	      	   			
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_KYOTO_LOCK		? RT_BTN_CITY_KYOTO_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_KYOTO_N			? RT_BTN_CITY_KYOTO_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_KYOTO_S			? RT_BTN_CITY_KYOTO_S		:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_YOKOHAMA_LOCK	? RT_BTN_CITY_YOKOHAMA_L	:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_YOKOHAMA_N		? RT_BTN_CITY_YOKOHAMA_N	:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_YOKOHAMA_S		? RT_BTN_CITY_YOKOHAMA_S	:
	  	      	   
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SENDAI_LOCK		? RT_BTN_CITY_SENDAI_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SENDAI_N		? RT_BTN_CITY_SENDAI_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SENDAI_S		? RT_BTN_CITY_SENDAI_S		:
	  	      	   	
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SAPPORO_LOCK	? RT_BTN_CITY_SAPPORO_L		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SAPPORO_N		? RT_BTN_CITY_SAPPORO_N		:
	  	      	   idSprite == CONSTANT_IDS.ID_BTN_CITY_SAPPORO_S		? RT_BTN_CITY_SAPPORO_S		:
	  	      	   
	  		      	idSprite == CONSTANT_IDS.ID_BTN_CITY_OSAKA_LOCK	? RT_BTN_CITY_OSAKA_L		:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_CITY_OSAKA_N	? RT_BTN_CITY_OSAKA_N		:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_CITY_OSAKA_S	? RT_BTN_CITY_OSAKA_S		:
	  		      	   
	  		      	idSprite == CONSTANT_IDS.ID_BTN_COUNTRY_USA_N	? RT_BTN_COUNTRY_USA_N		:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_COUNTRY_USA_S	? RT_BTN_COUNTRY_USA_S		:
	  		      	   
	  		      	idSprite == CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_LOCK ? RT_BTN_COUNTRY_JAPAN_LOCK	:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_N	? RT_BTN_COUNTRY_JAPAN_N	:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_COUNTRY_JAPAN_S	? RT_BTN_COUNTRY_JAPAN_S	:
	  		        
	  		      	idSprite == CONSTANT_IDS.ID_BTN_OFFLINE_NORMAL	? RT_BTN_OFFLINE_NORMAL		:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_OFFLINE_SELECTED ? RT_BTN_OFFLINE_SELECTED	:
	  		        
	  		      	idSprite == CONSTANT_IDS.ID_BTN_GS_RETRY_NORMAL	? RT_BTN_GS_RETRY_NORMAL	:
	  		      	idSprite == CONSTANT_IDS.ID_BTN_GS_RETRY_SELECTED ? RT_BTN_GS_RETRY_SELECTED: null;
	}

	
	/**
	 * Returns -1 whatever the argument, including null; -1 is the value
	 * getSpriteOfID(CONSTANT_IDS) checks before it decodes anything.
	 */
	private int getItemForID(CONSTANT_IDS idSprite)
	{
		return -1;
	}
}
