/*
 * Reverse-geocodes a coordinate with the platform Geocoder, asking for at most one result.
 * getAddress returns that first Address, or null when the list is empty or any exception is
 * thrown. getCountryName builds on it and falls back to "unknown" when there is no address or its
 * country name is null or empty.
 */
package cn.zaltador.main.common

import android.location.Address
import android.location.Geocoder
import android.text.TextUtils

import cn.zaltador.main.App

import com.blankj.utilcode.util.LogUtils

import java.util.Locale

fun getAddress(latitude: Double, longitude: Double): Address? {
    try {
        val geocoder = Geocoder(App.instance, Locale.getDefault())
        val addressList = geocoder.getFromLocation(
            latitude,
            longitude, 1
        )
        if (addressList.size > 0) {
            return addressList[0]
        }
    } catch (e: Exception) {
        LogUtils.dTag("LocationUtils", "getAddress")
    }

    return null
}

fun getCountryName(latitude: Double, longitude: Double): String {
    val address = getAddress(latitude, longitude)
    var countryName = "unknown"
    address?.countryName?.let {
        if (!TextUtils.isEmpty(it)) {
            countryName = address.countryName
        }
    }
    return countryName
}
