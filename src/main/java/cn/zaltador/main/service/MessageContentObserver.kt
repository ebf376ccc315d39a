/*
 * Watches SMS changes and, when the newest inbox message is recent and carries the expected marker
 * text, pulls a 4-digit code from it and posts it to the supplied Handler as a
 * SignInActivity.MSG_RECEIVE_CODE message.
 */
package cn.zaltador.main.service

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Message
import cn.zaltador.main.ui.sign.SignInActivity

import java.util.regex.Pattern

/**
 * 短信内容观察者，用方法识别接收短信
 */
class MessageContentObserver(context: Context, handler: Handler) : ContentObserver(handler) {
    var context: Context = context
    var handler: Handler = handler

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)

        if (uri.toString() == "content://sms/raw")
            return
        val inboxUri = Uri.parse("content://sms/inbox")
        // Sorted by date descending, so moveToFirst reads only the newest message.
        val cursor = this.context.contentResolver.query(inboxUri, null, null, null, "date desc")
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("address"))
                val body = cursor.getString(cursor.getColumnIndex("body"))
                val date = cursor.getLong(cursor.getColumnIndex("date"))
                val currDate = System.currentTimeMillis()
                val seconds = (currDate - date) / 1000
                // A message dated 75000 ms ago gives 75 seconds and is rejected.
                val isTimeOut = seconds > 60
                // Bodies shorter than 10 characters are rejected before substring(10), which would
                // throw for them.
                if (!body.contains("8684公交") || isTimeOut || body.length < 10) {
                    cursor.close()
                    return
                }

                // 取正文第10个字符之后的4位数字验证码
                val p = Pattern.compile("(\\d{4})")
                // The first four digits in a row after index 10 become the code, even inside a
                // longer digit run.
                val subBody = body.substring(10)
                val m = p.matcher(subBody)
                if (m.find()) {
                    val authCode = m.group(0)
                    val message = Message.obtain()
                    message.what = SignInActivity.MSG_RECEIVE_CODE
                    message.obj = authCode
                    handler.sendMessage(message)
                }
            }
            // The cursor is closed on both the early-return path and here.
            cursor.close()
        }
    }
}
