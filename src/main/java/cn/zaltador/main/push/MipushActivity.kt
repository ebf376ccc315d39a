package cn.zaltador.main.push

import androidx.appcompat.app.AppCompatActivity

/**
 * 打开推送消息的activity
 */
class MipushActivity : AppCompatActivity() {

}
