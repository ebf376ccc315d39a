package cn.zaltador.main.pojo

/**
 * 天气信息
 */
data class WeatherInfo(
    val city: String,          //城市
    val date: String,          //日期
    val href: String,
    val icon: String,          //天气图标
    val mhref: String,
    val now_weather: String,   //当前天气
    val temp_max: String,      //最高温
    val temp_min: String,      //最低温
    val weaday: String,        //白天天气
    val weanight: String,      //夜间天气
    val weather: String,       //天气情况
    val week: String,          //星期
    val wind: String           //风向
)
