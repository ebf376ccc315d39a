/*
 * Holds one multi-choice row's data in a Builder: content, sub content, tag, check and enable
 * flags, and a background color. The item keeps the Builder it was built from and reads and writes
 * that Builder's fields directly. As a result, several items built from one Builder share all
 * their state, and setCheck on one shows on the others.
 */
package cn.zaltador.main.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.util.DialogUtils;

/**
 * 多选Dialog Item 数据
 */
public class DialogMultiChoiceItem {
    /**
     * Serves as the item's only storage; build() passes the Builder itself, not a copy.
     */
    private final Builder builder;

    public DialogMultiChoiceItem(Builder builder) {
        this.builder = builder;
    }

    public CharSequence getContent() {
        return builder.content;
    }

    public CharSequence getSubContent() {
        return builder.subContent;
    }

    public Object getTag() {
        return builder.tag;
    }

    /**
     * 设置是否可用
     */
    public void setEnable(boolean enable) {
        builder.enable = enable;
    }

    public boolean isEnable() {
        return builder.enable;
    }

    /**
     * 设置选择框是否被选中
     */
    public void setCheck(boolean isCheck) {
        // Writes through to the shared builder.
        this.builder.isCheck = isCheck;
    }

    /**
     * 返回选择框是否被选中
     */
    public boolean isCheck() {
        return this.builder.isCheck;
    }

    public static class Builder {

        /**
         * 标题
         */
        protected CharSequence content;

        /**
         * 描述
         */
        protected CharSequence subContent;

        /**
         * 标识
         */
        protected Object tag;
        /**
         * 默认不选中
         */
        protected boolean isCheck = false;

        /**
         * 默认可编辑
         */
        protected boolean enable = true;

        /**
         * Item 背景颜色
         */
        protected int backgroundColor;

        private final Context context;

        /**
         * The context is kept only so backgroundColorRes can resolve color resources; the default
         * background is set from a fixed hex string.
         */
        public Builder(Context context) {
            this.context = context;
            this.backgroundColor = Color.parseColor("#BCBCBC");
        }

        public Builder tag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder content(@Nullable CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder subContent(@Nullable CharSequence subContent) {
            this.subContent = subContent;
            return this;
        }

        public Builder enable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder check(boolean isCheck) {
            this.isCheck = isCheck;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            this.backgroundColor = color;
            return this;
        }

        /**
         * Resolves the resource through the stored context, then overwrites any color set earlier.
         */
        public Builder backgroundColorRes(@ColorRes int colorRes) {
            return backgroundColor(DialogUtils.getColor(context, colorRes));
        }

        /**
         * Each call returns a new item backed by this same Builder instance.
         */
        public DialogMultiChoiceItem build() {
            return new DialogMultiChoiceItem(this);
        }
    }
}
