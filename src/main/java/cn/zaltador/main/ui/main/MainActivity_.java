package cn.zaltador.main.ui.main;

/**
 * The home screen as AndroidAnnotations names it: MainActivity has no annotations, so nothing is
 * added to it.
 */
public final class MainActivity_ extends MainActivity {
}
