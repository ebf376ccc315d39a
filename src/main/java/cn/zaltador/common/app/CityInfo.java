package cn.zaltador.common.app;

import java.io.Serializable;

/**
 * A city of the city list: its id, Chinese name, English name (which also names its data) and
 * province.
 */
public class CityInfo implements Serializable {
	public String id = "";
	public String name = "";
	public String enName = "";
	public String province = "";
}
