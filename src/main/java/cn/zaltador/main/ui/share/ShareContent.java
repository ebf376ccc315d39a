/*
 * Immutable holder of what ShareBuilder shares; the fields are package-visible so that
 * ShareBuilder reads them directly.
 */
package cn.zaltador.main.ui.share;

/**
 * 分享的内容：文字、标题、图片（资源 id，-1 为无）、链接、图片地址
 */
public class ShareContent {

    final String text;
    final String title;
    final int imageRes;
    final String url;
    final String imageUrl;

    public ShareContent(String text, String title, int imageRes, String url, String imageUrl) {
        this.text = text;
        this.title = title;
        this.imageRes = imageRes;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
