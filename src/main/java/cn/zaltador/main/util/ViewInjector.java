/*
 * Fills annotated View fields by reflection. It walks the target's class and each superclass up to
 * Object, takes each field's id from the annotation value or from an id resource named after the
 * field, and assigns the view found under root. The Activity form uses the window's decor view as
 * root.
 */
package cn.zaltador.main.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;

/**
 * 控件注入：把 root 中的控件赋给 target 里带 {@link ViewInject} 的字段（父类的字段也算）。
 */
public final class ViewInjector {

	private ViewInjector() {
	}

	public static void inject(Object target, View root) {
		Context context = root.getContext();
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) continue;
				int id = inject.value() != 0 ? inject.value()
						: context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
				View view = id == 0 ? null : root.findViewById(id);
				// 布局里没有的控件保持原值
				if (view == null) continue;
				try {
					// Lets reflection assign fields that are private or otherwise inaccessible.
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * 文字与其左侧图标之间的距离（5dp 的像素数）
	 */
	public static int getDrawablePadding(Context context) {
		// Adding 0.5 before truncating rounds to the nearest pixel; at density 1.5, 7.5 + 0.5
		// gives 8.
		return (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
