/*
 * Captures the generic type BusApiResult<out TransferResult> as a Gson TypeToken for
 * deserialization.
 */
package cn.zaltador.main.module

import cn.zaltador.main.pojo.TransferResult
import cn.zaltador.main.pojo.response.BusApiResult
import com.google.gson.reflect.TypeToken

class TransferResultTypeToken : TypeToken<BusApiResult<out TransferResult>>()
