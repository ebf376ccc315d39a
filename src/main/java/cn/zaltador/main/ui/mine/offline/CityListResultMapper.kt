/*
 * Specializes BusApiResultMapper for JsonObject payloads, with a constructor visible only inside
 * this module.
 */
package cn.zaltador.main.ui.mine.offline

import cn.zaltador.main.common.net.BusApiResultMapper

import com.google.gson.JsonObject

class CityListResultMapper internal constructor() : BusApiResultMapper<JsonObject>()
