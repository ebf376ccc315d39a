package cn.zaltador.setting;

/** An entry of the menu's grid: its title and icon. */
public class MenuGridItem {
	private final String title;
	private final int icon;

	public MenuGridItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
