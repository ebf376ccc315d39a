/*
 * Defines the intent extra keys of the bus screens as string constants. Many constants are aliases
 * of another, so two names give the same key, and a screen reads a value put under either name.
 * Changing a base string changes every alias bound to it.
 */
package cn.zaltador.bus;

/**
 * Intent extras of the bus screens. A screen opened from several places is sent the same key
 * under each caller's name.
 */
public class BusExtraKeys {
	public static final String LINE_NAME = "line_name";
	public static final String KEY_LINE_NAME = LINE_NAME;
	public static final String KEY_SEARCH_WORD = "search_word";
	public static final String CHOOSE_LINE_NAME = KEY_SEARCH_WORD;
	public static final String STATION_NAME = "station_name";
	public static final String CHOOSE_STATION_NAME = STATION_NAME;
	/**
	 * STATION_NAME, CHOOSE_STATION_NAME and STATION_KEYWORD all resolve to one key, so putting two
	 * of them on one intent keeps only the value put last.
	 */
	public static final String STATION_KEYWORD = STATION_NAME;
	public static final String PICK_MODE = "pick_mode";
	public static final String TRANSFER_CHOOSE_FLAG = PICK_MODE;
	public static final String START_POINT = "start_point";
	public static final String START_STATION = START_POINT;
	public static final String END_POINT = "end_point";
	public static final String END_STATION = END_POINT;
	public static final String KEY_TRANSFER_DATA = "transfer_data";
	public static final String KEY_TRANSFER_INDEX = "transfer_index";
	public static final String KEY_LINE_INDEX = "line_index";
	public static final String KEY_START_STATION = START_POINT;
	public static final String KEY_END_STATION = END_POINT;
}
