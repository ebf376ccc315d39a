package cn.zaltador.main.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注要由 {@link ViewInjector} 注入的控件字段：控件 id 的名字与字段名相同（R.id.字段名），或由 value 给出。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
	int value() default 0;
}
